package com.garnolio.fj

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.data.repository.GameRepository
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J7: a game opens in GameActivity from Home, Class and Mine (Record: MineJobTest). */
class PlayGameJobTest : AppTest() {
    @Test
    fun homeCardPlaysAndMineReopensIt() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // tab() clicks the item and idles the looper before reading the fragment.
        val home = main.tab(R.id.navigation_home).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { home.rowWith("星光消消乐") != null }
        home.rowWith("星光消消乐")!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("https://games.example.com/101/", intent.getStringExtra("game_url"))
        // Home passes the id as a String. Class and Mine pass a Long.
        assertEquals("101", intent.getStringExtra("id"))
        // The game is started with the same intent, as a launch would.
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        assertEquals("https://games.example.com/101/", shadowOf(game.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // game/view reached the server: the play history lists the game, and Mine's recent row opens it again
        idleUntil { runBlocking { GameRepository().getPlayHistory(1, 10) }.isNotEmpty() }
        val recent = main.tab(R.id.navigation_mine).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { recent.adapter!!.itemCount == 1 }
        recent.row(0).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertGameStarted(main, "https://games.example.com/101/", 101L)
    }

    @Test
    fun classItemPlaysAndAGameWithoutUrlIsComingSoon() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.tab(R.id.navigation_class).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.rowWith("新星物语") != null }
        list.rowWith("新星物语")!!.performClick()
        assertEquals("该游戏即将上线，敬请期待~", toast())
        // A game without a url starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
        list.rowWith("跳跳方块")!!.performClick()
        assertGameStarted(main, "https://games.example.com/102/", 102L)
    }
}

/** Selects a bottom-navigation tab as a tap does and returns the shown fragment's view. */
internal fun MainActivity.tab(id: Int): View {
    // A click goes through the same listener as a tap.
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Fragments are tagged with their navigation item's id. A tab never shown fails the !!.
    return supportFragmentManager.findFragmentByTag(id.toString())!!.requireView()
}

/** Lays the list out on a tall screen, so its rows exist as on a device. */
internal fun RecyclerView.laidOut() = apply {
    // An exact 1080 × 6000 px measure gives a short list room to lay out every row.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
}

/**
 * The position must be laid out, or the !! fails.
 */
internal fun RecyclerView.row(pos: Int): View = laidOut().findViewHolderForAdapterPosition(pos)!!.itemView

/** The row that shows [text], or null. */
internal fun RecyclerView.rowWith(text: String): View? = laidOut().children.firstOrNull { it.shows(text) }

/** Texts of the rows' [id] views, top to bottom. */
internal fun RecyclerView.texts(id: Int): List<String> =
    laidOut().children.map { it.findViewById<TextView>(id).text.toString() }.toList()

/**
 * Depth-first. A TextView matches only on its whole text, not on part of it.
 */
private fun View.shows(text: String): Boolean =
    this is TextView && this.text.toString() == text || this is ViewGroup && children.any { it.shows(text) }
