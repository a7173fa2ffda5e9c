/*
 * Holds the trade number and trade info strings, both null until filled.
 */
package com.xd.mallmodel.been.json

class AlipayPreCreateResponse {
    var tradeNo: String? = null
    var tradeInfo: String? = null
}
