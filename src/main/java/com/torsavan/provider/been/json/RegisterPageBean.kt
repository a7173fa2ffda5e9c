/*
 * Holds a single nullable QR code address string that is null by default.
 */
package com.torsavan.provider.been.json

class RegisterPageBean {
    var qrCodeUrl: String? = null //二维码地址
}
