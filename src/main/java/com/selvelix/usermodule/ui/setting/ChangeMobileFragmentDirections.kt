/*
 * Provides the navigation action from the change-mobile screen to the new-mobile screen; the
 * action carries no arguments.
 */
package com.selvelix.usermodule.ui.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

class ChangeMobileFragmentDirections private constructor() {
    companion object {
        fun actionChangeMobileFragmentToChangeNewMobileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_changeMobileFragment_to_changeNewMobileFragment)
    }
}
