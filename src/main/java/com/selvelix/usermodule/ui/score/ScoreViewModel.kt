/*
 * Fetches score data for the score screen through the shared user API. getScores unwraps the
 * summary payload. getScoreDetail requests one page, records the server's page count in totalPage,
 * and converts each record into a display-ready ScoreItem.
 */
package com.selvelix.usermodule.ui.score

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.requestparams.Page
import com.selvelix.usermodule.api.responseholder.HolderScore
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class ScoreViewModel : ViewModel() {

    private val api = RetrofitClient.getInstance().userApi
    /**
     * Overwritten by each getScoreDetail emission, so it holds the page count from the latest
     * loaded page's response, and stays zero until the first page arrives.
     */
    var totalPage = 0

    fun getScores(): Observable<HolderScore> {
        return api.getScore()
                .map { it.data }
    }

    fun getScoreDetail(currentPage:Int): Observable<MutableList<ScoreItem>> {
        val scoreRequest = Page(currentPage,Page.DEFAULT_PAGE_SIZE)
        return api.getScoreDetail(scoreRequest)
                .map { it.data }
                .map {
                    totalPage = it.totalPage
                    it.data.map { item ->
                        ScoreItem(ScoreItem.formatTime(item.tradeTime),item.growthValue,item.orderNO,item.goodsName)
                    }.toMutableList().apply {
                        repeat(10){
                        }
                    }
                }
    }
}
