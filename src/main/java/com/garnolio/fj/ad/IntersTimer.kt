/*
 * Runs a repeating interstitial ad cycle. A one-minute countdown starts when a target screen
 * becomes visible. When it ends, the ad is shown if any target is visible; otherwise pendingShow
 * is set so the next onTargetVisible shows the ad at once. tryShowAd hands the ad layer a delegate
 * built with startTimer = true, which calls cancel when the ad shows and start when it closes, so
 * the cycle repeats.
 */
package com.garnolio.fj.ad

import android.os.CountDownTimer
import com.garnolio.fj.App
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.common.utils.LogUtil

/**
 * Description: 插屏广告倒计时管理类
 */

object IntersTimer {

    private const val TAG = "IntersTimer"

    // 广告消失多少时间后重新进行显示，默认一分钟
    private const val INTERVAL: Long = 60 * 1000

    // 内部Timer
    private var countDownTimer: CountDownTimer? = null

    // 标记是否有广告待显示
    internal var pendingShow: Boolean = false

    // 活跃目标集合，记录当前可见的目标界面
    internal val activeTargets = mutableSetOf<String>()

    private val adsViewModel by lazy { App.adsViewModel }

    // 目标标识
    const val TARGET_CLASS = "class"
    const val TARGET_MINE = "mine"

    /**
     * 当某个目标（类或我的页面）展示时调用，传入目标标识
     */
    fun onTargetVisible(targetKey: String) {
        // Because activeTargets is a set, a key added twice is stored once, so a single
        // onTargetHidden removes it.
        activeTargets.add(targetKey)
        if (pendingShow) {
            // 计时已结束，待显示廣告，立刻显示广告
            pendingShow = false
            tryShowAd()
            return
        }

        // 启动计时器，已在计时则忽略
        start()
    }

    fun onTargetHidden(targetKey: String) {
        activeTargets.remove(targetKey)
    }

    // 开始计时
    fun start() {
        // onFinish leaves this field set, so after a countdown ends no new one starts until cancel
        // clears it.
        if (countDownTimer != null) return

        countDownTimer = object : CountDownTimer(INTERVAL, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtil.d(TAG, "onTick: $millisUntilFinished")
            }

            override fun onFinish() {
                LogUtil.d(TAG, "onFinish")
                if (activeTargets.isNotEmpty()) {
                    tryShowAd()
                } else {
                    // 用户不在目标界面，广告不显示，等待进入该界面后再显示
                    pendingShow = true
                }
            }
        }.start()
        LogUtil.d(TAG, "timer start>>>")
    }

    // 取消计时
    fun cancel() {
        LogUtil.d(TAG, "timer cancel>>>")
        pendingShow = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 调用广告显示，请确保在此时处于页面内
     */
    internal fun tryShowAd() {
        AdShowManager.showIntersAd(
            App.currentActivity,
            object : IntersAdStateDelegate(
                adsViewModel,
                AdTrigger.GAME_CLASS_MINE_INTERS.value,
                startTimer = true
            ) {

            },
            App.memberStatus != 0
        )
    }
}
