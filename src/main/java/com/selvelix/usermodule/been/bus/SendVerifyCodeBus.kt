/*
 * Carries a nullable Boolean status flag that starts as false.
 */
package com.selvelix.usermodule.been.bus

class SendVerifyCodeBus {
    var status: Boolean? = false
}
