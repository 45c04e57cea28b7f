/*
 * Holds an integer Status and a Message; a data class, so equality compares both.
 */
package com.dorroro.shop.bean

data class CommonBean(val Status:Int,
                      val Message:String
)
