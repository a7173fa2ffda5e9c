/*
 * Supplies the navigation action that leads from the withdraw screen to the route_record
 * destination.
 */
package com.selvelix.usermodule.ui.withdraw

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvelix.usermodule.R

class WithdrawFragmentDirections private constructor() {
  companion object {
    fun routeRecord(): NavDirections = ActionOnlyNavDirections(R.id.route_record)
  }
}
