/*
 * Paging request body whose fields, unlike Page, can be changed after construction.
 */
package com.selvelix.usermodule.api.requestparams

class ParamsFindInfoDirectTeam(
    var pageOffset: Int,//    页数
    var pageSize: Int       //    分页显示条数
)
