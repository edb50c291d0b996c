/*
 * Checks the version-update dialog on MainActivity in its optional and forced forms, and the exit
 * that takes two back presses. The first version check runs at startup; the second is started
 * through MainViewModel.versionUpdate with version "0". The exit test opens an app record first so
 * the second press can close it on the server. It also installs a SecurityManager, so that
 * System.exit throws instead of ending the test JVM.
 */
package com.garnolio.fj

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.garnolio.fj.data.exception.ApiException
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.dialog.UpdataDialog
import com.garnolio.fj.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** J4 version update prompt (not forced / forced) and J5 exit by pressing back twice. */
class UpdateExitJobTest : AppTest() {
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * This includes dismissed dialogs, in shown order, so its size counts every update dialog
     * shown so far.
     */
    private fun updateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<UpdataDialog>()

    @Test
    fun updatePromptForcedOrNot() {
        signIn()
        val main = startMain()
        // versionCode 1 against the server's 2 (minVersionCode 1): an optional update
        idleUntil { updateDialogs().isNotEmpty() }
        val optional = updateDialogs().single()
        // Even the optional dialog cannot be cancelled with back; it closes only through its
        // buttons.
        assertFalse(shadowOf(optional).isCancelable)
        optional.click(R.id.sure)
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://dl.example.com/app-1.1.apk", view.dataString)
        // sure opens the download link and dismisses the optional dialog.
        assertFalse(optional.isShowing)
        // a client below minVersionCode must update: the dialog stays, closing it ends the screen
        ViewModelProvider(main)[MainViewModel::class.java].versionUpdate("0", "", app.adId, "android")
        idleUntil { updateDialogs().size == 2 }
        val forced = updateDialogs().last()
        forced.click(R.id.sure)
        // In the forced form sure leaves the dialog up; only cancel acts, and it finishes
        // MainActivity.
        assertTrue(forced.isShowing)
        assertFalse(main.isFinishing)
        forced.click(R.id.cancel)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backTwiceClosesTheApp() {
        signIn()
        // The record id from openApp is stored on the app, so the exit path has a record to close.
        app.recordsId = runBlocking { SystemRepository().openApp() }!!
        val main = startMain()
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", toast())
        main.onBackPressedDispatcher.onBackPressed()
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        // closeAppResult turns non-null once the second press's close request has answered.
        idleUntil { vm.closeAppResult.value != null }
        // the server closed the open record: closing it again is refused
        assertEquals(404, assertThrows(ApiException::class.java) { runBlocking { SystemRepository().closeApp() } }.code)
        assertFalse(main.isFinishing)
        // 500 ms later: Umeng's kill hook, finishAffinity, then System.exit, which is stopped here
        val sm = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Allowing every permission check while throwing only from checkExit lets the rest of
            // the test run and turns the exit inside advance into an exception.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { advance(500) }
        } finally {
            // Restored in finally, so the installed manager never outlives this test.
            System.setSecurityManager(sm)
        }
        assertTrue(main.isFinishing)
    }
}
