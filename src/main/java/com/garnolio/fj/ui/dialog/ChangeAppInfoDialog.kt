/*
 * Shows a full-screen dialog that lets the user pick one of five fixed icon themes from a
 * horizontal list and apply it through IconSwitcher. `onCreate` binds the views, then `init` hands
 * the ad container to `tipListener`. The listener must therefore be assigned before the dialog is
 * created, or it never receives that container. Tapping an item records its theme key and enables
 * confirm. Confirm applies the theme but leaves the dialog open. Restore switches back to
 * "Default" and dismisses.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.IconSwitcher
import com.garnolio.fj.ui.adapter.ChangeIconAdapter

class ChangeAppInfoDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {
    var tipListener: TipListener? = null
    /**
     * Stays null until an item is tapped. Confirm then falls back to "Default".
     */
    var selectedThemeKey: String? = null

    private var recyclerView: RecyclerView? = null
    private var sureButton: TextView? = null
    private var cancelButton: TextView? = null
    private var closeButton: ImageView? = null
    private var nativeAdView: FrameLayout? = null

    private var changeIconAdapter: ChangeIconAdapter? = null

    /**
     * `cancelRestore` has an empty default, so implementers may skip it.
     */
    interface TipListener {
        fun close()
        fun sure()
        fun cancelRestore() {}
        fun nativeView(nativeView: FrameLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_change_icon)
        recyclerView = findViewById(R.id.recyclerView)
        sureButton = findViewById(R.id.sure)
        cancelButton = findViewById(R.id.cancel)
        closeButton = findViewById(R.id.iv_close)
        nativeAdView = findViewById(R.id.nativeView)
        init()
    }

    private fun init() {
        tipListener?.nativeView(nativeAdView!!)

        initIconList()
        // Sets the initial button states. Confirm depends on whether an item is selected, and
        // restore on whether the current theme is non-default.
        updateSureState()
        updateCancelState()

        // `dismiss` is not overridden here, so only this button reports `close`. Other dismissals,
        // such as the restore button, do not.
        closeButton?.setOnClickListener {
            dismiss()
            tipListener?.close()
        }
        sureButton?.setOnClickListener {
            IconSwitcher.switchTo(context, selectedThemeKey ?: "Default")
            // Confirming may leave a non-default theme active, so restore's enabled state is
            // recomputed.
            updateCancelState()
            tipListener?.sure()
        }
        cancelButton?.setOnClickListener {
            IconSwitcher.switchTo(context, "Default")
            updateCancelState()
            dismiss()
            tipListener?.cancelRestore()
        }
    }

    private fun initIconList() {
        val dialogContext = context
        changeIconAdapter = ChangeIconAdapter(dialogContext)
        // Each item holds a drawable, a label, and the theme key passed to IconSwitcher.
        changeIconAdapter!!.setData(
            mutableListOf(
                ChangeIconAdapter.ChangeIconItem(R.drawable.ic_slyz, "时来运转", "Fire"),
                ChangeIconAdapter.ChangeIconItem(R.drawable.ic_llzm, "历历在目", "Star"),
                ChangeIconAdapter.ChangeIconItem(R.drawable.ic_tzdx, "天知地晓", "Night"),
                ChangeIconAdapter.ChangeIconItem(R.drawable.ic_jsxl, "记上心来", "Dawn"),
                ChangeIconAdapter.ChangeIconItem(R.drawable.ic_dryx, "档然有序", "Aux"),
            )
        )
        // The whole list is redrawn, so the previously selected item loses its highlight.
        changeIconAdapter!!.setOnItemClickListener { position, item ->
            changeIconAdapter?.selectedPosition = position
            changeIconAdapter?.notifyDataSetChanged()
            selectedThemeKey = item.themeKey
            updateSureState()
        }
        recyclerView?.layoutManager =
            LinearLayoutManager(dialogContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = changeIconAdapter
    }

    private fun updateSureState() {
        // True unless the adapter exists and its `selectedPosition` equals `NO_POSITION` (-1).
        // With the adapter created in `initIconList`, confirm is enabled only once a position is
        // selected.
        val isSelected =
            !(changeIconAdapter != null && changeIconAdapter!!.selectedPosition == RecyclerView.NO_POSITION)
        sureButton?.isEnabled = isSelected
    }

    private fun updateCancelState() {
        // Restore is disabled while the default theme is already active.
        cancelButton?.isEnabled = !IconSwitcher.isDefault(context)
    }
}
