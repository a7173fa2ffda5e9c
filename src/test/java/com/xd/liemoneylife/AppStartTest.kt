/*
 * Walks the app's cold start with native graphics. The splash shows the agreement popup, and
 * confirming it leads to the open-screen ad countdown. MainActivity is then built from the intent
 * the splash started, and the test expects goods from the stub in its feed. Along the way show
 * renders each reached view to a numbered PNG and prints its visible texts, counting through shot.
 * centre samples one pixel so the test can tell when a goods picture has drawn.
 */
package com.xd.liemoneylife

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xd.liemoneylife.ui.activity.MainActivity
import com.xd.liemoneylife.ui.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as a phone runs it, and the home feed it ends on. It is also the README's start
 * command: each screen reached is saved as target/screens/NN-name.png and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    /**
     * Prefix counter for saved screens; it is pre-incremented, so the first file is 01 and the
     * third, "home", is 03-home.png.
     */
    private var shot = 0

    private fun show(view: View, name: String) {
        // A popup's content view may not be laid out yet, with width 0. It is measured at exactly
        // 1080 wide and at most 1920 tall, then laid out at its measured height.
        if (view.width == 0) view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)).also { view.layout(0, 0, 1080, view.measuredHeight) }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shot, name))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $file: " + texts(view).joinToString(" | "))
    }

    private fun centre(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }

    /**
     * Collects non-blank texts depth-first in child order and skips any subtree that is not
     * VISIBLE, so hidden labels stay out of the printout and the final check.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsThroughAgreementAndOpenScreenAdToTheHomeFeed() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("agreement popup") { latestPopup()?.isShowing == true }
        show(latestPopup()!!.contentView, "agreement")
        latestPopup()!!.contentView.findViewById<TextView>(R.id.tvConfirm).performClick()
        waitFor("open-screen countdown") { splash.findViewById<View>(R.id.tv_splash_banner_time).visibility == View.VISIBLE }
        show(splash.window.decorView, "open-screen-ad")
        // The splash only starts MainActivity by intent; the test builds the activity from that
        // captured intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitForStarted<MainActivity>()).setup().get()
        assertTrue(splash.isFinishing)
        waitFor("home goods") {
            main.findViewById<RecyclerView>(R.id.lv)?.adapter?.itemCount ?: 0 > 0
        }
        // Goods pictures show as the stub serves them: one solid orange.
        waitFor("goods picture") {
            main.findViewById<RecyclerView>(R.id.lv).findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<ImageView>(R.id.iv_item_water_fall)?.let { centre(it) } == 0xFFF4A261.toInt()
        }
        show(main.window.decorView, "home")
        assertTrue(texts(main.window.decorView).any { it.contains("Crispy Rice Cracker") })
    }
}
