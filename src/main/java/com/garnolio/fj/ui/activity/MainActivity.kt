/*
 * Hosts the app's main screen: bottom-navigation tabs whose fragments are added once under a tag
 * and then shown or hidden, plus the sign-in, version-update and ad flows. MainViewModel LiveData
 * drives most of the screen. Sign-in config picks the regular, VIP or new-user dialog, and a
 * sign-in result refreshes those dialogs. The paid sign-in path runs pay methods, a selection
 * dialog, order creation, then either a WeChat URL or an Alipay PayTask, and finally polls the
 * order status. The state shared between these steps is the companion isRightBtn flag,
 * signInAccountType, signInOrderId, payInfo and signInPollCount, and each field is written before
 * the step that reads it.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask
import com.garnolio.fj.common.constants.SpConstants
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.extensions.dpToPx
import com.garnolio.fj.common.utils.DialogHelper
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.VersionUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.databinding.ActivityMainBinding
import com.garnolio.fj.ui.dialog.GetRewardDialog
import com.garnolio.fj.ui.dialog.NewUserFuliDialog
import com.garnolio.fj.ui.dialog.PayMethodSelectDialog
import com.garnolio.fj.ui.dialog.SignInDialog
import com.garnolio.fj.ui.dialog.UpdataDialog
import com.garnolio.fj.ui.dialog.VipSignInDialog
import com.garnolio.fj.ui.fragment.classification.ClassFragment
import com.garnolio.fj.ui.fragment.home.HomeFragment
import com.garnolio.fj.ui.fragment.mine.MineFragment
import com.garnolio.fj.viewmodel.MainViewModel
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.cssky.adadapter.model.AdEcpmInfo
import com.umeng.analytics.MobclickAgent
import java.util.LinkedHashMap

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    private val TAG = "MainActivity"
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always gives a gap far above exitInterval and only shows the toast.
     */
    private var backPressedTime = 0L
    /**
     * A second back press less than 2000 ms after the recorded one exits the app.
     */
    private val exitInterval = 2000L

    override var triggerReturnInters = false

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * Maps each tab's menu item id to the fragment switchFragment last made visible for it.
     * switchToClass drops the class entry. LinkedHashMap keeps the tabs in insertion order.
     */
    private val fragments = LinkedHashMap<Int, Fragment>()
    /**
     * Set by switchFragment right after it commits, so it names the fragment being shown even
     * before the asynchronous transaction has run.
     */
    var currentFragment: Fragment? = null
        private set

    companion object {
        /**
         * Delay in ms before each order-status query. After Alipay reports success, the first
         * query runs 1 s later, and each unconfirmed result schedules the next query 1 s after it
         * arrives.
         */
        private const val PAY_POLL_INTERVAL = 1000L
        /**
         * Caps the retries. The count goes 0→5 over five unconfirmed results, and the sixth
         * unconfirmed result shows the timeout toast. That makes 1 initial query plus 5 retries,
         * about 6 s plus network time.
         */
        private const val PAY_POLL_MAX_COUNT = 5
        /**
         * Lives in the companion object, so it is shared across instances. signInConfig() sets it
         * before a manual request, and the signInConfigResult observer reads it and resets it.
         */
        var isRightBtn = false
    }

    /**
     * Read from App on first use and passed to every ad state delegate created here.
     */
    private val adsViewModel by lazy {
        App.adsViewModel
    }

    /**
     * The sign-in dialogs are kept so that signInResult can refresh whichever one is open after
     * the server confirms a sign-in.
     */
    private var signInDialog: SignInDialog? = null
    private var vipSignInDialog: VipSignInDialog? = null
    /**
     * Kept so that a still-showing pay dialog is dismissed before a new one replaces the
     * reference.
     */
    private var signInPayDialog: PayMethodSelectDialog? = null
    /**
     * The selected account type, uppercased and defaulting to "ALIPAY". showSignInPayTask compares
     * it to "wechat" ignoring case to choose the payment branch.
     */
    private var signInAccountType: String? = null
    /**
     * Order id from the last created order. signInPollRunnable sends it to queryOrderResult.
     */
    private var signInOrderId: String? = null
    /**
     * Written by the background payment thread and read on the main thread by alipayPayRunnable,
     * which that thread posts only after writing it.
     */
    private var payInfo: Map<String, String>? = null
    /**
     * Runs the poll runnable on the main thread. Each scheduling point removes pending callbacks
     * first, so at most one poll is waiting.
     */
    private val payHandler = Handler(Looper.getMainLooper())
    private var signInPollCount = 0

    override fun isStatusBarLightMode(): Boolean {
        return true
    }

    override fun initObserver() {
        super.initObserver()
        // Dismisses the loading dialog opened by signInConfig(), then stores the config and
        // decides which dialog to open.
        viewModel.signInConfigResult.observe(this) { result ->
            loadingDialog.dismiss()
            // Read the flag before clearing it, so the decision below uses the value for this
            // request.
            val fromButton = isRightBtn
            isRightBtn = false
            result?.let {
                it.data?.let { data ->
                    AppDataManager.setSignInConfig(data)
                    // Every ad call in this class passes App.memberStatus != 0, so this assignment
                    // also changes how later ads are requested.
                    App.memberStatus = data.memberStatus
                    // Already signed in today: only show the dialog when opened from the button
                    if (data.signStatus == 1) {
                        // The flag is consumed by every result, so a later automatic result for an
                        // already-signed day stays silent.
                        if (!fromButton) {
                            return@observe
                        }
                    }
                    // Status 0 opens the regular dialog, with isNewUser as its type (1 routes
                    // sign-in to the new-user dialog). Status 1 opens the VIP dialog, and any
                    // other value only shows a toast.
                    if (App.memberStatus == 0) {
                        showSignInDialog(data.isNewUser)
                    } else if (App.memberStatus == 1) {
                        showVipSignInDialog()
                    } else {
                        ToastUtil.showMessage("黑金会员不需要每日签到")

                    }

                }
            }
        }
        // Merges the sign-in response into the stored config before refreshing the dialogs, so
        // they read the updated data. A positive duration is logged and shown. For example,
        // duration 30 logs "签到--30" and opens GetRewardDialog with "30".
        viewModel.signInResult.observe(this) { result ->
            result?.let {
                it.data?.let { data ->
                    AppDataManager.updateSignInConfigAfterSignIn(data)
                    signInDialog?.refreshData()
                    vipSignInDialog?.refreshData()
                    if (data.duration > 0) {
                        viewModel.behaviorAdd(
                            BehaviorTrigger.TIME_RECEIVE.value,
                            "other",
                            "other",
                            "我的",
                            BehaviorTrigger.TIME_RECEIVE.desc,
                            BehaviorTrigger.TIME_RECEIVE.desc,
                            "签到--${data.duration}",
                            "启动页",
                            ""
                        )
                        GetRewardDialog(this, data.duration.toString()).show()
                    }
                }
            }
        }
        // Closes the loading dialog opened by showSignInPayMethodDialog, whether or not the list
        // holds any methods.
        viewModel.payMethodsResult.observe(this) { list ->
            loadingDialog.dismiss()
            showSignInPayDialog(list)
        }
        // Fires after createSignInOrder. The order carries the payment URL and order id.
        viewModel.payOrderResult.observe(this) { orderData ->
            showSignInPayTask(orderData)
        }
        // A confirmed order resets the retry count and cancels any pending poll. An unconfirmed
        // one reschedules until PAY_POLL_MAX_COUNT is reached.
        viewModel.payOrderResultStatus.observe(this) { isSuceess ->

            if (isSuceess) {
                signInPollCount = 0
                payHandler.removeCallbacks(signInPollRunnable)
                ToastUtil.showMessage("支付成功")
            } else {
                // Order not confirmed yet: poll again a limited number of times
                if (signInPollCount < PAY_POLL_MAX_COUNT) {
                    signInPollCount++
                    payHandler.postDelayed(signInPollRunnable, PAY_POLL_INTERVAL)
                } else {
                    signInPollCount = 0
                    ToastUtil.showMessage("支付结果确认超时，请稍后在订单中心查看")
                }
            }

        }
        viewModel.versionUpdateResult.observe(this) { result ->
            LogUtil.d(TAG, "versionUpdateResult: $result")
            // Not cancelable, so only the dialog's own click and close callbacks can dismiss it.
            val dialog = UpdataDialog(this, result.updateMsg)
            dialog.setCancelable(false)
            dialog.updataClickListener = object : UpdataDialog.UpdataClickListener {
                override fun onClick() {
                    result?.let {
                        val url = it.apkPath
                        // Rejects a null, empty or malformed apkPath before building the intent,
                        // so no browser is launched with a bad URI.
                        if (url.isNullOrEmpty() || !URLUtil.isValidUrl(url)) {
                            ToastUtil.showMessage("下载地址无效")
                            return
                        }
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            startActivity(intent)
                            // For a forced update the dialog stays up after the browser opens, so
                            // the app cannot be used without updating.
                            if (!it.isForceUpdate) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            ToastUtil.showMessage("无法打开下载链接")
                        }
                    }
                }

                override fun onClose() {
                    result?.let {
                        // Closing a forced update ends this activity instead of letting the user
                        // continue.
                        if (it.isForceUpdate) {
                            finish()
                        } else {
                            dialog.dismiss()
                        }
                    }
                }

            }
            dialog.show()


        }
    }

    /**
     * Runs each time the activity becomes visible. An interstitial is shown only when
     * AdShowManager.consumeReturnInters() returns true.
     */
    override fun onStart() {
        super.onStart()
        if (AdShowManager.consumeReturnInters()) {
            AdShowManager.showIntersAd(
                this, object : IntersAdStateDelegate(
                    adsViewModel,
                    AdTrigger.GAME_RETURN_HOME_BOTTOM.value
                ) {},
                App.memberStatus != 0
            )
        }
    }

    /**
     * Sets up navigation first (which shows the home tab), then starts the interstitial timer, ad
     * preloading and music, and last sends the version check and the automatic sign-in config
     * request. isRightBtn is not set here, so an already-signed day stays silent.
     */
    override fun initData() {
        super.initData()
        setupBackPressedCallback()
        setupWindowInsetsForTopBar()
        setupBottomNavigation()
        dumpLayoutInfo()
        IntersTimer.start()
        preLoadAd()
        App.playBGM()
        viewModel.versionUpdate(VersionUtil.getVersionCode().toString(),VersionUtil.getVersionName() ?: "",App.instance.adId, "android")
        viewModel.signInConfig()
    }

    override fun initClick() {
        super.initClick()
    }

    private fun setupBottomNavigation() {
        // Replaces the default inset handling: the bottom padding is set to its current value and
        // the insets are returned unchanged.
        binding.bottomNavigation.setOnApplyWindowInsetsListener { view, insets ->
            view.updatePadding(bottom = view.paddingBottom)
            insets
        }
        // A null tint list makes the bottom navigation draw its icons in their own colors.
        binding.bottomNavigation.itemIconTintList = null
        setSimiMenuIconSize()
        setupBottomNavListener()
        // Home is shown first. If a fragment already exists under the home tag, it is reused and
        // this new instance is dropped.
        switchFragment(R.id.navigation_home, HomeFragment())
    }

    private fun preLoadAd(){
        // Staggers preloading: the reward ad at 200 ms and the interstitial at 400 ms after setup.
        mainHandler.postDelayed({ AdShowManager.preRewardAd(this) },200)
        mainHandler.postDelayed({ AdShowManager.preIntersAd(this) },400)
    }

    private fun dumpLayoutInfo() {
        // Posted so it runs after layout, when positions and sizes are measured. For example,
        // screenTop 2200 with height 160 logs screenBottom 2360.
        binding.root.post {
            // Reused by every layoutInfo call, so each call overwrites the previous screen
            // location.
            val size = IntArray(2)
            val displayMetrics = resources.displayMetrics

            fun layoutInfo(name: String, view: View): String {
                view.getLocationOnScreen(size)
                return "$name{top=${view.top},bottom=${view.bottom},height=${view.height},screenTop=${size[1]},screenBottom=${size[1] + view.height},padding=[${view.paddingLeft},${view.paddingTop},${view.paddingRight},${view.paddingBottom}],fits=${ViewCompat.getFitsSystemWindows(view)}}"
            }
            val navFragment = binding.bottomNavigation.getChildAt(0)
            LogUtil.d(
                TAG,
                "layoutDump screen=${displayMetrics.widthPixels}x${displayMetrics.heightPixels} density=${displayMetrics.density}\n${
                    layoutInfo(
                        "root",
                        binding.root
                    )
                }\n${
                    layoutInfo(
                        "container",
                        binding.fragmentContainer
                    )
                }\n${
                    layoutInfo(
                        "nav",
                        binding.bottomNavigation
                    )
                }\nnavFragment=${
                    navFragment?.let { layoutInfo("navChild", it) }
                }"
            )
        }
    }

    private fun setupBottomNavListener() {
        // Returning true selects the tapped item. The simi and welfare branches return false, so
        // the highlight stays on the current tab and those entries act as buttons.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    switchFragment(R.id.navigation_home, HomeFragment())
                }

                R.id.navigation_class -> {
                    switchFragment(R.id.navigation_class, ClassFragment())
                }

                R.id.navigation_simi -> {
                    // If the unlock preference is stored as true, the simi screen opens. Otherwise
                    // the unlock dialog opens with type 0.
                    if (SpUtil.getBoolean(this, SpConstants.KEY_HOME_SIMI_UNLOCKED, false)) {
                        startActivity(Intent(this, SimiActivity::class.java))
                    } else {
                        showUnlockModeDialog(0, 0)
                    }
                    return@setOnItemSelectedListener false
                }

                R.id.navigation_welfare -> {
                    // Once unlocked, welfare only shows a not-yet-open toast. Before that, it
                    // opens the unlock dialog with type 2.
                    if (SpUtil.getBoolean(this, SpConstants.KEY_HOME_FULI_UNLOCKED, false)) {
                        ToastUtil.showMessage("该功能暂未开放，敬请期待～")
                    } else {
                        showUnlockModeDialog(2, 0)
                    }
                    return@setOnItemSelectedListener false
                }

                R.id.navigation_mine -> {
                    switchFragment(R.id.navigation_mine, MineFragment())
                }
            }
            true
        }
    }

    /**
     * Enlarges the icon of the third menu item by scaling its view rather than resizing it. Scale
     * = 65dp / source width, where the source is the layout width or 27dp when that width is not
     * positive. 27dp gives about 2.41×. Scaling does not change the measured size, so clipping is
     * turned off to let the icon draw beyond its bounds.
     */
    private fun setSimiMenuIconSize() {
        val bottomNavigationMenuView =
            binding.bottomNavigation.getChildAt(0) as? BottomNavigationMenuView ?: return
        val simiItemView =
            bottomNavigationMenuView.getChildAt(2) as? BottomNavigationItemView ?: return
        val simiIconView = findFirstImageView(simiItemView) ?: return
        val sourceSize = if (simiIconView.layoutParams.width > 0) {
            simiIconView.layoutParams.width
        } else {
            dpToPx(27)
        }
        val targetSize = dpToPx(65)
        val scale = targetSize.toFloat() / sourceSize.toFloat()
        simiIconView.scaleX = scale
        simiIconView.scaleY = scale
        binding.bottomNavigation.setClipToPadding(false)
        (simiIconView.parent as? ViewGroup)?.allowClipFromParents(binding.root)
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it is an ImageView, otherwise
     * the first ImageView found among its descendants, or null.
     */
    private fun findFirstImageView(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = findFirstImageView(view.getChildAt(i))
                if (child != null) return child
            }
        }
        return null
    }

    // Disables child clipping on each ancestor up to and including the root
    private fun ViewGroup.allowClipFromParents(root: View) {
        var current: ViewParent? = this
        // The walk also ends when a parent is not a ViewGroup, which is what happens above the
        // window's root view.
        while (current is ViewGroup) {
            current.clipChildren = false
            if (current === root) break
            current = current.parent
        }
    }

    /**
     * Shows the class tab with a fresh ClassFragment, replacing any existing one.
     */
    fun switchToClassTab() {
        switchToClass(ClassFragment())
    }

    fun switchToClass(f: ClassFragment) {
        // Removes the tagged class fragment so that switchFragment finds no fragment under that
        // tag and adds f.
        supportFragmentManager.findFragmentByTag(R.id.navigation_class.toString())?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        fragments.remove(R.id.navigation_class)
        // Runs the removal now. Otherwise findFragmentByTag in switchFragment would still return
        // the old fragment and f would be ignored.
        supportFragmentManager.executePendingTransactions()
        // The listener is detached while the selection is set in code. Otherwise it would run and
        // add a different ClassFragment first. It is reattached right after.
        binding.bottomNavigation.setOnItemSelectedListener(null)
        binding.bottomNavigation.selectedItemId = R.id.navigation_class
        setupBottomNavListener()
        switchFragment(R.id.navigation_class, f)
    }

    /**
     * Looks up the fragment by its item-id tag. When one exists, that fragment is reused and the
     * passed instance f is discarded. All other added fragments are hidden and the target is
     * shown, so tabs keep their state between switches. commitAllowingStateLoss lets this run
     * after state is saved, at the cost of the transaction possibly not being restored.
     */
    private fun switchFragment(itemId: Int, f: Fragment) {
        val tr = supportFragmentManager.beginTransaction()
        var target = supportFragmentManager.findFragmentByTag(itemId.toString())
        if (target == null) {
            fragments[itemId] = f
            target = f
            tr.add(R.id.fragmentContainer, target, itemId.toString())
        } else {
            fragments[itemId] = target
        }
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment != target && fragment.isAdded) {
                tr.hide(fragment)
            }
        }
        if (target.isHidden) {
            tr.show(target)
        }
        tr.commitAllowingStateLoss()
        currentFragment = target
    }

    /**
     * Entry point for a user-triggered sign-in. It sets isRightBtn so the resulting dialog opens
     * even if today is already signed.
     */
    fun signInConfig() {
        isRightBtn = true
        loadingDialog.show()
        viewModel.signInConfig()
    }

    /**
     * Double-press exit. For example, presses at 10000 and 11500 ms (1500 < 2000) exit. A second
     * press at 12500 ms (2500) shows the toast again and becomes the new reference time.
     */
    private fun setupBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                val currentTime = System.currentTimeMillis()
                if (currentTime - backPressedTime < exitInterval) {
                    viewModel.closeApp()
                    viewModel.behaviorAdd(
                        BehaviorTrigger.GAME_APP_EXIT.value,
                        "other",
                        "userClick",
                        "首页",
                        "退出应用",
                        "",
                        "",
                        "启动页",
                        ""
                    )
                    // The 500 ms delay comes before the analytics kill call, finishAffinity and
                    // System.exit.
                    mainHandler.postDelayed({
                        MobclickAgent.onKillProcess(this@MainActivity)
                        finishAffinity()
                        System.exit(0)
                    }, 500)
                } else {
                    backPressedTime = currentTime
                    ToastUtil.showMessage("再按一次退出应用")

                }


            }
        })
    }

    /**
     * Each call builds a new dialog and stores it, so signInResult refreshes the latest one. type
     * is the isNewUser value from the config.
     */
    fun showSignInDialog(type: Int) {
        signInDialog = SignInDialog(this)
        signInDialog?.tipListener = object : SignInDialog.TipListener {
            override fun close() {
                AdShowManager.showIntersAdOnDialogClose(
                    this@MainActivity, object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_SIGN_IN_DIALOG_CLOSE.value
                    ) {},
                    App.memberStatus != 0
                )
            }

            override fun signIn() {
                // Type 1 routes to the new-user dialog, where ads can be watched or a payment
                // made. Any other value signs in through a single reward ad.
                if (type == 1) {
                    showNewAdDialog()
                } else {
                    showRewardAdForSignIn()
                }
            }

            override fun goVip() {
                startActivity(Intent(this@MainActivity, VipCenterActivity::class.java))
            }

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    this@MainActivity,
                    layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_SIGN_IN_BOTTOM.value
                    ) {},
                    App.memberStatus != 0
                )
            }

        }
        signInDialog?.show()
    }

    private fun showRewardAdForSignIn() {
        // The same group id is passed to the ad delegate and to signIn, tying the sign-in request
        // to this ad session.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        AdShowManager.showRewardAd(
            this@MainActivity,
            object : RewardAdStateDelegate(
                adsViewModel,
                triggerPoint = AdTrigger.GAME_SIGN_IN_AD.value,
                groupId = adGroupId,
                loadingDialog = loadingDialog,
                rewardCallback = { _ ->
                    viewModel.signIn(adGroupId)

                }
            ) {
                override fun onAdClose(
                    adEcpmInfo: AdEcpmInfo?,
                    transId: String?
                ) {
                    // The delegate's own close handling runs first, then the follow-up
                    // interstitial.
                    super.onAdClose(adEcpmInfo, transId)

                    AdShowManager.showIntersAd(
                        this@MainActivity, object : IntersAdStateDelegate(
                            adsViewModel,
                            AdTrigger.GAME_SIGN_IN_REWARD_CLOSE.value
                        ) {},
                        App.memberStatus != 0
                    )

                }
            }, App.memberStatus != 0
        )
    }

    fun showVipSignInDialog() {
        vipSignInDialog = VipSignInDialog(this)
        vipSignInDialog?.tipListener = object : VipSignInDialog.TipListener {
            override fun close() {
                AdShowManager.showIntersAdOnDialogClose(
                    this@MainActivity, object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_SIGN_IN_DIALOG_CLOSE.value
                    ) {},


                    App.memberStatus != 0
                )
            }

            // VIP sign-in calls signIn directly with a fresh group id, without showing a reward
            // ad.
            override fun signIn() {
                val adGroupId = AdIdGenerator.generateIdForAdGroupId()
                viewModel.signIn(adGroupId)

            }

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    this@MainActivity,
                    layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_VIP_SIGN_IN_BOTTOM.value
                    ) {},
                    App.memberStatus != 0
                )
            }

        }
        vipSignInDialog?.show()
    }

    fun showNewAdDialog() {
        // Generated once per dialog, so every reward ad watched from it and the final signIn share
        // this id.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = NewUserFuliDialog(this)
        dialog.tipListener = object : NewUserFuliDialog.TipListener {
            override fun close() {
                AdShowManager.showIntersAdOnDialogClose(
                    this@MainActivity, object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_SIGN_IN_REWARD_CLOSE.value
                    ) {},
                    App.memberStatus != 0
                )
            }

            // Starts the paid path: pay methods, selection, order, payment.
            override fun sure() {
                showSignInPayMethodDialog()
            }

            override fun lookAds() {
                AdShowManager.showRewardAd(
                    this@MainActivity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        triggerPoint = AdTrigger.GAME_SIGN_IN_AD.value,
                        groupId = adGroupId,
                        loadingDialog = loadingDialog
                    ) {
                        override fun onAdClose(
                            adEcpmInfo: AdEcpmInfo?,
                            transId: String?
                        ) {
                            super.onAdClose(adEcpmInfo, transId)
                            // Only a close with isRewardArrived set increments the dialog's ad
                            // count. Closing early adds nothing.
                            if (isRewardArrived) {
                                dialog.addAdsNum()
                            }

                            AdShowManager.showIntersAd(
                                this@MainActivity, object : IntersAdStateDelegate(
                                    adsViewModel,
                                    AdTrigger.GAME_SIGN_IN_REWARD_CLOSE.value
                                ) {},
                                App.memberStatus != 0
                            )

                        }
                    }, App.memberStatus != 0
                )
            }

            // Dismisses the dialog before signing in with the shared group id.
            override fun complete() {
                dialog.dismiss()
                viewModel.signIn(adGroupId)
            }

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    this@MainActivity,
                    layout,
                    object : NativeAdStateDelegate(adsViewModel, AdTrigger.GAME_SIGN_IN_BOTTOM.value) {},
                    App.memberStatus != 0
                )
            }

        }
        dialog.show()
    }

    /**
     * type defaults to -1 and adsNum to 0 when not given.
     */
    fun showUnlockModeDialog(type: Int? = -1, adsNum: Int = 0) {
        DialogHelper.showUnlockModeDialog(
            this,
            this, adsViewModel, type, adsNum
        )
    }

    /**
     * The loading dialog stays up until payMethodsResult arrives.
     */
    fun showSignInPayMethodDialog() {
        loadingDialog.show()
        viewModel.getPayMethods()
    }

    private fun showSignInPayDialog(data: List<PayMethodData>?) {
        // A null list is treated like an empty one: only a toast is shown and no dialog opens.
        val payMethods = data.orEmpty()
        if (payMethods.isEmpty()) {
            ToastUtil.showMessage("暂无可用支付方式")
            return
        }
        if (signInPayDialog?.isShowing == true) {
            signInPayDialog?.dismiss()
        }
        signInPayDialog = PayMethodSelectDialog(this, payMethods)
        signInPayDialog?.listener = object : PayMethodSelectDialog.OnPayMethodSelectListener {
            override fun onSelect(selected: PayMethodData) {
                // For example, "wechat" becomes "WECHAT", which still matches the case-insensitive
                // check later. A null accountType becomes "ALIPAY".
                signInAccountType = selected.accountType?.uppercase() ?: "ALIPAY"
                viewModel.createSignInOrder(signInAccountType, selected.payChannel)
            }

            override fun onDismiss() {
            }
        }
        signInPayDialog?.show()
    }

    /**
     * A null order or an empty URL stops with a toast. Otherwise the order id is stored and any
     * earlier polling is reset before payment starts.
     */
    private fun showSignInPayTask(data: PayOrderData?) {
        val paymentUrl = data?.paymentUrl
        if (paymentUrl.isNullOrEmpty()) {
            ToastUtil.showMessage("获取支付信息失败")
            return
        }
        signInOrderId = data?.orderId
        signInPollCount = 0
        payHandler.removeCallbacks(signInPollRunnable)
        // The WeChat branch opens the URL outside the app and returns without scheduling a status
        // query here.
        if ("wechat".equals(signInAccountType, ignoreCase = true)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                LogUtil.e(TAG, "打开微信支付链接失败: ${e.message}")
                ToastUtil.showMessage("打开支付链接失败")
            }
            return
        }
        // payV2 is run on a new thread. Its result map goes to payInfo, and the UI handling is
        // posted back to the main thread.
        Thread {
            val alipay = PayTask(this)
            payInfo = alipay.payV2(paymentUrl, true)
            mainHandler.post(alipayPayRunnable)
        }.start()
    }

    /**
     * Only "9000" starts order polling, "6001" shows the cancel toast, and any other or missing
     * status shows the retry toast.
     */
    private val alipayPayRunnable = Runnable {
        val resultStatus = payInfo?.get("resultStatus")
        when {
            resultStatus == "9000" -> {
                ToastUtil.showMessage("支付成功，正在确认订单")
                startSignInPollQuery()
            }

            resultStatus == "6001" -> {
                ToastUtil.showMessage("用户取消支付")
            }

            else -> {
                ToastUtil.showMessage("支付未完成，请稍后重试")
            }
        }
    }

    /**
     * With a null or empty order id, nothing is queried and no status result arrives, so the
     * polling ends.
     */
    private val signInPollRunnable = Runnable {
        val orderId = signInOrderId
        if (!orderId.isNullOrEmpty()) {
            viewModel.queryOrderResult(orderId)
        }
    }

    /**
     * Resets the retry count and any pending query, then schedules the first query
     * PAY_POLL_INTERVAL later.
     */
    private fun startSignInPollQuery() {
        signInPollCount = 0
        payHandler.removeCallbacks(signInPollRunnable)
        payHandler.postDelayed(signInPollRunnable, PAY_POLL_INTERVAL)
    }
}
