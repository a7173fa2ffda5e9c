/*
 * One ordered item: name and image start empty, spec starts as a new GoodsOrderSpec, and the count
 * is null.
 */
package com.xd.mallmodel.been

import com.xd.mallmodel.been.json.GoodsOrderSpec

class OrderGoodsInfo {
    var goodsName=""
    var goodImage=""
    var spec= GoodsOrderSpec()
    var goodsCount:Int?=null
}
