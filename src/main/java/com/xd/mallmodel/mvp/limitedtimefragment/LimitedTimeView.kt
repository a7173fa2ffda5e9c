/*
 * Screen-side callbacks that receive the parsed flash-sale time slots and goods lists from the
 * presenter after each request succeeds.
 */
package com.xd.mallmodel.mvp.limitedtimefragment

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.json.SkillRuleBeen

/**
 * father:[com.xd.mallmodel.mvp.limitedtimefragment.LimitiedTimePresenter]
 */
interface LimitedTimeView : IBaseView {
    fun skillListV(skillGoodsList: List<LimitedBean>)

    fun skillRuleListV(skillRuleList: List<SkillRuleBeen>)
}
