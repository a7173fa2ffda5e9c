/*
 * One spec name and value pair of an ordered item, both empty by default.
 */
package com.xd.mallmodel.been.json

class GoodsOrderSpec {
    /**
     * 规格名称
     */
     var specName:String="";

    /**
     * 规格值
     */
    var specValue:String="";
}
