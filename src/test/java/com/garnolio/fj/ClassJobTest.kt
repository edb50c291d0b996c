package com.garnolio.fj

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.adapter.classification.ClassAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

/** J12 browse by category (a game opens from it: PlayGameJobTest); the interstitials of the Class/Mine timer and of a return to the foreground. */
class ClassJobTest : AppTest() {
    private lateinit var main: MainActivity

    private fun startMain() {
        signIn()
        // setup() runs create, start and resume.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Tab fragments are tagged with their navigation item's id as a string. The tab must have been
     * opened, or the !! fails.
     */
    private fun <T : android.view.View> inClass(id: Int): T =
        main.supportFragmentManager.findFragmentByTag(R.id.navigation_class.toString())!!.requireView().findViewById(id)

    private fun RecyclerView.item(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView

    @Test
    fun browseByCategoryAndSwitchLabel() {
        startMain()
        main.click(R.id.navigation_class)
        // Lets the fragment commit and send its first request.
        settle(100)
        val list = inClass<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter as ClassAdapter).dataCount == 4 } // 休闲, the first label
        // Lays the rows out: findViewHolderForAdapterPosition is null for a row not yet laid out.
        advance(50)
        assertEquals(4, inClass<RecyclerView>(R.id.labels_view).adapter!!.itemCount)
        assertEquals("星光消消乐", list.item(0).findViewById<TextView>(R.id.title).text.toString())
        assertFalse(inClass<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()) // 4 of 4 loaded: no next page
        inClass<RecyclerView>(R.id.labels_view).item(1).performClick() // 恋爱
        idleUntil { (list.adapter as ClassAdapter).dataCount == 2 }
        advance(50)
        assertEquals("心动恋人", list.item(0).findViewById<TextView>(R.id.title).text.toString())
        inClass<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh() // a refresh keeps 恋爱
        // Runs the refresh animation. settle then lets the reply arrive.
        advance(1000)
        settle(1000)
        assertEquals(listOf("心动恋人", "樱花之约"), list.texts(R.id.title))
    }

    /** What the server was told of the interstitials at [trigger] (request, show, ...). */
    private fun reported(trigger: String) =
        StubServer.received("adRecord").filter { it["triggerPoint"].asString == trigger }.map { it["adBehavior"].asString }

    /** Interstitials the server was told were shown at the Class/Mine timer. */
    private fun timedInterstitials(): Int = reported("gameClassMineInters").count { it == "show" }

    @Test
    fun returnToForegroundShowsTheForegroundInterstitial() {
        // The ad showing state is process-wide, so an interstitial left over from an earlier test
        // must not block this one.
        AdShowManager.resetIntersShowingState()
        signIn()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The process lifecycle is driven by hand here.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        settle(500)
        // Only reports after this point count, not those from launch.
        val before = reported("gameAppForeground").size
        process.currentState = Lifecycle.State.STARTED
        screen.pause().stop()
        // back in front: the process's ON_START reaches App.onStart before any activity resumed (called
        // here for this test's App only: the Apps of earlier tests still observe the process lifecycle)
        app.onStart(ProcessLifecycleOwner.get())
        screen.start().resume()
        process.currentState = Lifecycle.State.RESUMED
        // Runs delayed posts so the ad request leaves.
        advance(200)
        idleUntil { reported("gameAppForeground").drop(before).containsAll(listOf("request", "show")) }
    }

    @Test
    fun intersTimerShowsOnClassAndMineEveryMinute() {
        // IntersTimer's countdown and targets outlive a test, so they are cleared before
        // MainActivity starts one.
        IntersTimer.cancel()
        IntersTimer.onTargetHidden(IntersTimer.TARGET_CLASS)
        IntersTimer.onTargetHidden(IntersTimer.TARGET_MINE)
        AdShowManager.resetIntersShowingState()
        startMain() // starts the 60 s countdown on Home
        val before = timedInterstitials()
        // 61 s is past the 60 s countdown.
        advance(61_000)
        settle(500)
        assertEquals(before, timedInterstitials()) // Home is no target: the ad waits
        main.click(R.id.navigation_class)
        advance(200)
        idleUntil { timedInterstitials() == before + 1 }
        main.click(R.id.navigation_mine) // the countdown restarted when the ad closed
        // 59 s is still short of the restarted minute. The 2 s that follow cross it, 61 s in all.
        advance(59_000)
        settle(500)
        assertEquals(before + 1, timedInterstitials())
        advance(2_000)
        idleUntil { timedInterstitials() == before + 2 }
    }
}
