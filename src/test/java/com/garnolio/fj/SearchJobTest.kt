/*
 * Drives SearchActivity through two search paths. A non-member reaches it from MainActivity's home
 * bar, unlocks today's unlimited search through the unlock dialog and three ad presses in the
 * retain dialog, then opens the single result as a game. A member's search goes straight through
 * with no unlock dialog and ends on the empty view. Both tests type through the search() extension
 * and find dialogs with shown(), which returns the newest dialog of a type that is still showing.
 */
package com.garnolio.fj

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.SearchActivity
import com.garnolio.fj.ui.dialog.SreachRetainDialog
import com.garnolio.fj.ui.dialog.SreachUnlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J11 search: hot list, today's unlock by three ads (members search freely), results open the game. */
class SearchJobTest : AppTest() {
    /**
     * Robolectric lists shown dialogs oldest first, so lastOrNull picks the newest instance of T
     * still showing; dismissed ones are skipped, and null means none is up now.
     */
    private inline fun <reified T : Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    private fun SearchActivity.search(keyword: String) {
        // The keyword goes into et_search before tv_search is clicked, so the search starts with
        // that text already in the field.
        findViewById<EditText>(R.id.et_search).setText(keyword)
        click(R.id.tv_search)
    }

    @Test
    fun searchUnlockedByThreeAdsOpensResult() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.search) // the home search bar
        // The intent MainActivity started is taken from its shadow and used to build
        // SearchActivity, so the screen gets whatever extras the home bar sent.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Searching only after the four hot entries load keeps the search from racing the screen's
        // first request.
        idleUntil { search.findViewById<RecyclerView>(R.id.rv_hot_search).adapter!!.itemCount == 4 }
        search.search("消消")
        // A non-member's search opens the unlock dialog first; lookAds hands over to the retain
        // dialog, which counts the ads.
        shown<SreachUnlockDialog>()!!.click(R.id.lookAds)
        val ads = shown<SreachRetainDialog>()!!
        for (n in 1..3) {
            ads.click(R.id.sure)
            // Each wait ties one press to one finished ad: the label must start with the running
            // count and a space, for example the count 2 after the second press, before the next
            // press is made.
            idleUntil { ads.findViewById<TextView>(R.id.sureTxt).text.startsWith("看视频$n ") }
        }
        assertEquals("已解锁今日不限次搜索", toast())
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { results.adapter!!.itemCount == 1 }
        // Without this layout pass the list has no attached children and
        // findViewHolderForAdapterPosition(0) would return null.
        advance(50) // layout
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertGameStarted(search, "https://games.example.com/101/", 101L)
    }

    @Test
    fun memberSearchesFreelyAndIsPointedToSimiWhenNothingFound() {
        // The global member status is set before signing in, so this search takes the member
        // branch and no unlock dialog appears.
        App.memberStatus = 1
        signIn()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.search("不存在的游戏")
        // For a member with no match, the retain dialog shows up; waiting for it also means the
        // search has answered.
        idleUntil { shown<SreachRetainDialog>() != null }
        assertNull(shown<SreachUnlockDialog>())
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals("立即前往", shown<SreachRetainDialog>()!!.findViewById<TextView>(R.id.sureTxt).text.toString())
    }
}
