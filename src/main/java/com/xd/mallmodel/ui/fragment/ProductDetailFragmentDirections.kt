/*
 * Supplies argument-free NavDirections for the two actions leaving product detail, one to the
 * makeSureOrder destination and one to createShare.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

class ProductDetailFragmentDirections private constructor() {
    companion object {
        fun actionProductDetailFragmentToMakeSureOrderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_makeSureOrderFragment)
        fun actionProductDetailFragmentToCreateShareFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_createShareFragment)
    }
}
