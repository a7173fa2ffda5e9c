/*
 * Gives BaseQuickAdapter lists data-bound rows, with each holder exposing a binding of type BD
 * built from the given layout.
 */
package com.selvelix.usermodule.common

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class MyBindingListAdapter <T, BD : ViewDataBinding>( @LayoutRes layoutRes: Int)  : BaseQuickAdapter<T, BaseDataBindingHolder<BD>>(layoutRes){

    override fun convert(holder: BaseDataBindingHolder<BD>, item: T) {
        // The binding can be null, and then nothing runs. A subclass that sets variables and then
        // calls super gets them applied now rather than on the next frame.
        holder.dataBinding?.executePendingBindings()
    }

}
