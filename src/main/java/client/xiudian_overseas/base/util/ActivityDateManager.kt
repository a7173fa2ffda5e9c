/*
 * Clears the value stored under the "Token" key through paramDao.
 */
package client.xiudian_overseas.base.util

import client.torsavan_overseas.base.ext.paramDao

object ActivityDateManager {

    fun cleanUserDate(){
        paramDao.clearValue("Token")
    }
}
