/*
 * Pairs a caught throwable with an integer code; msg is lateinit, so reading it before it is
 * assigned throws.
 */
package com.common.net.exception

class ApiException : Exception {
    lateinit var msg: String//显示的信息
    val throwable: Throwable
    val code: Int

    constructor(throwable: Throwable, code: Int) : super() {
        this.throwable = throwable
        this.code = code
    }
}
