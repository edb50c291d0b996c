/*
 * Builds the "mine" tab: it asks MineViewModel for play history, balance, user info and a banner,
 * then writes each LiveData result into the bound views. App.memberStatus decides the member-only
 * UI, and it is passed as the last argument to every AdShowManager call. The pure mode and private
 * mode unlocks follow the same path. A first reward ad plays, and a completed reward opens a
 * TipDialog2 that starts at one of three views. Its complete() callback then either stores the
 * current time (pure) or opens ChangeAppInfoDialog to switch the launcher icon (private).
 * Visibility changes are reported to IntersTimer under the key "mine".
 */
package com.garnolio.fj.ui.fragment.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.base.BaseFragment
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.extensions.openExternalBrowser
import com.garnolio.fj.common.utils.CustomerUtils
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.common.utils.IconSwitcher
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.showQiuyouxiDialog
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.home.MineBannerData
import com.garnolio.fj.data.model.remote.home.PlayHistoryData
import com.garnolio.fj.databinding.FragmentMineBinding
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.RecordActivity
import com.garnolio.fj.ui.activity.SettingActivity
import com.garnolio.fj.ui.activity.TimeActivity
import com.garnolio.fj.ui.activity.VipCenterActivity
import com.garnolio.fj.ui.adapter.RecentAdapter
import com.garnolio.fj.ui.dialog.ChangeAppInfoDialog
import com.garnolio.fj.ui.dialog.TipDialog2
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.garnolio.fj.viewmodel.mine.MineViewModel

/**
 * The generic arguments make BaseFragment's binding and viewModel properties typed as
 * FragmentMineBinding and MineViewModel. The two overrides below supply the concrete inflater and
 * class.
 */
