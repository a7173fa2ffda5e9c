/*
 * Wraps a single Float amount; the data class supplies equals, copy and toString.
 */
package com.selvelix.usermodule.api.responseholder

data class ParamsWithdraw(val amount: Float)
