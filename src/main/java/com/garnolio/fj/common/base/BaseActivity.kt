/*
 * Base for screens that pair a ViewBinding with a ViewModel. onCreate inflates the binding,
 * applies the status bar icon mode and obtains the ViewModel. It then runs initObserver, initData
 * and initClick in that order. The class also owns a shared loading dialog that any ApiException
 * closes. On finish it marks a return interstitial for the home page unless a subclass turns
 * triggerReturnInters off.
 */
package com.garnolio.fj.common.base

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.garnolio.fj.R
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.common.DeviceIDManager
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.data.exception.ApiException

/**
 * Activity 基类
 * @param VB ViewBinding 类型
 * @param VM ViewModel 类型
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    protected lateinit var binding: VB
    protected lateinit var viewModel: VM

    /**
     * 获取 ViewBinding 实例
     */
    protected abstract fun getViewBinding(): VB

    /**
     * 获取 ViewModel 类
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 状态栏是否使用深色图标
     */
    protected open fun isStatusBarLightMode(): Boolean = false

    /**
     * 关闭本页时是否让首页在返回后弹插屏（MainActivity 为 false）
     */
    protected open var triggerReturnInters: Boolean = true

    /**
     * 加载中弹窗（R.layout.dialog_loading）
     */
    val loadingDialog: Dialog by lazy {
        // Created on first use and not cancelable, so it stays open until dismissLoadingDialog or
        // an ApiException closes it.
        Dialog(this, R.style.UpdataDialog).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before setContentView, and viewModel is assigned only after it. Both
        // are lateinit, so subclasses can use neither before onCreate reaches them.
        binding = getViewBinding()
        setContentView(binding.root)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isStatusBarLightMode()
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        // 先注册观察者，再发起首批请求
        initObserver()
        initData()
        initClick()
    }

    /**
     * 初始化观察者模式
     */
    protected open fun initObserver() {
        viewModel.errorState.observe(this) { error ->
            LogUtil.e("errorState", error.toString())
        }
        // 统一处理API异常：关闭加载框，510 时提示服务端信息
        viewModel.apiException.observe(this) { exception: ApiException ->
            loadingDialog.dismiss()
            // Other codes close the dialog silently. Code 510 shows the server message, but an
            // empty message shows nothing because showMessage skips it.
            if (exception.code == 510) {
                ToastUtil.showMessage(exception.msg)
            }
        }
    }

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 初始化点击事件
     */
    protected open fun initClick() {}

    /**
     * 内容延伸到状态栏下，根布局顶部留出状态栏高度
     */
    fun setupWindowInsetsForTopBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Call only after onCreate, since binding is lateinit. The padding is reapplied on every
        // insets dispatch, and the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    fun showLoadingDialog() {
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * 获取设备 boxId（DeviceIDManager 在 App 启动时采集）
     */
    fun loadBoxId(callback: (String?) -> Unit) {
        // Runs the callback synchronously with the current value, which is null if device ids have
        // not been collected yet.
        callback(DeviceIDManager.boxId)
    }

    override fun finish() {
        if (triggerReturnInters) {
            AdShowManager.markReturnInters()
        }
        super.finish()
    }
}
