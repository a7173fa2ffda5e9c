/*
 * Pairs the page offset and size for paged requests, with a default size and start page.
 */
package com.selvelix.usermodule.api.requestparams

data class Page(
    val pageOffset: Int,
    val pageSize: Int
) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 10// 默认页面大小
        const val FIRST_PAGE = 1// 起始页面
    }
}
