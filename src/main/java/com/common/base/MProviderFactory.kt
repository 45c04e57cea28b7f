/*
 * Creates view models by reflection, passing an optional Context first and then the fixed extra
 * arguments given to the factory.
 */
package com.common.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 无参数时按 context 是否为空选择空参或 Context 构造器，否则按参数类型匹配构造器
 */
class MProviderFactory(
    private val context: Context? = null,
    private vararg val params: Any
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val obj: Any = if (params.isEmpty()) {
            if (context == null) {
                // Without arguments or a Context, the view model needs a public no-argument
                // constructor.
                modelClass.newInstance()
            } else {
                modelClass.getConstructor(Context::class.java).newInstance(context)
            }


        } else {
            // The lookup uses each argument's exact runtime class, so the view model must declare
            // a public constructor with those parameter types, for example java.lang.Integer
            // rather than int, or getConstructor throws NoSuchMethodException.
            val types: Array<Class<*>> =
                params.map { anyObj ->
                    anyObj.javaClass
                }.toTypedArray()
            if (context == null) {
                modelClass.getConstructor(*types).newInstance(*params)
            } else {
                modelClass.getConstructor(Context::class.java, *types)
                        .newInstance(context, *params)
            }
        }
        return obj as T
    }
}
