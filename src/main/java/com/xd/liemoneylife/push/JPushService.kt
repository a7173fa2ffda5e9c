/*
 * Subclasses JPush's JCommonService, adding and overriding nothing.
 */
package com.xd.liemoneylife.push

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
