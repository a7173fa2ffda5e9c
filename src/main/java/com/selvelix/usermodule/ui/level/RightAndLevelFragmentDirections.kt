/*
 * Builds the argument-free NavDirections that move from this screen to the teacher screen by its
 * nav graph action id.
 */
package com.selvelix.usermodule.ui.level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

class RightAndLevelFragmentDirections private constructor() {
  companion object {
    fun actionRightAndLevelFragmentToTeacherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rightAndLevelFragment_to_teacherFragment)
  }
}
