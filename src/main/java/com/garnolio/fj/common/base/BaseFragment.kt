/*
 * Gives each screen a shared setup path. onCreateView inflates the subclass's view binding, then
 * onViewCreated gets a view model scoped to this fragment and runs initObserver, initData and
 * initClick in that order, so the data and click hooks run after the observers are attached. The
 * base observers log error strings. On an API exception they dismiss the host activity's loading
 * dialog and show a toast for code 510. Visibility changes from hide/show and from resume/pause
 * all go to one overridable callback.
 */
package com.garnolio.fj.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.data.exception.ApiException

/**
 * Fragment 基类
 * @param VB ViewBinding 类型
 * @param VM ViewModel 类型
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var binding: VB
    /**
     * Assigned in onViewCreated, so this and mContext cannot be read in onCreateView or any
     * earlier callback.
     */
    protected lateinit var viewModel: VM
    protected lateinit var mContext: Context

    /**
     * 获取 ViewBinding 实例
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 获取 ViewModel 类
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 初始化点击事件
     */
    protected open fun initClick() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) keys the instance to this fragment, so it outlives configuration
        // changes but is not shared with the activity or sibling fragments.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        mContext = view.context

        // Observers go first so that LiveData values posted by requests started in initData are
        // not missed.
        initObserver()
        initData()
        initClick()
    }

    /**
     * 初始化观察者模式
     */
    protected open fun initObserver() {
        // 观察错误状态
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            LogUtil.e("errorState", error.toString())
        }

        // 观察API异常
        viewModel.apiException.observe(viewLifecycleOwner) { exception: ApiException ->
            // 统一处理API异常
            val baseActivity = mContext as BaseActivity<*,*>
            // mContext, the view's context, is cast to the host BaseActivity here. Its dialog is
            // dismissed for every API exception, while only code 510 is shown to the user.
            baseActivity.loadingDialog.dismiss()

            if (exception.code == 510) {
                ToastUtil.showMessage(exception.msg)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Called only for hide/show transactions. onResume and onPause cover lifecycle changes and
        // skip while hidden, so a hidden fragment never reports itself visible on resume.
        onFragmentVisibilityChanged(!hidden)
    }

    override fun onResume() {
        super.onResume()
        // Fragment 从后台到前台时通知可见
        if (!isHidden) {
            onFragmentVisibilityChanged(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Fragment 从前台到后台时通知不可见
        if (!isHidden) {
            onFragmentVisibilityChanged(false)
        }
    }

    /**
     * Fragment可见性变化回调
     * @param isVisible 是否可见
     */
    protected open fun onFragmentVisibilityChanged(isVisible: Boolean) {
        // 子类可以重写此方法来处理可见性变化
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
