/*
 * Update-prompt dialog that stretches to full width, shows msg and forwards its two buttons to
 * updataClickListener. Neither button dismisses the dialog, so closing it is left to the listener.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.garnolio.fj.R

class UpdataDialog(context: Context,var msg: String?) :Dialog(context,R.style.UpdataDialog) {
    /**
     * All lateinit views are assigned in initViews during onCreate; touching them earlier throws.
     */
    private lateinit var content: TextView
    private lateinit var sure: TextView
    private lateinit var cancel: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    /**
     * Should be set before the user can tap; while it is null, both buttons do nothing.
     */
    var updataClickListener:UpdataClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_updata)
        // 宽度铺满，居中显示
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        // 初始化视图
        initViews()
        initListeners()
    }

    private fun initViews() {
        content = findViewById(R.id.content)
        sure = findViewById(R.id.sure)
        cancel = findViewById(R.id.cancel)
        progressBar = findViewById(R.id.progressBar)
        progressText = findViewById(R.id.progressText)


        // msg is read once here, so changing it after onCreate does not update the text.
        content.text = msg
    }

    private fun initListeners() {
        // Only notifies the listener; the dialog stays open unless the listener closes it.
        sure.setOnClickListener {
            updataClickListener?.onClick()

        }
        cancel.setOnClickListener {
            updataClickListener?.onClose()
        }
    }

    interface UpdataClickListener {
        fun onClick()

        fun onClose()
    }
}
