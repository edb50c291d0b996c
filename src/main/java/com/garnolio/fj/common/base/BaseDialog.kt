/*
 * Base for dialogs: builds a ViewBinding in onCreate, which Dialog runs on first show, then calls
 * initData and initClick.
 */
package com.garnolio.fj.common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Dialog 基类
 * @param VB ViewBinding 类型
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    protected lateinit var binding: VB

    /**
     * 获取 ViewBinding 实例
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 初始化点击事件
     */
    protected open fun initClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so touching it before the dialog is first shown throws.
        binding = getViewBinding(layoutInflater)
        setContentView(binding.root)
        initData()
        initClick()
    }
}
