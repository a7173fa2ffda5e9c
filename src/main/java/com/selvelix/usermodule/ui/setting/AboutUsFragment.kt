/*
 * Shows the about-us screen. The layout is inflated with data binding, the title bar's back action
 * is wired once the view exists, and the info is loaded once the activity is created. The request
 * runs on the io scheduler and writes to binding.info on the main thread, with newProvider's
 * before, next and error actions around it. Subscriptions go into one CompositeDisposable that is
 * cleared in onStop.
 */
package com.selvelix.usermodule.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.util.ToastUtil
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.binding.FragmentBindingComponent
import com.selvelix.usermodule.databinding.AboutUsFragmentBinding
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException

class AboutUsFragment : Fragment() {

    companion object {
        fun newInstance() = AboutUsFragment()
    }

    private lateinit var viewModel: AboutUsViewModel
    private val fragmentBindingComponent = FragmentBindingComponent(this)
    private lateinit var binding: AboutUsFragmentBinding
    /**
     * Cleared rather than disposed in onStop, so it stays usable if the fragment starts again.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.about_us_fragment, container, false, fragmentBindingComponent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AboutUsViewModel::class.java)
        val viewResource = viewModel.getAboutUsInfo()
        newProvider(requireContext(), disposable, true).apply {
            actionBeforeSubscribe()
            // Without a network no request is made; instead a ConnectException carrying a
            // user-facing message is built only to toast that message and pass it to
            // actionOnError, so the provider ends the same way as for a failed request.
            if (NetWorkUtil.isNetWorkAvailable(context))
                addDisposable(viewResource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    actionOnNext()
                    // binding is already set here because onCreateView runs before
                    // onActivityCreated.
                    binding.info = it
                }, Consumer<Throwable> { actionOnError(it) }))
            else
                ConnectException("网络未连接，请检查您的网络状态").let {
                    ToastUtil.Toast_ShortUtil(context,it.message!!)
                    actionOnError(it)
                }
        }
    }
    override fun onStop() {
        super.onStop()
        disposable.clear()
    }
}
