/*
 * Rewrites each successful HTTP body into a code, message and data JSON envelope, and passes other
 * responses through untouched. Status maps to code, Message maps to message, and the whole parsed
 * original body becomes data.
 */
package com.dorroro.shop.net

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * @description：解析data成对象
 */
class MaoDataEncryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var resp = chain.proceed(chain.request())
        var body = resp.body
        if (resp.isSuccessful) {
            // A response body can be read only once, so its text is kept here and a new body is
            // built from it.
            val bodyString = body!!.string()
            val jsonObject = JSONObject(bodyString)
            val jsonResponse = JSONObject()

            // Missing keys fall back to defaults; for example, a body without Status gets code 0.
            val status = if (jsonObject.has("Status")) jsonObject.getInt("Status") else 0
            val message = if (jsonObject.has("Message")) jsonObject.getString("Message") else ""

            jsonResponse.put("code", status)
            jsonResponse.put("message", message)
            jsonResponse.put("data", handleStrJson(bodyString))

            val newStr = jsonResponse.toString()
            body.close()
            body = newStr.toResponseBody("application/json;charset=utf-8".toMediaType())
            val newResponse = resp.newBuilder().body(body).build()
            return newResponse
        }
        return resp
    }

    /**
     * 处理会出现双引号的数据
     */
    private fun handleStrJson(strJson: String): JSONObject {
        return JSONObject(strJson)
    }

}
