/*
 * A BaseViewModel with no members of its own, built from a Context.
 */
package com.common.base

import android.content.Context

class NoViewModel(context: Context) : BaseViewModel(context)
