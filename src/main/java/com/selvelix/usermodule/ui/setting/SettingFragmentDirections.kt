/*
 * Builds the settings screen's navigation actions to the change-mobile and bind-platform
 * destinations; each is an ActionOnlyNavDirections that carries an action id and no arguments.
 */
package com.selvelix.usermodule.ui.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

class SettingFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToChangeMobileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_changeMobileFragment)

        fun actionSettingFragmentToBindPlatformFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_bindPlatformFragment)
    }
}
