/*
 * Navigation directions from the order list destination: each factory returns an argument-free
 * NavDirections for one action ID, and the private constructor leaves the companion as the only
 * entry point.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

class OrderListFragmentDirections private constructor() {
  companion object {
    fun actionOrderListFragmentToOrderListOwnerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_orderListFragment_to_orderListOwnerFragment)

    fun actionOrderListFragmentToOrderListThirdFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_orderListFragment_to_orderListThirdFragment)
  }
}
