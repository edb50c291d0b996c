/*
 * Sets up process-wide services when the app starts. It acts as the single ViewModel owner, so
 * app-scoped view models share one store for the life of the process. Activity callbacks track the
 * resumed activity and start or stop a looping background track. The process's foreground and
 * background events show an interstitial ad, start or cancel the interstitial timer and make sure
 * the keep-alive service runs. The companion's accessors all go through `instance`, which
 * `onCreate` assigns, and the ad and web-ad init methods report their results through companion
 * flags.
 */
package com.garnolio.fj

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.cssky.adadapter.AdManager
import com.cssky.adadapter.config.AdConfig
import com.cssky.adadapter.config.AdPlatformType
import com.cssky.adadapter.config.PlacementID
import com.cssky.adadapter.listener.AdSdkInitCallback
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.Config
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.common.DeviceIDManager
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.CrashHandler
import com.garnolio.fj.common.utils.IconSwitcher
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.user.UserInfoData
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.manage.SoundManager
import com.garnolio.fj.service.KeepAliveService
import com.garnolio.fj.viewmodel.MainViewModel
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.garnolio.fj.viewmodel.login.LoginViewModel
import com.moge.webutil.Callback
import com.moge.webutil.WebAdConfig
import com.moge.webutil.WebAdSDK
import com.umeng.commonsdk.UMConfigure
import kotlin.random.Random
import kotlinx.coroutines.runBlocking

class App : Application(), ViewModelStoreOwner, DefaultLifecycleObserver {

    companion object {
        /**
         * Assigned first thing in onCreate; every companion accessor dereferences it, so using
         * them before that throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set


        /**
         * Exposes the instance's private field, which is the last resumed activity or null.
         */
        val currentActivity: Activity?
            get() = instance.currentActivity
        val adsViewModel: AdsViewModel
            get() = instance.adsViewModel
        val loginViewModel: LoginViewModel
            get() = instance.loginViewModel
        /**
         * A missing key defaults to "0", so no stored status counts as no risk; any other stored
         * string returns false.
         */
        fun isNoRisk():Boolean{
            val status = SpUtil.getString(instance.applicationContext,SpConstants.KEY_RISK_STATUS,"0")
            return status == "0"
        }

        /**
         * Plain flags written by the init callbacks below; readers see false until a callback has
         * run. canStartIntersTimer is only read in onStart, so setting it takes effect at the next
         * foreground transition.
         */
        var initAdSdkSuccess = false
        var webAdSdkInitSuccess = false
        var canStartIntersTimer = false

        /**
         * Volatile so that writes from other threads are seen; onStart treats any nonzero value as
         * a member when showing the foreground interstitial.
         */
        @Volatile
        var memberStatus: Int = 0

        fun playBGM() {
            instance.playBGMInternal()
        }
        fun stopBGM() {
            instance.stopBGMInternal()
        }

        /**
         * A stored channel wins unless it is null or empty; for example a stored "" falls back to
         * the string resource.
         */
        fun getChannel(): String {
            val channel = SpUtil.getString(instance.applicationContext, SpConstants.KEY_CHANNEL, null)
            if (channel.isNullOrEmpty()) {
                return instance.resources.getString(R.string.channel)
            }
            return channel
        }

        /**
         * Same fallback rule as getChannel, using the sub-channel key and resource.
         */
        fun getSubChannelId(): String {
            val subChannelId = SpUtil.getString(instance.applicationContext, SpConstants.KEY_SUB_CHANNEL_ID, null)
            if (subChannelId.isNullOrEmpty()) {
                return instance.resources.getString(R.string.sub_channel_id)
            }
            return subChannelId
        }
    }
    /**
     * Holds at most one player. playBGMInternal replaces it, and stopBGMInternal releases it and
     * sets it back to null.
     */
    private var bgmPlayer: MediaPlayer? = null
    var adId = 0
    /**
     * The store is owned by the Application, so view models obtained through
     * ViewModelProvider(this) outlive every activity; the lazy delegates create each one on first
     * access.
     */
    private val appViewModelStore: ViewModelStore = ViewModelStore()
    private val adsViewModel by lazy { ViewModelProvider(this).get(AdsViewModel::class.java) }
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private val mainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    /**
     * The last resumed activity. Pause and destroy clear it only if it is still that same
     * activity, so a late pause of the previous screen does not wipe the newly resumed one.
     */
    private var currentActivity: Activity? = null
    private var isMainActivityVisible = false

