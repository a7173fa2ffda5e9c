/*
 * Holds two nullable integer counts, system and gain, which stay null until set.
 */
package com.torsavan.provider.been.json

class UnreadCountBeen {
    var systemNum:Int? = null
    var gainNum:Int? = null
}
