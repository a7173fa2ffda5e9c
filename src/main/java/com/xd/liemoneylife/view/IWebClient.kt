/*
 * Callbacks for a web page host. authResult, isPayPage and payResult do nothing by default, while
 * login and interceptUrl must be implemented.
 */
package com.xd.liemoneylife.view

interface IWebClient {
    /**
     * 授权结果
     */
    fun authResult(result: Boolean) {}
    /**
     * 是否是支付页面
     */
    fun isPayPage(isPayPage:Boolean){}
    /**
     * 支付结果
     */
    fun payResult(result: Boolean){}
    /**
     * 登录是否成功
     */
    fun login(isLogin: Boolean)
    /**
     * 拦截URL
     */
    fun interceptUrl()
}
