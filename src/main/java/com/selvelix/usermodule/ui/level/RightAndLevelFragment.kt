/*
 * Shows the rights-and-level screen. It inflates a fixed layout and wires back and teacher
 * navigation in onViewCreated. Then, in onActivityCreated, it gets RightAndLevelViewModel and
 * writes each level's percentages and names into preset item views. Each level has its own group
 * of RightAndLevelItemView ids, and the view model's list for that level is matched to the group
 * by position. Clicks leave through the activity's back handling or the nav graph action built by
 * RightAndLevelFragmentDirections.
 */
package com.selvelix.usermodule.ui.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import client.torsavan_overseas.base.common.user.UserInfo
import com.selvelix.usermodule.R

class RightAndLevelFragment : Fragment() {

    companion object {
        fun newInstance() = RightAndLevelFragment()
    }

    /**
     * Assigned only in onActivityCreated, so reading it earlier throws.
     */
    private lateinit var viewModel: RightAndLevelViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.right_and_level_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow hands off to the activity's back handling.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            requireActivity().onBackPressed()
        }
        // The text link and the teacher row below both trigger the same navigation action.
        requireView().findViewById<TextView>(R.id.tv_contact_teacher).setOnClickListener {
            val action = RightAndLevelFragmentDirections.actionRightAndLevelFragmentToTeacherFragment()
            findNavController().navigate(action)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_right_and_level_teacher).setOnClickListener {
            val action = RightAndLevelFragmentDirections.actionRightAndLevelFragmentToTeacherFragment()
            findNavController().navigate(action)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the instance survives configuration changes. The view
        // already exists at this point, so adaptPercentValue can call requireView.
        viewModel = ViewModelProvider(this).get(RightAndLevelViewModel::class.java)
        adaptPercentValue(
                viewModel.getPercentValue()
        )
    }

    /**
     * For each level in the map, pairs the nth item view with the nth PercentValue. The list must
     * have at least as many entries as that level has views (2, 6 or 7), or indexing throws; extra
     * entries are ignored. Map order does not matter, because each level writes only to its own
     * views.
     */
    private fun adaptPercentValue(items: Map<UserInfo.LEVEL, List<RightAndLevelViewModel.PercentValue>>) {
        items.forEach { entry ->
            when(entry.key) {
                UserInfo.LEVEL.NORMAL -> {
                    // value is an Int, so the Int setPercent overload runs and applies its
                    // zero-prefix and padding rules.
                    listOf<RightAndLevelItemView>(
                        requireView().findViewById(R.id.item_normal_1),
                        requireView().findViewById(R.id.item_normal_2)
                    ).forEachIndexed { index, rightAndLevelItemView ->
                        rightAndLevelItemView.setPercent(entry.value[index].value)
                        rightAndLevelItemView.setName(entry.value[index].name)
                    }
                }
                UserInfo.LEVEL.VIP -> {
                    listOf<RightAndLevelItemView>(
                        requireView().findViewById(R.id.item_vip_1),
                        requireView().findViewById(R.id.item_vip_2),
                        requireView().findViewById(R.id.item_vip_3),
                        requireView().findViewById(R.id.item_vip_4),
                        requireView().findViewById(R.id.item_vip_5),
                        requireView().findViewById(R.id.item_vip_6)
                    ).forEachIndexed { index, rightAndLevelItemView ->
                        rightAndLevelItemView.setPercent(entry.value[index].value)
                        rightAndLevelItemView.setName(entry.value[index].name)
                    }
                }
                // Seven views here, one more than VIP, matching the seven CITY_MANAGER entries.
                UserInfo.LEVEL.CITY_MANAGER -> {
                    listOf<RightAndLevelItemView>(
                        requireView().findViewById(R.id.item_city_1),
                        requireView().findViewById(R.id.item_city_2),
                        requireView().findViewById(R.id.item_city_3),
                        requireView().findViewById(R.id.item_city_4),
                        requireView().findViewById(R.id.item_city_5),
                        requireView().findViewById(R.id.item_city_6),
                        requireView().findViewById(R.id.item_city_7)
                    ).forEachIndexed { index, rightAndLevelItemView ->
                        rightAndLevelItemView.setPercent(entry.value[index].value)
                        rightAndLevelItemView.setName(entry.value[index].name)
                    }
                }
                else -> {}
            }
        }
    }
}
