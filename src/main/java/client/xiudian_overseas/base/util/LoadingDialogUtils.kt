/*
 * Shows and hides one loading dialog through a lazily created shared instance: showLoading builds
 * a styled AlertDialog from the loading layout and keeps it in loadingDialog for dismissLoading.
 */
package client.xiudian_overseas.base.util

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import client.xiudian_overseas.base.R
import com.scwang.smartrefresh.layout.util.DensityUtil

class LoadingDialogUtils {

    private var loadingDialog: AlertDialog? = null

    /**
     * Each call closes a dialog still showing, then builds a new one, so dismissLoading closes the
     * only one on screen.
     */
    fun showLoading(context: Context) {
        loadingDialog?.dismiss()
        val loadView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        val builder = AlertDialog.Builder(context, R.style.myProgressDialog)
            .setView(loadView)
        loadingDialog = builder.create()
        // This stops only outside touches from closing it.
        loadingDialog!!.setCanceledOnTouchOutside(false)
        val window = loadingDialog!!.window
        // dp2px turns 120 by 240 dp into pixel sizes.
        window?.setLayout(DensityUtil.dp2px(120f), DensityUtil.dp2px(240f))
        loadingDialog!!.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    companion object{
        /**
         * Renames the property getter so it does not clash with getInstance on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: LoadingDialogUtils by lazy { LoadingDialogUtils() }
        fun getInstance() = instance
    }


}
