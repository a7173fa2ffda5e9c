/*
 * Holds one image string, goodsImage, which stays null until it is assigned.
 */
package com.xd.liemoneylife.been.json

class ShareImageBeen {
    var goodsImage: String? = null

}
