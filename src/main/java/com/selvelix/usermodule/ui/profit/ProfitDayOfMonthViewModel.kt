/*
 * Declares a view model with no state or methods of its own.
 */
package com.selvelix.usermodule.ui.profit

import androidx.lifecycle.ViewModel

class ProfitDayOfMonthViewModel : ViewModel()
