/*
 * Navigation directions from the owner order list: a single factory returns an argument-free
 * NavDirections for the action leading to the order detail destination.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

class OrderListOwnerFragmentDirections private constructor() {
  companion object {
    fun actionOrderListOwnerFragmentToOrderDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListOwnerFragment_to_orderDetailFragment)
  }
}
