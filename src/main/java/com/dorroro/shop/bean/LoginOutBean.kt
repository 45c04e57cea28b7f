/*
 * Carries an integer Status and a Message, the same fields as CommonBean.
 */
package com.dorroro.shop.bean

data class LoginOutBean(val Status:Int,
                        val Message:String)
