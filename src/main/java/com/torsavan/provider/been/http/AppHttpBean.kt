/*
 * Wraps one optional integer appId that stays null unless given.
 */
package com.torsavan.provider.been.http

class AppHttpBean(var appId:Int?=null)
