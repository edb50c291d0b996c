/*
 * Shows a list of auxiliary tools whose unlock state is kept in shared preferences, and puts each
 * locked tool behind rewarded ads. initData builds the list and reads each tool's stored flag, and
 * initClick sends both row clicks and unlock clicks to checkAndUnlockTool. A locked tool first
 * plays one rewarded ad, then opens a TipDialog2 that counts watched ads toward UNLOCK_LOOK_TOTAL
 * and requests further rewarded, interstitial and native ads through AdShowManager.
 * handleToolUnlocked writes the flag, marks the item and refreshes the adapter, so storage and the
 * visible list agree.
 */
package com.garnolio.fj.ui.activity

import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.data.model.AuxiliaryToolItem
import com.garnolio.fj.databinding.ActivityAuxiliaryToolBinding
import com.garnolio.fj.ui.adapter.AuxiliaryToolAdapter
import com.garnolio.fj.ui.dialog.TipDialog2
import com.garnolio.fj.viewmodel.ads.AdsViewModel

class AuxiliaryToolActivity : BaseActivity<ActivityAuxiliaryToolBinding, BaseViewModel>() {
    private lateinit var adapter: AuxiliaryToolAdapter
    private lateinit var toolItems: List<AuxiliaryToolItem>
    private val TAG = "AuxiliaryToolActivity"
    /**
     * Target number of rewarded-ad views. It is passed to the dialog as the goal and compared
     * against the first ad's count in checkAndUnlockTool.
     */
    internal val UNLOCK_LOOK_TOTAL = 2

    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    /**
     * One ad group id per activity instance, shared by the rewarded ad shown before the dialog and
     * the rewarded ads started from the dialog's sure button.
     */
    private val adGroupId = AdIdGenerator.generateIdForAdGroupId()

    override fun getViewBinding() =
        ActivityAuxiliaryToolBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()

