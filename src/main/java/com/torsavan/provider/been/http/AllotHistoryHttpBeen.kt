/*
 * Bundles locale, child code, operate type, device model, inclusion flags and paging for a history
 * query.
 */
package com.torsavan.provider.been.http

import client.torsavan_overseas.base.ext.getParamDao
import com.torsavan.provider.common.ConstantProUtil

/**
 * Defaults run on each construction, so an omitted country or language is read from getParamDao()
 * anew; the flags and page start at 1.
 */
class AllotHistoryHttpBeen  (var country: String=getParamDao().getValue("country"),
                             var language:String=getParamDao().getValue("language"),
                             var childAcode:String,
                             var operateType:String,
                             var deviceModel:String,

                             var includeChild:Int=1,
                             var includeSelf:Int=1,
                             var page:Int=1,
                             var rows:Int=ConstantProUtil.ROWSTHREE)
