package com.xd.liemoneylife

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.PopupWindow
import org.robolectric.RuntimeEnvironment
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.getParamDao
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
    lateinit var backend: StubBackend
    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun startBackend() {
        backend = StubBackend.start()
        getParamDao().setValue("DEBUG_URL", backend.url())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Signs in as the stub's user of that mobile, as a finished login leaves it. */
    fun signIn(mobile: String = "13800000001") {
        UserStorage.doOnSignIn(backend.login(mobile))
    }

    /** Lets the main looper run until the condition holds; fails after the deadline. */
    fun waitFor(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity

    fun latestPopup(): PopupWindow? = shadowOf(app).latestPopupWindow

    inline fun <reified T : Activity> waitForStarted(seconds: Int = 10): Intent {
        var intent: Intent? = null
        waitFor("start of ${T::class.java.simpleName}", seconds) {
            intent = nextStartedActivity()?.takeIf { it.component?.className == T::class.java.name } ?: intent
            intent != null
        }
        return intent!!
    }
}
