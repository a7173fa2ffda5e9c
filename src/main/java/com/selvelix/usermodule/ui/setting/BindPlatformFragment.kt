/*
 * Lists the platforms a user can bind as plain text rows. The list comes from
 * BindPlatformViewModel already scheduled onto the main thread, so the subscriber adds views
 * directly, and errors are only logged. The subscription lives in a CompositeDisposable that is
 * cleared in onStop.
 */
package com.selvelix.usermodule.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import client.xiudian_overseas.base.util.CommonUtil
import com.selvelix.usermodule.R
import com.selvelix.usermodule.widget.TitleBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class BindPlatformFragment : Fragment() {

    private val disposable: CompositeDisposable = CompositeDisposable()
    companion object {
        fun newInstance() = BindPlatformFragment()
    }

    private lateinit var viewModel: BindPlatformViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bind_platform_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BindPlatformViewModel::class.java)
        disposable.add(viewModel.getPlatForms().subscribe(Consumer { platforms ->
            // One row a platform, showing its name.
            val rows = requireView().findViewById<LinearLayout>(R.id.ll_platforms)
            // 15dp is converted to pixels once and used on all four sides of every row.
            val padding = CommonUtil.dip2px(requireContext(), 15f)
            platforms.forEach {
                rows.addView(TextView(requireContext()).apply {
                    text = it.name
                    // The textSize setter takes scaled sp units, so rows use 15sp.
                    textSize = 15f
                    setTextColor(resources.getColor(R.color.black343434))
                    setPadding(padding, padding, padding, padding)
                })
            }
        }, Consumer {
            // On failure the user sees nothing; orEmpty avoids passing null when the throwable has
            // no message.
            Log.e("ERROR", it.message.orEmpty())
        }))
    }
    override fun onStop() {
        super.onStop()
        // Clearing also drops the subscription if it has not delivered yet, which can happen
        // because delivery is posted to the main thread.
        disposable.clear()
    }
}
