/*
 * Shows a two-level game catalogue: a horizontal row of group labels and a vertical list of the
 * games in the selected group, both filled from the view model's pptGameListResult. Each fetch
 * goes through bindPptGameList, which stores the groups, applies saved unlock flags from
 * preferences and then shows group 0. Label taps call showLabelGroup, and labelPage records the
 * selection that the game click handler checks. Games in group 0 open their URL directly, while
 * other games open SimiGameActivity once unlocked, either by a global preference flag or by a
 * rewarded ad whose completion sets the game's lock field and saves it. The screen also handles a
 * version update dialog, pull to refresh, ad preloading and background music.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.common.constants.SpConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.extensions.startActivity
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.VersionUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.data.model.remote.user.GameListData
import com.garnolio.fj.data.model.remote.user.GameListData2
import com.garnolio.fj.databinding.ActivitySimiBinding
import com.garnolio.fj.manage.SoundManager
import com.garnolio.fj.ui.adapter.GameLabelAdapter
import com.garnolio.fj.ui.adapter.GameListAdapter
import com.garnolio.fj.ui.dialog.UnlockDialog
import com.garnolio.fj.ui.dialog.UpdataDialog
import com.garnolio.fj.viewmodel.MainViewModel
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import java.lang.reflect.Type

/**
 * Uses the binding, viewModel and loadingDialog from BaseActivity, and overrides its initObserver,
 * initData and initClick hooks.
 */
class SimiActivity : BaseActivity<ActivitySimiBinding, MainViewModel>() {

    private val TAG = "MainActivity"
    private var pageNo = 1
    private val gson = Gson()

