/*
 * Shows a profit screen: a header with withdrawable, total, unsettled and withdrawn amounts,
 * followed by a list of monthly profit entries. onViewCreated builds the adapter and inflates the
 * header. onActivityCreated, which runs after it, fills both the header and the list from two
 * ViewModel streams. Both subscriptions share one CompositeDisposable, which onDestroyView clears.
 * A scroll listener fades the title bar from clear to white as the header scrolls away.
 */
package com.selvelix.usermodule.ui.profit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton
import com.jaeger.library.StatusBarUtil
import com.selvelix.usermodule.R
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.profit_fragment.*

class ProfitFragment : Fragment() {
    companion object {
        fun newInstance() = ProfitFragment()
    }

    // Created in onViewCreated; the list callback in onActivityCreated calls setNewInstance on it,
    // so it must be set first.
    lateinit var adapter: ProfitAdapter
    private lateinit var viewModel: ProfitViewModel
    private lateinit var header: View
    // Collects the subscriptions from both newProvider calls, so one clear in onDestroyView ends
    // them together.
    private val disposable = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.openBackEvent(this)
        adapter = ProfitAdapter()
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so it reaches the screen only through addHeaderView below.
        header = inflater.inflate(R.layout.profit_fragment_header_view, null)
        header.findViewById<MaterialButton>(R.id.btn_withdraw).setOnClickListener {
            ARouter.getInstance().build("/user/withdrawActivity").navigation()
        }
        header.findViewById<ConstraintLayout>(R.id.container_withdrew_profit).setOnClickListener {
            findNavController().navigate(ProfitFragmentDirections.enterWithdrawRecord())
        }
        adapter.addHeaderView(header)
        adapter.setOnItemClickListener { adapter, _, position ->
            val timeStamp = (adapter as ProfitAdapter).data[position].timeStamp
            findNavController().navigate(ProfitFragmentDirections.enterRecord(timeStamp))
        }
        recycler_view.also {
            adapter.bindRecyclerView(it)
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                // With the header added, adapter position 0 is the header view, so this branch
                // runs while any part of the header is still visible.
                if (position == 0) {
                    StatusBarUtil.setDarkMode(requireActivity())
                    val itemView = linearLayoutManager.findViewByPosition(position)
                    val itemHeight = itemView!!.height
                    // top is zero or negative while the header scrolls up, so negating it gives
                    // the number of pixels scrolled out of view.
                    val rectHeight:Int = -itemView.top
                    requireView().findViewById<TitleBar>(R.id.titleBar).dividerVisibility(false)
                    // Reduces to rectHeight / itemHeight. For example, height 400 and top -100
                    // give 1 - 300/400 = 0.25, which becomes alpha 63 in the white below.
                    val scale: Float = 1 - (itemHeight - rectHeight) / itemHeight.toFloat()
                    val color:Int = Color.argb((scale * 255).toInt(), 255, 255, 255)
                    requireView().findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(color)
                    requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(scale)
                    // Below half opacity the light back icon is used; at 0.5 and above the dark
                    // one, the same icon the other branch sets.
                    if (scale < 0.5){
                        requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_light)
                    }else{
                        requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_dark)
                    }
                } else {
                    // The header is fully scrolled off, so the bar becomes solid white with full
                    // title, divider and dark icon, undoing each change made in the branch above.
                    StatusBarUtil.setLightMode(requireActivity())
                    requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(1f)
                    requireView().findViewById<TitleBar>(R.id.titleBar).dividerVisibility(true)
                    requireView().findViewById<TitleBar>(R.id.titleBar).setBackgroundResource(R.color.whiteFFFFFF)
                    requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_dark)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Resets dark status-bar mode on each start, matching the state the scroll listener sets
        // while the header is visible.
        StatusBarUtil.setDarkMode(requireActivity())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //实例化ViewModel
        viewModel = ViewModelProvider(this).get(ProfitViewModel::class.java)
        // header was inflated in onViewCreated, which runs before this method; these views are
        // captured by the totalProfit callback below.
        val withdrawableProfit = header.findViewById<TextView>(R.id.figure_withdrawable_profit)
        val totalProfit = header.findViewById<TextView>(R.id.figure_total_profit)
        val noFinishProfit = header.findViewById<TextView>(R.id.figure_no_finish_profit)
        val finishedProfit = header.findViewById<TextView>(R.id.figure_finished_profit)
        header.findViewById<TextView>(R.id.txt_withdrew_profit).setOnClickListener {
        }
        //订阅可提现/总收益
        viewModel.getTotalProfit().call(requireContext().newProvider(disposable, false)) { t ->
            withdrawableProfit.text = t.usableAmount
            totalProfit.text = t.totalAmount
            noFinishProfit.text = t.unbalancedAmount
            finishedProfit.text = t.withdrawnAmount
        }
        //订阅收益列表
        viewModel.getMonthProfit().call(requireContext().newProvider(disposable, true)) { t ->
            if (t.isEmpty()){
                // Shown only for an empty list; the adapter still receives the empty list below.
                requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
            }
            // Replaces the adapter's whole data set, which the item click listener reads by
            // position.
            adapter.setNewInstance(t)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every current subscription but keeps the composite usable for a recreated
        // view, so callbacks that touch the header or requireView stop once the view is gone.
        disposable.clear()
    }

}
