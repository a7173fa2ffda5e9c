/*
 * Serializable spec option with id, name, value, prices and stock; name and value start empty and
 * choiceStatus starts false.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class GoodsSpec : Serializable {
    var specId: String? = null
    var specName = ""
    var specValue = ""
    var marketPrice: String? = null
    var specPrice: String? = null
    var choiceStatus: Boolean? = false
    /**
     * stock
     */
    var stock: String? = null

}
