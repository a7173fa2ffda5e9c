/*
 * Fetches one page of the user's collections through the shared Retrofit API and turns each
 * returned detail record into a Collection row. Null image, platform name, goods name and sales
 * text become empty strings. The server's page count is stored in totalPage while the result is
 * mapped, so it is only current after a page's Observable has emitted.
 */
package com.selvelix.usermodule.ui.collection

import androidx.lifecycle.ViewModel

import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.http.RetrofitClient

import io.reactivex.Observable

class CollectionViewModel : ViewModel() {
    var totalPage = 0
    private val api: UserApi = RetrofitClient.getInstance().userApi
    fun getCollections(currentPage: Int): Observable<MutableList<Collection>> {
        // Every call uses the default page size; only the page index changes.
        val page = Page(currentPage, Page.DEFAULT_PAGE_SIZE)
        return api.getCollections(page)
            .map { it.data }
            .map {
                if (totalPage != it.totalPage) {
                    totalPage = it.totalPage
                }
                it.data.map { detail ->
                    Collection(
                        detail.goodsId,
                        detail.imageAddress ?: "",
                        detail.platformName ?: "",
                        detail.platformId,
                        detail.goodsName ?: "",
                        detail.originalCost,
                        detail.actualCost,
                        detail.couponAmount,
                        detail.returnCost,
                        detail.salesVolume ?: ""
                    )
                }.toMutableList()
            }
    }
}
