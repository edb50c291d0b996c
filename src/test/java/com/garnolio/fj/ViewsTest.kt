/*
 * Exercises three views outside any screen flow. It checks FlowLabelsView's maxed-out state across
 * measures and label changes, SpacesItemDecoration's top gap for a full-span grid item, and
 * DrainageDialog falling back to its default image. Each view is built directly with the app
 * context and is measured, laid out or shown by hand.
 */
package com.garnolio.fj

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.common.views.FlowLabelsView
import com.garnolio.fj.common.views.SpacesItemDecoration
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.stubs.server.StubServer
import com.garnolio.fj.ui.dialog.DrainageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The label flow, the list spacing and the drainage dialog's image, as no job shows them yet. */
class ViewsTest : AppTest() {
    @Test
    fun labelsHiddenByANarrowPassOrOldLabelsComeBack() {
        val flow = FlowLabelsView(app)
        flow.setLabels(listOf("一", "二", "三", "四", "五", "六", "七"))
        flow.setMaxLines(1)
        // Width is exact and height unspecified, so only the width and the one-line limit decide
        // whether labels fit.
        fun measure(width: Int) = flow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        measure(300)
        assertTrue(flow.isMaxedOut)
        measure(5000)
        assertFalse(flow.isMaxedOut)
        // A wide pass after the narrow one must bring back every label the narrow pass hid.
        assertTrue((0 until flow.childCount).all { flow.getChildAt(it).visibility == View.VISIBLE })
        measure(300)
        // Setting one label resets the state without another measure.
        flow.setLabels(listOf("一"))
        assertFalse(flow.isMaxedOut)
    }

    @Test
    fun aFullSpanItemAfterAPartRowGetsTheRowGap() {
        val list = RecyclerView(app)
        list.layoutManager = GridLayoutManager(app, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Positions 0 and 1 fill two of three spans, so position 2, spanning all three,
                // starts a new row after a part row.
                override fun getSpanSize(position: Int) = if (position == 2) 3 else 1
            }
        }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // The lambda marks position 2 as full span; the test expects the first value, 40, as its
        // top gap.
        list.addItemDecoration(SpacesItemDecoration(40, 20) { it == 2 })
        assertEquals(40, list.layoutManager!!.getTopDecorationHeight(list.row(2)))
    }

    @Test
    fun aFailedDrainageImageFallsBackToTheDefault() {
        signIn()
        // The preferred image points at a path on the local server that is expected to fail, and
        // the fallback is a resource URI inside the app.
        AppDataManager.setAdData(AppDataManager.adData!!.copy(preJumpImage = "http://127.0.0.1:${StubServer.PORT}/none.png",
            preJumpDefaultImage = "android.resource://${app.packageName}/${R.drawable.ic_play_white}"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = DrainageDialog(activity).apply { show() }
        // A drawable appearing shows the fallback was loaded after the first image failed.
        idleUntil { dialog.findViewById<ImageView>(R.id.img).drawable != null }
    }
}
