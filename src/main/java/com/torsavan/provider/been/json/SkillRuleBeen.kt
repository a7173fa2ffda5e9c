/*
 * Holds a nullable id, start time and end time as strings, plus a sold-out integer.
 */
package com.torsavan.provider.been.json

class SkillRuleBeen {

    /**
     * id : 192
     * activityStartTime : 1566003600000
     * activityEndTime : 1566007200000
     * soldOut : 0
     */
    var id: String? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null
    var soldOut: Int? = null
    /**
     * This is the only non-null field here, and it starts false.
     */
    var choiceStatus:Boolean = false
}
