/*
 * Holds a receiver's name, mobile and address parts; every field starts null.
 */
package com.xd.mallmodel.been.json

class AddressBeen {
    var id: String? = null
    var receiverName: String? = null
    var receiverMobile: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var detailedAddress: String? = null
}
