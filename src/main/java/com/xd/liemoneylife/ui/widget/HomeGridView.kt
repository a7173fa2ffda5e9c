/*
 * Shows ChannelBean items as a four-column grid that neither scrolls on its own nor joins nested
 * scrolling, and opens the channel page for a tapped item. setDataList fills the grid, and all
 * wiring happens once in init.
 */
package com.xd.liemoneylife.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.adapter.HomeGridAdapter
import com.torsavan.provider.been.json.ChannelBean

class HomeGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var llHomeGrid: RecyclerView
    private lateinit var gridAdapter: HomeGridAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_grid_home, this)
        llHomeGrid = findViewById(R.id.rv_home_grid)
        // Leaves scrolling to an enclosing scroll container instead of this list.
        llHomeGrid.isNestedScrollingEnabled = false
        //这个需要适配器
        gridAdapter = HomeGridAdapter(R.layout.item_grid_home)
        llHomeGrid.adapter = gridAdapter
        llHomeGrid.layoutManager = GridLayoutManager(context, 4)
        llHomeGrid.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                // Consuming touches on the list blocks its drag scrolling.
                return true
            }

        })
        gridAdapter.setOnItemClickListener { adapter, view, position ->
            val send_bean = adapter.data.get(position) as ChannelBean
            ARouter.getInstance().build("/mall/ChannelFragment")
                .withSerializable("channelBean", send_bean).navigation()
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * 设置网格view的数据
     */
    fun setDataList(grids: MutableList<ChannelBean>) {
        // Replaces the list and redraws every cell.
        gridAdapter.setNewData(grids)
        gridAdapter.notifyDataSetChanged()
    }
}
