/*
 * Opens the version popup through DialogManagerUtils over a running MainActivity and checks how
 * the bean's type decides its controls. With type "1", a skip control is shown, and using it
 * records the skipped version. With type "2", the skip control is hidden and the popup stays open
 * after confirm. The confirm and ignore callbacks append to calls, so each test can assert which
 * one ran.
 */
package client.xiudian_overseas.base.ui.pop

import android.view.View
import android.widget.TextView
import client.torsavan_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.been.AppIdBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.xd.liemoneylife.AppTest
import com.xd.liemoneylife.R
import com.xd.liemoneylife.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ShowVersionPopupTest : AppTest() {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private val calls = mutableListOf<String>()

    /**
     * The helper waits on latestPopup() because the popup may not be showing yet when
     * showVersionPopup returns. Before returning the content view, it checks that the title is
     * non-empty and that the content is the bean's upgradePoint.
     */
    private fun show(type: String): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bean = AppIdBean().apply { this.type = type; appVersionCode = "12"; upgradePoint = "Faster search" }
        DialogManagerUtils.instance.showVersionPopup(main, bean, { calls += "confirm" }, { calls += "ignore" })
        waitFor("version popup") { latestPopup()?.isShowing == true }
        val view = latestPopup()!!.contentView
        assertTrue(view.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty())
        assertEquals("Faster search", view.findViewById<TextView>(R.id.tvContent).text.toString())
        return view
    }

    @Test
    fun anOptionalUpdateCanBeSkippedForThisVersion() {
        val view = show("1")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_hulue).visibility)
        // With cb_hulue clicked first, pressing tvHulue must close the popup and call only ignore.
        // It must also store Hulue as "1" and versionCode as the bean's "12".
        view.findViewById<View>(R.id.cb_hulue).performClick()
        view.findViewById<View>(R.id.tvHulue).performClick()
        assertTrue(!latestPopup()!!.isShowing)
        assertEquals(listOf("ignore"), calls)
        assertEquals("1", getParamDao().getValue("Hulue"))
        assertEquals("12", getParamDao().getValue("versionCode"))
    }

    @Test
    fun aForcedUpdateStaysOpenAfterConfirm() {
        val view = show("2")
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvHulue).visibility)
        view.findViewById<View>(R.id.tvCur).performClick()
        assertTrue(latestPopup()!!.isShowing)
        assertEquals(listOf("confirm"), calls)
    }
}
