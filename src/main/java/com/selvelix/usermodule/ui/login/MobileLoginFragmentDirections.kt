/*
 * Supplies the mobile login screen's one navigation action as an argument-free direction built
 * from its resource id.
 */
package com.selvelix.usermodule.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

class MobileLoginFragmentDirections private constructor() {
    companion object {
        fun mobileLogin2invitaion(): NavDirections =
            ActionOnlyNavDirections(R.id.mobileLogin2invitaion)
    }
}