        // The adapter is created here because initClick registers its listener on it, and reading
        // the lateinit property before this assignment would throw.
        adapter = AuxiliaryToolAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        toolItems = getToolList()
        // Unlock state comes only from stored flags. The boolean passed when each item is built in
        // getToolList is overwritten on the item's unlocked field here.
        toolItems.forEach { tool ->
            tool.unlocked = isToolUnlocked(tool)
        }
        adapter.setData(toolItems)
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }

        adapter.setOnItemClickListener(object : AuxiliaryToolAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: AuxiliaryToolItem) {
                checkAndUnlockTool(item)
            }

            override fun onUnlockClick(position: Int, item: AuxiliaryToolItem) {
                checkAndUnlockTool(item)
            }
        })
    }

    private fun checkAndUnlockTool(item: AuxiliaryToolItem?) {
        // A click with no item is ignored.
        if (item == null) return

        // This reads the stored flag rather than item.unlocked, so an unlocked tool only gets a
        // toast and plays no ad.
        if (isToolUnlocked(item)) {
            ToastUtil.showMessage("该功能正在维护，敬请期待～")
            return
        }

        // 弹窗展示之前先播放广告
        AdShowManager.showRewardAd(
            this@AuxiliaryToolActivity,
            object : RewardAdStateDelegate(
                adsViewModel,
                AdTrigger.GAME_TOOL_UNLOCK_DIALOG_REWARD.value,
                adGroupId,
                isPreAd = true,
                lookAdNum = 1,
                loadingDialog = loadingDialog,
            ) {
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)

                    // isRewardArrived comes from the delegate and separates a fully watched ad
                    // from one closed early.
                    if (this.isRewardArrived) {
                        val lookedNum = 1
                        // With lookedNum 1 and UNLOCK_LOOK_TOTAL 2, the test 1 >= 2 is false, so
                        // the dialog opens with one of two views counted. A skipped ad opens it
                        // with 0.
                        if (lookedNum >= UNLOCK_LOOK_TOTAL) {
                            handleToolUnlocked(item)
                        } else {
                            showUnlockDialog(item, lookedNum)
                        }
                    } else {
                        showUnlockDialog(item, 0)
                    }
                }
            },
            isVip = App.memberStatus != 0
        )
    }

    /**
     * The same dialog instance is captured by every listener callback below, so addAdsNum and
     * dismiss act on the dialog that is on screen.
     */
    internal fun showUnlockDialog(item: AuxiliaryToolItem, lookedNum: Int) {
        val dialog = TipDialog2(
            this, "永久解锁该工具",
            "观看2次视频，即可永久解锁该辅助工具",
            null,
            "立即使用",
            1,
            lookedNum,
            UNLOCK_LOOK_TOTAL,
        )
        dialog.tipListener = object : TipDialog2.TipListener {
            // This is the dialog's completion callback. The dialog closes before the unlock is
            // saved and the list refreshes.
            override fun complete() {
                dialog.dismiss()
                handleToolUnlocked(item)
            }

            override fun close() {
                // Closing the dialog without unlocking requests an interstitial ad. The tool stays
                // locked and its count is not saved.
                AdShowManager.showIntersAdOnDialogClose(
                    this@AuxiliaryToolActivity,
                    object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_TOOL_UNLOCK_DIALOG_CLOSE.value,
                    ) {},
                    isVip = App.memberStatus != 0
                )
            }

            override fun sure() {
                // Each sure press plays one more rewarded ad, and the dialog's count only rises
                // through addAdsNum after the reward arrives.
                AdShowManager.showRewardAd(
                    this@AuxiliaryToolActivity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_TOOL_UNLOCK_DIALOG_REWARD.value,
                        adGroupId,
                        isPreAd = true,
                        lookAdNum = 1,
                        loadingDialog = loadingDialog,
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            if (this.isRewardArrived) {
                                dialog.addAdsNum()
                            } else {
                                ToastUtil.showMessage("广告未完整观看，看完广告即可解锁该工具")
                            }
                        }
                    },
                    isVip = App.memberStatus != 0
                )
            }

            override fun nativeView(nativeView: FrameLayout) {
                // The dialog supplies its own FrameLayout, and a native ad is loaded into it under
                // the bottom-slot trigger.
                AdShowManager.showNativeAd(
                    this@AuxiliaryToolActivity,
                    nativeView,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_TOOL_UNLOCK_BOTTOM.value,
                    ) {},
                    isVip = App.memberStatus != 0
                )
            }

        }
        dialog.show()
    }

    internal fun handleToolUnlocked(item: AuxiliaryToolItem) {
        // Persist first so that the next isToolUnlocked check, which reads storage and not
        // item.unlocked, agrees with the list.
        SpUtil.putBoolean(this, getToolUnlockKey(item), true)

        item.unlocked = true
        // The item's position is not tracked here, so every row is redrawn to show the new state.
        adapter.notifyDataSetChanged()

        ToastUtil.showMessage("该功能正在维护，敬请期待～")
    }


    private fun isToolUnlocked(item: AuxiliaryToolItem): Boolean {
        // A missing key reads as false, so a tool with no stored flag starts locked.
        return SpUtil.getBoolean(this, getToolUnlockKey(item), false)
    }

    private fun getToolUnlockKey(item: AuxiliaryToolItem): String {
        // The key is the prefix constant followed by the tool name. Two tools with the same name
        // would share one flag, and renaming a tool drops its stored unlock.
        return "${SpConstants.KEY_AUX_TOOL_UNLOCKED}${item.name}"
    }

    /**
     * initData replaces the last constructor argument of each item with the stored flag, so the
     * booleans here never reach the screen.
     */
    private fun getToolList() = mutableListOf(
        AuxiliaryToolItem(
            "连点器",
            "模拟鼠标自动点击，支持自定义频率与热键，适用于游戏挂机等重复操作。",
            "1255355",
            true
        ),
        AuxiliaryToolItem(
            "风灵月影",
            "单机游戏内存修改器，一键调整游戏数值，解锁无敌、无限资源等效果",
            "1255355",
            true
        ),
        AuxiliaryToolItem(
            "按键精灵",
            "自动化脚本工具，模拟键鼠操作，支持图色识别，实现游戏自动挂机",
            "",
            false
        ),
        AuxiliaryToolItem(
            "延迟加速",
            "游戏网络优化工具，通过专线优化路由，降低联机延迟与丢包卡顿",
            "",
            false
        ),
    )
}
