/*
 * Holds an optional page index and page size, both null unless set.
 */
package com.torsavan.provider.been.http

 class CommonPageHttpBean (var pageIndex:Int?= null ,
                           var pageSize: Int? ?= null)
