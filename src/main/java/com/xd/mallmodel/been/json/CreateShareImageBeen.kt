/*
 * Share image state: imageUrl starts empty, and isFirst and choiceStatus start false, all
 * nullable.
 */
package com.xd.mallmodel.been.json

class CreateShareImageBeen {
    var imageUrl:String?=""
    //是否首次
    var isFirst:Boolean?=false
    var choiceStatus:Boolean?=false
}
