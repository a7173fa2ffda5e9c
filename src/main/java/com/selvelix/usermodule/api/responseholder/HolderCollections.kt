/*
 * A paged response: paging counters plus a mutable list of item details.
 */
package com.selvelix.usermodule.api.responseholder

data class HolderCollections(
        val totalNumber: Long,
        val totalPage: Int,
        val pageOffset: Int,
        val pageSize: Int,
        val data: MutableList<CollectionDetail>
) {
    data class CollectionDetail(
            val platformId: String = "",
            val platformName: String?,
            val goodsId: String?,
            val goodsName: String?,
            val salesVolume: String?,
            val originalCost: Float,
            val actualCost: Float,
            val returnCost: Float,
            val couponAmount: Float,
            val imageAddress: String?
    )
}
