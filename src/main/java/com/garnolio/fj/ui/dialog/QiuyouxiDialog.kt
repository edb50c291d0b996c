/*
 * Collects a trimmed line of text from the user in a full-screen dialog and hands it to a
 * TipListener, which also receives the ad container. onCreate binds the views and then runs init,
 * so the listener must be assigned before the dialog is first shown or nativeView is never called.
 * Every dismissal, from the close icon or from elsewhere, ends with close.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.garnolio.fj.R
import com.garnolio.fj.common.utils.ToastUtil

class QiuyouxiDialog(context: Context) : Dialog(context, R.style.FullScreenDialog)
{
    private var sureButton: LinearLayout? = null
    private var inputContent: EditText? = null
    private var closeButton: ImageView? = null
    private var nativeAdView: FrameLayout? = null
    var tipListener: TipListener? = null


    interface TipListener
    {

        fun close()
        fun sure(content: String)
        fun nativeView(nativeAdView: FrameLayout)

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qiuyouxi)
        sureButton = findViewById(R.id.sure)
        inputContent = findViewById(R.id.input_content)
        closeButton = findViewById(R.id.iv_close)
        nativeAdView = findViewById(R.id.nativeAdView)
        init()
    }

    private fun init()
    {
        tipListener?.nativeView(nativeAdView!!)
        sureButton?.setOnClickListener {
            // A missing view or missing text gives an empty string, which shows the toast just as
            // blank input does; spaces at either end are trimmed before the check.
            val content: String = inputContent?.text?.toString()?.trim() ?: ""
            if (content.isNotEmpty())
            {
                tipListener?.sure(content)
            } else
            {
                ToastUtil.showMessage("请输入内容")
            }
        }
        closeButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss()
    {
        super.dismiss()
        tipListener?.close()
    }
}
