/*
 * Checks the rules the ad unlocks rest on: the reward delegate's verdict and toasts, and
 * AppDataManager's ad, front-ad and sign-in policies. Each test replaces the shared system info or
 * sign-in config in AppDataManager, so save runs before every test and restore after it to put the
 * saved system info back and clear the sign-in config. The tests use helpers from AppTest to wait
 * for callbacks, read the last toast and write SpUtil values.
 */
package com.garnolio.fj

import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.model.remote.system.InterstitialPositionConfig
import com.garnolio.fj.data.model.remote.system.PageInterstitialPages
import com.garnolio.fj.data.model.remote.system.SystemInfoData
import com.garnolio.fj.data.model.remote.system.UserAdConfigData
import com.garnolio.fj.data.model.remote.user.SignInConfigDetail
import com.garnolio.fj.data.model.remote.user.SignInDetail
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the ad unlocks rest on: the reward delegate and AppDataManager's policies. */
class AdRulesTest : AppTest() {
    /**
     * System info found before the test; restore puts it back only when one was saved.
     */
    private var savedSystemInfo: SystemInfoData? = null

    @Before
    fun save() {
        savedSystemInfo = AppDataManager.systemInfoData
    }

    @After
    fun restore() {
        savedSystemInfo?.let { AppDataManager.setSystemInfoData(it) }
        // Clears whatever sign-in config a test left behind.
        AppDataManager.setSignInConfig(null)
    }

    @Test
    fun rewardCountsOnlyWhenTheAdRewardedBeforeClosing() {
        // Collects every verdict the delegate hands to rewardCallback, in order.
        val verdicts = mutableListOf<Boolean>()
        val ad = object : RewardAdStateDelegate(App.adsViewModel, AdTrigger.GAME_UNLOCK_GAME.value,
            loadingDialog = null, rewardCallback = { verdicts += it }) {}
        val info = AdEcpmInfo(requestId = "r1", adType = "1")
        // One full ad run: request, show, a valid reward, then close.
        ad.onAdRequest(); ad.onAdShow(info, "t"); ad.onReward(info, "t", true, 0, null); ad.onAdClose(info, "t")
        // The verdict comes back through the callback, so the test waits until one arrives before
        // asserting.
        idleUntil { verdicts.isNotEmpty() }
        assertEquals(listOf(true), verdicts)  // AD_CLOSE reported, the server's verdict handed on
        assertEquals("奖励已到账", toast())
        // the next ad of the same delegate starts unrewarded; closed without a valid reward it reports AD_SKIP
        ad.onAdRequest(); ad.onAdShow(info, "t"); ad.onReward(info, "t", false, 0, null); ad.onAdClose(info, "t")
        // No verdict is expected here, so the test waits a fixed half second rather than for a
        // callback.
        settle(500)
        assertFalse(ad.isRewardArrived)
        // The unrewarded close adds no verdict, so the list still holds only the first run's true.
        assertEquals(listOf(true), verdicts)
        assertEquals("视频未看完，未获得奖励", toast())
    }

    @Test
    fun adPoliciesFollowTheMemberOrNormalConfig() {
        // The member config lists page "mine" and positions "a" and "b", while the normal config
        // lists page "class" and position "b".
        val member = UserAdConfigData(listOf(PageInterstitialPages("mine")),
            listOf(InterstitialPositionConfig("a", "1"), InterstitialPositionConfig("b", "0")),
            pageInterstitialAdEnabled = true, bannerAdEnabled = true, feedAdEnabled = true, rewardAdEnabled = true)
        val normal = UserAdConfigData(listOf(PageInterstitialPages("class")), listOf(InterstitialPositionConfig("b", "1")))
        AppDataManager.setSystemInfoData(SystemInfoData(userAdConfigMember = member, userAdConfigNormal = normal))
        // Pages follow the config of the member flag: "mine" passes only for members and "class"
        // only for non-members, and an empty page passes for neither.
        assertTrue(AppDataManager.shouldShowIntersAd("mine", true))
        assertFalse(AppDataManager.shouldShowIntersAd("mine", false))
        assertTrue(AppDataManager.shouldShowIntersAd("class", false))
        assertFalse(AppDataManager.shouldShowIntersAd("", false))
        // A special position shows only when listed in that config and enabled, so "b" passes for
        // non-members but not for members.
        assertTrue(AppDataManager.shouldShowSpecialIntersAd("a", true))
        assertFalse(AppDataManager.shouldShowSpecialIntersAd("b", true))  // listed but not enabled
        assertTrue(AppDataManager.shouldShowSpecialIntersAd("b", false))
        // as written, each isShow* is true when its config's "…Enabled" flag is false
        for (isShow in listOf(AppDataManager::isShowReward, AppDataManager::isShowNative, AppDataManager::isShowBanner, AppDataManager::isShowGlobalInters)) {
            assertFalse(isShow(true))
            assertTrue(isShow(false))
        }
    }

    @Test
    fun frontAdShowsCycleRoundsTimesPerCycle() {
        // The member config sets no cycle, while the normal config allows two front ads a day.
        AppDataManager.setSystemInfoData(SystemInfoData(userAdConfigMember = UserAdConfigData(),
            userAdConfigNormal = UserAdConfigData(cycleDays = 1, cycleRounds = 2)))
        assertTrue(AppDataManager.isShowFrontAd(true))  // no cycle set: always
        assertTrue(AppDataManager.isShowFrontAd(false))  // a new cycle starts
        // Stored count 1 is below the 2 rounds, so a front ad still shows; at 2 it does not.
        SpUtil.putInt(app, "KEY_USER_LOOK_COUNT", 1)
        assertTrue(AppDataManager.isShowFrontAd(false))
        SpUtil.putInt(app, "KEY_USER_LOOK_COUNT", 2)
        assertFalse(AppDataManager.isShowFrontAd(false))
        // a day later the count starts again
        SpUtil.putLong(app, "KEY_USER_OPEN_TIME", System.currentTimeMillis() - 86_400_001L)
        assertTrue(AppDataManager.isShowFrontAd(false))
        assertEquals(0, SpUtil.getInt(app, "KEY_USER_LOOK_COUNT", -1))
    }

    @Test
    fun signInMergesTheDayAndMarksSigned() {
        // With no sign-in config loaded the result has nothing to merge into, so the config stays
        // null.
        AppDataManager.updateSignInConfigAfterSignIn(SignInDetail(mapOf("2024-05-02" to "1")))
        assertNull(AppDataManager.signInConfig)  // nothing loaded: the result is dropped
        AppDataManager.setSignInConfig(SignInConfigDetail(signStatus = 0, userSignData = mapOf("2024-05-01" to "1", "2024-05-02" to "0")))
        // The day in the result overwrites the loaded day of the same key, the other loaded day
        // stays, and signStatus goes from 0 to 1.
        AppDataManager.updateSignInConfigAfterSignIn(SignInDetail(mapOf("2024-05-02" to "1"), 10))
        val config = AppDataManager.signInConfig!!
        assertEquals(1, config.signStatus)
        assertEquals(mapOf("2024-05-01" to "1", "2024-05-02" to "1"), config.userSignData)
    }
}
