/*
 * Wraps the profit detail screen's one navigation argument, timeStamp, and converts it to and from
 * a Bundle under the key "timeStamp".
 */
package com.selvelix.usermodule.ui.profit

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProfitDetailFragmentArgs(
    val timeStamp: Long = 0L
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("timeStamp", this.timeStamp)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfitDetailFragmentArgs {
            bundle.classLoader = ProfitDetailFragmentArgs::class.java.classLoader
            val __timeStamp : Long
            // Checking the key first keeps a missing argument at 0L, the same as the constructor
            // default.
            if (bundle.containsKey("timeStamp")) {
                __timeStamp = bundle.getLong("timeStamp")
            } else {
                __timeStamp = 0L
            }
            return ProfitDetailFragmentArgs(__timeStamp)
        }
    }
}
