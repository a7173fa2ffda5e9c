/*
 * Holds the terminal value that the mobile login request body defaults to.
 */
package com.selvelix.usermodule.api.requestparams

object PARAMS_CONSTANT {
    const val TERMINAL = "ANDROID"
}
