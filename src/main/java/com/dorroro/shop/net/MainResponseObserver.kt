/*
 * Base response callback that shows any API failure as a toast; the extra constructors default the
 * view model and the loading flag.
 */
package com.dorroro.shop.net

import com.common.base.BaseViewModel
import com.common.net.ResponseObserver
import com.common.net.exception.ApiException
import com.common.utils.toastShow

/**
 * 网络请求
 */
abstract class MainResponseObserver<Result>(private val vm: BaseViewModel?, private val isShowLoading: Boolean) :
    ResponseObserver<Result>(vm, isShowLoading) {

    constructor(vm: BaseViewModel?) : this(vm, false)

    /**
     * Uses no view model and no loading indicator.
     */
    constructor() : this(null)

    override fun onFail(e: ApiException) {
        toastShow(e.msg)
    }

}
