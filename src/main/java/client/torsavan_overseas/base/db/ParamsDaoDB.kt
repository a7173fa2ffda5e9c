/*
 * A concrete store that passes its Context up to ParamDaoInteger.
 */
package client.torsavan_overseas.base.db

import android.content.Context

import client.xiudian_overseas.base.db.paramsbase.ParamDaoInteger

class ParamsDaoDB(context: Context):ParamDaoInteger(context)
