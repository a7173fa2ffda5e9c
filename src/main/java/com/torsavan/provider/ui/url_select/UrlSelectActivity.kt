/*
 * Lists a fixed set of server base addresses and lets the user pick one. Each pick is written
 * under the key DEBUG_URL through paramDao and shown as the current address. When the stored value
 * is empty, the label falls back to UrlUtil.debugUrl. Refresh and load more are off and their
 * callbacks do nothing, so the list is filled once in initView.
 */
package com.torsavan.provider.ui.url_select

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import client.torsavan_overseas.base.ext.paramDao
import client.torsavan_overseas.base.net.UrlUtil
import client.torsavan_overseas.base.ui.activity.BaseListActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.R

class UrlSelectActivity : BaseListActivity<String, BaseViewHolder>() {

    override fun initIntentData(intent: Intent) = Unit

    override fun initViewInstanceState(savedInstanceState: Bundle?) = Unit

    override fun initLayoutView(): Int = R.layout.activity_url_select

    override fun initAdapter(): BaseQuickAdapter<String, BaseViewHolder> =
        UrlAdapter(R.layout.item_url_select)

    override fun initView() {
        super.initView()

        enableRefreshAndLoadMore(false)

        // getValue is read twice, once for the empty check and once for the value shown.
        val currentUrl =
            if (paramDao.getValue("DEBUG_URL") == "") UrlUtil.debugUrl else paramDao.getValue(
                "DEBUG_URL"
            )
        findViewById<TextView>(R.id.tvCurrentUrl).text = "当前地址：$currentUrl"

        // If mAdapter is null no click handler is set, and position indexes the adapter's current
        // data.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter!!.data[position]

            // Each tap saves at once and overwrites the earlier choice, with no confirm step
            // needed.
            paramDao.setValue("DEBUG_URL", entity)

            findViewById<TextView>(R.id.tvCurrentUrl).text = "当前地址：$entity"
        }

        val dataList = mutableListOf<String>()
        dataList.add("http://192.168.0.180:11004/")
        dataList.add("http://192.168.0.121:11004/")
        dataList.add("http://192.168.0.182:11004/")
        dataList.add("http://192.168.0.152:11004/")
        dataList.add("http://192.168.0.119:11004/")
        dataList.add("http://alpha.test-host.example/")
        dataList.add("http://beta.test-host.example/")
        dataList.add("http://beta.live-host.example/")
        setListData(dataList)

        // Closing does not save anything, since the choice was already stored on tap.
        findViewById<TextView>(R.id.tvSelectUrlSure).setOnClickListener {
            finish()
        }
    }

    override fun getRefreshData() = Unit
    override fun getLoadMoreData() = Unit

}
