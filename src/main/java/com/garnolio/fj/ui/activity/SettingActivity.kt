/*
 * Settings screen with back navigation, real-name verification and a contact entry. The real-name
 * row opens a CertificationDialog, and its submit callback passes the name and ID number to
 * MainViewModel.certification. When certificationResult arrives, the dialog's submitting state
 * ends, the message is shown and the dialog closes. errorState only ends the submitting state, so
 * the same dialog can submit again.
 */
package com.garnolio.fj.ui.activity

import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.utils.CustomerUtils
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.databinding.ActivitySettingBinding
import com.garnolio.fj.ui.dialog.CertificationDialog
import com.garnolio.fj.viewmodel.MainViewModel

class SettingActivity : BaseActivity<ActivitySettingBinding, MainViewModel>() {

    private val TAG = "VipCenterActivity"
    /**
     * Holds the last dialog created so the observers can reach it. They use safe calls, so a
     * result that arrives before any dialog exists has no effect.
     */
    private var certificationDialog: CertificationDialog? = null

    override fun getViewBinding() = ActivitySettingBinding.inflate(layoutInflater)

    override fun getViewModelClass() = MainViewModel::class.java


    override fun initObserver() {
        super.initObserver()
        // 认证结果：结束提交状态，提示服务端信息并关闭弹窗
        viewModel.certificationResult.observe(this) { message ->
            certificationDialog?.setSubmitting(false)
            ToastUtil.showMessage(message)
            certificationDialog?.dismiss()
        }
        // 请求失败（含 apiException）：结束提交状态，可再次提交
        viewModel.errorState.observe(this) {
            certificationDialog?.setSubmitting(false)
        }
    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()
    }

    override fun initClick() {
        super.initClick()
        // 处理返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.llRealName.setOnClickListener {
            showCertificationDialog()
        }

        // 联系我们
        binding.llContactUs.setOnClickListener {
            CustomerUtils.onLineCustomer(this)
        }
    }

    fun showCertificationDialog() {

        // 显示弹窗
        certificationDialog = CertificationDialog(this).apply {
            tipListener = object : CertificationDialog.TipListener {
                override fun button(name: String, idCard: String) {
                    viewModel.certification(name, idCard)
                }

                // Closing the dialog sends nothing to the view model.
                override fun close() {}
            }
            show()
        }
    }
}
