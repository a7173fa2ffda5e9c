package com.xd.liemoneylife

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import java.time.Duration
import android.widget.PopupWindow
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
import com.selvelix.usermodule.http.RetrofitClient
import com.alibaba.android.arouter.launcher.ARouter
import client.xiudian_overseas.base.util.ToastUtil
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Runs the app as MyApp and the manifest join it, with the backend setting pointed at a fresh stub
 * backend on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Set anew in startBackend before each test.
     */
    lateinit var backend: StubBackend
    /**
     * This cast fails unless the manifest runs MyApp.
     */
    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun startBackend() {
        // Robolectric keeps a Kotlin object's state between test classes: start with no user in memory.
        UserStorage.userInfo = null
        // A new backend for each test, so one test's data never reaches the next.
        backend = StubBackend.start()
        // The app reads its backend address from DEBUG_URL. It is set after start because the
        // address comes from the started backend.
        getParamDao().setValue("DEBUG_URL", backend.url())
        // Granted up front, so code that checks these permissions finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopBackend() {
        backend.stop()
        // ARouter keeps its first Application in static state: let the next test's app init it again.
        ARouter.getInstance().destroy()
    }

    /** Signs in as the stub's user of that mobile, as a finished login leaves it. */
    fun signIn(mobile: String = "13800000001") {
        // The result of backend.login is handed to doOnSignIn, as a finished login would hand it
        // over.
        UserStorage.doOnSignIn(backend.login(mobile))
    }

    /** Signs in and stores the user's profile from the stub, as the start screen leaves them. */
    fun signInWithProfile(mobile: String = "13800000001") {
        signIn(mobile)
        // The !! fails the test if the profile call returns no data.
        UserStorage.save(RetrofitClient.getInstance().userApi.getUserInfo().blockingFirst().data!!)
        UserStorage.loadUserInfo()
    }

    /** Sends the screen to the background, lets the held routes answer, and brings it back: a user who leaves while it loads. */
    fun <A : Activity> leaveWhileLoading(c: ActivityController<A>, vararg routes: String) {
        // Pause, then stop, in lifecycle order; the held answers arrive while the screen is in the
        // background.
        c.pause().stop()
        routes.forEach { backend.release(it) }
        // Comes back through start, then resume.
        c.start().resume()
    }

    /** Lets the main looper run until the condition holds; fails after the deadline. */
    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        // With the default of 20 seconds, the deadline is 20 000 ms from now.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The real sleep lets background threads such as network calls progress. idleFor then
            // moves the main looper's clock 10 ms and runs what is due.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    fun latestPopup(): PopupWindow? = shadowOf(app).latestPopupWindow

    inline fun <reified T : Activity> waitForStarted(seconds: Int = 20): Intent {
        var intent: Intent? = null
        waitFor("start of ${T::class.java.simpleName}", seconds) {
            // nextStartedActivity takes started intents one at a time, so other activities'
            // intents are skipped. The elvis keeps a match found on an earlier pass.
            intent = nextStartedActivity()?.takeIf { it.component?.className == T::class.java.name } ?: intent
            intent != null
        }
        return intent!!
    }

    /** Scrolls the list to its end and drags up on the refresh layout, as a user asks for the next page. */
    fun pullUp(refresh: View, list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Lets the last refresh or load finish closing first, as the time a user takes to pull again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A staggered grid shows the last item with the other column still below: scroll to the very end.
        list.scrollBy(0, 100_000)
        val t = SystemClock.uptimeMillis()
        // Drags from y 300 to y 100 within 100 ms: an upward pull of 200 px.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 100f, 0))
    }

    /** Whether the refresh layout's pull-down spinner still turns. */
    fun refreshing(refresh: View) = ((refresh as ViewGroup).getChildAt(0) as SwipeRefreshLayout).isRefreshing

    /** Whether the refresh layout's load-more footer still shows. */
    fun loadingMore(refresh: View) = (0 until (refresh as ViewGroup).childCount).any {
        refresh.getChildAt(it).let { v -> v is RefreshFooter && v.visibility == View.VISIBLE }
    }

    /** The view of the fragment the activity's NavHost shows, once it is of that class. */
    fun shownFragment(a: FragmentActivity, host: Int, type: Class<out Fragment>): View {
        var f: Fragment? = null
        waitFor(type.simpleName) {
            // The primary navigation fragment is the NavHost's current destination and changes on
            // navigation, so it is read again on every pass.
            f = a.supportFragmentManager.findFragmentById(host)!!.childFragmentManager.primaryNavigationFragment
            // The wait also needs the view, so that requireView below does not throw.
            type.isInstance(f) && f!!.view != null
        }
        return f!!.requireView()
    }

    /** Lets the next toast show: ToastUtil drops those within a second of its last, and each test's clock starts over. */
    fun allowToast() = ToastUtil::class.java.getDeclaredField("mLastClickTime").run { isAccessible = true; setLong(null, 0L) }
}
