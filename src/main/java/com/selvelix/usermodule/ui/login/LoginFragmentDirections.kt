/*
 * Builds the navigation actions the login screen can take: mobile login with optional arguments,
 * and the invitation screen with none.
 */
package com.selvelix.usermodule.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

class LoginFragmentDirections private constructor() {
    /**
     * The defaults are an empty callbackCode and false, which is what the plain mobile-login
     * button sends.
     */
    private data class Login2mobileLogin(
        val callbackCode: String = "",
        val isWechatAddMobile: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.login2mobileLogin

        /**
         * Both values are always written under these keys, even when they are the defaults.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("callbackCode", this.callbackCode)
            result.putBoolean("isWechatAddMobile", this.isWechatAddMobile)
            return result
        }
    }

    companion object {
        fun login2mobileLogin(
            callbackCode: String = "",
            isWechatAddMobile: Boolean = false
        ): NavDirections = Login2mobileLogin(
            callbackCode, isWechatAddMobile
        )

        fun login2invitation(): NavDirections = ActionOnlyNavDirections(R.id.login2invitation)
    }
}
