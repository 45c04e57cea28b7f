/*
 * Holds integer error codes as constants: SERVICE_ERROR_CODE is 0, and the other kinds run from
 * 1000 to 1006, with no constant taking 1004.
 */
package com.common.net.exception

object ERROR {
    const val SERVICE_ERROR_CODE: Int = 0
    /**
     * 未知错误
     */
    const val UNKNOWN: Int = 1000
    /**
     * 解析错误
     */
    const val PARSE_ERROR: Int = 1001
    /**
     * 网络错误
     */
    const val NETWORK_ERROR: Int = 1002
    /**
     * 协议出错
     */
    const val HTTP_ERROR: Int = 1003

    /**
     * 证书出错
     */
    const val SSL_ERROR: Int = 1005

    /**
     * 连接超时
     */
    const val TIMEOUT_ERROR: Int = 1006
}
