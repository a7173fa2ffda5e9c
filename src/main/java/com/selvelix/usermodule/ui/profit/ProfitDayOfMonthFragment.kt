/*
 * Shows a profit list under a summary header and fades the title bar in as the user scrolls.
 * onViewCreated builds the adapter and inflates a header with withdraw and withdraw-record entry
 * points. It also routes row clicks to a record screen keyed by the row's timestamp and installs a
 * scroll listener. While the header is the first visible item, the bar's opacity tracks how far
 * the header has scrolled off; after that, the bar becomes solid white with a divider and a dark
 * icon. onActivityCreated runs later, obtaining the view model and looking up the header's summary
 * fields.
 */
package com.selvelix.usermodule.ui.profit

import android.content.Context.LAYOUT_INFLATER_SERVICE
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
import com.selvelix.usermodule.widget.TitleBar
import io.reactivex.disposables.CompositeDisposable

class ProfitDayOfMonthFragment : Fragment() {
    private lateinit var viewModel: ProfitDayOfMonthViewModel
    /**
     * This is assigned in onViewCreated and read in onActivityCreated, so it depends on that
     * lifecycle order.
     */
    private lateinit var header: View
    lateinit var adapter: ProfitAdapter

    companion object {
        fun newInstance() = ProfitDayOfMonthFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profit_day_of_month_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        adapter = ProfitAdapter()
        // The header is inflated with a null parent, so it stays detached until addHeaderView
        // places it in the list.
        header = (requireContext().getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.profit_fragment_header_view, null)
        header.findViewById<MaterialButton>(R.id.btn_withdraw).setOnClickListener {
            ARouter.getInstance().build("/user/withdrawActivity").navigation()
        }
        header.findViewById<ConstraintLayout>(R.id.container_withdrew_profit).setOnClickListener {
            findNavController().navigate(ProfitFragmentDirections.enterWithdrawRecord())
        }
        adapter.addHeaderView(header)
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item = (baseQuickAdapter as ProfitAdapter).data[i]
            // The clicked row's timeStamp becomes the argument of the record destination.
            findNavController().navigate(ProfitFragmentDirections.enterRecord(item.timeStamp))
        }
        adapter.bindRecyclerView(requireView().findViewById(R.id.recycler_view))

        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as LinearLayoutManager).let {
                        // Position 0 is the header, because it was added before any data rows.
                        val position = it.findFirstVisibleItemPosition()
                        if (position==0){
                            StatusBarUtil.setDarkMode(requireActivity())
                            val headerView = it.findViewByPosition(position)!!
                            val totalHeight = headerView.height
                            val scrolledHeight = -headerView.top
                            // This works out to scrolledHeight/totalHeight. For example, with a
                            // 400px header whose top is at -100, alpha = 1 - 300/400 = 0.25, so
                            // the bar is mostly transparent. Alpha reaches 1 as the header's
                            // bottom meets the top of the list.
                            val alpha = 1-(totalHeight-scrolledHeight)/totalHeight.toFloat()
                            requireView().findViewById<TitleBar>(R.id.titleBar).dividerVisibility(false)
                            // White at the computed opacity, where the multiplication truncates:
                            // 0.25 gives 63 out of 255.
                            val color = Color.argb((alpha * 255).toInt(),255,255,255)
                            requireView().findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(color)
                            requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(alpha)
                            // Below half opacity the bar is mostly see-through over the header, so
                            // the light back icon is shown; from 0.5 upward the dark icon is used.
                            if (alpha<0.5){
                                requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_light)
                            }else{
                                requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_dark)
                            }
                        }else{
                            // Once the header is off screen, every faded setting is reset: the
                            // status bar goes light, and the title bar gets full title opacity, a
                            // divider, a white background and the dark back icon.
                            StatusBarUtil.setLightMode(requireActivity())
                            requireView().findViewById<TitleBar>(R.id.titleBar).titleAlpha(1f)
                            requireView().findViewById<TitleBar>(R.id.titleBar).dividerVisibility(true)
                            requireView().findViewById<TitleBar>(R.id.titleBar).setBackgroundResource(R.color.whiteFFFFFF)
                            requireView().findViewById<TitleBar>(R.id.titleBar).setBackIcon(R.drawable.ic_back_dark)
                        }


                    }
                }
            })

    }

    private val disposable = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance is returned across this
        // fragment's configuration changes.
        viewModel = ViewModelProvider(this).get(ProfitDayOfMonthViewModel::class.java)
        header.apply {
            val withdrawableProfit = findViewById<TextView>(R.id.figure_withdrawable_profit)
            val totalProfit = findViewById<TextView>(R.id.figure_total_profit)
            val noFinishProfit = findViewById<TextView>(R.id.figure_no_finish_profit)
            val finishedProfit = findViewById<TextView>(R.id.figure_finished_profit)


        }
    }

}
