/*
 * Creates the app's ParamDao, backed by ParamsDaoDB for the given context.
 */
package client.torsavan_overseas.base.db

import android.content.Context

class ParamDaoInit {
    fun initParamDao(context: Context): ParamDao = ParamsDaoDB(context)
}
