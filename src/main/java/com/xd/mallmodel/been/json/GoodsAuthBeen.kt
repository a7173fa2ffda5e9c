/*
 * Pairs an auth status string with an AppAuthInfo that holds the URLs; both start null.
 */
package com.xd.mallmodel.been.json

class GoodsAuthBeen {
    var authStatus: String? = null
    var appAuthInfo: AppAuthInfo? = null
}
