/*
 * Covers the daily sign-in dialogs on MainActivity: the ad form, the VIP form for members, the
 * new-user form with two ads, the refusal when already signed, and paying for sign-in. It also
 * checks how SignInDayAdapter marks a signed past day. startMain resets MainActivity.isRightBtn,
 * signs in and builds MainActivity, after which a sign-in dialog appears and is found through
 * shown(). Reward text is checked against todayMinutes, which indexes a seven-entry weekday table,
 * so the expected number depends on the day the test runs.
 */
package com.garnolio.fj

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.model.remote.user.SignInConfigDetail
import com.garnolio.fj.data.repository.PayRepository
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.adapter.SignInDayAdapter
import com.garnolio.fj.ui.dialog.GetRewardDialog
import com.garnolio.fj.ui.dialog.NewUserFuliDialog
import com.garnolio.fj.ui.dialog.PayMethodSelectDialog
import com.garnolio.fj.ui.dialog.SignInDialog
import com.garnolio.fj.ui.dialog.VipSignInDialog
import com.garnolio.fj.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/** J2 daily sign-in (ad, VIP, new-user forms, already signed) and J3 paying for it. */
class SignInJobTest : AppTest() {
    private inline fun <reified T : Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    private fun startMain(): MainActivity {
        // isRightBtn is read through the class, not an instance, so a value set in one test would
        // carry into the next; resetting it before each launch prevents that.
        MainActivity.isRightBtn = false
        signIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Minutes the stand-in's seed gives for today (day1 = Monday), to a member from its VIP table. */
    private fun todayMinutes(vip: Boolean = false) =
        (if (vip) listOf(30, 30, 40, 40, 50, 50, 60) else listOf(10, 10, 15, 15, 20, 20, 30))[LocalDate.now().dayOfWeek.value - 1]

    /**
     * The !! fails the test when no GetRewardDialog is showing.
     */
    private fun rewardText() = shown<GetRewardDialog>()!!.findViewById<TextView>(R.id.tv_reward).text.toString()

    @Test
    fun adFormSignsAfterOneRewardAd() {
        val main = startMain()
        idleUntil { shown<SignInDialog>() != null }
        // Called after the automatic dialog has appeared, so shown() then returns this newer
        // ad-form dialog.
        main.showSignInDialog(0) // what the config observer opens for a user that is not new
        shown<SignInDialog>()!!.click(R.id.sign_in)
        idleUntil { shown<GetRewardDialog>() != null }
        // On a Wednesday, dayOfWeek.value is 3, so index 2 is used and the expected text carries
        // 15.
        assertEquals("+${todayMinutes()} 分钟时长", rewardText())
        assertEquals(1, AppDataManager.signInConfig!!.signStatus)
    }

    @Test
    fun vipFormSignsWithoutAd() {
        signIn() // a gold member at a cold start: App.memberStatus is 0 until the sign-in config tells
        // Order 1 is created through PayRepository and marked paid on the server before
        // MainActivity starts, so the config it loads reports the membership.
        runBlocking { StubServer.markPaid(PayRepository().createOrder(1, "0", "ALIPAY").orderId!!) }
        startMain()
        idleUntil { shown<VipSignInDialog>() != null }
        assertNull(shown<SignInDialog>())
        shown<VipSignInDialog>()!!.click(R.id.sign_in)
        idleUntil { shown<GetRewardDialog>() != null }
        assertEquals(0, ShadowToast.shownToastCount()) // no rewarded ad played
        // On a Wednesday, index 2 of the VIP table gives 40.
        assertEquals("+${todayMinutes(vip = true)} 分钟时长", rewardText())
    }

    @Test
    fun aSignedPastDayShowsAsSigned() {
        val zone = TimeZone.getDefault() // one where today is not Monday, so that Monday is past
        // UTC-12 and UTC+14 are 26 hours apart, so their dates always differ and at least one is
        // not Monday; first therefore always finds a zone.
        TimeZone.setDefault(TimeZone.getTimeZone(listOf(-12, 14).map { ZoneOffset.ofHours(it) }
            .first { LocalDate.now(it).dayOfWeek != DayOfWeek.MONDAY }))
        try {
            // Only day1 carries a value.
            val days = SignInDayAdapter(app).apply { setWeeklyData(SignInConfigDetail(userSignData = mapOf("day1" to "20"))) }
            // The holder is created and bound by hand, with no RecyclerView, so position 0 is
            // bound at once.
            val monday = days.createViewHolder(FrameLayout(app), 0).also { days.bindViewHolder(it, 0) }
            assertEquals("已领取", monday.tvStatus.text.toString())
        } finally {
            // Restored in finally, so a failed assertion cannot leave the changed default zone for
            // later tests.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun newUserWatchesTwoAdsThenSigns() {
        startMain()
        idleUntil { shown<SignInDialog>() != null }
        shown<SignInDialog>()!!.click(R.id.sign_in)
        val fuli = shown<NewUserFuliDialog>()!!
        fuli.click(R.id.lookAds)
        // Waiting for the 1/2 progress toast makes sure the first ad has finished before the
        // second press.
        idleUntil { toast() == "已完成进度1/2" }
        fuli.click(R.id.lookAds)
        idleUntil { shown<GetRewardDialog>() != null }
        // After the second ad the new-user dialog has closed and the reward dialog has taken its
        // place.
        assertEquals(false, fuli.isShowing)
        assertEquals("+${todayMinutes()} 分钟时长", rewardText())
    }

    @Test
    fun alreadySignedTodayIsRefused() {
        signIn()
        // The repository call signs today in before MainActivity starts, so the server already
        // holds today's record.
        runBlocking { UserRepository().signIn("g") }
        val main = startMain()
        // Settling lets startup's automatic check finish before the test asserts that no dialog
        // appeared.
        settle()
        assertNull(shown<SignInDialog>()) // the automatic check stays silent
        main.findViewById<android.view.View>(R.id.sign_in).performClick() // home "签到"
        idleUntil { shown<SignInDialog>() != null }
        shown<SignInDialog>()!!.click(R.id.sign_in)
        assertEquals("您今天已经签过到了", toast())
        // Clearing the toasts means the wait below can only pass on a toast shown after this
        // point.
        ShadowToast.reset()
        // Calling the view model directly reaches the server's refusal, bypassing the dialog's own
        // check.
        ViewModelProvider(main)[MainViewModel::class.java].signIn("g") // the server's 510
        idleUntil { toast() == "您今天已经签过到了" }
    }

    @Test
    fun payingForSignInEndsUnpaid() {
        startMain()
        idleUntil { shown<SignInDialog>() != null }
        shown<SignInDialog>()!!.click(R.id.sign_in)
        shown<NewUserFuliDialog>()!!.click(R.id.sure)
        idleUntil { shown<PayMethodSelectDialog>() != null }
        // Confirming with the preselected method starts a payment that the server answers as
        // unpaid, which ends in the toast below.
        shown<PayMethodSelectDialog>()!!.click(R.id.btn_confirm) // Alipay is preselected
        idleUntil { toast() == "支付未完成，请稍后重试" }
    }
}
