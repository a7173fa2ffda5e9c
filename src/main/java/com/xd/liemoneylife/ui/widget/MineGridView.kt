/*
 * Lays out MineGridBeen items as a four-column grid inside this FrameLayout, with each cell drawn
 * from item_grid_mine. Touches on the list itself are swallowed so it does not scroll by dragging.
 * A tap opens the item's route through ARouter when it has one, and for three fixed names also
 * calls the listener stored by setOnlineServerClickListener. setDataList supplies the items, while
 * the adapter, layout manager and click handling are set once in init.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xd.liemoneylife.R
import com.xd.liemoneylife.been.json.MineGridBeen
import com.xd.liemoneylife.ui.adapter.MineGridAdapter

import kotlin.Unit

class MineGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var llmineGrid: RecyclerView
    private lateinit var gridAdapter: MineGridAdapter

    /**
     * Null until setOnlineServerClickListener is called, and while it stays null, taps on the
     * named items do nothing extra.
     */
    private var onlineServerClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_grid_home, this)
        llmineGrid = findViewById(R.id.rv_home_grid)
        //这个需要适配器

        gridAdapter = MineGridAdapter(R.layout.item_grid_mine)
        gridAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int
            ) {
                val data = (adapter as MineGridAdapter).data
                if (adapter.data[position].route != null) {
                    ARouter.getInstance().build(data[position].route ?: return)
                        .navigation()
                }
                // Checked apart from the route, so an item with both a route and one of these
                // names navigates and then invokes the callback.
                if (data[position].name == "在线客服" || data[position].name == "奖励规则" || data[position].name == "分享") {
                    onlineServerClickListener?.invoke()
                }
            }

        })
        llmineGrid.adapter = gridAdapter
        // With four columns, 7 items fill one full row and a second row of 3.
        llmineGrid.layoutManager = GridLayoutManager(context, 4)
        llmineGrid.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                // Returning true means the list's own onTouchEvent never runs, so it cannot be
                // dragged to scroll.
                return true
            }

        })
    }

    /**
     * 在线客服点击监听
     */
    fun setOnlineServerClickListener(l: () -> Unit) {
        onlineServerClickListener = l
    }

    override fun onClick(v: View?) {
    }

    /**
     * 设置网格view的数据
     */
    fun setDataList(grids: MutableList<MineGridBeen>) {
        gridAdapter.setNewData(grids)
        // Redraws all cells after setNewData swaps in the new list.
        gridAdapter.notifyDataSetChanged()
    }
}
