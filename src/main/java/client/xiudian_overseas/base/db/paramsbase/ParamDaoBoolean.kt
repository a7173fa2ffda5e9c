/*
 * Stores booleans as the strings "1" and "0" through the inherited dataSheetManager, and reads
 * back true only when the stored string is exactly "1".
 */
package client.xiudian_overseas.base.db.paramsbase

import android.content.Context
import android.text.TextUtils
import client.torsavan_overseas.base.db.ParamDaoImpl

abstract class ParamDaoBoolean(context: Context) : ParamDaoImpl(context) {
    override fun setBooleanValue(key: String, value: Boolean) {
        // With no manager, the write is silently dropped.
        if (dataSheetManager == null) {
            return
        }
        dataSheetManager!!.add(key, if (value) "1" else "0")
    }

    override fun getBooleanValue(key: String): Boolean {
        val value = dataSheetManager?.query(key)
        return !TextUtils.isEmpty(value) && value == "1"
    }


}
