/*
 * Pairs a required channel id string with a required integer parent id.
 */
package com.torsavan.provider.been.http

class CategoryThirdHttp(var channelId: String,
                        var parentId:Int)
