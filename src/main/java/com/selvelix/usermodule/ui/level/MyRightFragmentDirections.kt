/*
 * Supplies the argument-free enterTeacher navigation action used by MyRightFragment's contact
 * button.
 */
package com.selvelix.usermodule.ui.level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvelix.usermodule.R

class MyRightFragmentDirections private constructor() {
  companion object {
    fun enterTeacher(): NavDirections = ActionOnlyNavDirections(R.id.enterTeacher)
  }
}
