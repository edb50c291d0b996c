/*
 * Walks the Simi story zone. SimiActivity shows label and game lists; labels unlock with one ad
 * and a locked game with its own ad. SimiGameActivity pages through a story's three text lists,
 * with an ad gate after the first page. Progress is read back from SpUtil preferences: a
 * first-open flag, a JSON array of unlocked game names, a flag keyed by each game's name, and an
 * all-games flag. Clicks are followed by settle or advance, so that ad callbacks and dialogs
 * finish before each assertion.
 */
package com.garnolio.fj

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.model.remote.user.GameListData2
import com.garnolio.fj.ui.activity.SimiActivity
import com.garnolio.fj.ui.activity.SimiGameActivity
import com.garnolio.fj.ui.dialog.UnlockDialog
import com.garnolio.fj.ui.dialog.UnlockGameDialog
import com.garnolio.fj.ui.dialog.UnlockTipDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J22-J23: the Simi zone's story games. */
class SimiJobTest : AppTest() {
    @Test
    fun gameListUnlocksLabelsAndOneGameByAd() {
        signIn()
        val simi = Robolectric.buildActivity(SimiActivity::class.java).setup().get()
        val labels = simi.findViewById<RecyclerView>(R.id.labelRecyclerView)
        val games = simi.findViewById<RecyclerView>(R.id.recycler_view)
        // Both lists must have attached their rows: two labels and one game.
        idleUntil { labels.childCount == 2 && games.childCount == 1 }
        // pptGame/list has no paging: a pull-up appends nothing and ends with no more data
        val refresh = simi.findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply { autoLoadMore() }
        // Two seconds lets the triggered load-more finish before the list is counted again.
        advance(2000)
        assertEquals(1, games.adapter!!.itemCount)
        // autoLoadMore returning false on a second call is taken as load-more being off after the
        // empty page.
        assertFalse(refresh.autoLoadMore())
        // a label past the first asks for one ad that unlocks every label
        labels.getChildAt(1).performClick()
        settle(300)
        // The dialog comes from a label past the first; its openAds button plays the single ad.
        shownDialog<UnlockDialog>().click(R.id.openAds)
        settle(300)
        // The first-open flag being true shows the one ad has unlocked every label.
        assertTrue(SpUtil.getBoolean(app, "SP_KEY_FIRST_OPEN", false))
        assertFalse(shownDialog<UnlockDialog>().isShowing)
        // a locked game opens after its own ad, and stays unlocked
        settle(100)
        // The first row is checked by name before it is clicked, so the later assertions refer to
        // this game.
        assertEquals("雨夜邂逅", games.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        games.getChildAt(0).performClick()
        settle(300)
        val next = shadowOf(simi).nextStartedActivity
        assertEquals(SimiGameActivity::class.java.name, next.component!!.className)
        // The bean extra carries the whole GameListData2, so the story screen gets the game
        // without another request.
        assertEquals("雨夜邂逅", (next.getSerializableExtra("bean") as GameListData2).name)
        // Unlocked games are stored as a JSON array of names; here it holds only the game just
        // opened.
        assertEquals("[\"雨夜邂逅\"]", SpUtil.getString(app, "USER_UNLOCK_DATA"))
    }

    @Test
    fun storyGoesPastItsGateAfterAnAd() {
        // Two entries per list keep the story short: the checks below show page 1 covering txts1
        // and txts2, and txts3 following the gate.
        val bean = GameListData2("古宅来信", txts1 = listOf("a1", "a2"), txts2 = listOf("b1", "b2"),
            txts3 = listOf("c1", "c2"), bgImgs = listOf("https://img.example.com/1.png", "https://img.example.com/2.png", "https://img.example.com/3.png"))
        val intent = Intent(app, SimiGameActivity::class.java).putExtra("bean", bean)
        val game = Robolectric.buildActivity(SimiGameActivity::class.java, intent).setup().get()
        val content = game.findViewById<TextView>(R.id.content)
        val texts = mutableListOf(content.text.toString())
        // Four taps give b2 twice: the fourth tap reaches the gate after page 1, so the text stays
        // and the UnlockGameDialog opens instead.
        repeat(4) { game.click(R.id.contentLayout); texts += content.text.toString() }
        assertEquals(listOf("a1", "a2", "b1", "b2", "b2"), texts)
        // the gate at the end of page 1: one ad for this game (the all-games counter is separate)
        val gate = shownDialog<UnlockGameDialog>()
        gate.click(R.id.lookAll)
        settle(300)
        // lookAll counts toward the all-games unlock and shows 1/3, but the gate stays open.
        assertEquals("看视频解锁全部游戏 1/3", gate.findViewById<TextView>(R.id.lookAll).text.toString())
        assertTrue(gate.isShowing)
        // lookOne plays this game's ad and closes the gate.
        gate.click(R.id.lookOne)
        settle(300)
        assertFalse(gate.isShowing)
        // The per-game flag is keyed by the game's name, while the all-games flag is still false.
        assertTrue(SpUtil.getBoolean(app, "古宅来信", false))
        assertFalse(SpUtil.getBoolean(app, "USER_UNLOCK_All", false))
        game.click(R.id.contentLayout)
        game.click(R.id.contentLayout)
        // Two taps past the gate show c1 and then c2.
        assertEquals("c2", content.text.toString())
        // the end of the story offers to go back
        game.click(R.id.contentLayout)
        // One more tap past the last text opens UnlockTipDialog; its sure_text finishes the story
        // screen.
        shownDialog<UnlockTipDialog>().click(R.id.sure_text)
        assertTrue(game.isFinishing)
    }
}
