package com.torsavan.provider.been.http

//新建/修改地址
class AddressHttpBean(
    var receiverName: String? = null,
    var receiverMobile: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var detailedAddress: String? = null,
    var original: Boolean? = null,
    var id: String? = null
)
