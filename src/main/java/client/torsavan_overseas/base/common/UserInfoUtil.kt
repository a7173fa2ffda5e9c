/*
 * Writes every pair of a map into the parameter store one at a time and reads a single key back.
 */
package client.torsavan_overseas.base.common

import client.torsavan_overseas.base.ext.getParamDao

object UserInfoUtil {

    fun setUserInfo(map: HashMap<String, String>){
        for ((key,value) in map) {
            getParamDao().setValue(key, value)
        }
    }

    fun getUserInfo(key: String) = getParamDao().getValue(key)


}
