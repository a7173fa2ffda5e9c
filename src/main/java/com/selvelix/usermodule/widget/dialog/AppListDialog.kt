/*
 * Shows items of any type in a list dialog and reports the tapped item. The caller supplies the
 * row layout and a bindViews function; the inner adapter calls bindViews for each row. Data and
 * listener are stored first and used in onCreate, which attaches the adapter to the RecyclerView
 * and gives it a copy of the data. A tap passes the item to the listener and then closes the
 * dialog.
 */
package com.selvelix.usermodule.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.common.MyListAdapter

@Suppress("UNCHECKED_CAST")
class AppListDialog<T> (context: Context, val itemLayout: Int, private val bindViews: ((BaseViewHolder, T) -> Unit)) :
    AppCompatDialog(context) {

    /**
     * Read only in onCreate, so bindData must come before the dialog is first shown for rows to
     * appear; null gives the adapter no list.
     */
    var data: List<T>? = null
    var listener: ((AppListDialog<T>, T) -> Unit)? = null
    lateinit var adapter: MyListAdapter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_list_dialog)
        adapter = DialogListAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // onCreate gave the adapter a list of T, so this unchecked cast matches its
                // contents, and position indexes that list directly.
                listener?.invoke(this@AppListDialog, (adapter.data as List<T>)[position])
                // Dismisses after every tap, even when no listener is set.
                dismiss()
            }
        })
        adapter.bindRecyclerView(findViewById<RecyclerView>(R.id.recycler_view)!!)
        // toMutableList makes a copy, so later changes to the caller's list don't reach the
        // adapter.
        adapter.setNewInstance(data?.toMutableList())
    }

    fun setOnItemClickListener(listener: ((AppListDialog<T>, T) -> Unit)) {
        this.listener = listener
    }

    fun bindData(data: List<T>) {
        this.data = data
    }

    /**
     * An inner class, so it can read the outer itemLayout and bindViews; convert leaves all row
     * binding to bindViews.
     */
    inner class DialogListAdapter : MyListAdapter<T>(itemLayout) {
        override fun convert(holder: BaseViewHolder, item: T) {
            bindViews(holder, item)
        }
    }


}
