package com.garnolio.fj

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.data.repository.PayRepository
import com.garnolio.fj.data.repository.UserRepository
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.activity.VipCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16: buy a VIP package (the payment ends unpaid); members are stopped at the gate. */
class VipJobTest : AppTest() {
    private fun openVipCenter(): VipCenterActivity {
        val vip = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        // The gold tab lists two packages.
        idleUntil { vip.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        return vip
    }

    /** The server takes an order for [packageId] as paid; the app reads the membership from the balance. */
    private fun becomeMember(packageId: Int) = runBlocking {
        StubServer.markPaid(PayRepository().createOrder(packageId, "0", "ALIPAY").orderId!!)
        // Membership is read from the balance, so this call must follow markPaid.
        UserRepository().getBalance()
    }

    @Test
    fun openingVipOrdersAndEndsUnpaid() {
        signIn()
        val vip = openVipCenter()
        val rights = vip.findViewById<RecyclerView>(R.id.recycler_view_rights)
        val methods = vip.findViewById<RecyclerView>(R.id.pay_recycler_view)
        idleUntil { methods.adapter!!.itemCount == 2 }
        assertEquals(listOf("立送10小时", "签到30分钟"), rights.texts(R.id.tv_title))
        vip.findViewById<RecyclerView>(R.id.recycler_view).row(1).performClick() // 黄金季卡: black gold has one package
        vip.click(R.id.tab_black_gold)
        // The tab switch replaces both the package list and the rights list.
        assertEquals(listOf("黑金月卡"), vip.findViewById<RecyclerView>(R.id.recycler_view).texts(R.id.tv_title))
        assertEquals(listOf("立送20小时", "签到60分钟", "免广告"), rights.texts(R.id.tv_title))
        // Alipay, the first method: the payment stand-in answers unpaid
        vip.click(R.id.tv_open_vip)
        idleUntil { toast() == "支付未完成" }
        // WeChat: the payment page opens in a browser; back from it, the server has the order unpaid
        methods.row(1).performClick()
        vip.click(R.id.tv_open_vip)
        // peek waits without consuming, so the next line still receives the intent.
        idleUntil { shadowOf(vip).peekNextStartedActivityForResult() != null }
        val pay = shadowOf(vip).nextStartedActivityForResult
        assertTrue(pay.intent.dataString!!.startsWith("https://pay.example.com/h5?orderId="))
        // Cancelling returns to the app, which then asks the server about the order.
        shadowOf(vip).receiveResult(pay.intent, Activity.RESULT_CANCELED, null)
        idleUntil { toast() == "支付未完成，请稍后在会员中心查看" }
        // An unpaid order leaves memberStatus at 0.
        assertEquals(0, App.memberStatus)
    }

    @Test
    fun goldMemberMayOnlyUpgradeAndBlackGoldMayNotBuy() {
        signIn()
        becomeMember(1)
        val vip = openVipCenter()
        // A gold member on the gold tab is stopped before any order is made.
        vip.click(R.id.tv_open_vip)
        assertEquals("您已是黄金会员", toast())
        vip.click(R.id.tab_black_gold)
        // Black gold can still be ordered as an upgrade.
        vip.click(R.id.tv_open_vip)
        idleUntil { toast() == "支付未完成" }
        becomeMember(3)
        vip.click(R.id.tv_open_vip)
        assertEquals("您已是黑金会员", toast())
        // Cleared so the last assertion cannot pass on the earlier toast.
        ShadowToast.reset()
        vip.click(R.id.tab_gold)
        vip.click(R.id.tv_open_vip)
        // A black gold member on the gold tab is stopped too.
        assertEquals("您已是黑金会员", toast())
    }
}
