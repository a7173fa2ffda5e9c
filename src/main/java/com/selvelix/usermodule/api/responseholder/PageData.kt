package com.selvelix.usermodule.api.responseholder

/**
 * 分页数据
 */
data class PageData<out T>(
    val totalNumber: Long,
    val totalPage: Int,
    val pageOffset: Int,
    val pageSize: Int,
    val data: List<T>
)
