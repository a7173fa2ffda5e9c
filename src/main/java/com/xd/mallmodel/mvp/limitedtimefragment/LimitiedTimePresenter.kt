/*
 * Connects the limited-time view to LimitiedTimeModel. Each public method creates a new model,
 * assigns the one shared handler, then starts the request. The handler passes results to the view
 * only if one is attached.
 */
package com.xd.mallmodel.mvp.limitedtimefragment

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.http.SkillListHttpBean
import com.torsavan.provider.been.json.ChannelBean
import com.torsavan.provider.been.json.SkillRuleBeen

class LimitiedTimePresenter : BasePresenter<LimitedTimeView>() {
    private var handler = object : LimitiedTimeHandler {
        // Channel lists are not used here, and the empty body only satisfies the base handler.
        override fun channelListH(mutableList: MutableList<ChannelBean>) {
        }

        override fun skillRuleListH(skillRuleList: List<SkillRuleBeen>) {
            if (null != view)
                view!!.skillRuleListV(skillRuleList)
        }

        override fun skillListH(skillGoodsList: List<LimitedBean>) {
            if (null != view)
                view!!.skillListV(skillGoodsList)
        }

        // Unlike the edit-address presenter, toasts go to the handler's inherited showToast and
        // not straight to the view.
        override fun showToast(msg: String) {
            super.showToast(msg)
        }
    }

    fun skillRuleListP(context: Context) {
        val model = createModel(LimitiedTimeModel())
        model.modelHandler = handler
        model.skillRuleListM(context)

    }

    fun skillListP(context: Context, skillListHttpBean: SkillListHttpBean) {
        val model = createModel(LimitiedTimeModel())
        model.modelHandler = handler
        model.skillListM(context, skillListHttpBean)

    }
}
