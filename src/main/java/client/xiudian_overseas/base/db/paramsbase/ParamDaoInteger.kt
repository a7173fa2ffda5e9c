/*
 * Adds integer storage on top of the boolean layer, writing numbers as decimal strings through the
 * same inherited dataSheetManager and parsing them back.
 */
package client.xiudian_overseas.base.db.paramsbase

import android.content.Context
import android.text.TextUtils
import client.xiudian_overseas.base.util.RegexUtil

abstract class ParamDaoInteger(context: Context) : ParamDaoBoolean(context) {

    override fun setIntegerValue(key: String, value: Int) {
        dataSheetManager?.add(key, value.toString())
    }

    override fun getIntegerValue(key: String): Int {
        val value = dataSheetManager?.query(key)
        if (!TextUtils.isEmpty(value) && RegexUtil.intRegex(value!!)) {
            return value.toInt()
        }
        // Missing values, empty values and values rejected by RegexUtil.intRegex all read as -1.
        return -1
    }

}
