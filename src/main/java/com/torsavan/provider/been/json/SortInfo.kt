/*
 * Holds a nullable category id, name and share-permission status, all null at first.
 */
package com.torsavan.provider.been.json

class SortInfo {
     var sortId:Int? = null       //类目id
     var sortName:String? = null  //类目名称
     var sortStatus:Int? = null   //是否允许分享商品,0:禁止分享,1:允许分享
}
