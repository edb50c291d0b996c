/*
 * Tests four Home header zones of MainActivity, each gated by rewarded ads whose progress is kept
 * in SpUtil preferences. Simi takes three ads, the tools zone one plus two more for each tool, the
 * welfare zone one, and reservation counts three before a tip dialog. The file also declares the
 * top-level shownDialog, which SimiJobTest uses as well. Unlike shown(), it returns the newest
 * dialog of a type whether or not it still shows. home() signs in, launches MainActivity and
 * settles, so startup work is done before a zone is tapped.
 */
package com.garnolio.fj

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.ui.activity.AuxiliaryToolActivity
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.SimiActivity
import com.garnolio.fj.ui.dialog.TipDialog2
import com.garnolio.fj.ui.dialog.UnlockModeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The last shown dialog of type [T] (the loading dialog comes and goes between ads). */
inline fun <reified T : Dialog> shownDialog(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

/** J17-J21: the Home header's zones, unlocked by rewarded ads. */
class UnlockZoneJobTest : AppTest() {
    private fun home(): MainActivity {
        signIn()
        // Settling here lets startup requests and dialogs finish before the first zone tap.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    @Test
    fun simiZoneUnlocksAfterThreeAdsFromBottomNav() {
        val main = home()
        // Opening Simi from the bottom nav plays the first ad, so the dialog already reads 1/3.
        main.click(R.id.navigation_simi)
        settle(300)
        val dialog = shownDialog<UnlockModeDialog>()
        assertEquals("立即进入1 / 3", dialog.findViewById<TextView>(R.id.sure_text).text.toString())
        // Two more presses bring the count to three; the unlock flag is set and SimiActivity is
        // started.
        repeat(2) { dialog.click(R.id.sure); settle(300) }
        assertTrue(SpUtil.getBoolean(app, "HOME_SIMI_UNLOCKED", false))
        assertEquals(SimiActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // unlocked: the Home header opens the zone at once, with no ad
        main.click(R.id.simi_mode)
        assertEquals(SimiActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolsZoneThenOneToolUnlock() {
        val main = home()
        main.click(R.id.fuzhu_mode)
        settle(300)
        // One ad unlocks the tools zone, then the test checks for its toast and for
        // AuxiliaryToolActivity being started.
        assertEquals("辅助工具专区已解锁", toast())
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AuxiliaryToolActivity::class.java.name, next.component!!.className)
        // J19: a tool needs two ads; the first opens the tip dialog at 1/2
        val tools = Robolectric.buildActivity(AuxiliaryToolActivity::class.java, next).setup().get()
        settle(100)
        val row = tools.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The first row's btnUnlock plays the first ad and opens TipDialog2; its sure button plays
        // the second.
        row.findViewById<android.view.View>(R.id.btnUnlock).performClick()
        settle(300)
        shownDialog<TipDialog2>().click(R.id.sure)
        settle(300)
        // The key joins a prefix with the first row's tool name.
        assertTrue(SpUtil.getBoolean(app, "AUX_TOOL_UNLOCKED_连点器", false))
        assertEquals("已解锁", row.findViewById<TextView>(R.id.tvUnlockText).text.toString())
        // Even unlocked, this tool answers with the maintenance toast.
        assertEquals("该功能正在维护，敬请期待～", toast())
    }

    @Test
    fun welfareZoneUnlocksAfterOneAd() {
        val main = home()
        // One ad sets the welfare flag, but the zone only answers with a toast.
        main.click(R.id.fuli_mode)
        settle(300)
        assertTrue(SpUtil.getBoolean(app, "HOME_FULI_UNLOCKED", false))
        assertEquals("该功能暂未开放，敬请期待～", toast())
        // A null intent confirms that no screen was started.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun reservationCountsThreeAdsThenSucceeds() {
        val main = home()
        main.click(R.id.xinyou_mode)
        settle(300)
        // The tap itself plays the first ad, so the count is 1 before the dialog is used.
        assertEquals(1, SpUtil.getInt(app, "HOME_YUYUE_LOOK_COUNT", 0))
        val dialog = shownDialog<UnlockModeDialog>()
        repeat(2) { dialog.click(R.id.sure); settle(300) }
        // Two presses bring the count to 3, and the tip dialog offers the reservation.
        assertEquals(3, SpUtil.getInt(app, "HOME_YUYUE_LOOK_COUNT", 0))
        val tip = shownDialog<TipDialog2>()
        assertEquals("已获得预约资格", tip.findViewById<TextView>(R.id.tv_title).text.toString())
        tip.click(R.id.sure)
        assertEquals("🎉预约成功！新游上线后 60 分钟畅玩时长自动发放", toast())
    }
}
