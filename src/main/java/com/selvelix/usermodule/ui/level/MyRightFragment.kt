/*
 * Shows the user's benefits screen: a header with avatar, name, day count and score, and a list of
 * level items, all restyled by membership level. The layout is inflated in onCreateView, click
 * handlers are wired in onViewCreated, and onActivityCreated gets MyRightViewModel and observes
 * its userInfo. Each emission fills the header text and calls setUIWithLevelType. That method
 * builds a fresh LevelTypeViewStateAdapter, sets only the fields the level needs and applies them
 * with adapt(). The inner adapter reaches views through requireView(), so it can only be used
 * while the fragment's view exists.
 */
package com.selvelix.usermodule.ui.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.common.user.UserInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter
import com.selvelix.usermodule.widget.TitleBar

/**
 * 我的权益
 */
class MyRightFragment : Fragment() {

    companion object {
        fun newInstance() = MyRightFragment()
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var viewModel: MyRightViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  = inflater.inflate(R.layout.my_right_fragment, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        requireView().findViewById<MaterialButton>(R.id.btn_connect_teacher).setOnClickListener {
            // Navigates along the enterTeacher graph action, which carries no arguments.
            val action = MyRightFragmentDirections.enterTeacher()
            findNavController().navigate(action)
        }
        // The score screen is opened by route string through ARouter rather than the navigation
        // graph, so this path has to match a route registered with ARouter.
        requireView().findViewById<View>(R.id.score_click_container).setOnClickListener { ARouter.getInstance().build("/user/scoreActivity").navigation() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment and survives configuration changes along with
        // it.
        viewModel = ViewModelProvider(this).get(MyRightViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // requireView() calls inside always have a view.
        viewModel.userInfo.observe(viewLifecycleOwner, Observer<UserInfo> {
            // The default avatar drawable shows while it.avatar loads.
            Glide.with(this)
                .load(it.avatar)
                .placeholder(R.drawable.ic_default_avatar_unknown_normal)
                .into(requireView().findViewById<ShapeableImageView>(R.id.iv_avatar))
            requireView().findViewById<TextView>(R.id.tv_name).text = it.nickname
            requireView().findViewById<TextView>(R.id.tv_taoke_day).text = it.survivalDays.toString()
            requireView().findViewById<TextView>(R.id.tv_score).text = it.score.toString()
            // Every emission restyles the header and replaces the list for the level now reported.
            setUIWithLevelType(it.level)
        })
    }

    /**
     * Gathers optional style values for one level and applies them in a single pass. Any field
     * left null leaves its views untouched, so they keep whatever styling they already had.
     */
    inner class LevelTypeViewStateAdapter {

        /**
         * Takes either a drawable or a colour resource id, because setBackgroundResource accepts
         * both; NORMAL passes a colour here.
         */
        var headerBackground: Int? = null
        var levelTypeBackground: Int? = null
        var levelTypeDrawable: Int? = null
        /**
         * Colour resource ids, not colour values; getResColor resolves them before they are
         * applied.
         */
        var nameAndNumberValueTextColor: Int? = null
        var numberNameTextColor: Int? = null
        var levelTypeText: String? = null
        var itemSrc: List<LevelItem>? = null


        /**
         * Created while the state adapter is constructed. Each setUIWithLevelType call therefore
         * makes a new list adapter and passes recycler_view to bindRecyclerView, which needs the
         * view to exist.
         */
        private val itemAdapter =
            object :
                MyListAdapter<LevelItem>(R.layout.my_right_fragment_list_item) {
                // Each row's RightAndLevelItemView gets the item's percent and name.
                override fun convert(holder: BaseViewHolder, item: LevelItem) {
                    holder.getView<RightAndLevelItemView>(R.id.levelView).also {
                        it.setPercent(item.percent)
                        it.setName(item.name)
                    }
                }
            }.also {
                it.bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
            }

        /**
         * Each non-null field is applied to its own views. levelTypeBackground and levelTypeText
         * both touch tv_level_type, but one sets its background and the other its text.
         */
        fun adapt() {
            headerBackground?.let {
                requireView().findViewById<ConstraintLayout>(R.id.container_header)
                    .setBackgroundResource(it)
            }
            levelTypeBackground?.let {
                requireView().findViewById<TextView>(R.id.tv_level_type).setBackgroundResource(it)
            }
            levelTypeDrawable?.let {
                requireView().findViewById<ImageView>(R.id.iv_level_type).setImageResource(it)
            }
            // One colour is used for all three values: name, day count and score.
            nameAndNumberValueTextColor?.let {
                requireView().findViewById<TextView>(R.id.tv_name).setTextColor(getResColor(it))
                requireView().findViewById<TextView>(R.id.tv_taoke_day)
                    .setTextColor(getResColor(it))
                requireView().findViewById<TextView>(R.id.tv_score).setTextColor(getResColor(it))
            }
            // Colours the labels beside the day count and score values.
            numberNameTextColor?.let {
                requireView().findViewById<TextView>(R.id.txt_taoke_day)
                    .setTextColor(getResColor(it))
                requireView().findViewById<TextView>(R.id.txt_score)
                    .setTextColor(getResColor(it))
            }
            // The same label is written to both level text views.
            levelTypeText?.let {
                requireView().findViewById<TextView>(R.id.tv_level_type).text = it
                requireView().findViewById<TextView>(R.id.tv_level_type_2).text = it
            }
            // setNewInstance receives a new mutable list built from itemSrc.
            itemSrc?.let {
                itemAdapter.setNewInstance(it.toMutableList())
            }

        }

        /**
         * Resolves a colour resource against the context's current theme, so themed colours follow
         * it.
         */
        private fun getResColor(@ColorRes colorId: Int): Int {
            return ResourcesCompat.getColor(resources, colorId, requireContext().theme)
        }
    }

    /**
     * The item list comes from viewModel for every level, including levels with no styling branch
     * below.
     */
    private fun setUIWithLevelType(levelType: UserInfo.LEVEL) {
        val levelTypeViewStateAdapter = LevelTypeViewStateAdapter()
        levelTypeViewStateAdapter.itemSrc = viewModel.getItemSrc(levelType)
        // CITY_MANAGER and VIP share the header and text colours. They differ in badge background
        // (plain colour orangeFF8961 vs drawable bg_user_type_vip), badge image and label. Any
        // other level sets no style fields, so adapt() only replaces the list.
        when (levelType) {
            UserInfo.LEVEL.CITY_MANAGER -> {
                levelTypeViewStateAdapter.headerBackground = R.drawable.bg_header_my_right
                levelTypeViewStateAdapter.nameAndNumberValueTextColor = R.color.orangeC6763B
                levelTypeViewStateAdapter.levelTypeBackground = R.color.orangeFF8961
                levelTypeViewStateAdapter.numberNameTextColor = R.color.orangeEDA571
                levelTypeViewStateAdapter.levelTypeDrawable = R.drawable.img_city_manager
                levelTypeViewStateAdapter.levelTypeText = "城市经理"
                // The arrow is set directly rather than through the adapter: orange for
                // CITY_MANAGER and VIP, gray for NORMAL.
                requireView().findViewById<ImageView>(R.id.iv_right_arrow)
                    .setImageResource(R.drawable.arrow_right_orange)
            }
            UserInfo.LEVEL.VIP -> {
                levelTypeViewStateAdapter.headerBackground = R.drawable.bg_header_my_right
                levelTypeViewStateAdapter.nameAndNumberValueTextColor = R.color.orangeC6763B
                levelTypeViewStateAdapter.levelTypeBackground = R.drawable.bg_user_type_vip
                levelTypeViewStateAdapter.numberNameTextColor = R.color.orangeEDA571
                levelTypeViewStateAdapter.levelTypeDrawable = R.drawable.img_vip_user
                levelTypeViewStateAdapter.levelTypeText = "VIP会员"
                requireView().findViewById<ImageView>(R.id.iv_right_arrow)
                    .setImageResource(R.drawable.arrow_right_orange)
            }
            UserInfo.LEVEL.NORMAL -> {
                levelTypeViewStateAdapter.headerBackground = R.color.whiteFFFFFF
                levelTypeViewStateAdapter.levelTypeBackground = R.color.pinkF290A7
                levelTypeViewStateAdapter.levelTypeDrawable = R.drawable.img_normal_user
                levelTypeViewStateAdapter.nameAndNumberValueTextColor = R.color.black333333
                levelTypeViewStateAdapter.numberNameTextColor = R.color.grayAAAAAA
                levelTypeViewStateAdapter.levelTypeText = "普通会员"
                requireView().findViewById<ImageView>(R.id.iv_right_arrow)
                    .setImageResource(R.drawable.arrow_right_gray)
            }
            else -> {}
        }
        // Must run after the when block so every field chosen for the level is applied.
        levelTypeViewStateAdapter.adapt()
    }


}
