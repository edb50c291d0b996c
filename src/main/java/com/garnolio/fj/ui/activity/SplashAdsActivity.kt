/*
 * Shows a splash ad screen before the main screen. It hosts a SplashFragment built from ad
 * configuration, preloads rewarded and interstitial ads, and opens MainActivity when the fragment
 * reports completion. If the intent says configuration is already loaded, initData builds the
 * fragment at once from the cached ad data. Otherwise the ad SDK is initialised, onResume requests
 * all configuration, and the config observer builds the fragment and then logs in or checks the
 * session depending on the stored token. Rewarded videos are requested through the listener, and
 * each rewarded close is followed by an interstitial.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cssky.adadapter.model.AdEcpmInfo
import com.cssky.splash.data.SplashAdData
import com.cssky.splash.fragment.SplashFragment
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.Config
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.ad.AdData
import com.garnolio.fj.databinding.ActivitySplashAdsBinding
import com.garnolio.fj.viewmodel.SplashViewModel
import com.garnolio.fj.viewmodel.ads.AdsViewModel

class SplashAdsActivity : BaseActivity<ActivitySplashAdsBinding, SplashViewModel>() {

    private val TAG = "SplashAdsActivity"

    /**
     * Starts from the cached app-wide ad data and is replaced by the advertisement block of each
     * configuration result.
     */
    private var adData: AdData? = AppDataManager.adData
    /**
     * Sent as the second login argument. It stays "0" until a configuration result supplies an id.
     */
    private var adId: String? = "0"

    /**
     * Generated once per activity instance, so every rewarded ad shown from this screen carries
     * the same group id.
     */
    private val adGroupId = AdIdGenerator.generateIdForAdGroupId()

    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    private var splashFragment: SplashFragment? = null
    /**
     * Assigned in initData before either path builds a fragment; both builders attach it to the
     * new fragment.
     */
    private lateinit var splashListener: SplashFragment.SplashEventListener
    /**
     * Guards onResume: configuration is requested on each resume until a result arrives or the
     * intent already marked it loaded.
     */
    private var initAllConfigSuccess = false

    override fun getViewBinding(): ActivitySplashAdsBinding = ActivitySplashAdsBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun isStatusBarLightMode() = true

    override var triggerReturnInters = false

    override fun initData() {
        setupWindowInsetsForTopBar()
        initAllConfigSuccess = intent.getBooleanExtra("initAllConfigSuccess", false)
        splashListener = object : SplashFragment.SplashEventListener {
            override fun showToast(msg: String) {
                ToastUtil.showMessage(msg)
            }

            // Records that the ad page was seen, counts the visit, then replaces this screen with
            // MainActivity.
            override fun complete() {
                SpUtil.putBoolean(this@SplashAdsActivity, SpConstants.KEY_FIRST_LOOK_ADS, true)
                // A first visit reads the default 0 and stores 1.
                var lookCount = SpUtil.getInt(this@SplashAdsActivity, SpConstants.KEY_USER_LOOK_COUNT, 0)
                lookCount++
                SpUtil.putInt(this@SplashAdsActivity, SpConstants.KEY_USER_LOOK_COUNT, lookCount)
                startActivity(Intent(this@SplashAdsActivity, MainActivity::class.java))
                finish()
            }

            override fun showReward(hasLookAdNum: Int) {
                showRewardedVideoAd(hasLookAdNum)
            }

            override fun loadImg(img: ImageView, url: String?) {
                GlideUtil.loadSplashImage(this@SplashAdsActivity, url, img)
            }

            override fun loadImg2(img: ImageView, url: String?) {
                GlideUtil.loadImage(this@SplashAdsActivity, url, img)
            }

            override fun setImg(img: ImageView) {
            }
        }
        //加载必要配置
        if (!initAllConfigSuccess) {
            // preLoad is posted to mainHandler rather than run inside the SDK init callback.
            App.instance.initADSDK {
                LogUtil.d(TAG, "adSdk init success...")
                mainHandler.post {
                    preLoad()
                }
            }
        } else {
            preLoad()
            // Missing ad data falls back to 3 ads and a 500 cooldown. The minor flag is true only
            // when isMinor is exactly "0", so null data gives false.
            val splashAdData = SplashAdData(
                adData?.numberOfAds ?: 3,
                adData?.imageJson,
                adData?.progressImageJson,
                adData?.imageAdCountJson,
                adData?.titleOfAds,
                adData?.isMinor == "0",
                adData?.buttonCooldown ?: 500,
                adData?.floatingTrafficDownloadUrl,
                adData?.floatingTrafficIcon
            ,
               adData?.adultPromptText)
            splashFragment = SplashFragment.newInstance(splashAdData, false)
            splashFragment?.setSplashEventListener(splashListener)
            switchFragment(splashFragment)
        }
        // Logged on every initData run, whichever path was taken.
        viewModel.behaviorAdd(
            BehaviorTrigger.GAME_ADS_FRONT_SHOW.value,
            "other",
            "userInto",
            "前置广告页",
            "弹出前置广告",
            "",
            "", "首页", ""
        )
    }

    override fun initObserver() {
        viewModel.allConfigResult.observe(this) {
            LogUtil.d(TAG, "systemInfoResult: $it")
            // Set before the fragment is built, so later resumes stop re-requesting configuration.
            initAllConfigSuccess = true
            it.sys?.ad?.let { ad ->
                Config.setAdConfig(ad)
            }
            adData = it.advertisement
            // A numeric id such as "12" makes App.adId 12. A missing or non-numeric id leaves adId
            // "0", or in the non-numeric case makes App.adId 0.
            adId = it.sys?.ad?.id ?: "0"
            App.instance.adId = adId?.toIntOrNull() ?: 0
            SpUtil.putInt(this, SpConstants.KEY_LOOK_ADS, 1)
            val splashAdData = SplashAdData(
                adData?.numberOfAds ?: 3,
                adData?.imageJson,
                adData?.progressImageJson,
                adData?.imageAdCountJson,
                adData?.titleOfAds,
                adData?.isMinor == "0",
                adData?.buttonCooldown ?: 500,
                adData?.floatingTrafficDownloadUrl,
                adData?.floatingTrafficIcon,
                adData?.adultPromptText
            )
            // Replaces whatever fragment is in the frame, including one built earlier by initData.
            splashFragment = SplashFragment.newInstance(splashAdData,false)
            splashFragment?.setSplashEventListener(splashListener)
            switchFragment(splashFragment)
            val token = SpUtil.getString(this, SpConstants.KEY_TOKEN)
            LogUtil.d(TAG, "token present: ${!TextUtils.isEmpty(token)}")
            // With no saved token the session is not validated and login starts directly;
            // otherwise the server validates it first.
            if (TextUtils.isEmpty(token)) {
                handleLogin()
            } else {
                viewModel.loginValid()
            }
        }

        viewModel.loginValidResult.observe(this) {
            LogUtil.d(TAG, "loginValidResult: $it")
            // Only the exact string "false" forces a new login. Any other value is treated as a
            // valid session.
            if (it.equals("false")) {
                handleLogin()
            } else {
                viewModel.openApp()
                viewModel.findUserInfo()
            }
        }

        // After a login result the same follow-up runs as for a valid session: openApp, then
        // findUserInfo.
        viewModel.loginResult.observe(this) {
            LogUtil.d(TAG, "loginResult: $it")
            viewModel.openApp()
            viewModel.findUserInfo()
        }

        viewModel.userInfoResult.observe(this) {
            LogUtil.d(TAG, "userInfoResult: $it")
            LogUtil.d(TAG, "isNoRisk : ${App.isNoRisk()}")
        }

        viewModel.openAppResult.observe(this) {
            LogUtil.d(TAG, "openAppResult: $it")
            viewModel.behaviorAdd(
                BehaviorTrigger.GAME_APP_START.value,
                "other",
                "userInto",
                "广告页",
                "ad-广告",
                "",
                "",
                "启动页", ""
            )
        }
    }


    /**
     * If no box id is delivered, login is skipped and openApp is never requested on this path.
     */
    private fun handleLogin() {
        loadBoxId { boxId ->
            if (boxId != null) {
                viewModel.login(boxId, adId ?: "0")
            }
        }
    }

    private fun showRewardedVideoAd(hasLookAdNum: Int) {
        // 初始化激励视频展示广告对象
        showLoadingDialog()
        val trigger = AdTrigger.GAME_FRONT_AD.value
        // The count passed on is one more than the ads already watched; for example, 2 watched
        // sends 3.
        val rewardShow = object : RewardAdStateDelegate(
            adsViewModel,
            trigger, adGroupId, true, hasLookAdNum + 1, loadingDialog
        ) {
            override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                super.onAdClose(adEcpmInfo, transId)
                // The fragment's callback is cleared on every close. Its count goes up only when
                // the reward actually arrived.
                splashFragment?.removeCallback()
                if (isRewardArrived){
                    splashFragment?.addNum()
                }
                //弹插屏
                val closeTrigger = AdTrigger.GAME_SIGN_IN_REWARD_CLOSE.value
                AdShowManager.showIntersAd(this@SplashAdsActivity
                    , object : IntersAdStateDelegate(adsViewModel, closeTrigger) {}
                    , App.memberStatus != 0
                )
            }

        }
        // Passes whether the user has a non-zero member status. The same flag is passed to the
        // interstitial shown on close.
        AdShowManager.showRewardAd(this, rewardShow, App.memberStatus != 0)
    }

    private fun switchFragment(targetFragment: Fragment?) {
        // A null fragment is ignored, so no empty transaction is committed.
        if (targetFragment == null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_layout, targetFragment)
        transaction.commit()
    }

    private var preIntersRunnable: Runnable? = null
    private fun preLoad() {
        AdShowManager.preRewardAd(this)
        // 预加载插屏广告
        preIntersRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        preIntersRunnable = Runnable {
            AdShowManager.preIntersAd(this)
        }
        // The interstitial preload runs 300 ms after the rewarded preload is requested.
        mainHandler.postDelayed(preIntersRunnable!!, 300)

    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume")
        if (!initAllConfigSuccess) {
            viewModel.loadAllConfiguration()
        }
        // Refreshes the fragment on every resume. Before any fragment exists, this call does
        // nothing.
        splashFragment?.updata()
    }

    override fun onDestroy() {
        // Removes the pending preload so it cannot run against this activity after it is
        // destroyed.
        preIntersRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        preIntersRunnable = null
        super.onDestroy()
        splashFragment?.removeCallback()
    }
}
