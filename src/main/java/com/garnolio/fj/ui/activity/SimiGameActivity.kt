/*
 * Shows a three-stage sequence of texts and background images taken from a GameListData2 passed in
 * the intent, moving one entry forward on each tap of the content layout. page picks the stage
 * (txts1, txts2 or txts3, plus the bgImgs entry with the same index), and number picks the entry
 * within that stage. Moving from stage 1 to stage 2 is gated by stored unlock flags or by rewarded
 * ads shown through two dialogs. At the end of stage 2 a closing tip dialog appears, and
 * confirming it finishes the activity. Background music plays only while the activity is resumed.
 */
package com.garnolio.fj.ui.activity

import android.content.Context
import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.model.remote.user.GameListData2
import com.garnolio.fj.databinding.ActivitySimiGameBinding
import com.garnolio.fj.manage.SoundManager
import com.garnolio.fj.ui.dialog.UnlockGameDialog
import com.garnolio.fj.ui.dialog.UnlockTipDialog
import com.garnolio.fj.viewmodel.ads.AdsViewModel

class SimiGameActivity : BaseActivity<ActivitySimiGameBinding, BaseViewModel>() {
    private var gameListData: GameListData2? = null
    /**
     * Set true after a valid rewarded ad or a completed unlock dialog. It lives only in memory, so
     * it lasts only for this activity instance.
     */
    var isUnlockGame = false
    /**
     * Index within the current stage's text list. It is reset to 0 whenever page advances.
     */
    private var number = 0
    /**
     * Stage index from 0 to 2. It also indexes bgImgs, so that list needs at least three entries.
     */
    private var page = 0
    private val TAG = "MainActivity"
    /**
     * Generated once per activity and shared by every showReward call. showUnlockTipDialog instead
     * makes a new id each time.
     */
    private val adGroupId = AdIdGenerator.generateIdForAdGroupId()
    override fun getViewBinding(): ActivitySimiGameBinding =
        ActivitySimiGameBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    internal val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }

    override fun initObserver() {
        super.initObserver()
    }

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
        setupWindowInsetsForTopBar()
        gameListData = intent.getSerializableExtra("bean") as GameListData2?
        binding.content.text = gameListData?.txts1?.get(number)
        GlideUtil.loadImage(this, gameListData?.bgImgs?.get(page), binding.bgImg)
    }

    override fun initClick() {
        super.initClick()
        binding.contentLayout.setOnClickListener {
            SoundManager.playClick(this)
            when (page) {
                0 -> {
                    // This compares against the last index. With a txts1 of size 3, taps move
                    // number 0→1→2, and the next tap switches to page 1 and shows txts2[0].
                    if (number >= gameListData?.txts1?.size?.minus(1)!!) {
                        page++
                        number = 0
                        binding.content.text = gameListData?.txts2?.get(number)
                    } else {
                        number++
                        binding.content.text = gameListData?.txts1?.get(number)
                    }
                    // The background is reloaded on every tap, after page may have changed, so a
                    // stage switch also switches the image.
                    GlideUtil.loadImage(this, gameListData?.bgImgs?.get(page), binding.bgImg)
                }

                1 -> {
                    if (number >= gameListData?.txts2?.size?.minus(1)!!) {
                        // The gate passes if isUnlockGame is set or a flag stored under this
                        // game's name is true. The key is "0" when the name is null.
                        if(!isUnlockGame && !SpUtil.getBoolean(this, gameListData?.name?:"0", false)){
                            // If the unlock-all flag is stored but this game is not yet unlocked,
                            // the single-ad tip dialog is shown instead of the full unlock dialog.
                            if(SpUtil.getBoolean(this, SpConstants.USER_UNLOCK_All, false)){
                                showUnlockTipDialog(AdTrigger.GAME_VIP_UNLOCK.value,false)
                                // Returning here skips the background reload below.
                                return@setOnClickListener
                            }
                            // page stays 1 and number stays at the last index, so the first tap
                            // after unlocking takes the else branch into stage 2.
                            showUnlockGameDialog()
                        } else {
                            page++
                            number = 0
                            binding.content.text = gameListData?.txts3?.get(number)
                        }
                    } else {
                        number++
                        binding.content.text = gameListData?.txts2?.get(number)
                    }
                    GlideUtil.loadImage(this, gameListData?.bgImgs?.get(page), binding.bgImg)
                }

                2 -> {
                    if (number >= gameListData?.txts3?.size?.minus(1)!!) {
                        // Passes "0" with over=true, so confirming finishes the activity without
                        // showing an ad.
                        showUnlockTipDialog("0",true)
                    } else {
                        number++
                        binding.content.text = gameListData?.txts3?.get(number)
                    }
                    GlideUtil.loadImage(this, gameListData?.bgImgs?.get(page), binding.bgImg)
                }
            }
        }
    }

    private fun showUnlockGameDialog() {
        val dialog = UnlockGameDialog(this)
        dialog.setTipListener(object :UnlockGameDialog.TipListener{
            // lookAdNum is forwarded as the ad count for the one-game trigger.
            override fun lookOne(lookAdNum: Int) {
                showReward(dialog, AdTrigger.GAME_UNLOCK_ONE_GAME.value, lookAdNum)
            }

            override fun lookAll(lookAdNum: Int) {
                showReward(dialog, AdTrigger.GAME_UNLOCK_ALL_GAME.value, lookAdNum)
            }

            // Type 0 stores only this game's name flag, and type 1 stores the unlock-all flag.
            // Both also set isUnlockGame so the next tap advances.
            override fun complete(type: Int) {
                when(type){
                    0 ->{
                        SpUtil.putBoolean(this@SimiGameActivity, gameListData?.name?:"0", true)
                    }
                    1 -> {
                        SpUtil.putBoolean(this@SimiGameActivity, SpConstants.USER_UNLOCK_All, true)
                    }
                }
                isUnlockGame = true
                dialog.dismiss()
            }

            override fun close() {
            }
        })
        dialog.show()
    }

    private fun showUnlockTipDialog(unlock: String,over:Boolean) {
        // A fresh group id for each tip dialog, unlike the shared adGroupId.
        val groupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = UnlockTipDialog(this,over)
        dialog.setTipListener(object :UnlockTipDialog.TipListener{
            override fun sure() {
                // In the end-of-sequence mode, confirming only closes the activity.
                if(over){
                    finish()
                    return
                }
                AdShowManager.showRewardAd(this@SimiGameActivity, object : RewardAdStateDelegate(
                    adsViewModel,
                    unlock,
                    groupId,
                    true,
                    1,
                    loadingDialog
                ){
                    // Records a valid reward so the unlock happens on close only if the reward was
                    // earned. Closing early leaves the dialog open.
                    var isComplete = false
                    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                        super.onAdClose(adEcpmInfo, transId)
                        if(isComplete){
                            isUnlockGame = true
                            dialog.dismiss()
                        }
                    }

                    override fun onReward(
                        adEcpmInfo: AdEcpmInfo?,
                        transId: String?,
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                        if (isRewardValid) {
                            isComplete = true
                        }
                    }
                }, App.memberStatus != 0)
            }

            override fun close() {
            }

        })
        dialog.show()
    }

    /**
     * Each rewarded ad that closes after a valid reward calls dialog.addNum(). Counting toward
     * completion is left to UnlockGameDialog.
     */
    private fun showReward(dialog:UnlockGameDialog,unlock:String,adsNum:Int) {
        AdShowManager.showRewardAd(this@SimiGameActivity, object : RewardAdStateDelegate(
            adsViewModel,
            unlock,
            adGroupId,
            true,
            adsNum,
            loadingDialog
        ){
            var isComplete = false
            override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                super.onAdClose(adEcpmInfo, transId)
                if(isComplete){
                    dialog.addNum()
                }
            }

            override fun onReward(
                adEcpmInfo: AdEcpmInfo?,
                transId: String?,
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                if (isRewardValid) {
                    isComplete = true
                }
            }
        }, App.memberStatus != 0)
    }

    /**
     * Strips an optional "R.drawable." prefix and looks the name up as a drawable in this package,
     * so "R.drawable.bg_1" becomes "bg_1". getIdentifier returns 0 for an unknown name, the same
     * value as for an empty one.
     */
    private fun getDrawableResId(context: Context, resName: String): Int {
        if (resName.isNotEmpty()) {
            // 移除可能存在的 "R.drawable." 前缀
            val cleanName = resName.removePrefix("R.drawable.")
            // 获取资源ID并直接返回
            return context.resources.getIdentifier(
                cleanName,
                "drawable",
                context.packageName
            )
        }
        return 0 // 资源名为空时返回0
    }


}
