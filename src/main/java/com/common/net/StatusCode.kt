/*
 * Holds named integer status codes as compile-time constants for callers to share.
 */
package com.common.net

object StatusCode {
    const val REDIRECT_NOT_FOUND_PAGE = 100001//跳转未知页面兼容
    const val SUCCESS = 1
    const val UN_LOGIN = 401
    const val ERROR = 500
}
