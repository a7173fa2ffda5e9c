/*
 * Holds promotion link variants as nullable strings that default to empty text, plus nested
 * mini-program and password objects that stay null until assigned.
 */
package com.torsavan.provider.been.json

class UrlGenerateBeen{
       var url:String? = ""                 //推广URL
       var shortUrl:String? = ""            //短链接
       var mobileUrl:String? = ""           //m端推广URL
       var mobileShortUrl:String? = ""      //m端短链接
       /**
        * Unlike the string fields, this and pwdInfo start null, so callers must null-check them.
        */
       var miniPrograms:MiniProgrames? = null //小程序
       var pwdInfo:PwdInfo? = null            //淘口令
       var schemaUrl:String? = ""           //二合一链接
       var weAppWebViewUrl:String? = ""     //微淘入口url
       var weAppWebViewShortUrl:String? = "" //微淘入口短链接
       var weiboAppWebViewUrl:String? = ""  //微博入口URL
       var weiboAppWebViewShortUrl:String? = "" //微博入口短链接
}
