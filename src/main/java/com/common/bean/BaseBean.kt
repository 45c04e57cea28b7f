package com.common.bean

/**
 * The body as MaoDataEncryptInterceptor writes it: code from Status, message from Message and data
 * the whole server body read as T.
 */
class BaseBean<T>(val code: Int, val message: String, val data: T)
