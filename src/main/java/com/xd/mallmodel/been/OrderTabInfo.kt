/*
 * Order tab state: status starts at -1 and choiceStatus at false, both nullable.
 */
package com.xd.mallmodel.been

class OrderTabInfo {
    var status: Int? = -1
    var choiceStatus: Boolean? = false
}
