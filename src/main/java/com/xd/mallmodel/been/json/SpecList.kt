/*
 * Serializable description of one spec option, with its prices and stock as strings and a cs flag.
 */
package com.xd.mallmodel.been.json

import java.io.Serializable

class SpecList : Serializable{
    var specId:String? = null
    var specName :String? = null
    var specValue:String? = null
    var specPrice:String? = null
    var marketPrice:String? = null
    var stock:String? = null
    var cs:Boolean? = false
}
