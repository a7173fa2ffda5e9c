/*
 * Serves as the common parent for the app's screens. onCreate fixes the order in which subclasses
 * build their UI: it sets the status bar, inflates the layout from initLayoutView, then calls
 * initViewInstanceState, initIntentData and initView in turn. Before any of that,
 * attachBaseContext chooses the UI language, either from the stored languageSystem value or by
 * mapping the device locale through writeLanguage, and wraps the base context with it. Each
 * activity is added to ActivityManager and registered with EventBus when its content is set. In
 * onDestroy it cancels requests tracked for it through RxApiCancelManager and leaves both again.
 * Helper methods adjust the status bar's look and window fitting, and a touch outside a focused
 * EditText closes the soft keyboard.
 */
package client.torsavan_overseas.base.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.ActivityManager
import client.torsavan_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.RxApiCancelManager

import com.selnovan.coroutines.languange.LanguageUtil

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *
 * activity父类
 */
abstract class BaseActivity : AppCompatActivity() {


    /**
     * Root view of the inflated layout, looked up lazily and shared by setFitSystemWindow and
     * setDrawerLayoutFitSystemWindow.
     */
    private var contentViewGroup: View? = null
    /**
     * Set true in attachBaseContext once a language has been chosen, either read from storage or
     * mapped from the device locale.
     */
    protected var languageFlag = false
    /**
     * Language code handed to LanguageUtil in attachBaseContext and read by isVisiableEnLayout;
     * once attachBaseContext has run it holds the value read from languageSystem rather than this
     * default.
     */
    protected var selectedLanguage = "zh"


    private val country: String = paramDao.getValue("country")

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    abstract fun initLayoutView(): Int

    /**
     * Final setup step in onCreate, run after the layout, saved state and intent data are in
     * place.
     */
    abstract fun initView()

    /**
     * Called right after the layout is set; the bundle is null on a fresh start and holds saved
     * state after recreation.
     */
    abstract fun initViewInstanceState(savedInstanceState: Bundle?)

    /**
     * Receives the launch intent after the layout exists and before initView, so fields set here
     * are ready when views are bound.
     */
    abstract fun initIntentData(intent: Intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the default status bar color with dark icons; a subclass can call another status
        // bar helper from initView to replace it.
        setTitleBar(R.color.white_ff)
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features can no longer be requested once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Goes through the Int overload below, which also registers this activity with EventBus.
        setContentView(initLayoutView())
        initViewInstanceState(savedInstanceState)
        // Undone in onDestroy by the ActivityManager removal calls.
        ActivityManager.getInstance().addActivity(this)
        if (intent != null) {
            initIntentData(intent)
        }
        initView()
        val cn = componentName
        Log.e("packageName", " " + cn.className)


        val locale = Locale.getDefault()
        Log.e("系统语言", "  locale= " + locale.language + "   localeCountry=" + locale.country)
    }

