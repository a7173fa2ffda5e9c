/*
 * Reports whether the active network is connected; a null context or a missing service counts as
 * offline.
 */
package client.torsavan_overseas.base.net

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
