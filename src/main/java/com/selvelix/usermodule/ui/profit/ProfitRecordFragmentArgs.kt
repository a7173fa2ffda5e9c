/*
 * Moves a single Long, `timeStamp`, into and out of a Bundle under the key "timeStamp". If the key
 * is missing, the value defaults to 0L.
 */
package com.selvelix.usermodule.ui.profit

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfitRecordFragmentArgs(
    val timeStamp: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("timeStamp", this.timeStamp)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfitRecordFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(ProfitRecordFragmentArgs::class.java.classLoader)
            val __timeStamp : Long
            // If the key is missing, the result is 0L, which matches the constructor's default.
            if (bundle.containsKey("timeStamp")) {
                __timeStamp = bundle.getLong("timeStamp")
            } else {
                __timeStamp = 0L
            }
            return ProfitRecordFragmentArgs(__timeStamp)
        }
    }
}
