/*
 * Covers the features reached through dialogs: requesting a game from home, pure mode and private
 * mode, each from a signed-in MainActivity built by main. Pure and private mode each need three
 * ads. threeAdsFromMine taps the Mine entry, which plays the first ad and opens TipDialog2, then
 * taps its confirm button twice for the other two, settling after each so the ad callbacks run.
 * Outcomes are read from toasts, SpUtil, the status texts on Mine and the package manager's
 * component states.
 */
package com.garnolio.fj

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.common.utils.IconSwitcher
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.dialog.ChangeAppInfoDialog
import com.garnolio.fj.ui.dialog.QiuyouxiDialog
import com.garnolio.fj.ui.dialog.TipDialog2
import com.garnolio.fj.ui.fragment.home.HomeFragment
import com.garnolio.fj.viewmodel.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** J24-J26: request a game, pure mode and private mode. */
class ModeJobTest : AppTest() {
    private fun main(): MainActivity {
        signIn()
        // The extra settle lets the first network answers reach the screen before a test taps
        // anything.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /** Mine tab, then [id] there: one ad opens the 1/3 tip dialog, its button plays the other two. */
    private fun threeAdsFromMine(main: MainActivity, id: Int) {
        main.click(R.id.navigation_mine)
        settle()
        main.click(id)
        settle(300)
        val tip = shownDialog<TipDialog2>()
        // One ad from the Mine entry plus two from the tip dialog make three.
        repeat(2) { tip.click(R.id.sure); settle(300) }
    }

    @Test
    fun requestAGameReachesTheServerThenTheAdClosesIt() {
        val main = main()
        main.click(R.id.getGame)
        val dialog = shownDialog<QiuyouxiDialog>()
        dialog.click(R.id.sure)
        // An empty request is refused with a toast before anything is sent.
        assertEquals("请输入内容", toast())
        dialog.findViewById<EditText>(R.id.input_content).setText("  仙剑奇侠传  ")
        dialog.click(R.id.sure)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // submitFeedbackResult belongs to the home fragment's view model, so it is read from there
        // and not from the activity.
        val result = ViewModelProvider(home)[HomeViewModel::class.java].submitFeedbackResult
        idleUntil { result.value == true }
        assertFalse(dialog.isShowing)
        assertEquals("✨投递成功！心愿已接收，敬请期待新动态", toast())
    }

    @Test
    fun pureModeAfterThreeAdsStopsNativeAndInterstitialAds() {
        val main = main()
        threeAdsFromMine(main, R.id.pureMode)
        assertEquals("✨纯净模式已开启，今日免信息流、插屏广告（当日24点失效）", toast())
        // The default of 0 means unset, so any positive time shows the mode was saved.
        assertTrue(SpUtil.getLong(app, "PURE_MODE_TIME", 0L) > 0)
        assertEquals("已开启", main.findViewById<TextView>(R.id.pureModeStatusTv).text.toString())
        // while it is active no native ad fills a container and no interstitial shows
        val container = FrameLayout(main)
        AdShowManager.showNativeAd(main, container, object : NativeAdStateDelegate(App.adsViewModel, AdTrigger.GAME_MINE_BOTTOM.value) {}, false)
        var intersShown = false
        // Clearing the showing state means a leftover flag from an earlier ad cannot be why no
        // interstitial shows; only pure mode can be.
        AdShowManager.resetIntersShowingState()
        AdShowManager.showIntersAdOnDialogClose(main, object : IntersAdStateDelegate(App.adsViewModel, AdTrigger.GAME_HOME_KING_KONG_DIALOG_CLOSE.value) {
            override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) { intersShown = true }
        }, false)
        settle(300)
        // No child view and no onAdShow call after settling show that both ad kinds were skipped.
        assertEquals(0, container.childCount)
        assertFalse(intersShown)
    }

    @Test
    fun privateModeSwitchesTheLauncherAliasAndRestores() {
        val main = main()
        threeAdsFromMine(main, R.id.simiMode)
        val dialog = shownDialog<ChangeAppInfoDialog>()
        settle(100)
        dialog.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()  // 时来运转 = Fire
        dialog.click(R.id.sure)
        // Reads the enabled state of the activity alias named after the package with ".alias." and
        // the key appended.
        fun state(key: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app, "${app.packageName}.alias.$key"))
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("Fire"))
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("Default"))
        assertFalse(IconSwitcher.isDefault(app))
        assertEquals("已开启", main.findViewById<TextView>(R.id.simiModeStatusTv).text.toString())
        // Cancelling turns the Default alias back on and the chosen alias off, and Mine's status
        // text returns to the not-yet-enabled wording.
        dialog.click(R.id.cancel)
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("Default"))
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("Fire"))
        assertTrue(IconSwitcher.isDefault(app))
        assertEquals("待开启", main.findViewById<TextView>(R.id.simiModeStatusTv).text.toString())
    }
}
