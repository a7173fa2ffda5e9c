/*
 * Shows the daily profit entries for the timestamp passed in through the navigation arguments, and
 * opens a detail screen when an entry is tapped. onViewCreated builds the adapter and binds it to
 * the RecyclerView. onActivityCreated runs after that, so the adapter already exists when it gets
 * the view model, starts the request and fills the list. The request is tied to the `disposable`
 * container, which onDestroyView clears.
 */
package com.selvelix.usermodule.ui.profit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.util.DateUtils
import com.jaeger.library.StatusBarUtil
import com.selvelix.usermodule.R
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.ui.profit.entity.Profit
import com.selvelix.usermodule.widget.TitleBar
import io.reactivex.disposables.CompositeDisposable

class ProfitRecordFragment : Fragment() {

    companion object {
        fun newInstance() = ProfitRecordFragment()
    }

    private val args: ProfitRecordFragmentArgs by navArgs()
    private lateinit var viewModel: ProfitRecordViewModel
    private val disposable = CompositeDisposable()

    lateinit var adapter: ProfitAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Switches the host activity's status bar to light mode before the layout is inflated.
        StatusBarUtil.setLightMode(requireActivity())
        val view = inflater.inflate(R.layout.profit_record_fragment, container, false)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = requireView().findViewById<TitleBar>(R.id.titleBar)
        titleBar.openBackEvent(this)

        adapter = ProfitAdapter()
        // Tapping row i reads that row's `timeStamp` and navigates along the `enterDetail` action
        // with that value as its argument.
        adapter.setOnItemClickListener { adapter, v, i ->
            val tradeTime = (adapter as ProfitAdapter).data[i].timeStamp
            val direction = ProfitRecordFragmentDirections.enterDetail(timeStamp = tradeTime)
            // The navigation controller is taken from the clicked view, which sits inside this
            // fragment's navigation host.
            v.findNavController().navigate(direction)
        }


        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        adapter.bindRecyclerView(recyclerView)


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it lasts through configuration changes but
        // not past the fragment itself.
        viewModel = ViewModelProvider(this).get(ProfitRecordViewModel::class.java)

        // `args.timeStamp` is 0L when the caller passed no argument, and that value is sent to the
        // request unchanged.
        viewModel.getDayProfit(args.timeStamp)
            .call(newProvider(requireContext(), disposable, true)) { list ->
                if (list.isEmpty()) {
                    val layoutInflater = requireContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val emptyView = layoutInflater.inflate(R.layout.common_empty_content, null)
                    adapter.setEmptyView(emptyView)
                }
                // Each `HolderDailyProfit` becomes a `Profit` whose first field is its `tradeTime`
                // formatted with the pattern shown. The other fields are copied in order, with the
                // literal "0" in the sixth position. setNewInstance replaces any rows that were
                // already shown.
                adapter.setNewInstance(list.map {
                    Profit(
                        DateUtils.format(
                            it.tradeTime,
                            "MM月dd日"
                        ),
                        it.tradeTime, it.totalAmount, it.buyBySelfAmount, it.shareAmount,
                        "0",
                        it.eventAmount
                    )
                }.toMutableList())
            }


    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() drops pending requests so no callback touches the adapter after the view is
        // destroyed, but the container stays usable for later subscriptions.
        disposable.clear()
    }

}
