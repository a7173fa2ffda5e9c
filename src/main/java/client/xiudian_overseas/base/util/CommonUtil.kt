/*
 * Collects app-wide helpers: dp/px conversion, screen and status-bar sizes, string checks, number
 * formatting, package version lookup, JSON message extraction, resource URI and bitmap conversion,
 * channel icon lookup, clipboard copy and space padding. Each method takes what it needs, mostly a
 * Context, and returns a value; copyClip also shows a toast. The only stored state is
 * sIsDebugMode, which caches the debuggable flag after the first isDebugMode call. Package lookups
 * that fail return "" or -1 instead of throwing.
 */
package client.xiudian_overseas.base.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics

import client.xiudian_overseas.base.R
import client.torsavan_overseas.base.been.ChannelBeen
import client.xiudian_overseas.base.been.MsgBeen
import client.torsavan_overseas.base.ext.paramDao

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException

import java.text.DecimalFormat

object CommonUtil {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values: at density
     * 1.5, 15dp gives 22.5 + 0.5 = 23 px.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Inverse of dip2px with the same rounding: at density 2.0, 25 px gives 12.5 + 0.5 = 13 dp.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 获取屏幕宽度
     */
    fun windowWidth(context: Activity): Int {
        val display = context.window.windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        return dm.widthPixels         // 屏幕宽度（单位：像素）
    }

    /**
     * 获取屏幕高度
     */
    fun windowHeight(context: Activity): Int {
        val display = context.window.windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        return dm.heightPixels         // 屏幕高度（单位：像素）
    }

    /**
     * 判断字符串是否为空
     */
    fun StringNull(s: String?): Boolean {
        // The literal text "null" also counts as empty, as well as null and "".
        if (s == null || s.length == 0 || s == "null") {
            return true
        }
        return false
    }

    /**
     * 判断是否为中文
     */
    fun editChineseCharacters(inputChar: String): Boolean {
        // True only when every character lies in U+4E00 to U+9FA5; one digit, space or punctuation
        // mark makes it false, and StringNull input gives false.
        if (!StringNull(inputChar) && inputChar.matches(("[\u4e00-\u9fa5]+").toRegex())) {
            return true
        }
        return false
    }

    fun editIsAllNum(inputNum: String): Boolean {
        // Only ASCII digits pass; a sign, decimal point or space gives false, and "" or "null"
        // give false through StringNull.
        if (!StringNull(inputNum) && inputNum.matches(("[0-9]+").toRegex())) {
            return true
        }
        return false
    }

    /**
     * sdcard是否存在
     */
    fun hasSdcard(): Boolean {
        val state = Environment.getExternalStorageState()
        return if (state == Environment.MEDIA_MOUNTED) {
            true
        } else {
            false
        }
    }

    /**
     * Always two decimals and at least one integer digit: 7.0 gives "7.00" and 0.456 gives "0.46".
     * DecimalFormat rounds half-even and uses the default locale's decimal separator.
     */
    fun saveTwo(txt: Double): String {

        return DecimalFormat("#0.00").format(txt)
    }

    /**
     * Same as saveTwo but with one decimal: 3.0 gives "3.0", and 0.25 gives "0.2" under half-even
     * rounding.
     */
    fun saveOne(txt: Double): String {

        return DecimalFormat("#0.0").format(txt)
    }

