package com.garnolio.fj

import androidx.lifecycle.ViewModelProvider
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.exception.ApiException
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The network core: RetrofitConfig's token header, checkResponse, the view models' error routing. */
class NetworkCoreTest : AppTest() {
    /**
     * runBlocking inside assertThrows lets the suspend call's exception reach it. The exception is
     * returned for inspection.
     */
    private fun apiError(block: suspend () -> Any?) = assertThrows(ApiException::class.java) { runBlocking { block() } }

    @Test
    fun checkResponseTurnsABusinessFailureIntoApiException() {
        // no token yet: business code 401 with the server's message
        val noToken = apiError { UserRepository().findUserInfo() }
        assertEquals(401 to "登录已失效，请重新登录", noToken.code to noToken.msg)
        // after login the interceptor sends the saved token and the data comes back
        signIn()
        // The interceptor now sends the saved token.
        assertTrue(runBlocking { UserRepository().findUserInfo() }.id.isNotEmpty())
    }

    @Test
    fun apiExceptionClosesLoadingDialogAndIsToastedOnlyFor510() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[MainViewModel::class.java]
        settle()
        // a lost login: the 401 closes the loading dialog but shows nothing (510's toast: SignInJobTest)
        SpUtil.putString(app, "TOKEN", "")
        // Clears earlier toasts so that only this call's toast could count.
        ShadowToast.reset()
        // The dialog is shown first, so its closing can be seen.
        activity.showLoadingDialog()
        vm.signIn("g1")
        idleUntil { vm.apiException.value?.code == 401 }
        assertFalse(activity.loadingDialog.isShowing)
        assertNull(toast())
        assertEquals("登录已失效，请重新登录", vm.errorState.value) // MainViewModel's onError
    }
}
