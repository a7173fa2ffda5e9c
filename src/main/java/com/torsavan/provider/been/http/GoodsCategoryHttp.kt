/*
 * Holds a category record with an integer id, name, parent id and status, all required.
 */
package com.torsavan.provider.been.http

class GoodsCategoryHttp (var cid: Int,
                         var name: String,
                         var parentCid: Int,
                         var status: Int)
