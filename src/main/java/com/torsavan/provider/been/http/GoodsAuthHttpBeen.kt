/*
 * Holds three optional strings (cid, source and item URL), all null by default.
 */
package com.torsavan.provider.been.http

class GoodsAuthHttpBeen(
    var cid:String?=null,
    var source: String?=null,
    var itemUrl: String?=null)
