/*
 * Declares a key-value store for string, integer and boolean values. On construction, each
 * instance builds its own DataSheetManagerImpl from the context, and subclasses reach it through
 * the protected field.
 */
package client.torsavan_overseas.base.db

import android.content.Context

abstract class ParamDao(var context:Context)
{
    protected var dataSheetManager: DataSheetManager? = DataSheetManagerImpl(context)

    abstract fun getValue(key: String): String
    abstract fun setValue(key: String, value: String)
    abstract fun clearValue(key: String)
    abstract fun contains(key: String): Boolean
    abstract  fun getIntegerValue(key: String): Int
    abstract  fun setIntegerValue(key: String, value: Int)
    abstract  fun getBooleanValue(key: String): Boolean
    abstract  fun setBooleanValue(key:String, value: Boolean)

}
