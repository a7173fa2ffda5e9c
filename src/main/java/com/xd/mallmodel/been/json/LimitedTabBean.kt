/*
 * Holds one time tab as a display string and an integer status code.
 */
package com.xd.mallmodel.been.json

class LimitedTabBean {
    var timeStr:String? = ""
    var status:Int? = 1 // 0 结束3 预告2开始
}
