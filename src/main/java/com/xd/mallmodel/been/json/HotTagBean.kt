/*
 * A hot search keyword with its id, both nullable and null until set.
 */
package com.xd.mallmodel.been.json

class HotTagBean {
    var hotKeyWord: String? = null
    var id: String? = null
}
