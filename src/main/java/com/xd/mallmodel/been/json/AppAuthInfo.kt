/*
 * Holds a mobile URL and its short form, both null until filled.
 */
package com.xd.mallmodel.been.json

class AppAuthInfo {
    var mobileUrl: String? = null
    var mobileShortUrl: String? = null
}
