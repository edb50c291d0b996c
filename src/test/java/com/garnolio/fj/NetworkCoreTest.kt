package com.garnolio.fj

import androidx.lifecycle.ViewModelProvider
import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.common.base.LoadingState
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.exception.ApiException
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.viewmodel.MainViewModel
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import java.net.InetSocketAddress

/** The network core: RetrofitConfig's token header and body reading, checkResponse, the view models' error routing. */
class NetworkCoreTest : AppTest() {
    interface ProbeApi {
        @GET
        suspend fun get(@Url url: String): Response<BaseResponse<Any>>
    }

    /** Reads a response the way the app's repositories do. */
    class ProbeRepository : BaseRepository() {
        private val api = RetrofitConfig.createService(ProbeApi::class.java)
        suspend fun get(url: String): Any? = handleResult(requestIO { api.get(url) }).let { checkResponse(it.code(), it.message(), it.body()) }
    }

    class ProbeViewModel : BaseViewModel() {
        fun get(url: String, onError: (String) -> Unit) = launchRequest(request = { ProbeRepository().get(url) }, onError = onError)
    }

    /** A server that is not the backend: "null" on /null, an HTML error page elsewhere. */
    private val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val b = (if (ex.requestURI.path == "/null") "null" else "<html>502 Bad Gateway</html>").toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        start()
    }
    private val otherUrl = "http://127.0.0.1:${other.address.port}"

    @After
    fun stopOther() = other.stop(0)

    private fun apiError(block: suspend () -> Any?) = assertThrows(ApiException::class.java) { runBlocking { block() } }

    @Test
    fun checkResponseTurnsHttpEmptyAndBusinessFailuresIntoApiException() {
        // no token yet: business code 401 with the server's message
        val noToken = apiError { UserRepository().findUserInfo() }
        assertEquals(401 to "登录已失效，请重新登录", noToken.code to noToken.msg)
        val http = apiError { ProbeRepository().get("no/such/path") }
        assertEquals(404 to "Not Found", http.code to http.msg)
        val empty = apiError { ProbeRepository().get("$otherUrl/null") }
        assertEquals(200 to "响应体为空", empty.code to empty.msg)
        // after login the interceptor sends the saved token and the data comes back
        signIn()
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
        ShadowToast.reset()
        activity.showLoadingDialog()
        vm.signIn("g1")
        idleUntil { vm.apiException.value?.code == 401 }
        assertFalse(activity.loadingDialog.isShowing)
        assertNull(toast())
        assertEquals("登录已失效，请重新登录", vm.errorState.value) // MainViewModel's onError
    }

    @Test
    fun unreadableBodyIsANetworkErrorRoutedToErrorState() {
        val vm = ProbeViewModel()
        var told: String? = null
        vm.get("$otherUrl/page") { told = it }
        idleUntil { told != null }
        assertEquals("响应解密失败: non-json", told)
        assertEquals(told, vm.errorState.value)
        assertNull(vm.apiException.value)
        assertEquals(LoadingState.Error, vm.loadingState.value)
    }
}
