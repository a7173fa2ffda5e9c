/*
 * Provides argument-free NavDirections for the six actions leaving the mall fragment, one factory
 * per destination. Each factory wraps only the action id, so nothing is passed along to the target
 * screen.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class MallFragmentDirections private constructor() {
  companion object {
    fun actionMallFragmentToChannelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_channelFragment)

    fun actionMallFragmentToProductDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_productDetailFragment)

    fun actionMallFragmentToLimitedTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_limitedTimeFragment)

    fun actionMallFragmentToMakeSureOrderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_makeSureOrderFragment)

    fun actionMallFragmentToCreatShareFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_creatShareFragment)

    fun actionMallFragmentToEditAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mallFragment_to_editAddressFragment)
  }
}
