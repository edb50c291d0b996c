package com.garnolio.fj.data.exception

/**
 * 接口业务异常：code 为 HTTP 状态码或业务码，msg 为提示信息
 */
class ApiException(val code: Int, val msg: String) : Exception(msg)
