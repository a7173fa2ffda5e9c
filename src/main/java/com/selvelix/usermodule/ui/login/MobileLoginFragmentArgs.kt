/*
 * Carries two navigation arguments for the mobile login screen and converts them to and from a
 * Bundle under the keys "callbackCode" and "isWechatAddMobile". When a key is absent, fromBundle
 * falls back to the same defaults as the constructor, so a round trip through toBundle restores
 * equal values.
 */
package com.selvelix.usermodule.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileLoginFragmentArgs(
    val callbackCode: String = "",
    val isWechatAddMobile: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("callbackCode", this.callbackCode)
        result.putBoolean("isWechatAddMobile", this.isWechatAddMobile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileLoginFragmentArgs {
            bundle.classLoader = MobileLoginFragmentArgs::class.java.classLoader
            val __callbackCode : String
            if (bundle.containsKey("callbackCode")) {
                // A key that is present but holds null is rejected with an exception, while a
                // missing key gets the empty default.
                __callbackCode = bundle.getString("callbackCode") ?: throw IllegalArgumentException(
                    "Argument \"callbackCode\" is marked as non-null but was passed a null value.")
            } else {
                __callbackCode = ""
            }
            val __isWechatAddMobile : Boolean
            if (bundle.containsKey("isWechatAddMobile")) {
                __isWechatAddMobile = bundle.getBoolean("isWechatAddMobile")
            } else {
                __isWechatAddMobile = false
            }
            return MobileLoginFragmentArgs(__callbackCode, __isWechatAddMobile)
        }
    }
}
