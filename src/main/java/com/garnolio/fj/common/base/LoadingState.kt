package com.garnolio.fj.common.base

/**
 * 请求加载状态
 */
enum class LoadingState { Loading, Success, Error }