class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding {
        // attachToParent is false, so container only supplies layout params and the fragment
        // framework attaches the returned root itself.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.playHistoryResult.observe(this) {
            LogUtil.d("MineFragment", "playHistoryResult: $it")
            // A null result is turned into an empty list, so the adapter always receives a list
            // and null empties the row instead of being skipped.
            recentAdapter.setData(it?.toMutableList() ?: mutableListOf<PlayHistoryData>())
        }
        viewModel.balanceResult.observe(this) {
            LogUtil.d("MineFragment", "balanceResult: $it")
            // Missing data shows 0 for both durations, since each field falls back to 0 before
            // being turned into text.
            binding.freeDuration.text = (it.data?.freeDuration ?: 0).toString()
            val vipDuration = it.data?.vipDuration ?: 0
            // -1 is shown as the unlimited label instead of a number. For example, vipDuration -1
            // shows "无限制" while 120 shows "120".
            binding.memberDuration.text =
                if (vipDuration == -1) "无限制" else vipDuration.toString()

            // 会员到期时间：仅在会员生效(status != 0)且接口字段非空时展示，否则保持占位隐藏
            val endTime = it.data?.memberEndTime
            // Member state here comes from the App-wide field, not from the balance response. The
            // response only supplies the end date text.
            val isMember = App.memberStatus != 0
            if (isMember && !endTime.isNullOrEmpty()) {
                binding.memberEndTime.text = "$endTime" + "到期"
                binding.memberEndTime.visibility = View.VISIBLE
            } else {
                binding.memberEndTime.visibility = View.INVISIBLE
            }

            // 根据会员等级刷新 UI（头像框/充值按钮文字）
            refreshMemberStatus()
        }
        viewModel.findUserInfoResult.observe(this) {
            LogUtil.d("MineFragment", "findUserInfoResult: $it")
            // The ID label is rewritten on every result, including after onHiddenChanged and
            // initData both request it.
            binding.userId.text = "ID:" + it?.id
        }
        // Reached after a history item click calls gameDetail. game_url and id are each put only
        // when non-null, so GameActivity can be started with neither extra.
        viewModel.gameDetailResult.observe(this
        ) {
            val intent = Intent(requireActivity(), GameActivity::class.java)
            it?.startUrl?.let { url -> intent.putExtra("game_url", url) }
            it?.id?.let { id -> intent.putExtra("id", id) }
            requireActivity().startActivity(intent)
        }
        viewModel.mineBannerResult.observe(this) {
            LogUtil.d("MineFragment", "mineBannerResult: $it")
            // The latest banner is cached for onMineBannerClick. A null result clears the cache,
            // so later banner clicks do nothing.
            mineBannerData = it
            val imageUrl = it?.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                binding.mineBanner.visibility = View.VISIBLE
                GlideUtil.loadImage(
                    requireContext(),
                    imageUrl,
                    binding.mineBanner
                )
            } else {
                // GONE rather than INVISIBLE, so an empty banner takes no layout space.
                binding.mineBanner.visibility = View.GONE
            }
        }
    }


    override fun initData() {
        super.initData()
        // The adapter and the bottom native ad are set up only here. onHiddenChanged repeats the
        // data requests but not this setup.
        setupRecyclerView()
        viewModel.getPlayHistory()
        viewModel.getBalance()
        viewModel.findUserInfo()
        // The banner is requested only here, not in onHiddenChanged or onResume, so it stays as
        // first loaded while the fragment lives.
        viewModel.getMineBanner()
        refreshPureModeStatus()
        refreshSimiModeStatus()
        // Runs once with the current App.memberStatus, and again whenever balanceResult arrives.
        refreshMemberStatus()
    }

    /**
     * 根据当前会员等级刷新：用户信息/充值区域的头像框、VIP角标、按钮文字。
     * - 普通用户（0）：隐藏头像框，按钮显示「开通」
     * - 会员（非 0）：展示头像框，按钮显示「续费」
     */
    private fun refreshMemberStatus() {
        // Returns early unless the fragment is added, because it is reached from observers,
        // onResume and onHiddenChanged as well as initData.
        if (!isAdded) return
        val isMember = App.memberStatus != 0
        binding.headFrame.visibility = if (isMember) View.VISIBLE else View.GONE
        // 会员状态占位角标：普通用户隐藏(INVISIBLE 占位保留)，会员显示
        binding.vipIcon.visibility = if (isMember) View.VISIBLE else View.INVISIBLE
        // 0 shows "开通", and any other status value shows "续费".
        binding.goVip.text = if (isMember) "续费" else "开通"
    }

    private fun setupRecyclerView() {
        // 设置LayoutManager
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // 设置adapter
        binding.recyclerView.adapter = recentAdapter
        // The native ad fills binding.nativeAdView at the bottom of the tab. The member flag is
        // passed so AdShowManager can decide per membership.
        val adTrigger = AdTrigger.GAME_MINE_BOTTOM.value
        AdShowManager.showNativeAd(
            activity,
            binding.nativeAdView,
            object : NativeAdStateDelegate(adsViewModel, adTrigger) {},
            App.memberStatus != 0
        )
    }

    override fun initClick() {
        super.initClick()
        binding.customer.setOnClickListener {
            CustomerUtils.onLineCustomer(requireActivity())
        }
        binding.setting.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    SettingActivity::class.java
                )
            )
        }
        binding.goVip.setOnClickListener {
            // Maps the status to the label sent with the click event: 0 gives "无", 1 gives "黄金",
            // and any other value gives "黑金".
            val welfareStatus = when (App.memberStatus) {
                0 -> "无"
                1 -> "黄金"
                else -> "黑金"
            }
            // 点击开通/续费：会员中心入口埋点
            viewModel.behaviorAdd(
                BehaviorTrigger.MINE_VIP_OPEN_CLICK.value,
                "other",
                "userClick",
                "我的",
                BehaviorTrigger.MINE_VIP_OPEN_CLICK.desc,
                BehaviorTrigger.MINE_VIP_OPEN_CLICK.desc,
                welfareStatus,
                "启动页",
                ""
            )
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    VipCenterActivity::class.java
                )
            )
        }
        binding.time.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    TimeActivity::class.java
                )
            )
        }
        binding.record.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    RecordActivity::class.java
                )
            )
        }
        // A tap only asks for game details. Navigation happens later in the gameDetailResult
        // observer.
        recentAdapter.setOnItemClickListener(object : RecentAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                dataBean: PlayHistoryData
            ) {
                viewModel.gameDetail(dataBean.id)
            }

        })
        // 纯净模式 / 私密模式：打开对应的解锁弹窗
        binding.pureMode.setOnClickListener {
            //一键纯净
            showUnlockPureDialog()
        }
        binding.simiMode.setOnClickListener {
            showUnlockSimiDialog()
        }
        // 我的界面运营banner：仅 external_link 走外部浏览器打开 jumpUrl
        binding.mineBanner.setOnClickListener { onMineBannerClick() }

        // The dialog gets the shared adsViewModel, and its content callback forwards the entered
        // text to viewModel.submitFeedback.
        binding.getGame.setOnClickListener { showQiuyouxiDialog(adsViewModel) { content ->
            viewModel.submitFeedback(content)
        } }
    }

    /** 点击 MineBanner：仅处理 jumpType=external_link，跳转到系统浏览器打开 jumpUrl */
    private fun onMineBannerClick() {
        val data = mineBannerData ?: return
        // Any other jumpType, or a null one, is ignored without feedback to the user.
        if (data.jumpType == "external_link") {
            openExternalBrowser(data.jumpUrl)
        }
    }

    /**
     * Calling on an explicit Context receiver resolves to the imported Context extension, not to
     * this member, so it does not recurse.
     */
    private fun openExternalBrowser(url: String?) {
        val context = requireContext()
        context.openExternalBrowser(url)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide/show transactions do not call onResume, so the data and status refresh on becoming
        // visible is repeated here.
        if (!hidden) {
            viewModel.getPlayHistory()
            viewModel.getBalance()
            viewModel.findUserInfo()
            refreshPureModeStatus()
            refreshSimiModeStatus()
            refreshMemberStatus()
        }
    }

    /**
     * Only balance and member UI are refreshed here. History, user info and mode labels rely on
     * initData and onHiddenChanged.
     */
    override fun onResume() {
        super.onResume()
        // 刷新会员信息与 UI
        viewModel.getBalance()
        refreshMemberStatus()
    }

    /*=================================插屏广告计时=================================*/
    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        super.onFragmentVisibilityChanged(isVisible)
        if (isVisible) {
            // The same "mine" key is used for both states, so IntersTimer sees one target toggled
            // on and off.
            IntersTimer.onTargetVisible("mine")
        } else {
            IntersTimer.onTargetHidden("mine")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports hidden again when the view is torn down, so "mine" is not left marked visible
        // after its view is gone.
        IntersTimer.onTargetHidden("mine")
    }
    /*=================================end=================================*/

    /*=================================私密模式=================================*/
    /** 奖励广告使用的广告组 ID */
    private val adGroupId: String = AdIdGenerator.generateIdForAdGroupId()

    /**
     * The first reward ad plays before any dialog exists. The host activity must be a
     * BaseActivity, because its loadingDialog is taken by a cast.
     */
    private fun showUnlockSimiDialog() {
        val adTrigger = AdTrigger.GAME_MINE_SIMI_MODE_UNLOCK_REWARD.value
        AdShowManager.showRewardAd(
            requireActivity(),
            object : RewardAdStateDelegate(
                viewModel = adsViewModel,
                triggerPoint = adTrigger,
                groupId = adGroupId,
                isPreAd = true,
                lookAdNum = 1,
                loadingDialog = (activity as BaseActivity<*, *>).loadingDialog
            ) {
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    // Only a completed reward counts. The first ad watched before the dialog opens
                    // is passed in as one of the three required views, so the dialog starts at
                    // adNum = 1.
                    if (!isRewardArrived) return
                    showUnlockSimiDialog(1)
                }
            },
            App.memberStatus != 0
        )
    }

    /** lookedNum: 该任务对应本次广告已经看过了几条 */
    private fun showUnlockSimiDialog(lookedNum: Int) {
        // When called from the first ad, lookedNum is 1, so the dialog opens at 1 of adMaxNum 3.
        // isShowBottomTip is set only on this private mode dialog.
        val tipDialog2 = TipDialog2(
            context = requireContext(),
            titleTxt = "开启私密模式",
            contentTxt = "想要让应用不被他人发现？可替换APP图标与名称实现伪装效果",
            newBtnTxt = "立即开通",
            type = null,
            adMaxNum = 3,
            adNum = lookedNum,
            isShowBottomTip = true
        )

        tipDialog2.tipListener = object : TipDialog2.TipListener {
            // Each further completed reward calls addAdsNum on the same dialog. Starting from 1,
            // two more completed ads bring the count to 3.
            override fun sure() {
                val adTrigger = AdTrigger.GAME_MINE_SIMI_MODE_UNLOCK_REWARD.value
                AdShowManager.showRewardAd(
                    activity,
                    object : RewardAdStateDelegate(
                        viewModel = adsViewModel,
                        triggerPoint = adTrigger,
                        groupId = adGroupId,
                        isPreAd = true,
                        lookAdNum = 1,
                        loadingDialog = (activity as BaseActivity<*, *>).loadingDialog
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // An incomplete ad here returns without a message, unlike the pure
                            // mode flow, which shows a toast.
                            if (!isRewardArrived) return
                            tipDialog2.addAdsNum()
                        }
                    },
                    App.memberStatus != 0
                )
            }

            // The close button triggers an interstitial under the private mode close trigger,
            // separate from the reward ads.
            override fun close() {
                // 弹窗关闭点击返回广告
                val adTrigger = AdTrigger.GAME_SIMI_MODE_DIALOG_CLOSE.value
                AdShowManager.showIntersAdOnDialogClose(
                    requireActivity(),
                    object : IntersAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }

            // The dialog is dismissed before the icon dialog opens, so only one of the two is
            // shown at a time.
            override fun complete() {
                tipDialog2.dismiss()
                showChangeAppInfoDialog()
            }

            // TipDialog2 hands over its own container, and the native ad is placed inside the
            // dialog under the dialog bottom trigger.
            override fun nativeView(nativeContainer: FrameLayout) {
                val adTrigger = AdTrigger.GAME_SIMI_MODE_DIALOG_BOTTOM.value
                AdShowManager.showNativeAd(
                    activity,
                    nativeContainer,
                    object : NativeAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }
        }

        tipDialog2.show()
    }

    /*=================================end=================================*/

    /*=================================一键纯净=================================*/
    private fun showUnlockPureDialog() {
        // An already active pure mode stops the flow with a toast before any ad is requested.
        if (isPureModeActive()) {
            ToastUtil.showMessage("✨今日纯净模式已开启，免信息流、插屏广告（当日24点失效）")
            return
        }
        val adTrigger = AdTrigger.GAME_MINE_PURE_MODE_UNLOCK_REWARD.value
        AdShowManager.showRewardAd(
            requireActivity(),
            object : RewardAdStateDelegate(
                viewModel = adsViewModel,
                triggerPoint = adTrigger,
                groupId = adGroupId,
                isPreAd = true,
                lookAdNum = 1,
                loadingDialog = (activity as BaseActivity<*, *>).loadingDialog
            ) {
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    if (!isRewardArrived) return
                    showUnlockPureDialog(1)
                }
            },
            App.memberStatus != 0
        )
    }

    /**
     * Same flow as the private mode dialog, starting at lookedNum of 3, but without the bottom tip
     * and with enablePureMode as the end step.
     */
    private fun showUnlockPureDialog(lookedNum: Int) {
        val tipDialog2 = TipDialog2(
            context = requireContext(),
            titleTxt = "解锁纯净模式",
            contentTxt = "观看视频，即可解锁今日全天免广告，告别广告打扰，畅快使用",
            newBtnTxt = "立即体验",
            type = null,
            adMaxNum = 3,
            adNum = lookedNum
        )

        tipDialog2.tipListener = object : TipDialog2.TipListener {
            override fun sure() {
                val adTrigger = AdTrigger.GAME_MINE_PURE_MODE_UNLOCK_REWARD.value
                AdShowManager.showRewardAd(
                    activity,
                    object : RewardAdStateDelegate(
                        viewModel = adsViewModel,
                        triggerPoint = adTrigger,
                        groupId = adGroupId,
                        isPreAd = true,
                        lookAdNum = 1,
                        loadingDialog = (activity as BaseActivity<*, *>).loadingDialog
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // An incomplete ad leaves the dialog count unchanged and explains why
                            // with a toast.
                            if (!isRewardArrived) {
                                ToastUtil.showMessage("广告未完整观看，看完广告即可解锁更换图标")
                                return
                            }
                            tipDialog2.addAdsNum()
                        }
                    },
                    App.memberStatus != 0
                )
            }

            override fun close() {
                // 弹窗关闭点击返回广告
                val adTrigger = AdTrigger.GAME_PURE_MODE_DIALOG_CLOSE.value
                AdShowManager.showIntersAdOnDialogClose(
                    requireActivity(),
                    object : IntersAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }

            override fun complete() {
                tipDialog2.dismiss()
                // The dialog is dismissed first, then the enable time is stored and the label
                // refreshed.
                enablePureMode()
            }

            override fun nativeView(nativeContainer: FrameLayout) {
                val adTrigger = AdTrigger.GAME_PURE_MODE_DIALOG_BOTTOM.value
                AdShowManager.showNativeAd(
                    requireActivity(),
                    nativeContainer,
                    object : NativeAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }
        }

        tipDialog2.show()
    }

    private fun showChangeAppInfoDialog() {
        val dialog = ChangeAppInfoDialog(requireContext())
        dialog.tipListener = object : ChangeAppInfoDialog.TipListener {
            override fun sure() {
                // A null selection falls back to "Default", the same key cancelRestore uses, so
                // confirming without a choice restores the original icon.
                val themeKey = dialog.selectedThemeKey
                    ?: "Default"
                IconSwitcher.switchTo(requireActivity(), themeKey)
                // The label is refreshed right after switching, because refreshSimiModeStatus
                // reads IconSwitcher.isDefault for its text.
                refreshSimiModeStatus()
                ToastUtil.showMessage("已切换，请按HOME键回到桌面等待刷新")
            }

            override fun cancelRestore() {
                // Restoring always switches to "Default", whatever icon is currently set.
                IconSwitcher.switchTo(requireActivity(), "Default")
                refreshSimiModeStatus()
                ToastUtil.showMessage("已恢复为原始图标，请按HOME键回到桌面等待刷新")
            }

            override fun close() {
                // 弹窗关闭点击返回广告
                val adTrigger = AdTrigger.GAME_SWITCH_APP_DIALOG_CLOSE.value
                // Closing the icon dialog shows an interstitial under its own trigger, as the two
                // unlock dialogs do.
                AdShowManager.showIntersAdOnDialogClose(
                    requireActivity(),
                    object : IntersAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }

            override fun nativeView(nativeContainer: FrameLayout) {
                val adTrigger = AdTrigger.GAME_SWITCH_APP_BOTTOM.value
                AdShowManager.showNativeAd(
                    requireActivity(),
                    nativeContainer,
                    object : NativeAdStateDelegate(adsViewModel, adTrigger) {},
                    App.memberStatus != 0
                )
            }

        }

        dialog.show()
    }

    private fun enablePureMode() {
        // Only the enable time is written. This fragment applies no expiry itself and relies on
        // AdShowManager.isPureModeActive for the active check.
        SpUtil.putLong(requireContext(), SpConstants.KEY_PURE_MODE_TIME, System.currentTimeMillis())
        refreshPureModeStatus()
        ToastUtil.showMessage("✨纯净模式已开启，今日免信息流、插屏广告（当日24点失效）")
    }

    private fun isPureModeActive(): Boolean {
        // Delegates to AdShowManager, so the toast guard and the status label use the same rule as
        // the ad logic.
        return AdShowManager.isPureModeActive()
    }

    private fun refreshPureModeStatus() {
        if (!isAdded) return
        // An active pure mode shows "已开启", otherwise the label shows "待开启".
        binding.pureModeStatusTv.text = if (isPureModeActive()) "已开启" else "待开启"
    }

    private fun refreshSimiModeStatus() {
        if (!isAdded) return
        // Private mode counts as on whenever the current icon is not the default one, whichever
        // theme was chosen.
        val isDefault = IconSwitcher.isDefault(requireContext())
        binding.simiModeStatusTv.text = if (isDefault) "待开启" else "已开启"
    }
    /*=================================end=================================*/
    private val recentAdapter: RecentAdapter by lazy {
        // Created on first use, which must come after attach, because requireContext throws when
        // the fragment has no context.
        RecentAdapter(requireContext())
    }
    private val adsViewModel: AdsViewModel by lazy {
        // Uses the single App-level AdsViewModel, so ad state is shared with other screens rather
        // than scoped to this fragment.
        App.adsViewModel
    }
    private var lastMemberStatus: Int = App.memberStatus
    /**
     * Written by the mineBannerResult observer and read by onMineBannerClick. It stays null until
     * the first banner result.
     */
    private var mineBannerData: MineBannerData? = null
}
