/*
 * Base for BaseQuickAdapter lists with plain view holders, adding helpers to attach the adapter
 * and to format resource strings.
 */
package com.selvelix.usermodule.common

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MyListAdapter<T>(@LayoutRes layoutRes: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutRes){

    fun bindRecyclerView(recyclerView: RecyclerView){
        recyclerView.adapter = this
    }

    /**
     * Reads the string through the adapter's context and fills its format specifiers from args, so
     * "%d items" with 3 gives "3 items".
     */
    fun formatString(@StringRes stringRes:Int,vararg args:Any?):String{
        val string = context.getString(stringRes)
        return String.format(string,*args)
    }
}
