/*
 * Contract for three native actions that script in a web page can trigger.
 */
package com.torsavan.provider.jsbridg

interface IJSBridge {
    fun goHome()

    fun getCurrentLatAndLng(): String

    fun retryAuth()
}
