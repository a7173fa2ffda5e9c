/*
 * Grid entry holding a name, an image Uri and a route.
 */
package com.xd.liemoneylife.been.json

class MineGridBeen {
    var name: String? = null
    var imgUri: android.net.Uri? = null
    var route: String? = null   //ARouter 路径
}
