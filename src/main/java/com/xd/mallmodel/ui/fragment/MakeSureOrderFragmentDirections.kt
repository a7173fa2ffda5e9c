/*
 * Gives a typed NavDirections, with no arguments, for the one action from the order confirmation
 * screen to address editing.
 */
package com.xd.mallmodel.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.xd.mallmodel.R

class MakeSureOrderFragmentDirections private constructor() {
  companion object {
    fun actionMakeSureOrderFragmentToEditAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_makeSureOrderFragment_to_editAddressFragment)
  }
}
