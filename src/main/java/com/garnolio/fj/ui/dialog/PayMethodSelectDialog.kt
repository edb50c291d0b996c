/*
 * Shows a list of payment methods, tracks the chosen one in currentSelected and reports it through
 * the listener when confirm is pressed. The first choice comes from defaultPosition, else from the
 * first entry with selected == 1, else from index 0; the adapter's selection callback then
 * replaces it as the user picks. Confirm is enabled only while a method is chosen, and the close
 * icon, the mask and confirm all end in dismiss, which calls onDismiss after any onSelect.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.databinding.DialogPayMethodBinding
import com.garnolio.fj.ui.adapter.VipPayMethodAdapter

class PayMethodSelectDialog(
    context: Context,
    private val payMethodList: List<PayMethodData>,
    private val defaultPosition: Int? = null,
) : BaseDialog<DialogPayMethodBinding>(context, R.style.UpdataDialog) {

    interface OnPayMethodSelectListener {
        fun onSelect(selected: PayMethodData)
        fun onDismiss()
    }

    private val payMethodAdapter = VipPayMethodAdapter(context)
    var currentSelected: PayMethodData? = null
        private set
    var listener: OnPayMethodSelectListener? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogPayMethodBinding {
        return DialogPayMethodBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        binding.rvPayMethod.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPayMethod.adapter = payMethodAdapter
        payMethodAdapter.onItemSelectListener = { _, data ->
            currentSelected = data
            updateConfirmState()
        }
        applyData(payMethodList, defaultPosition)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initClick() {
        super.initClick()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.viewMask.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // A press with nothing selected does nothing and leaves the dialog open.
            val target = currentSelected ?: return@setOnClickListener
            listener?.onSelect(target)
            dismiss()
        }
    }

    private fun updateConfirmState() {
        binding.btnConfirm.isEnabled = currentSelected != null
    }

    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }

    private fun applyData(data: List<PayMethodData>?, defaultPosition: Int? = null) {
        val targetList = data.orEmpty()
        payMethodAdapter.setData(targetList.toMutableList())
        // Example: with no defaultPosition and entries whose selected flags are 0, 1, 0, the
        // target is 1; with no flagged entry it falls back to 0.
        val targetPosition = defaultPosition
            ?: targetList.indexOfFirst { it.selected == 1 }
                .takeIf { it >= 0 }
            ?: 0
        // When the adapter does not accept the position, currentSelected falls back to the first
        // entry, or to null for an empty list, which leaves confirm disabled.
        if (payMethodAdapter.setSelectedPosition(targetPosition)) {
            currentSelected = targetList.getOrNull(targetPosition)
        } else {
            currentSelected = targetList.firstOrNull()
        }
        updateConfirmState()
    }
}
