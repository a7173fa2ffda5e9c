/*
 * Shows the user's team screen. onViewCreated sets up the title bar's back action, binds the
 * adapter to the recycler view, and makes both add-member buttons open the same invitation route.
 * onActivityCreated then sends two requests through call, both tied to the shared
 * CompositeDisposable: one fills either the empty view or the list, and the other writes the
 * direct and other member counts. onStop clears that disposable.
 */
package com.selvelix.usermodule.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.api.requestparams.ParamsFindInfoDirectTeam
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar
import io.reactivex.disposables.CompositeDisposable
import androidx.fragment.app.Fragment

class MyTeamFragment : Fragment() {
    private lateinit var viewModel: MyTeamViewModel
    /**
     * Assigned in onViewCreated, which runs before onActivityCreated, so it exists before the list
     * callback uses it.
     */
    lateinit var adapter: MyTeamAdapter
    /**
     * Shared by both requests; clear rather than dispose keeps it usable for later additions.
     */
    private val disposable = CompositeDisposable()

    companion object {
        fun newInstance() = MyTeamFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_team_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        adapter = MyTeamAdapter()
        adapter.bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_direct_view))
        requireView().findViewById<MaterialButton>(R.id.btn_add_member_empty_view).setOnClickListener {
            ARouter.getInstance().build("/home/InvitationRegistActivity").navigation()
        }
        requireView().findViewById<TextView>(R.id.tvBtn_add).setOnClickListener {
            ARouter.getInstance().build("/home/InvitationRegistActivity").navigation()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(MyTeamViewModel::class.java)
        viewModel.findInfoForDirectTeam(ParamsFindInfoDirectTeam(1, 10))
            .call(newProvider(requireContext(), disposable, true)) { o ->
                if (o.data.isEmpty()){
                    // With an empty list only the empty view is shown, and tvBtn_add keeps its
                    // layout visibility.
                    requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<TextView>(R.id.tvBtn_add).visibility = View.VISIBLE
                    // A fresh mutable copy of the list goes to the adapter.
                    adapter.setNewInstance(o.data.toMutableList())
                }
            }
        viewModel.getMemberFindTeam()
            .call(newProvider(requireContext(), disposable, false)) { o ->
                requireView().findViewById<TextView>(R.id.tv_direct_member).setText(
                    "共${o.directTotal}人， 有效${o.directEffective}人")
                requireView().findViewById<TextView>(R.id.tv_other_member).setText(
                    "共${o.otherTotal}人， 有效${o.otherEffective}人"
                )
            }
    }

    override fun onStop() {
        super.onStop()
        // The requests start only in onActivityCreated, so they are not sent again when the
        // fragment restarts.
        disposable.clear()
    }

}
