/*
 * Shows a paged list of gain messages. A refresh sets pageIndex to 1 and load-more increments it;
 * both send a CommonPageHttpBean with pageIndex and pageSize to GainMsgPresenter. The result comes
 * back through findGainMsgV, which passes it to setListData. Each delivered page also posts
 * MsgReadBus(1) on the default EventBus, and lazyLoad calls autoRefresh.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View

import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.bus.MsgReadBus
import com.xd.liemoneylife.been.json.GainMsgBean
import com.xd.liemoneylife.mvp.system.system_message.GainMsgPresenter
import com.xd.liemoneylife.mvp.system.system_message.GainMsgView
import com.xd.liemoneylife.ui.adapter.MsgListAdapter
import com.torsavan.provider.been.http.CommonPageHttpBean

import ezy.ui.layout.LoadingLayout

import org.greenrobot.eventbus.EventBus

class GainMsgFragment : BaseListMvpFragment<GainMsgView, GainMsgPresenter, GainMsgBean, BaseViewHolder>(),
    GainMsgView {

    override fun initView(view: View) {
        super.initView(view)
        //初始化界面状态
        val mFrameLoading = requireView().findViewById<LoadingLayout>(R.id.frame_loading)
        //加载界面
        mFrameLoading.setLoading(R.layout.item_loading)
        //空结果列表
        mFrameLoading.setEmpty(R.layout.common_empty_message)
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_msg
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initAdapter(): BaseQuickAdapter<GainMsgBean, BaseViewHolder> {
        return MsgListAdapter(R.layout.item_msg)
    }

    /**
     * pageIndex is reset only here, so after a refresh the next load-more asks for page 2, then
     * page 3.
     */
    override fun getRefreshData() {
        pageIndex = 1
        //查询
        findGainMsg()
    }

    override fun getLoadMoreData() {
        pageIndex++
        //查询
        findGainMsg()
    }

    private fun findGainMsg(){
        // pageIndex and pageSize are read at call time, so the request includes the reset or
        // increment that was just made.
        val commonInfoBean = CommonPageHttpBean(pageIndex, pageSize)
        presenter.findGainMsgP(requireContext(),commonInfoBean)
    }

    override fun lazyLoad() {
        //自动刷新
        autoRefresh()
    }

    override fun createPresenter(): GainMsgPresenter {
        return GainMsgPresenter()
    }

    override fun findGainMsgV(gainMsgList: MutableList<GainMsgBean>) {

        setListData(gainMsgList)
        // Posted after every result, an empty page included, and only once setListData has
        // received the list.
        EventBus.getDefault().post(MsgReadBus(1))
    }


}
