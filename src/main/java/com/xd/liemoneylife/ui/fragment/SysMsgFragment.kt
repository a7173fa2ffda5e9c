/*
 * Shows a paged list of system messages. lazyLoad hands off to the base class's autoRefresh.
 * Refresh and load-more set pageIndex and call findSystemMsg, which asks the presenter for that
 * page. The presenter replies through findSystemMsgV, which fills the list and posts MsgReadBus(0)
 * on the default EventBus.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View

import client.torsavan_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.bus.MsgReadBus
import com.xd.liemoneylife.been.json.SysMsgBean
import com.xd.liemoneylife.mvp.system.user_message.SysMsgPresenter
import com.xd.liemoneylife.mvp.system.user_message.SysMsgView
import com.xd.liemoneylife.ui.adapter.SysMsgListAdapter
import com.torsavan.provider.been.http.CommonPageHttpBean

import ezy.ui.layout.LoadingLayout

import org.greenrobot.eventbus.EventBus

class SysMsgFragment : BaseListMvpFragment<SysMsgView, SysMsgPresenter,
        SysMsgBean, BaseViewHolder>(), SysMsgView {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_msg
    }

    override fun initAdapter(): BaseQuickAdapter<SysMsgBean, BaseViewHolder> {
        return SysMsgListAdapter(R.layout.item_sys_msg)
    }

    /**
     * super.initView runs first so the base list setup is in place before the loading and empty
     * layouts are set on frame_loading.
     */
    override fun initView(view: View) {
        super.initView(view)
        val loadLayout = requireView().findViewById<LoadingLayout>(R.id.frame_loading)
        loadLayout.setLoading(R.layout.item_loading)
        loadLayout.setEmpty(R.layout.common_empty_message)
    }

    override fun argumentsParam(arguments: Bundle) {

    }


    override fun getRefreshData() {
        // Refresh restarts at page 1, and load-more increments before its request, so the first
        // load-more after a refresh asks for page 2.
        pageIndex = 1
        findSystemMsg()
    }

    override fun getLoadMoreData() {
        pageIndex++
        findSystemMsg()
    }

    private fun findSystemMsg() {
        // Example: after a refresh and one load-more, this sends CommonPageHttpBean(2, pageSize).
        val bean = CommonPageHttpBean(pageIndex, pageSize)
        presenter.findSystemMsgP(requireContext(), bean)
    }

    override fun lazyLoad() {
        super.autoRefresh()
    }

    override fun createPresenter(): SysMsgPresenter {
        return SysMsgPresenter()
    }

    override fun findSystemMsgV(msgList: MutableList<SysMsgBean>) {
        setListData(msgList)
        // Posted for every page delivered, whether it came from a refresh or a load-more, and even
        // when msgList is empty.
        EventBus.getDefault().post(MsgReadBus(0))
    }
}
