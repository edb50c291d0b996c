package com.garnolio.fj.viewmodel.login

import com.garnolio.fj.common.base.BaseViewModel

/**
 * 登录 ViewModel（登录流程在 SplashViewModel 中）
 */
class LoginViewModel : BaseViewModel()
