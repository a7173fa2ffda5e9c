/*
 * Forwards each call to userApi and maps the response envelope down to its data field, so the
 * fragment gets only the payload.
 */
package com.selvelix.usermodule.ui.team

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.api.requestparams.ParamsFindInfoDirectTeam
import com.selvelix.usermodule.http.RetrofitClient

class MyTeamViewModel : ViewModel() {

    private val api = RetrofitClient.getInstance().userApi

    fun findInfoForDirectTeam(params: ParamsFindInfoDirectTeam) = api.findInfoForDirectTeam(params)
        .map {
            it.data
        }

    fun getMemberFindTeam() = api.getMemberFindTeam()
        .map {
            it.data
        }
}
