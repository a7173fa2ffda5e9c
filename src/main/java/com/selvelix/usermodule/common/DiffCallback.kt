/*
 * Builds a DiffUtil item callback from two lambdas, so callers can write the identity and content
 * comparisons inline instead of subclassing ItemCallback.
 */
package com.selvelix.usermodule.common

import androidx.recyclerview.widget.DiffUtil

/**
 * Both lambdas run with the callback itself as receiver and get the old item first, then the new
 * one.
 */
fun <T : Any> diffcallback(
    itemSame: DiffUtil.ItemCallback<T>.(T, T) -> Boolean,
    contentSame: DiffUtil.ItemCallback<T>.(T, T) -> Boolean,
): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return itemSame.invoke(this, oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return contentSame.invoke(this, oldItem, newItem)
    }
}
