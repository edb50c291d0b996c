package com.garnolio.fj

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.alipay.sdk.app.PayTask
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.activity.GameActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Base of the app's tests: the backend stand-in runs, and the app starts as on a device. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: App get() = App.instance

    @Before
    fun startApp() {
        StubServer.start()
        // Runs androidx.startup's InitializationProvider, which runs the manifest's Initializer
        // components as a real launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // process-wide state that outlives one test's application
        App.memberStatus = 0
        PayTask.paid = false
    }

    /** Signs a new device in and loads the server configuration, as the start page does. */
    fun signIn() = runBlocking {
        SystemRepository().loadAllConfiguration()
        UserRepository().login("", "0")
        // runBlocking returns its last value, so this makes signIn return Unit rather than login's
        // result.
        Unit
    }

    /** Runs the main looper (and lets network threads answer) until [done] or 10 s. */
    fun idleUntil(done: () -> Boolean) {
        // The deadline uses wall-clock time, because replies come from real threads and the paused
        // looper's clock does not move on its own.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // This is checked after done(), so a condition met on the last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Lets network threads post their answers before the next idle.
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms] while network calls come back. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Moves the main looper's clock on by [ms], running what falls due (animations, delayed posts). */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activity that [from] started last is GameActivity for [url] and the numeric game [id]. */
    fun assertGameStarted(from: Activity, url: String, id: Long) {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("game_url"))
        // A missing or non-long "id" reads as 0, which fails for any real id.
        assertEquals(id, intent.getLongExtra("id", 0))
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Text of the latest ToastUtil message (a toast with the view_toast layout). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * An id missing from the layout fails with a NullPointerException.
     */
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
}
