/*
 * Callbacks the model uses to return parsed time-slot rules and goods lists, while failures go
 * through the inherited showToast instead.
 */
package com.xd.mallmodel.mvp.limitedtimefragment

import com.xd.mallmodel.been.json.LimitedBean
import com.torsavan.provider.been.json.SkillRuleBeen
import com.torsavan.provider.mvp.MainBaseHandler

/**
 * father:[com.xd.mallmodel.mvp.limitedtimefragment.LimitiedTimeModel]
 */
interface LimitiedTimeHandler : MainBaseHandler {
    fun skillRuleListH(skillRuleList: List<SkillRuleBeen>)

    fun skillListH(skillGoodsList: List<LimitedBean>)
}
