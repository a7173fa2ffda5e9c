/*
 * Holds the receiver name, mobile and address as nullable strings, null until set.
 */
package com.xd.mallmodel.been

//发货后提交的信息
class OrderDeliveredInfo {
    var receiverMobile:String?=null
    var receiverAddress:String?=null
    var receiverName:String?=null
}
