/*
 * Contract for a view model that shows a loading dialog and tracks RxJava disposables.
 */
package com.common.base

import io.reactivex.disposables.Disposable

interface IViewModel {

    fun showLoadingDialog()

    fun dismissLoadingDialog()

    fun addDispose(disposable: Disposable)

    fun removeDispose(disposable: Disposable)

    fun clearDispose()
}
