/*
 * Carries a heatSrc string alongside an integer Status and a Message.
 */
package com.dorroro.shop.bean

data class HeadIconBean(val heatSrc:String,
                        val Status:Int,
                        val Message:String)
