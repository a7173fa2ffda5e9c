/*
 * Implements the string operations on top of dataSheetManager. When it is null, reads give "" or
 * false and writes do nothing. The integer and boolean methods stay abstract for subclasses.
 */
package client.torsavan_overseas.base.db

import android.content.Context

abstract class ParamDaoImpl(context: Context) : ParamDao(context)
{

    override fun getValue(key: String): String {
        return if (dataSheetManager == null) "" else dataSheetManager!!.query(key)
    }

    override fun setValue(key: String, value: String) {
        if (dataSheetManager != null) {
            dataSheetManager!!.add(key, value)
        }
    }

    override fun clearValue(key: String) {
        if (dataSheetManager != null) {
            dataSheetManager!!.clearData(key)
        }
    }

    override fun contains(key: String): Boolean {
        return if (dataSheetManager == null) false else dataSheetManager!!.find(key)
    }
}
