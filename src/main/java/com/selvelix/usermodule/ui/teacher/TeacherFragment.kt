/*
 * Shows a teacher's info screen and lets the user copy the teacher's wechat account to the
 * clipboard. onCreateView inflates the data-bound layout and wires both buttons to one copy
 * handler. onActivityCreated runs after onCreateView, so the binding already exists when the view
 * model's request fills binding.info. The request is held in a shared CompositeDisposable that is
 * cleared in onDestroyView.
 */
package com.selvelix.usermodule.ui.teacher

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import client.xiudian_overseas.base.util.ToastUtil
import com.jaeger.library.StatusBarUtil
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.binding.FragmentBindingComponent
import com.selvelix.usermodule.databinding.TeacherFragmentBinding
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.torsavan.provider.util.SystemUtils
import io.reactivex.disposables.CompositeDisposable

class TeacherFragment : Fragment() {
    companion object {
        fun newInstance() = TeacherFragment()
    }

    private lateinit var binding: TeacherFragmentBinding
    private lateinit var viewModel: TeacherViewModel
    private val disposable = CompositeDisposable()
    /**
     * Passed to inflate so that the layout's binding adapters are built with this fragment.
     */
    private val fragmentBindingComponent = FragmentBindingComponent(this)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        StatusBarUtil.setLightMode(requireActivity())
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.teacher_fragment,
                container,
                false,
                fragmentBindingComponent
        )
        binding.titleBar.openBackEvent(this)
        // Both buttons run the same handler, so a change to the copy behaviour applies to both.
        binding.btnAddWithWechat.setOnClickListener {
            onClickCopyWechat()
        }
        binding.btnAdd.setOnClickListener {
            onClickCopyWechat()
        }
        return binding.root
    }

    private fun onClickCopyWechat() {
        // Returns quietly while the request has not yet filled info or when wcAccount is null, so
        // taps made before loading do nothing.
        val wechat = binding.info?.wcAccount ?: return
        // The displayed text must also be non-empty: an account in info that shows as empty text
        // gives no copy and no toast.
        if (!TextUtils.isEmpty(binding.tvWechat.text.toString())) {
            SystemUtils.copyString(requireContext(), wechat)
            ToastUtil.Toast_ShortUtil(requireContext(), "已复制微信号，打开微信添加导师吧")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, but a new request is
        // still issued each time this callback runs.
        viewModel = ViewModelProvider(this).get(TeacherViewModel::class.java)
        // Checks the network, subscribes on io and shows the result on the main thread
        viewModel.getTeacherInfo().call(newProvider(requireContext(), disposable, true)) {
            // Setting info refreshes the bound views and enables the copy handler.
            binding.info = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() cancels an in-flight request but keeps the container usable. The request is
        // issued in onActivityCreated, so it is sent again when the view is made again.
        disposable.clear()
    }
}