    var userInfo = UserInfoData()
    var recordsId = ""

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    private fun playBGMInternal() {
        try {
            // The early return keeps repeated resumes from restarting the track; a leftover player
            // that is not playing is released before a new one replaces it.
            if (bgmPlayer?.isPlaying == true) return
            bgmPlayer?.release()
            // The descriptor's offset and length are passed because the asset is read as a slice
            // of the packaged file rather than as a standalone file.
            val afd = assets.openFd("BGM.mp3")
            bgmPlayer = MediaPlayer().apply {
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                prepare()
                isLooping = true
                start()
            }
            afd.close()
        } catch (e: Exception) {
            LogUtil.e("App", "播放BGM失败: ${e.message}")
        }
    }

    private fun stopBGMInternal() {
        try {
            bgmPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            // Setting the field to null lets playBGMInternal build a fresh player next time
            // instead of touching a released one.
            bgmPlayer = null
        } catch (e: Exception) {
            LogUtil.e("App", "停止BGM失败: ${e.message}")
        }
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * The order matters. The instance is set before anything that reads the companion (getChannel
     * below needs it), and the crash handler is installed before the observers and SDK setup so
     * that failures in them are reported.
     */
    override fun onCreate() {
        super<Application>.onCreate()
        instance = this
        LogUtil.d("App", "start -> ${System.currentTimeMillis()}")

        IconSwitcher.restore(this)
        SoundManager.init(this)

        // 初始化全局异常处理器
        initCrashHandler()

        // 注册生命周期观察者
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycle()
        UMConfigure.preInit(this, resources.getString(R.string.um_appkey), getChannel())
        DeviceIdentifier.register(this)
        DeviceIDManager.startCollectDeviceId()

        // 非主进程时按进程名设置 WebView 数据目录后缀
        val processName = getProcessName()
        // Android requires each non-main process that uses WebView to have its own data directory
        // suffix, set before any WebView is created in that process.
        if (packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }

    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Class names are matched by substring, so any activity whose local name contains
            // MainActivity or GameActivity counts; both start the music.
            override fun onActivityResumed(activity: Activity) {
                LogUtil.d("onActivityResumed -> ${activity.localClassName}")
                currentActivity = activity
                if (activity.localClassName.contains("MainActivity")) {
                    isMainActivityVisible = true
                    playBGM()
                }
                if (activity.localClassName.contains("GameActivity")) {
                    isMainActivityVisible = true
                    playBGM()
                }
            }

            // Pausing only clears the visibility flag; the music keeps playing until MainActivity
            // is destroyed or the process goes to the background.
            override fun onActivityPaused(activity: Activity) {
                if (currentActivity == activity) {
                    currentActivity = null
                }
                if (activity.localClassName.contains("MainActivity")) {
                    isMainActivityVisible = false
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity == activity) {
                    currentActivity = null
                }
                if (activity.localClassName.contains("MainActivity")) {
                    isMainActivityVisible = false
                    stopBGM()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * 初始化全局异常处理器
     * 用于捕获未捕获的异常/崩溃并上报到后台
     */
    private fun initCrashHandler() {
        // One repository is created here and captured by the crash callback for every report.
        val systemRepository = SystemRepository()
        // 初始化 CrashHandler
        CrashHandler.instance.init(this)

        // 设置崩溃上报回调
        CrashHandler.instance.setCrashReportCallback { crashInfo ->
            LogUtil.e("CrashHandler", "捕获到异常: ${crashInfo.exceptionName}")
            LogUtil.e("CrashHandler", crashInfo.stackTrace)
            // This may be the first use of mainViewModel, in which case the lazy delegate creates
            // it inside the crash path.
            mainViewModel.behaviorAdd(BehaviorTrigger.GAME_APP_ERROR.value, "other", "other", "应用崩溃" , "应用崩溃", "","","应用崩溃","")
            // 获取版本号
            val versionCode: String = crashInfo.appInfo["versionCode"] as String? ?: "unknown"
            // runBlocking holds the crashing thread until the upload returns or fails, so the
            // report is attempted before the callback returns. The version falls back to "unknown"
            // when appInfo has no versionCode.
            runBlocking { sendCrashInfo(systemRepository,crashInfo, versionCode) }
        }
    }

    /**
     * 上报崩溃日志，失败只记录日志
     */
    private suspend fun sendCrashInfo(systemRepository: SystemRepository, crashInfo: CrashHandler.CrashInfo, versionCode: String) {
        // Any upload error is swallowed and only logged, so reporting cannot raise a second
        // exception inside the crash handler.
        try {
            systemRepository.uploadUserErrorLogs(crashInfo.stackTrace, versionCode, "error")
        } catch (e: Exception) {
            LogUtil.e("CrashHandler", "崩溃上报失败: ${e.message}")
        }
    }



    /**
     * Called by the process lifecycle when the first activity starts. The interstitial is given
     * whatever activity was last resumed, which can be null.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // 应用进入前台，尝试显示插屏广告
        LogUtil.d("App", "应用进入前台")
        AdShowManager.showIntersAd(
            currentActivity,
            object: IntersAdStateDelegate(
                viewModel = adsViewModel,
                triggerPoint = AdTrigger.GAME_APP_FOREGROUND.value
            ){}, memberStatus != 0
        )
        // The timer runs only while the app is in the foreground, because onStop cancels it.
        if (canStartIntersTimer) {
            IntersTimer.start()
        }
        // 启动保活服务
        val isServiceRunning = try {
            // Any failure in the running-service query counts as not running, so a start is still
            // attempted.
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.getRunningServices(Int.MAX_VALUE)
                ?.any { it.service.className == KeepAliveService::class.java.name } ?: false
        } catch (e: Exception) {
            false
        }
        if (!isServiceRunning) {
            KeepAliveService.start(this)
        }else{
            LogUtil.d("KeepAliveService","服务已在运行，跳过启动")
        }
    }

    /**
     * Dispatched after the last activity stops. Music and the interstitial timer halt here, and
     * onStart starts the timer again.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // 应用进入后台
        LogUtil.d("App", "应用进入后台")

        stopBGM()
        IntersTimer.cancel()
    }

    /**
     * The callback runs on both SDK success and failure, and initAdSdkSuccess tells which. If
     * AdManager.init throws synchronously, the exception is only logged and the callback is not
     * invoked.
     */
    fun initADSDK(callback: () -> Unit) {
        LogUtil.d("ADSDK init", "initADSDK -> ${System.currentTimeMillis()}")
        val platformType = AdPlatformType.TAKU
        val adConfig = AdConfig(
            platform = platformType,
            placementID = PlacementID(
                appId = Config.appId,
                appKey = Config.appKey,
                rewardId = Config.rewardPlacementID,
                interstitialId = Config.insertAdId,
                nativeId = Config.feedPlacementID,
                bannerId = Config.bannerAdId,
                splashId = Config.splashAdId,
                csjSplashId = Config.csjSplashAdId
            )
        )
        try {
            AdManager.init(this, platformType, adConfig, object : AdSdkInitCallback {
                override fun onSuccess() {
                    initAdSdkSuccess = true
                    callback()
                }

                override fun onFail(msg: String?) {
                    initAdSdkSuccess = false
                    callback()
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
            LogUtil.d("ADSDK", "init exception: ${e.message}  ${System.currentTimeMillis()}")
        }
    }

    /**
     * Each call picks type 1 or 2 with equal chance. Only on success is the flag set and the given
     * WebView started; on error the flag is set to false and nothing is loaded.
     */
    fun initWebAd(webView: WebView){
        // 随机选择网页广告类型 1 或 2
        val webAdType = if (Random.nextBoolean()) 1 else 2
        WebAdSDK.getInstance().init(instance, WebAdConfig.Builder()
            .setType(webAdType)
            .setCompanyId("YOUR_COMPANY_ID")
            .build(),object : Callback() {
            override fun onSuccess() {
                super.onSuccess()
                webAdSdkInitSuccess = true
                WebAdSDK.getInstance().startWeb(webView)
            }

            override fun onError(e: Exception) {
                super.onError(e)
                webAdSdkInitSuccess = false
            }
        })
    }
}
