/*
 * Gives an argument-free NavDirections for the single action from the third-party order list to
 * the order detail screen.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

class OrderListThirdFragmentDirections private constructor() {
    companion object {
        fun actionOrderListThirdFragmentToOrderDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_orderListThirdFragment_to_orderDetailFragment)
    }
}
