/*
 * Generic RecyclerView ListAdapter that compares lists on a background thread with the given item
 * callback and leaves the binding work to subclasses. onCreateViewHolder wraps whatever
 * createBinding inflates in a DataBindingViewHolder. onBindViewHolder passes that binding and the
 * item at the position to bind, then flushes the binding.
 */
package com.selvelix.usermodule.common

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class MyOriginalBindingAdapter<T, V: ViewDataBinding>(
    diffcallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, DataBindingViewHolder<V>>(AsyncDifferConfig.Builder(diffcallback).build()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<V> {

        return DataBindingViewHolder(createBinding(parent))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<V>, position: Int) {
        val binding = holder.binding
        bind(binding, getItem(position))
        // Applies the variables set in bind at once, so the row shows the new item before it is
        // measured and drawn.
        binding.executePendingBindings()
    }

    protected abstract fun rootLayout(): Int

    protected abstract fun createBinding(parent:ViewGroup):V

    protected abstract fun bind(binding: V, src: T)
}