    fun getVersion(context: Context): String {
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            // A null versionName and a failed lookup both return "", so callers cannot tell them
            // apart.
            return info.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns -1 when the package lookup throws; getAppVersionCode does the same as an expression.
     */
    fun getVersionCode(context: Context): Int {
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            return info.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun msgJSON(msg:String?):String{
        // Only text containing "msg" or "title" is parsed as JSON; anything else, and text with
        // those words that is not JSON, is returned unchanged.
        return if (msg!=null && msg.isNotEmpty() && (msg.contains("msg")||msg.contains("title")) ){
            try {
                val beanJava = JSON.parseObject(msg, MsgBeen::class.java)
                // A parsed object with no msg field, such as {"title":"x"}, returns "" rather than
                // the original text.
                beanJava.msg?:""
            } catch (e: JSONException) {
                msg
            }
        }else{
            msg?:""
        }
    }

    /**
     * -1 means not yet checked, then 1 or 0; the flag comes from the first Context passed and is
     * reused on every later call.
     */
    private var sIsDebugMode = -1
    fun isDebugMode(context: Context): Boolean {
        if (sIsDebugMode == -1) {
            sIsDebugMode = if (context.applicationInfo != null && 0 != context.applicationInfo
                    .flags and ApplicationInfo.FLAG_DEBUGGABLE
            ) 1 else 0
        }
        return sIsDebugMode == 1
    }

    /**
     * 根据Drawable返回图片的Uri,用于ImageView控件的setImageUri方法
     */
    fun getUriFromDrawableRes(context: Context, id: Int): Uri {
        val resources = context.resources
        val path = (ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id))
        return Uri.parse(path)
    }

    /**
     * 把Drawable对象转换成Bitmap对象
     * @param drawable Drawalbe对象
     * @return 转换换的Bitmap对象
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Non-opaque drawables get ARGB_8888 to keep transparency, while opaque ones use RGB_565
        // at two bytes per pixel; intrinsic width and height must be positive, because
        // createBitmap rejects sizes of zero or less.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565 )
        val canvas = Canvas(bitmap)
        // Sets the drawable's own bounds to the bitmap size so that it fills the bitmap exactly.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    fun getIconDrawableFromType(context: Context,type:Int):ChannelBeen{
        val channelBeen = ChannelBeen()
        // Types 1 to 10 each pick a fixed pair of top and bottom icons and a channel name; any
        // other value, including 0 or a negative one, gets the same set as type 2.
        when(type){
            1 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_weipinghui)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_weipinghui_bottom)
                channelBeen.channelName  = "\u552f\u54c1\u4f1a"
            }
            2 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_taobao)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_taobao_bottom)
                channelBeen.channelName = "\u6dd8\u5b9d"
            }
            3 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_pingduoduo)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_pdd_bottom)
                channelBeen.channelName = "\u62fc\u591a\u591a"
            }
            4 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_jingdong)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_jd_bottom)
                channelBeen.channelName = "\u4eac\u4e1c"
            }
            5 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_shuning)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_suning_bottom)
                channelBeen.channelName = "\u82cf\u5b81\u6613\u8d2d"
            }
            6 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_tianmao)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_cat_bottom)
                channelBeen.channelName = "\u5929\u732b"
            }
            7 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_xiaohongshu)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_redbook_bottom)
                channelBeen.channelName = "\u5c0f\u7ea2\u4e66"
            }
            8 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_mogujie)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_mogu_bottom)
                channelBeen.channelName = "\u8611\u83c7\u8857"
            }
            9 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_youping)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_youping_bottom)
                channelBeen.channelName = "\u5c0f\u7c73\u6709\u54c1"
            }
            10 ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_jumei)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_jumei_bottom)
                channelBeen.channelName = "\u805a\u7f8e\u4f18\u54c1"
            }
            else ->{
                channelBeen.iconDrawable = context.getDrawable(R.drawable.icon_taobao)
                channelBeen.iconDrawableBottom = context.getDrawable(R.drawable.icon_taobao_bottom)
                channelBeen.channelName = "\u6dd8\u5b9d"
            }
        }
        return channelBeen
    }


    /**
     * 复制到粘贴板
     */
    fun copyClip(context: Context,copyValue:String,toastValue:String){
        // Replaces the system clipboard content with copyValue as plain text under the label
        // "Label", then shows toastValue through ToastUtil.
        val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        paramDao.getValue("key_invite_code")
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", copyValue))
        ToastUtil.Toast_ShortUtil(context,toastValue)
    }

    /**
     *
     * 获取状态栏高度
     */
    fun  getStatusBarHeight(context: Context):Int{
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and
        // getDimensionPixelSize then throws instead of returning 0.
        val resourceId: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    fun getAppVersionCode(context: Context):Int{
        return try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            info.versionCode
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }


    fun getSpaceStr(size:Int,value:String ):String{
        var modifyStr = ""
        // Sizes 1 to 6 put a longer run of spaces before value, five for size 1 and nine for size
        // 2; any other size returns "" and drops value.
        when(size){
            1->{
                modifyStr = "     $value"
            }
            2->{
                modifyStr = "         $value"
            }
            3->{
                modifyStr = "             $value"
            }
            4->{
                modifyStr = "                 $value"
            }
            5->{
                modifyStr = "                        $value"
            }
            6->{
                modifyStr = "                             $value"
            }
        }
        return modifyStr
    }
}
