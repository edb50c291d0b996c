/*
 * Shows a full-screen message with a title, content and two buttons whose labels can be
 * overridden, and reports presses to a TipListener. The views exist only after onCreate, which
 * fills them from the constructor values.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.garnolio.fj.R

class TipDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val sureText: String? = null,
    private val closeText: String? = null
) : Dialog(context, R.style.FullScreenDialog)
{
    private var closeButton: TextView? = null
    private var sureButton: TextView? = null
    private var contentTextView: TextView? = null
    private var titleTextView: TextView? = null

    var tipListener: TipListener? = null


    interface TipListener
    {
        fun sure()
        fun close()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)
        titleTextView = findViewById(R.id.title)
        contentTextView = findViewById(R.id.content)
        sureButton = findViewById(R.id.sure)
        closeButton = findViewById(R.id.close)
        init()
    }

    private fun init()
    {
        title?.let { titleTextView?.text = it }
        content?.let { contentTextView?.text = it }
        // A null sureText or closeText keeps the label set in the layout.
        sureText?.let { sureButton?.text = it }
        closeText?.let { closeButton?.text = it }
        // The close button both dismisses the dialog and reports close, while the sure button only
        // reports sure and leaves the dialog open.
        closeButton?.setOnClickListener {
            dismiss()
            tipListener?.close()
        }
        sureButton?.setOnClickListener {
            tipListener?.sure()
        }
    }

    /**
     * Before onCreate, contentTextView is null and this call does nothing.
     */
    fun setContent(content: String)
    {
        contentTextView?.text = content
    }

}
