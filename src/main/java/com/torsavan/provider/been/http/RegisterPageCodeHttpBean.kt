/*
 * Wraps a single nullable invite-code string that defaults to null.
 */
package com.torsavan.provider.been.http

class RegisterPageCodeHttpBean(
    var inviteCode: String? = null,//邀请码
)
