package com.common.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the requests a screen started and tells the screen when to show its loading dialog.
 */
open class BaseViewModel(val context: Context) : ViewModel(), IViewModel {

    /** true: 显示加载框, false: 关闭 */
    val loading = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    override fun showLoadingDialog() {
        // postValue lets any thread call this; values posted before the main thread runs collapse
        // into the last one.
        loading.postValue(true)
    }

    override fun dismissLoadingDialog() {
        loading.postValue(false)
    }

    override fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun removeDispose(disposable: Disposable) {
        disposables.remove(disposable)
    }

    override fun clearDispose() {
        disposables.clear()
    }

    override fun onCleared() {
        // Disposes requests still running once the ViewModel is cleared.
        clearDispose()
    }
}
