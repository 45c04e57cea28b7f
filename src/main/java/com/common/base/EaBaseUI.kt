/*
 * Base class for activity screens. onCreate sets the bound layout as content and gives the binding
 * this activity as lifecycle owner. It then sets up the view model and toolbar before the
 * subclass's initView and initData. The view model's loading flag drives a dialog through
 * showLoadingWhile, and messages appear as toasts.
 */
package com.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.common.utils.toastShow
import com.common.widget.loading.showLoadingWhile

/**
 * Activity base: binds getLayoutId(), creates the view model named by the second type argument,
 * then runs initView and initData.
 */
abstract class EaBaseUI<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(), MParentUI {

    lateinit var binding: B
    lateinit var viewModel: VM

    override val factoryProducer: MProviderFactory
        get() = MProviderFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so binding exists before any subclass hook runs.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        initBinding()
        // Runs before initView and initData, which may read the lateinit viewModel.
        createViewModel()
        toolBar()?.setNavigationOnClickListener { back() }
        initView(savedInstanceState)
        initData()
    }

    override fun createViewModel() {
        // The loading observer is tied to this activity, so its dialog is dismissed when the
        // activity is destroyed.
        viewModel = ViewModelProvider(this, factoryProducer).get(getClassJava<VM>(javaClass.genericSuperclass)!!)
        showLoadingWhile(this, viewModel, this)
    }

    open fun toolBar(): Toolbar? {
        return null
    }

    override fun initRefreshData(pageNum: Int, pageSize: Int) {
    }

    fun back() {
        finish()
    }

    override fun showError(errorStr: String?) {
        toastShow(errorStr)
    }

    override fun showSuccess(success: String?) {
        toastShow(success)
    }
}
