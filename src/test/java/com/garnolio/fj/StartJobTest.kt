package com.garnolio.fj

import android.content.Intent
import android.widget.Button
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.SplashAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J1: the launcher's front-ad page signs the device in and, after its ads, opens MainActivity. */
class StartJobTest : AppTest() {
    @Test
    fun frontAdPageLeadsToMainActivity() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Copies the launcher intent so the screen gets the same action and categories as a real
        // launch.
        val splash = Robolectric.buildActivity(SplashAdsActivity::class.java, Intent(launch)).setup().get()
        // recordsId fills once the open record is in; the token is read only after that.
        idleUntil { app.recordsId.isNotEmpty() }
        assertFalse(SpUtil.getString(app, "TOKEN").isNullOrEmpty())
        assertEquals(1, app.adId)
        // the page's button asks for one rewarded ad at a time; the stand-in plays each out
        repeat(3) {
            findButton(splash.window.decorView).performClick()
            settle(300)
        }
        // Only after the third ad does the main screen start.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(1, SpUtil.getInt(app, "KEY_USER_LOOK_COUNT", 0))
    }

    /**
     * Depth-first search for the first Button: a leaf that is not one throws, runCatching skips
     * it, and a tree with none ends in NoSuchElementException from firstNotNullOf.
     */
    private fun findButton(v: android.view.View): Button = when (v) {
        is Button -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOf { runCatching { findButton(v.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
