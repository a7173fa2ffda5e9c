/*
 * Holds four nullable login strings, each an empty string unless given.
 */
package com.torsavan.provider.been.http

class LoginByWeChatHttp(
    var code: String? = "",//授权成功后，微信返回给应用系统的标志
    var data: String? = "",//小程序端，加密后的数据
    var signature: String? = "",//小程序端,使用微信API对数据加密后生成的签名
    var vi: String? = ""//小程序端获取到的加密向量
)
