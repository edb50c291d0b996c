/*
 * Drives MainActivity's home screen against the stub server after signIn and checks the feed,
 * load-more paging, ad-locked cards, rank groups and banners. Every test calls startHome first,
 * and the other helpers rely on the rows it waits for. The helpers read views by id and by view
 * holder at an adapter position, so asking for a row that is not laid out fails on the !! in item.
 * A started game is checked through the last intent Robolectric recorded for main, with the game
 * id read as a string extra.
 */
package com.garnolio.fj

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J6 home feed, J8 unlock a home card by ad, J9 unlock a top-rank group, J10 open a banner link. */
@Config(qualifiers = "h1600dp") // tall enough to lay out the first cards
class HomeJobTest : AppTest() {
    private lateinit var main: MainActivity

    private fun startHome() {
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The feed needs more than one item because position 0 is the header: the cards start at
        // position 1.
        idleUntil { list().adapter!!.itemCount > 1 && ranks().adapter!!.itemCount > 0 && banners().adapter != null }
        // The first layout pass waits for a frame; without this, item finds no holders.
        frames()
    }

    /** Lets layout passes run (they wait for the next frame). */
    private fun frames() = advance(50)

    private fun list() = main.findViewById<RecyclerView>(R.id.recycler_view)
    private fun ranks() = main.findViewById<RecyclerView>(R.id.recommend_recycler_view)
    private fun banners() = main.findViewById<ViewPager2>(R.id.banner_view_pager)
    private fun RecyclerView.item(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * This shadows AppTest's check, which reads the id as a Long; home starts games with the id as
     * a string extra.
     */
    private fun assertGameStarted(url: String, id: String) {
        val next = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, next.component!!.className)
        assertEquals(url, next.getStringExtra("game_url"))
        assertEquals(id, next.getStringExtra("id"))
    }

    @Test
    fun homeFeedShowsBannersRanksCardsAndSearchText() {
        startHome()
        assertEquals(2, banners().adapter!!.itemCount)
        assertEquals("1. 心动恋人", ranks().item(0).text(R.id.name))
        // Five adapter items minus the header leave the four cards of the first page.
        assertEquals(4, (list().adapter!!.itemCount - 1))
        assertEquals("星光消消乐", list().item(1).text(R.id.name))
        // Position 2, the second card, is the one that needs an ad.
        assertEquals(View.VISIBLE, list().item(2).findViewById<View>(R.id.ad_cover_layout).visibility)
        assertEquals("搜索你喜欢的游戏", main.findViewById<TextView>(R.id.searchText).text.toString())
        assertNotNull(SpUtil.getString(app, "KEY_VEST_JUMP_DATA"))
    }

    @Test
    @Config(qualifiers = "h640dp") // short enough to scroll the ad slot away
    fun loadMoreAppendsBelowTheHeaderAndTheAdSlotRefillsWhenBoundAgain() {
        startHome()
        val inserted = mutableListOf<Int>()
        list().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        // autoLoadMore returns true only when it actually started a load.
        assertTrue(main.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore())
        // The clock is advanced inside the wait, so the refresh layout's animation and delayed
        // posts run while the page arrives. The count goes from 5 to 10.
        idleUntil { advance(100); list().adapter!!.itemCount == 10 }
        // One insertion at position 5 means the new page went in after the header and four cards,
        // not at the top.
        assertEquals(listOf(5), inserted) // after the header and the first 4 cards
        // the slot after the fifth card shows its ad, and again in a new holder once scrolled away and back
        fun ad() = list().findViewHolderForAdapterPosition(6)?.itemView?.let { (it as ViewGroup).childCount > 0 } == true
        fun scrollTo(pos: Int) = (list().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 100)
        scrollTo(6)
        idleUntil { frames(); ad() }
        // With no cache and no pooled holders of that view type, scrolling back to 6 must bind a
        // new holder, which is what the refill check needs.
        list().setItemViewCacheSize(0)
        list().recycledViewPool.setMaxRecycledViews(1, 0) // a holder that leaves is not kept
        scrollTo(0)
        frames()
        scrollTo(6)
        idleUntil { frames(); ad() }
    }

    @Test
    fun lockedCardUnlocksByAdAndOpensGame() {
        startHome()
        val card = list().item(2) // 王国守卫 needs an ad
        card.findViewById<View>(R.id.unlock).performClick()
        // The cover is hidden only after the ad finishes, and the game is then started from the
        // same click.
        idleUntil { card.findViewById<View>(R.id.ad_cover_layout).visibility == View.GONE }
        assertGameStarted("https://games.example.com/107/", "107")
    }

    @Test
    fun rankGroupUnlocksOnServerByAd() {
        startHome()
        fun locked(pos: Int) = ranks().item(pos).findViewById<View>(R.id.unlock_rank).visibility == View.VISIBLE
        assertTrue(locked(0))
        ranks().item(0).performClick() // love #1
        // The unlock is stored on the server, and the row rebinds only after frames, so the wait
        // advances the clock on each pass.
        idleUntil { frames(); !locked(0) }
        assertTrue(locked(1)) // horror stays locked
        // Once the row is unlocked, a click opens the game directly.
        ranks().item(0).performClick()
        assertGameStarted("https://games.example.com/103/", "103")
    }

    @Test
    fun bannersOpenLinkOrGame() {
        startHome()
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        val pages = banners().getChildAt(0) as RecyclerView
        pages.item(1).performClick() // external_link
        // An external link leaves the app as an ACTION_VIEW intent with the URL as its data.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://www.example.com/activity", next.dataString)
        pages.item(0).performClick() // third_party_game
        assertGameStarted("https://games.example.com/103/", "103")
    }
}
