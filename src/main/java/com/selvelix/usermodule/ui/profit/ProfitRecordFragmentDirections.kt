/*
 * Builds the navigation request for the `enterDetail` action and stores `timeStamp` in its Bundle
 * under the key "timeStamp".
 */
package com.selvelix.usermodule.ui.profit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvelix.usermodule.R

/**
 * The private constructor leaves `enterDetail` in the companion as the only way to create a
 * direction.
 */
class ProfitRecordFragmentDirections private constructor() {
    private data class EnterDetail(
        val timeStamp: Long = 0L
    ) : NavDirections {
        override fun getActionId(): Int = R.id.enterDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("timeStamp", this.timeStamp)
            return result
        }
    }

    companion object {
        fun enterDetail(timeStamp: Long = 0L): NavDirections = EnterDetail(timeStamp)
    }
}
