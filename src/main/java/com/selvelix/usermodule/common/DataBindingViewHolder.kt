/*
 * Wraps a data binding in a RecyclerView holder, using the binding's root view as the item view so
 * the binding stays reachable when rows are bound.
 */
package com.selvelix.usermodule.common

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder<out T : ViewDataBinding> (val binding: T) : RecyclerView.ViewHolder(binding.root)