    /**
     * Set the contents of the Activity to an inflated View and register eventbus
     */
    @Subscribe
    override fun setContentView(view: View) {
        super.setContentView(view)
        // The check keeps a repeated setContentView call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//注册EventBus
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Set the contents of the Activity to a layout resource and register eventbus
     */
    @Subscribe
    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        if (!EventBus.getDefault().isRegistered(this)) {//注册EventBus
            EventBus.getDefault().register(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 统一管理 ， 当页面销毁的时候自动解绑当前请求
        RxApiCancelManager.cancelAll(this)
        // Removes this instance from ActivityManager through both removal calls, matching
        // addActivity in onCreate.
        ActivityManager.getInstance().reMoveActivity(this)
        ActivityManager.getInstance().reMoveChildActivity(this)
        // Unconditional, relying on setContentView having registered this instance.
        EventBus.getDefault().unregister(this)//注销EventBus
    }

    /**
     * Runs before onCreate, so the language chosen here decides the resources every later step of
     * the activity sees.
     */
    override fun attachBaseContext(newBase: Context?) {
        selectedLanguage = paramDao.getValue("languageSystem")

        // A stored languageSystem value takes precedence over the device locale, so a language
        // saved by writeLanguage persists across launches.
        if (!TextUtils.isEmpty(selectedLanguage)) {
            languageFlag = true
            super.attachBaseContext(LanguageUtil.attachBaseContext(newBase!!, selectedLanguage))

        } else {
            val locale = Locale.getDefault()
            val localeLanguage = locale.language
            val localeCountry = Locale.getDefault().country
            Log.e("系统语言", "  locale= " + localeLanguage + "   localeCountry=" + localeCountry)
            // Hong Kong, Macau and Taiwan map to Traditional Chinese whatever the locale language
            // is; for example, zh_HK stores country TW, language zh and languageSystem zh-hant.
            if (localeCountry == "HK" || localeCountry == "MO" || localeCountry == "TW") {
                languageFlag = true
                writeLanguage("TW", "zh_TW")
            } else {
                // Each listed language stores its pair through writeLanguage; a vi_VN device, for
                // example, stores country VN, language vi and languageSystem vi. Any other
                // language, such as fr, stores nothing and leaves languageFlag false.
                when (localeLanguage) {
                    "en" -> {
                        languageFlag = true
                        writeLanguage("US", "en_US")
                    }
                    "zh" -> {
                        languageFlag = true
                        writeLanguage("CN", "zh_CN")
                    }
                    "zh-hant" -> {
                        languageFlag = true
                        writeLanguage("TW", "zh_TW")
                    }
                    "vi" -> {
                        languageFlag = true
                        writeLanguage("VN", "vi_VN")
                    }
                    "km" -> {
                        languageFlag = true
                        writeLanguage("KH", "km_KH")
                    }
                    "ja" -> {
                        languageFlag = true
                        writeLanguage("JP", "ja_JP")
                    }
                    "lo" -> {
                        languageFlag = true
                        writeLanguage("LA", "lo_LA")
                    }
                    "th" -> {
                        languageFlag = true
                        writeLanguage("TH", "th_TH")
                    }
                    else -> {
                    }
                }
            }

            // Re-reads languageSystem so the value just written by writeLanguage is applied. When
            // nothing matched, the context is wrapped with zh, and because nothing was saved the
            // locale is checked again at the next creation.
            if (languageFlag) {
                selectedLanguage = paramDao.getValue("languageSystem")
                super.attachBaseContext(LanguageUtil.attachBaseContext(newBase!!, selectedLanguage))
            } else {
                super.attachBaseContext(LanguageUtil.attachBaseContext(newBase!!, "zh"))
            }

        }

    }

    /**
     * 判断当前语言是否不是中文
     *
     * @return true: 非中文  false : 中文
     */
    protected val isVisiableEnLayout: Boolean
        get() = !selectedLanguage.contains("zh")

    /**
     * 设置状态栏颜色
     *
     * @param statusColor statusColor 这里一般定一个状态栏背景的颜色的资源
     */
    protected fun setTitleBar(statusColor: Int) {
        setTitleBar(statusColor, true)
    }

    /**
     * Assigns rather than adds to systemUiVisibility, so layout flags set earlier by
     * setTitleBarTRANSPARENT or setStatusBarFullTransparent are cleared. statusColor must be a
     * color resource id, not a color value.
     */
    protected fun setTitleBar(statusColor: Int, isBlack: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Added first because the window paints statusBarColor only when it draws the bar
            // backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = resources.getColor(statusColor)
            if (isBlack) {
                // 状态栏字体颜色为黑色
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    // 透明状态栏，内容延伸到状态栏下面
    protected fun setTitleBarTRANSPARENT() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Adding the two flags equals or-ing them because they occupy different bits; together
            // they lay content out under the status bar with stable insets.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }


    /**
     * 拦截对屏幕的触摸事件，点击其它地方对键盘进行隐藏
     * EditText展示时可以隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Acts only on ACTION_DOWN, so moves and lifts never change the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                val v = currentFocus
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v!!.windowToken)
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 是否应该隐藏键盘
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText can trigger hiding; any other focused view returns false.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            // Screen coordinates are used so they compare directly with rawX and rawY.
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width

            // Bounds are strict. An EditText at (100, 200) sized 300 by 50 spans x 100 to 400 and
            // y 200 to 250. A touch at (250, 220) keeps the keyboard, while one at (250, 300), or
            // exactly on an edge such as x 100, hides it.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * 键盘收起
     */
    protected fun hideKeyboard(token: IBinder?) {
        // A null token does nothing; flags 0 request no special hiding behavior.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, 0)
        }
    }

    /**
     * 读取当前语言
     */
    protected fun readLanguage(): String {
        // The first matching branch wins, and any pair left unmatched gives en.
        var langudge = "zh"
        val language: String = paramDao.getValue("language")
        val country: String = paramDao.getValue("country")
        if (language.contains("zh") and country.contains("CN")) {
            langudge = "zh"
        } else if (language.contains("en")) {
            langudge = "en"

        } else if (language.contains("th")) {
            langudge = "th"

        } else if (language.contains("zh") and country.contains("TW")) {
            // Reached for zh with TW, because zh contains neither en nor th. writeLanguage stores
            // language zh for both CN and TW, so country is what separates them.
            langudge = "zh-TW"

        } else if (language.contains("vi")) {
            langudge = "vi"
        } else if (language.contains("km")) {
            langudge = "km"
        } else if (language.contains("ja")) {
            langudge = "ja"
        } else if (language.contains("lo")) {
            langudge = "lo"
        } else {
            langudge = "en"
        }

        return langudge

    }


    /**
     * 保存当前语言
     */
    protected fun writeLanguage(country: String, language: String) {


        // Both arguments must name the same pair: (TW, zh_TW) writes country TW, language zh and
        // languageSystem zh-hant, while a mismatch such as (CN, en_US) falls to the last branch
        // and stores US English. readLanguage uses language, and attachBaseContext applies
        // languageSystem, so a change shows only when an activity is next created.
        if (language.contains("zh_CN") and country.contains("CN")) {
            paramDao.setValue("country", "CN")
            paramDao.setValue("language", "zh")
            paramDao.setValue("languageSystem", "zh")

        } else if (language.contains("th_TH") and country.contains("TH")) {
            paramDao.setValue("country", "TH")
            paramDao.setValue("language", "th")
            paramDao.setValue("languageSystem", "th")

        } else if (language.contains("en_US") and country.contains("US")) {
            paramDao.setValue("country", "US")
            paramDao.setValue("language", "en")
            paramDao.setValue("languageSystem", "en")

        } else if (language.contains("zh_TW") and country.contains("TW")) {
            paramDao.setValue("country", "TW")
            paramDao.setValue("language", "zh")
            paramDao.setValue("languageSystem", "zh-hant")

        } else if (language.contains("vi_VN") and country.contains("VN")) {
            println("切换为越南语 ")
            paramDao.setValue("country", "VN")
            paramDao.setValue("language", "vi")
            paramDao.setValue("languageSystem", "vi")

        } else if (language.contains("km_KH") and country.contains("KH")) {
            println("切换为柬埔寨语 ")
            paramDao.setValue("country", "KH")
            paramDao.setValue("language", "km")
            paramDao.setValue("languageSystem", "km")
        } else if (language.contains("ja_JP") and country.contains("JP")) {
            println("日语 ")
            paramDao.setValue("country", "JP")
            paramDao.setValue("language", "ja")
            paramDao.setValue("languageSystem", "ja")
        } else if (language.contains("lo_LA") and country.contains("LA")) {
            println("老挝语 ")
            paramDao.setValue("country", "LA")
            paramDao.setValue("language", "lo")
            paramDao.setValue("languageSystem", "lo")
        } else {
            paramDao.setValue("country", "US")
            paramDao.setValue("language", "en")
            paramDao.setValue("languageSystem", "en")
        }

    }

    /**
     * 全透明状态栏
     */
    protected open fun setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上有效
          window.run {
              // Translucent status is cleared so the transparent statusBarColor below is drawn
              // instead of the system's translucent background.
              clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
              decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
              statusBarColor = Color.TRANSPARENT
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below Lollipop statusBarColor is not available, so the translucent flag is the only
            // option.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 半透明状态栏
     */
    protected open fun setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上有效
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // On Lollipop and above this keeps the system-drawn translucent background, unlike
            // setStatusBarFullTransparent, which clears that flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 设置内容视图是否适配系统窗口
     */
    protected open fun setFitSystemWindow(fitSystemWindow: Boolean) {
        // Needs setContentView to have run first; before that the content frame has no child, and
        // the non-null assertion below throws.
        if (contentViewGroup == null) {
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            contentViewGroup = content.getChildAt(0)
        }
        contentViewGroup!!.fitsSystemWindows = fitSystemWindow
    }

    /**
     * 4.4版本在Drawerlayout中
     */
    protected open fun setDrawerLayoutFitSystemWindow() {
        // Applies only on API 19; on every other version the method does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = getStatusBarHeight(this)
            if (contentViewGroup == null) {
                val content = findViewById<View>(android.R.id.content) as ViewGroup
                contentViewGroup = content.getChildAt(0)
            }
            if (contentViewGroup is DrawerLayout) {
                (contentViewGroup as DrawerLayout).clipToPadding = true
                (contentViewGroup as DrawerLayout).fitsSystemWindows = false
                val drawerLayout = contentViewGroup as DrawerLayout
                // Each drawer child is padded by the status bar height so its content starts below
                // the bar; a 72-pixel bar, for example, gives every child 72 pixels of top
                // padding.
                for (i in 0 until drawerLayout.childCount) {
                    val childView = drawerLayout.getChildAt(i)
                    childView.fitsSystemWindows = false
                    childView.setPadding(0, statusBarHeight, 0, 0)
                }
            }
        }
    }

    private fun getStatusBarHeight(context: Context): Int {
        //获得状态栏高度
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Reads the framework's status_bar_height dimension. If the name were missing,
        // getIdentifier would return 0 and this lookup would throw Resources.NotFoundException.
        return context.resources.getDimensionPixelSize(resourceId)
    }


}
