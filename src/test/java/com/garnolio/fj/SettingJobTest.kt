/*
 * Exercises the real-name certification dialog opened from SettingActivity and the
 * customer-service link reached from both the Mine tab and settings. openCertification opens the
 * dialog from ll_real_name, and fill types a pair and returns the submit view, whose enabled state
 * reflects the form's validation. One test submits a valid pair and waits for the dialog to close.
 * Another walks a table of bad pairs. The last checks that both routes fire the same ACTION_VIEW
 * intent.
 */
package com.garnolio.fj

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.activity.SettingActivity
import com.garnolio.fj.ui.dialog.CertificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** J27 real-name certification and its validation, J28 customer service. */
class SettingJobTest : AppTest() {
    private fun openCertification(): CertificationDialog {
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().click(R.id.ll_real_name)
        // The cast makes a different dialog on top fail at once with a ClassCastException instead
        // of passing quietly.
        return (latestDialog() as CertificationDialog).also { assertTrue(it.isShowing) }
    }

    private fun CertificationDialog.fill(name: String, id: String): TextView {
        findViewById<EditText>(R.id.et_name).setText(name)
        findViewById<EditText>(R.id.et_idcard).setText(id)
        // Returned only after both fields are set, so callers read its enabled state for exactly
        // this name and ID pair.
        return findViewById(R.id.tv_submit)
    }

    @Test
    fun realNameFormSubmitsAValidEntry() {
        signIn()
        val dialog = openCertification()
        // With both fields empty the submit button starts disabled.
        assertFalse(dialog.findViewById<View>(R.id.tv_submit).isEnabled)
        val submit = dialog.fill("张三", "11010519491231002X")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals("认证中...", submit.text.toString())
        // Once clicked, the button shows the in-progress text and is disabled while the request
        // runs.
        assertFalse(submit.isEnabled)
        // the server keeps the name and number on this user and answers from them; the dialog closes
        idleUntil { !dialog.isShowing }
        // The toast masks the ID: the first six and last four characters stay around eight
        // asterisks, for example 110105 and 002X for this 18-character number.
        assertEquals("张三（110105********002X）实名认证成功", toast())
    }

    @Test
    fun certificationWantsARealNameAndAn18CharacterId() {
        val dialog = openCertification()
        val id = "11010519491231002X"
        // Each triple is name, ID and expected toast: an empty name, a one-character name, a name
        // with a digit, an empty ID, a 16-character ID, and an 18-character ID ending in Y.
        listOf(Triple("", id, "请输入姓名"), Triple("张", id, "请输入真实姓名"), Triple("张三1", id, "请输入真实姓名"),
            Triple("张三", "", "请输入身份证号"),
            Triple("张三", "1101051949123100", "请输入正确的18位身份证号"),
            Triple("张三", "11010519491231002Y", "请输入正确的18位身份证号"),
        ).forEach { (name, idCard, error) ->
            val submit = dialog.fill(name, idCard)
            // The message names the failing pair, so a failure shows which row broke.
            assertFalse("$name $idCard", submit.isEnabled)
            // View.performClick runs the click listener regardless of the enabled state, which is
            // how the disabled button still reaches the handler that shows the error toast.
            submit.performClick()
            assertEquals(error, ShadowToast.getTextOfLatestToast())
        }
        // the bounds that pass: 20 characters (the field takes no more), a lower-case check letter
        assertTrue(dialog.fill("张".repeat(20), "11010519491231002x").isEnabled)
    }

    @Test
    fun customerServiceOpensFromMineAndSettings() {
        signIn()
        // Both routes are checked against this one string resource.
        val service = app.getString(R.string.service_key)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = main.tab(R.id.navigation_mine)
        mine.findViewById<View>(R.id.customer).performClick()
        // nextStartedActivity removes the intent it returns, so the later call on the same shadow
        // sees the settings screen's intent.
        val fromMine = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fromMine.action)
        assertEquals(service, fromMine.dataString)
        mine.findViewById<View>(R.id.setting).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.click(R.id.ll_contact_us)
        assertEquals(service, shadowOf(settings).nextStartedActivity.dataString)
        // The link is read with java.net.URL, so this line needs the resource to point at a server
        // the test can reach.
        assertTrue(URL(service).readText().contains("客服工作时间：每天 9:00-21:00"))
    }
}
