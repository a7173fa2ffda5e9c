/*
 * Shows MineGridBeen items as a four-column grid inside this FrameLayout, and swallows touches on
 * the list itself so it does not scroll by dragging. A tap opens the item's route through ARouter
 * when it has one. For three fixed names, a tap also calls the listener given to
 * setOnlineServerClickListener. Callers fill the grid with setDataList, and the adapter and click
 * wiring are set up once in init.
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

class FunctionGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var llmineGrid: RecyclerView
    private lateinit var gridAdapter: MineGridAdapter

    private var onlineServerClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_grid_home, this)
        llmineGrid = findViewById(R.id.rv_home_grid)
        //这个需要适配器

        gridAdapter = MineGridAdapter(R.layout.item_grid_function)
        gridAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int
            ) {
                val data = (adapter as MineGridAdapter).data
                // The route check and the name check run independently. An item with a route and
                // one of the three names below both navigates and invokes the callback, and the
                // callback is skipped if none was set.
                if (adapter.data[position].route != null) {
                    ARouter.getInstance().build(data[position].route ?: return)
                        .navigation()
                }
                if (data[position].name == "在线客服" || data[position].name == "奖励规则" || data[position].name == "分享") {
                    onlineServerClickListener?.invoke()
                }
            }

        })
        llmineGrid.setAdapter(gridAdapter)
        // Four columns, so for example 10 items lay out as rows of 4, 4 and 2.
        llmineGrid.layoutManager = GridLayoutManager(context, 4)
        llmineGrid.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                // Returning true consumes touches that reach the list, so its own onTouchEvent,
                // which drives drag scrolling, never runs.
                return true
            }

        })
    }

    override fun onClick(v: View?) {
    }

    fun setOnlineServerClickListener(l: () -> Unit) {
        onlineServerClickListener = l
    }

    /**
     * 设置网格view的数据
     */
    fun setDataList(grids: MutableList<MineGridBeen>) {
        // setNewData replaces the whole list, then every cell is redrawn.
        gridAdapter.setNewData(grids)
        gridAdapter.notifyDataSetChanged()
    }
}
