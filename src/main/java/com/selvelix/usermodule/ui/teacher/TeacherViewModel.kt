/*
 * Gives TeacherFragment the teacher info by mapping the user API's response to its data field.
 */
package com.selvelix.usermodule.ui.teacher

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.responseholder.HolderTeacherInfo
import com.selvelix.usermodule.http.RetrofitClient
import io.reactivex.Observable

class TeacherViewModel : ViewModel() {
    private val api = RetrofitClient.getInstance().userApi

    fun getTeacherInfo(): Observable<HolderTeacherInfo> {
        return api.getTeacherInfo().map { it.data }
    }
}
