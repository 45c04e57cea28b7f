/*
 * Contract that screen base classes implement: find the view model class from generic type
 * arguments, create the view model through a factory, supply a layout id and load refreshable
 * pages.
 */
package com.common.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface MParentUI {

    fun <Vm> getClassJava(type: Type?): Class<Vm>? {
        var vm: Class<Vm>? = null
        type?.let { t ->
            if (t is ParameterizedType) {
                val types = t.actualTypeArguments
                for ( _type in types) {
                    if (_type is BaseViewModel) {
                        return _type as? Class<Vm>
                    }
                }

                // Falls back to the second type argument, giving null when that argument is not a
                // plain Class.
                types[1].let { vm = it as? Class<Vm> }
            }
        }
        return vm
    }


    fun <Vm> getClassJava(type: Type?, index: Int): Class<Vm>? {
        var vm: Class<Vm>? = null
        type?.let { t ->
            if (t is ParameterizedType) {
                // A null or non-parameterized type, or an index past the type arguments, gives
                // null instead of throwing.
                if (index < t.actualTypeArguments.size) {
                    t.actualTypeArguments[index].let { vm = it as? Class<Vm> }
                }
            }
        }
        return vm
    }


    fun initView(savedInstanceState: Bundle?)

    /**
     * Has an empty default body, so implementers override it only when needed.
     */
    open fun initBinding() {

    }

    /**
     * create viewModel
     */
    fun createViewModel()

    /**
     * @return 设置视图的id
     */
    @LayoutRes
    fun getLayoutId(): Int

    fun initData()

    /**
     * @return 返回视图可以获取的model
     */
    val factoryProducer: MProviderFactory

    /**
     * 刷新的数据
     * @param pageNum
     * @param pageSize
     */
    fun initRefreshData(pageNum: Int, pageSize: Int)


    fun showError(errorStr: String?)

    fun showSuccess(success: String?)
}
