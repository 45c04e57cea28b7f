/*
 * Contract for switching a placeholder between error, empty, network-error, loading and content
 * states.
 */
package com.common.widget.placeholder

interface PlaceHolderView {

    fun triggerError(strRes: Int)

    fun triggerEmpty()

    fun triggerNetError()

    fun triggerLoading()

    fun triggerOk()

    fun triggerOkOrEmpty(isOk: Boolean)

}
