/*
 * Hosts four fragments in one frame and switches between them from a bottom navigation bar, also
 * reading the clipboard when the window gains focus and asking before exit on Back. initView
 * builds the bar and adds the first fragment; onTabSelected then adds each other fragment on its
 * first visit and afterwards only hides and shows, so fragments keep their state. currentFragment
 * is shared by both and must be set by initView before any tab switch. The last tab is gated on
 * login, and the tab layout is resized by reflection after the bar is initialised.
 */
package com.xd.liemoneylife.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import client.xiudian_overseas.base.app.ActivityManager
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ui.BaseActivity
import client.torsavan_overseas.base.ui.BaseFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.fragment.ChoiceFragment
import com.xd.liemoneylife.ui.fragment.HomeFragment
import com.xd.liemoneylife.ui.fragment.MineFragment
import com.xd.liemoneylife.ui.fragment.ShareFragment
import com.xd.liemoneylife.util.searchClipboard
import com.torsavan.provider.ui.DialogManagerUtils

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener {

    // The fragment now shown; every switch hides it before showing the next, so it must track the
    // last committed choice.
    private var currentFragment: Fragment? = null


    // Tab positions index this list directly, so its order must match the order of the bar's
    // items, and the last entry is the login-gated tab.
    private val fragments = arrayListOf<BaseFragment>(
        HomeFragment(), ChoiceFragment(),
        ShareFragment(), MineFragment()
    )


    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_main
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    // The first fragment is added once here; later switches rely on currentFragment being non-null
    // from this point.
    override fun initView() {
        setStatusBarFullTransparent()
        initNavBarBottom()

        supportFragmentManager.beginTransaction().apply {
            add(R.id.frameFragment, fragments[0])
            currentFragment = fragments[0]
        }.commit()


    }


    // Builds four items that differ only in icon pair and title, each with the primary colour when
    // active and a fixed colour when inactive, then selects position 0.
    private fun initNavBarBottom() {
        this.navigationBar.setTabSelectedListener(this)
        this.navigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        this.navigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        this.navigationBar.addItem(
            BottomNavigationItem(
                R.drawable.icon_home_ck,
                this.resources.getString(R.string.activity_main_home)
            )
                .setActiveColorResource(R.color.colorPrimary)
                .setInActiveColor(Color.parseColor("#666666"))
                .setInactiveIcon(this.resources.getDrawable(R.drawable.icon_home))
        )
            .addItem(
                BottomNavigationItem(
                    R.drawable.icon_featured_ck,
                    this.resources.getString(R.string.activity_main_featured)
                )
                    .setActiveColorResource(R.color.colorPrimary)
                    .setInActiveColor(Color.parseColor("#666666"))
                    .setInactiveIcon(this.resources.getDrawable(R.drawable.icon_featured))
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.icon_share_ck,
                    this.resources.getString(R.string.activity_main_share)
                )
                    .setActiveColorResource(R.color.colorPrimary)
                    .setInActiveColor(Color.parseColor("#666666"))
                    .setInactiveIcon(this.resources.getDrawable(R.drawable.icon_share))
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.icon_mine_ck,
                    this.resources.getString(R.string.activity_main_mine)
                )
                    .setActiveColorResource(R.color.colorPrimary)
                    .setInActiveColor(Color.parseColor("#666666"))
                    .setInactiveIcon(this.resources.getDrawable(R.drawable.icon_mine))
            )
            .setFirstSelectedPosition(0)
            .initialise()
        // Must run after initialise(), since the per-tab child views it adjusts exist only once
        // the bar has built them.
        setBottomNavigationItem(this.navigationBar, 0, 24, 10)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Android 10 and later let an app read the clipboard only while it has the focus.
        if (hasFocus) searchClipboard()
    }

    override fun onTabReselected(position: Int) {
    }

    override fun onTabUnselected(position: Int) {
    }

    // For the last tab without a logged-in user, the method calls itself with 0 to swap back to
    // the first fragment, moves the bar's highlight to 0, then opens the login route and skips the
    // normal switch.
    override fun onTabSelected(position: Int) {
        if (position == fragments.size - 1 && !UserStorage.isLogin()) {
            onTabSelected(0)
            this.navigationBar.selectTab(0)
            ARouter.getInstance().build("/login/loginActivity").navigation()
            return
        }

        supportFragmentManager.beginTransaction().apply {
            // Adding only on first visit and then hiding or showing avoids recreating a fragment,
            // so its views and state survive tab changes.
            if (!fragments[position].isAdded) {
                hide(currentFragment!!).add(R.id.frameFragment, fragments[position])
            } else {
                hide(currentFragment!!).show(fragments[position])
            }
            currentFragment = fragments[position]
        }.commit()
    }

    // Reaches the bar's private tab container by field name via reflection; if no field has that
    // name, nothing changes, and an access failure is only printed.
    private fun setBottomNavigationItem(
        bottomNavigationBar: BottomNavigationBar,
        space: Int,
        imgLen: Int,
        textSize: Int
    ) {
        val fields = bottomNavigationBar.javaClass.declaredFields
        for (field in fields) {
            field.setAccessible(true)
            if (field.getName().equals("mTabContainer")) {
                try {
                    val mTabContainer = field.get(bottomNavigationBar) as LinearLayout
                    val count = mTabContainer.getChildCount()
                    for (j in 0 until count) {
                        val view = mTabContainer.getChildAt(j)
                        // Every tab gets a fixed height of 56dp and 12dp of horizontal padding.
                        val containerLayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            dip2px(56f)
                        )
                        val container =
                            view.findViewById<View>(R.id.fixed_bottom_navigation_container) as FrameLayout
                        container.setLayoutParams(containerLayoutParams)
                        container.setPadding(
                            dip2px(12f),
                            dip2px(0f),
                            dip2px(12f),
                            dip2px(0f)
                        )

                        //文字
                        val labelView =
                            view.findViewById<View>(R.id.fixed_bottom_navigation_title) as TextView
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
                        labelView.includeFontPadding = false
                        // The bottom padding is 20dp minus the text size minus half the space,
                        // with the half taken in integer division; with textSize 10 and space 0 it
                        // is 10dp.
                        labelView.setPadding(0, 0, 0, dip2px((20 - textSize).toFloat() - space / 2))

                        //图片
                        val iconView =
                            view.findViewById<View>(R.id.fixed_bottom_navigation_icon) as ImageView
                        // The icon becomes an imgLen-dp square, 24dp from the call above.
                        val iconViewLayoutParams =
                            FrameLayout.LayoutParams(dip2px(imgLen * 1f), dip2px(imgLen * 1f))
                        // setMargins takes pixels, so space / 2 is applied as a raw pixel count
                        // here, not converted through dip2px.
                        iconViewLayoutParams.setMargins(0, 0, 0, space / 2);
                        // The icon sits at the bottom centre above the label.
                        iconViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        iconView.layoutParams = iconViewLayoutParams

                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Converts dp to pixels by screen density, adding 0.5 so truncation rounds to nearest; at
    // density 2.625, 12dp gives 31.5 + 0.5 = 32.
    fun dip2px(dpValue: Float): Int {
        val scale = this.application.resources.displayMetrics.density;
        return (dpValue * scale + 0.5f).toInt()
    }


    // Returning true for Back consumes the key, so the activity is not finished by default; the
    // app exits only from the dialog's confirm callback, and the second callback does nothing.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManagerUtils.getInstance().showQuestionResultPop(this, "是否退出当前程序", {
                ActivityManager.getInstance().exitApp()
            }, {
            })
            true
        } else super.onKeyDown(keyCode, event)
    }
}
