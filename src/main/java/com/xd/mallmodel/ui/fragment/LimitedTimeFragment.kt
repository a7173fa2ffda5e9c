/*
 * Shows a horizontal strip of flash-sale rule tabs above a paged list of goods for the selected
 * rule. initView asks the presenter for the rules. skillRuleListV picks the active rule, builds
 * the tabs and triggers a refresh. A refresh or load-more goes through getGoodsList to the
 * presenter, and the result returns through skillListV into setListData. itemData holds the
 * selected rule and is shared by the tab click handler, the goods request and the goods click
 * handler.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.torsavan_overseas.base.ui.activity.BaseListMvpActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.LimitedBean
import com.xd.mallmodel.mvp.limitedtimefragment.LimitedTimeView
import com.xd.mallmodel.mvp.limitedtimefragment.LimitiedTimePresenter
import com.xd.mallmodel.ui.adapter.LimitTimeMallAdapter
import com.xd.mallmodel.ui.adapter.LimitedTimeTabAdapter
import com.torsavan.provider.been.http.SkillListHttpBean
import com.torsavan.provider.been.json.SkillRuleBeen

class LimitedTimeFragment : BaseListMvpActivity<LimitedTimeView, LimitiedTimePresenter, LimitedBean, BaseViewHolder>(),
    LimitedTimeView {


    /**
     * Supplies the adapter for the goods rows that setListData fills.
     */
    override fun initAdapter(): BaseQuickAdapter<LimitedBean, BaseViewHolder> {
        return LimitTimeMallAdapter()
    }

    /**
     * A refresh restarts paging at page 1 for the currently selected rule.
     */
    override fun getRefreshData() {
        pageIndex = 1
        getGoodsList()
    }

    /**
     * pageIndex is advanced before the request, so the first load-more after a refresh asks for
     * page 2.
     */
    override fun getLoadMoreData() {
        pageIndex++
        getGoodsList()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.fragment_limited_time
    }

    override fun createPresenter(): LimitiedTimePresenter {
        return LimitiedTimePresenter()
    }

    override fun initView() {
        super.initView()
        // The choice depends on the selected tab's soldOut, not the tapped item's. Values 1 and 3
        // only show a toast, and 2 opens product detail for the tapped goods. Any other value,
        // including no selected tab, does nothing.
        mAdapter?.setOnItemClickListener { adapter, _, position ->

            val bean = adapter.data[position] as LimitedBean

            when (itemData?.soldOut) {
                1 -> {
                    val toast = Toast.makeText(this, "\u62a2\u8d2d\u6d3b\u52a8\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT)
                    toast.show()
                }
                2 -> {
                    // channelId is turned into a string so all three extras are passed as strings.
                    ARouter.getInstance().build("/mall/ProductDetailFragment")
                        .withString("goodsId", bean.goodsId)
                        .withString("cid", bean.channelId.toString())
                        .withString("volume", bean.goodsVolume)
                        .navigation()
                }
                3 -> {
                    val toast = Toast.makeText(this, "\u62a2\u8d2d\u6d3b\u52a8\u5373\u5c06\u5f00\u59cb", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
        // Goods are not requested here; skillRuleListV calls autoRefresh once the rules arrive.
        presenter.skillRuleListP(this)
    }


    /**
     * Rule of the selected tab, read by getGoodsList and the goods click handler. It is null until
     * skillRuleListV runs, and stays null if that list is empty.
     */
    private var itemData: SkillRuleBeen? = null

    private lateinit var tabAdapter: LimitedTimeTabAdapter

    override fun skillRuleListV(skillRuleList: List<SkillRuleBeen>) {
        //soldOut 1 已结束 2 进行中 3 即将开始
        var num: Int? = null
        // Every rule with soldOut 2 gets choiceStatus true, and the last one becomes itemData. For
        // example, soldOut values [1, 2, 3] select index 1 and set num to 1.
        skillRuleList.forEachIndexed { index, _ ->
            if (skillRuleList[index].soldOut == 2) {
                itemData = skillRuleList[index]
                itemData?.choiceStatus = true
                num = index
            }
        }
        // Falls back to the first rule, if any, without marking it chosen.
        if (itemData == null) itemData = skillRuleList.getOrNull(0)
        // A new tab adapter and layout manager are created on each call, replacing any earlier
        // ones on rv_limited_time.
        tabAdapter = LimitedTimeTabAdapter(R.layout.item_limited_time_tab)
        findViewById<RecyclerView>(R.id.rv_limited_time).adapter = tabAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_limited_time).layoutManager = linearLayoutManager
        tabAdapter.setNewData(skillRuleList.toMutableList())
        tabAdapter.notifyDataSetChanged()
        // A tab click clears choiceStatus on every rule, marks the tapped rule and stores it in
        // itemData. It then refreshes so the goods list reloads for that rule.
        tabAdapter.setOnItemClickListener { adapter, _, position ->
            for (rule in adapter.data as MutableList<SkillRuleBeen>) {
                rule.choiceStatus = false
            }
            itemData = adapter.data[position] as SkillRuleBeen
            itemData?.choiceStatus = true
            tabAdapter.notifyDataSetChanged()
            autoRefresh()
        }
        // Scrolls the strip to the running rule. This is skipped when no rule has soldOut 2.
        num?.let { linearLayoutManager.scrollToPosition(it) }

        // First goods load, made only after itemData has been chosen.
        autoRefresh()

    }


    /**
     * Each page asks for pageSize rows; itemData's id and soldOut go in as null when no tab is selected.
     */
    private fun getGoodsList() {
        val skillListHttpBean = SkillListHttpBean(
            pageIndex, pageSize, 1, itemData?.id?.toInt(), 2, itemData?.soldOut
        )
        presenter.skillListP(this, skillListHttpBean)
    }

    /**
     * Presenter callback that hands the fetched page of goods to the base list.
     */
    override fun skillListV(skillGoodsList: List<LimitedBean>) {
        setListData(skillGoodsList)
    }

}
