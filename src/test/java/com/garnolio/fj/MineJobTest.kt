/*
 * Checks the Mine tab, the play-history screen and the playtime ledger against the stub server.
 * Server state is set up beforehand through the repositories inside runBlocking. paidOrder creates
 * an order and has StubServer mark it paid, which produces membership time and ledger entries
 * without any payment screen. Each test then builds its activity and waits with idleUntil until
 * the network calls have filled the lists and texts, and only then asserts exact values.
 */
package com.garnolio.fj

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.repository.GameRepository
import com.garnolio.fj.data.repository.PayRepository
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.RecordActivity
import com.garnolio.fj.ui.activity.TimeActivity
import com.garnolio.fj.ui.dialog.TimeDetailsDialog
import com.garnolio.fj.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** J13 Mine summary, J14 play history, J15 playtime ledger (with the server's paging). */
class MineJobTest : AppTest() {
    /** Buys [packageId] and has the server take it as paid. */
    private suspend fun paidOrder(packageId: Int) =
        StubServer.markPaid(PayRepository().createOrder(packageId, "0", "ALIPAY").orderId!!)

    @Test
    fun mineShowsBalanceMembershipIdBannerAndRecentGames() {
        signIn()
        // minutes is the sign-in reward the server reports, which Mine must show as the free
        // duration.
        val minutes = runBlocking {
            GameRepository().gameView("103")
            paidOrder(1) // gold month, 10 hours given
            UserRepository().signIn("g").data!!.duration
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = main.tab(R.id.navigation_mine)
        fun text(id: Int) = mine.findViewById<TextView>(id).text.toString()
        // A value of 600 is the ten given hours in minutes. A user_id longer than 3 characters
        // means the id follows the three-character "ID:" prefix.
        idleUntil { text(R.id.member_duration) == "600" && text(R.id.user_id).length > 3 &&
            mine.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 &&
            mine.findViewById<View>(R.id.mineBanner).visibility == View.VISIBLE }
        // startApp resets memberStatus to 0, so the 1 here can only come from this test's paid
        // order.
        assertEquals(1, App.memberStatus)
        assertEquals("$minutes", text(R.id.free_duration))
        assertEquals("${LocalDate.now().plusDays(30)}到期", text(R.id.member_end_time))
        assertEquals("续费", text(R.id.go_vip))
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.headFrame).visibility)
        assertEquals("ID:${app.userInfo?.id}", text(R.id.user_id))
    }

    @Test
    fun recordListsPlaysToTheEndAndReopensAGame() {
        signIn()
        // Games are viewed in the order 109, 101, 105, and the record lists the most recent first.
        // Row 0 is therefore 105 and row 2 is 109, which has no URL.
        runBlocking { listOf("109", "101", "105").forEach { GameRepository().gameView(it) } }
        // a pull-up before the first page answers (the server holds it) asks for no page again
        val record = synchronized(StubServer) {
            Robolectric.buildActivity(RecordActivity::class.java).setup().get().also {
                assertTrue(it.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore())
                advance(1000)
            }
        }
        val list = record.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter!!.itemCount == 3 }
        // Settling after the count reaches 3 shows that no second page arrived later.
        settle(500)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("午夜古宅", "星光消消乐", "新星物语"), list.texts(R.id.name))
        // a page shorter than the page size is the last one
        assertFalse(record.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore())
        list.row(2).performClick()
        assertEquals("该游戏即将上线，敬请期待~", toast())
        list.row(0).performClick()
        // The game starts only after a call returns, so the wait runs until an intent is queued.
        idleUntil { shadowOf(record).peekNextStartedActivity() != null }
        // The record screen puts the id as a Long, unlike home cards.
        assertGameStarted(record, "https://games.example.com/105/", 105L)
    }

    @Test
    fun ledgerPagesToTheSignInEntryAndExplainsItself() {
        signIn()
        val minutes = runBlocking {
            // Ten paid orders give ten ledger entries newer than the sign-in, so the first page of
            // 10 is all orders and the sign-in entry comes alone on page two.
            UserRepository().signIn("g").data!!.duration.also { repeat(10) { paidOrder(1) } }
        }
        val time = Robolectric.buildActivity(TimeActivity::class.java).setup().get()
        val list = time.findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = time.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        idleUntil { list.adapter!!.itemCount == 10 }
        assertEquals("+10小时", list.texts(R.id.tv_duration).first())
        // a load-more that fails (the login is lost) is asked for again by the next one
        val token = SpUtil.getString(app, "TOKEN")
        // With the token cleared, the next request fails as a lost login.
        SpUtil.putString(app, "TOKEN", "")
        assertTrue(refresh.autoLoadMore())
        idleUntil { advance(100); ViewModelProvider(time)[MainViewModel::class.java].errorState.value != null }
        // The failed load-more must finish before the next one can start.
        advance(2000)
        SpUtil.putString(app, "TOKEN", token)
        assertTrue(refresh.autoLoadMore())
        // 10 rows plus the single sign-in row make 11.
        idleUntil { advance(100); list.adapter!!.itemCount == 11 }
        assertEquals("每日签到", list.texts(R.id.tv_title).last())
        assertEquals("+${minutes}分钟", list.texts(R.id.tv_duration).last())
        advance(2000)
        // The second page held 1 row, fewer than a full page, so no further load starts.
        assertFalse(refresh.autoLoadMore())
        time.click(R.id.iv_details)
        assertTrue(latestDialog() is TimeDetailsDialog && latestDialog()!!.isShowing)
    }
}
