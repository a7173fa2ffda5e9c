/*
 * Carrier name and tracking number start as empty strings; the delivery fee stays null until set.
 */
package com.xd.mallmodel.been

class OrderExPressInfo {
    /**
     * 快递名称，dd，zto
     */
    var expressName:String="";
    /**
     * 快递单号
     */
    var expressNumber:String="";
    /**
     * 物流费用
     */
    var deliverMoney:String?=null;
}
