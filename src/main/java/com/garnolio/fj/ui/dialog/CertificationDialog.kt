/*
 * Collects a name and an 18-character ID number. It checks both on every edit and again on submit,
 * then hands the values to `tipListener`. While the fields are invalid, the submit button is
 * disabled and grey. A valid submit locks the button with `setSubmitting(true)` before calling
 * `tipListener.button`. Only a later `setSubmitting(false)` clears that lock. Every dismiss,
 * including the close icon, reports to `tipListener.close`.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogCertificationBinding

class CertificationDialog(context: Context) :
	BaseDialog<DialogCertificationBinding>(context, R.style.UpdataDialog) {

	interface TipListener {
		fun button(name: String, idCard: String)
		fun close()
	}

	var tipListener: TipListener? = null

	/**
	 * Set once a submit passes validation. Editing a field while submitting runs
	 * `updateSubmitState`, which can re-enable the button, so this flag is what blocks a second
	 * submit.
	 */
	private var isSubmitting = false

	override fun getViewBinding(inflater: LayoutInflater): DialogCertificationBinding =
		DialogCertificationBinding.inflate(inflater)

	override fun initClick() {
		super.initClick()

		// 初始化时禁用按钮
		updateSubmitState()

		// A single watcher serves both fields, and each change re-validates both. Typing in one
		// field can therefore enable the button only when the other is already valid.
		val watcher = object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) { updateSubmitState() }
		}
		binding.etName.addTextChangedListener(watcher)
		binding.etIdcard.addTextChangedListener(watcher)

		binding.tvSubmit.setOnClickListener {
			// Ignores taps while the previous submit is still marked as in progress.
			if (isSubmitting) return@setOnClickListener

			// Trimming means input made only of spaces counts as empty.
			val name = binding.etName.text?.toString()?.trim() ?: ""
			val idCard = binding.etIdcard.text?.toString()?.trim() ?: ""

			// Emptiness is checked before format, so an empty field gets its own message instead
			// of the format message.
			if (TextUtils.isEmpty(name)) {
				toast("请输入姓名")
				return@setOnClickListener
			}
			if (!isValidName(name)) {
				toast("请输入真实姓名")
				return@setOnClickListener
			}
			if (TextUtils.isEmpty(idCard)) {
				toast("请输入身份证号")
				return@setOnClickListener
			}
			if (!isValidIdCard(idCard)) {
				toast("请输入正确的18位身份证号")
				return@setOnClickListener
			}

			// 防重复点击：禁用按钮
			setSubmitting(true)
			tipListener?.button(name, idCard)
		}

		binding.close.setOnClickListener {
			dismiss()
		}
	}

	/**
	 * 更新提交按钮状态
	 */
	private fun updateSubmitState() {
		val name = binding.etName.text?.toString()?.trim() ?: ""
		val idCard = binding.etIdcard.text?.toString()?.trim() ?: ""
		// Example: name "Li" with an ID of 17 digits plus "x" is valid. Name "L" fails the length
		// rule, so the button stays disabled.
		val isValid = isValidName(name) && isValidIdCard(idCard)

		if (isValid) {
			binding.tvSubmit.isEnabled = true
			binding.tvSubmit.isClickable = true
			binding.tvSubmit.setBackgroundResource(R.drawable.radius_100_4a5)
			binding.tvSubmit.setTextColor(context.getColor(R.color.color_1))
		} else {
			binding.tvSubmit.isEnabled = false
			binding.tvSubmit.isClickable = false
			binding.tvSubmit.setBackgroundResource(R.drawable.radius_100_gray)
			binding.tvSubmit.setTextColor(context.getColor(R.color.color_9))
		}
	}

	/**
	 * Public so the caller can unlock the dialog after the result arrives. Passing false
	 * re-enables the button whatever the current field contents are.
	 */
	fun setSubmitting(submitting: Boolean) {
		isSubmitting = submitting
		binding.tvSubmit.text = if (submitting) "认证中..." else "提交认证"
		binding.tvSubmit.isEnabled = !submitting
		binding.tvSubmit.isClickable = !submitting
	}

	private fun toast(msg: String) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
	}

	/**
	 * Accepts 2 to 20 characters with no digit in them. For example, "Li3" is rejected.
	 */
	private fun isValidName(name: String): Boolean {
		if (name.length < 2 || name.length > 20) return false
		return !name.any { it.isDigit() }
	}

	private fun isValidIdCard(idCard: String): Boolean {
		if (idCard.length != 18) return false
		// Checks format only: 17 digits followed by a digit or X/x. The length check above rejects
		// wrong lengths before the regex runs.
		return idCard.matches(Regex("^\\d{17}[\\dXx]$"))
	}

	/**
	 * The listener is told after the dialog has already been dismissed.
	 */
	override fun dismiss() {
		super.dismiss()
		tipListener?.close()
	}
}
