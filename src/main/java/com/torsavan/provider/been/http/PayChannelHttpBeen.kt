/*
 * Wraps one nullable Int category code that defaults to null.
 */
package com.torsavan.provider.been.http

class PayChannelHttpBeen(
    var type: Int? = null//商品品类（0：有赞；1：联盟）
)
