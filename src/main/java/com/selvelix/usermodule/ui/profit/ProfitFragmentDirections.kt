/*
 * Builds the navigation actions that leave the profit screen: one with no arguments, and one that
 * carries a timestamp in its argument Bundle.
 */
package com.selvelix.usermodule.ui.profit

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvelix.usermodule.R

class ProfitFragmentDirections private constructor() {
  
  private data class EnterRecord(val timeStamp: Long = 0L) : NavDirections {
    override fun getActionId(): Int = R.id.enterRecord

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The destination must read the argument under the key "timeStamp".
      result.putLong("timeStamp", this.timeStamp)
      return result
    }
  }

  companion object {
    fun enterWithdrawRecord(): NavDirections =
        ActionOnlyNavDirections(R.id.enterWithdrawRecord)
    
    fun enterRecord(timeStamp: Long = 0L): NavDirections = EnterRecord(timeStamp)
  }
}
