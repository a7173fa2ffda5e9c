/*
 * Exposes the about-us request from the shared user API, unwrapping the response envelope to its
 * data payload and leaving threading to the subscriber.
 */
package com.selvelix.usermodule.ui.setting

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.responseholder.HolderAboutUs
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class AboutUsViewModel : ViewModel() {
    private val api = RetrofitClient.getInstance().userApi
    fun getAboutUsInfo(): Observable<HolderAboutUs> {
        return api.getAboutUsInfo()
                .map { it.data }
    }
}
