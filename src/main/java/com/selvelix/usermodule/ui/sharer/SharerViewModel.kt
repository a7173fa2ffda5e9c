/*
 * Gets the user API from the RetrofitClient singleton and maps each response to its data field, so
 * callers receive only the payload.
 */
package com.selvelix.usermodule.ui.sharer

import androidx.lifecycle.ViewModel

import com.selvelix.usermodule.api.responseholder.HolderInvitor
import com.selvelix.usermodule.http.RetrofitClient

import io.reactivex.Observable

class SharerViewModel : ViewModel() {
    private val api
            = RetrofitClient.getInstance().getUserApi()

    fun findInvitor(): Observable<HolderInvitor> {
        return api.findInvitor().map {
            it.data
        }
    }

    /**
     * Typed as Any because the fragment only waits for the callback and ignores the value.
     */
    fun buildRelation(inviteCode : String): Observable<Any> {
        return api.buildRelation(inviteCode).map {
            it.data
        }
    }
}