    var gameListAdapter: GameListAdapter? = null
    private var gameLabelAdapter: GameLabelAdapter? = null
    /**
     * Group names in the same order as gameList, so a label position is also an index into
     * gameList.
     */
    private var labelList: List<String> = arrayListOf()
    /**
     * Groups from the latest fetch; their GameListData2 items are changed in place when unlock
     * flags are restored or granted, and saveUnlockData walks all of them.
     */
    private var gameList: List<GameListData> = emptyList()
    /**
     * A single list instance handed to the game adapter; showLabelGroup refills it instead of
     * replacing it.
     */
    private var currentGameList: MutableList<GameListData2> = arrayListOf()
    /**
     * Index of the group on screen; 0 sends game taps to the external URL path, and any other
     * value enables the unlock dialog and the reward checks.
     */
    private var labelPage: Int = 0
    /**
     * Taken from App on first use, so every reward and native ad delegate here shares the
     * application-wide AdsViewModel.
     */
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(): ActivitySimiBinding {
        return ActivitySimiBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.versionUpdateResult.observe(this) { data ->
            LogUtil.d(TAG, "versionUpdateResult: $data")
            val updataDialog = UpdataDialog(this, data.updateMsg)
            // The dialog cannot be dismissed by back or an outside touch, so a forced update can
            // only be left by downloading or by closing the activity.
            updataDialog.setCancelable(false)
            updataDialog.updataClickListener = object : UpdataDialog.UpdataClickListener {
                override fun onClick() {
                    data?.let {
                        val url = it.apkPath
                        // URLUtil.isValidUrl rejects malformed strings before the ACTION_VIEW
                        // intent is built, and the catch handles the case where startActivity
                        // finds no app for the link.
                        if (!url.isNullOrEmpty() && URLUtil.isValidUrl(url)) {
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                                startActivity(intent)
                                // For a forced update the dialog stays open after the link is
                                // opened, so it is still shown when the user returns.
                                if (!it.isForceUpdate)
                                    updataDialog.dismiss()
                            } catch (_: Exception) {
                                ToastUtil.showMessage("无法打开下载链接")
                            }
                        } else {
                            ToastUtil.showMessage("下载地址无效")
                        }
                    }
                }

                override fun onClose() {
                    data?.let {
                        // Closing a forced update ends this screen instead of letting the user go
                        // on.
                        if (it.isForceUpdate) this@SimiActivity.finish()
                        else updataDialog.dismiss()
                    }
                }
            }
            updataDialog.show()
        }
        // The list must be non-null here. Both the success and the error observer stop the loading
        // dialog and both refresh indicators, because the same fetch serves the first load and
        // pull to refresh.
        viewModel.pptGameListResult.observe(this) { data ->
            bindPptGameList(data!!)

            dismissLoadingDialog()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.errorState.observe(this){
            dismissLoadingDialog()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Music plays only while the activity is in the foreground: onPause stops it and onResume
     * starts it again.
     */
    override fun onResume() {
        super.onResume()
        App.playBGM()
    }

    override fun onPause() {
        super.onPause()
        App.stopBGM()
    }

    override fun initData() {
        super.initData()
        //设置沉浸式状态栏内容适配
        setupWindowInsetsForTopBar()

        val labelManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        gameLabelAdapter = GameLabelAdapter(this)
        binding.labelRecyclerView.layoutManager = labelManager
        binding.labelRecyclerView.adapter = gameLabelAdapter

        val gameManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        gameListAdapter = GameListAdapter(this)
        binding.recyclerView.layoutManager = gameManager
        binding.recyclerView.adapter = gameListAdapter

        // The loading dialog is dismissed by either the result observer or the error observer.
        loadingDialog.show()
        viewModel.getPptGameList()
        preLoadAd()
        App.playBGM()

        // Sends the installed version code and name, the app's ad id and the platform string; a
        // null version name is sent as an empty string.
        viewModel.versionUpdate(
            VersionUtil.getVersionCode().toString(),
            VersionUtil.getVersionName() ?: "",
            App.instance.adId,
            "android"
        )
    }

    /**
     * An empty result clears both adapters and returns before showLabelGroup, leaving labelPage at
     * its previous value.
     */
    private fun bindPptGameList(list: List<GameListData>) {
        if (list.isEmpty()) {
            gameList = emptyList()
            labelList = arrayListOf()
            gameLabelAdapter?.setData(labelList)
            gameLabelAdapter?.notifyDataSetChanged()
            gameListAdapter?.setData(arrayListOf())
            gameListAdapter?.notifyDataSetChanged()
            return
        }
        gameList = list
        labelList = list.map { it.name }.toMutableList()
        gameLabelAdapter?.setData(labelList)
        gameLabelAdapter?.notifyDataSetChanged()

        // Saved unlock flags are applied to the items of each fetch before the first group is
        // displayed.
        loadUnlockData()
        //默认选中第一个大标签
        showLabelGroup(0)
    }

    /**
     * Selects a group, records it in labelPage and in the label adapter, and copies that group's
     * games into currentGameList.
     */
    private fun showLabelGroup(page: Int) {
        if (gameList.isEmpty()) {
            return
        }

        labelPage = page
        gameLabelAdapter?.setPage(page)

        // An out-of-range page returns here after labelPage was already updated, so the game list
        // keeps its previous contents.
        val group = gameList.getOrNull(page) ?: return
        // 把与应用同名的条目移到列表首位
        val appName = resources.getString(R.string.app_name)
        val appItem = group.list.find { it.name == appName }
        // This reorders the group's own list in place, so the order persists across later
        // selections; for example [A, B, app] becomes [app, A, B]. An item that is already first
        // is left alone.
        if (appItem != null && group.list.firstOrNull() != appItem) {
            group.list.remove(appItem)
            group.list.add(0, appItem)
        }

        currentGameList.clear()
        currentGameList.addAll(group.list)
        gameListAdapter?.setData(currentGameList)
        gameListAdapter?.notifyDataSetChanged()
    }

    private fun preLoadAd() {
        // 延迟预加载激励广告
        mainHandler.postDelayed({ AdShowManager.preRewardAd(this) }, 200)
        // 延迟预加载插屏广告
        mainHandler.postDelayed({ AdShowManager.preIntersAd(this) }, 400)

        // 设置下拉刷新
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            // Refresh fetches every group again, and the result replaces gameList and returns to
            // group 0 through bindPptGameList.
            viewModel.getPptGameList()
        }
        // 设置加载更多
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            // pptGame/list has no paging: the current label's games are all listed already, so
            // load-more appends nothing and ends with no more data.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initClick() {
        super.initClick()
        // The adapter listeners use ?. so they are attached only if initData has already created
        // the adapters.
        binding.back.setOnClickListener {
            finish()
        }
        gameLabelAdapter?.setOnItemClickListener(object :
            GameLabelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: String?) {
                // 游戏点击音效
                SoundManager.playClick(this@SimiActivity)
                showLabelGroup(position)
                // The unlock dialog appears for any group other than the first until
                // SP_KEY_FIRST_OPEN is stored, which only happens after a verified reward in
                // showUnlockDialog.
                if (!SpUtil.getBoolean(this@SimiActivity, SpConstants.SP_KEY_FIRST_OPEN, false) && labelPage != 0) {
                    showUnlockDialog()
                }
            }
        })
        gameListAdapter?.setOnItemClickListener(object : GameListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: GameListData2?) {
                // 游戏点击音效
                SoundManager.playClick(this@SimiActivity)
                // 第一个标签下直接打开游戏链接
                if (labelPage == 0) {
                    // Taps in group 0 skip all lock checks; an empty or missing URL does nothing.
                    val gameUrl = dataBean?.gameUrl
                    if (!gameUrl.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gameUrl))
                        startActivity(intent)
                    }
                    return
                }
                // 跳转到游戏页面
                if (dataBean?.lock == true || SpUtil.getBoolean(
                        this@SimiActivity, SpConstants.USER_UNLOCK_All, false
                    )
                ) {
                    // Opens the game when its lock field is true or the USER_UNLOCK_All preference
                    // is set, passing the item under the extra key bean.
                    startActivity<SimiGameActivity>("bean" to dataBean)
                    return
                }

                // Reached only outside group 0 when neither the item flag nor the global flag is
                // set, so the rewarded ad decides access.
                showUnlockReward(position, dataBean)
            }
        })
    }

    private fun showUnlockDialog() {
        // A new group id is generated for each dialog and shared by its reward delegate.
        val groupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = UnlockDialog(this)
        dialog.setTipListener(object : UnlockDialog.TipListener {
            // adsNum comes from the dialog and is passed to the reward delegate unchanged.
            override fun sure(adsNum: Int) {
                AdShowManager.showRewardAd(
                    this@SimiActivity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_UNLOCK_CLASS.value,
                        groupId,
                        true,
                        adsNum,
                        loadingDialog
                    ) {
                        // Set only by a verified reward, so closing the ad without one leaves the
                        // dialog open and the flag unsaved.
                        var isComplete = false
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            if (isComplete) {
                                SpUtil.putBoolean(this@SimiActivity, SpConstants.SP_KEY_FIRST_OPEN, true)
                                dialog.dismiss()
                            }
                        }

                        override fun onReward(
                            adEcpmInfo: AdEcpmInfo?,
                            transId: String?,
                            isVerify: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            super.onReward(adEcpmInfo, transId, isVerify, rewardType, extraInfo)
                            if (isVerify) isComplete = true
                        }
                    },
                    App.memberStatus != 0
                )
            }

            // Closing the dialog does nothing here.
            override fun close() {}

            // The dialog calls this with its container, which is filled with a native ad tagged
            // with the dialog close trigger.
            override fun loadNativeAd(nativeAdView: FrameLayout) {
                AdShowManager.showNativeAd(
                    this@SimiActivity,
                    nativeAdView,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_PPT_GAME_UNLOCK_DIALOG_CLOSE.value
                    ) {},
                    App.memberStatus != 0
                )
            }
        })
        dialog.show()
    }

    /**
     * Shows a rewarded ad for one game; on close, if the base delegate reports that the reward
     * arrived, marks the item, saves all unlock flags, refreshes the list and opens the game.
     */
    private fun showUnlockReward(position: Int, dataBean: GameListData2?) {
        val groupId = AdIdGenerator.generateIdForAdGroupId()
        AdShowManager.showRewardAd(
            this@SimiActivity,
            object : RewardAdStateDelegate(
                adsViewModel,
                AdTrigger.GAME_UNLOCK_GAME.value,
                groupId,
                true,
                0, loadingDialog
            ) {
                var isComplete = false
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    if (isRewardArrived) {
                        dataBean?.let {
                            // A lock value of true is what the click handler and saveUnlockData
                            // treat as unlocked.
                            it.lock = true
                            saveUnlockData()
                            gameListAdapter?.notifyDataSetChanged()
                            startActivity<SimiGameActivity>("bean" to it)
                        }
                    }
                }

                override fun onReward(
                    adEcpmInfo: AdEcpmInfo?,
                    transId: String?,
                    isVerify: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    super.onReward(adEcpmInfo, transId, isVerify, rewardType, extraInfo)
                    if (isVerify) isComplete = true
                }
            },
            App.memberStatus != 0
        )
    }

    /**
     * Rebuilds the stored set from every group, not only the current one, so the saved JSON array
     * matches all in-memory flags. Games are keyed by name, so games with the same name in any
     * group share one entry.
     */
    fun saveUnlockData() {
        val unlockSet = mutableSetOf<String>()
        for (group in gameList) {
            for (game in group.list) {
                if (game.lock) {
                    unlockSet.add(game.name)
                }
            }
        }
        // For example, two unlocked games named A and B are stored as the JSON array ["A","B"].
        val unlockJson = gson.toJson(unlockSet)
        SpUtil.putString(this, SpConstants.USER_UNLOCK_DATA, unlockJson)
        LogUtil.d(TAG, "保存解锁数据: $unlockJson")
    }

    /**
     * Applies the saved name set to the current gameList; it only sets flags to true, never clears
     * one, and does nothing when no data has been stored.
     */
    private fun loadUnlockData() {
        val unlockJson = SpUtil.getString(this, SpConstants.USER_UNLOCK_DATA)
        if (!unlockJson.isNullOrEmpty()) {
            // The TypeToken keeps the Set<String> element type for Gson, which a plain class
            // literal would lose.
            val type: Type = object : TypeToken<Set<String>>() {}.type
            val unlockSet: Set<String> = gson.fromJson(unlockJson, type)
            for (group in gameList) {
                for (game in group.list) {
                    if (unlockSet.contains(game.name)) {
                        game.lock = true
                    }
                }
            }
            LogUtil.d(TAG, "加载解锁数据: $unlockSet")
        }
    }

}
