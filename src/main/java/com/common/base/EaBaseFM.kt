/*
 * Base class for fragment screens. onCreateView inflates the layout into binding. onViewCreated
 * then sets the view lifecycle, the view model and the toolbar before the subclass's initView and
 * initData run. The view model's loading flag drives a dialog through showLoadingWhile, and error
 * or success text is shown as a toast.
 */
package com.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.common.utils.toastShow
import com.common.widget.loading.showLoadingWhile

/**
 * Fragment base: binds getLayoutId(), creates the view model named by the second type argument,
 * then runs initView and initData.
 */
abstract class EaBaseFM<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), MParentUI {

    lateinit var binding: B
    lateinit var viewModel: VM

    /**
     * A new factory is built on each read, from the fragment's context; requireContext throws
     * while the fragment is detached.
     */
    override val factoryProducer: MProviderFactory
        get() = MProviderFactory(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle is used rather than the fragment's, so binding observers stop when
        // the view is destroyed even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        initBinding()
        // Runs before initView and initData, which may read viewModel; reading the lateinit
        // property earlier throws.
        createViewModel()
        toolBar()?.setNavigationOnClickListener { back() }
        initView(savedInstanceState)
        initData()
    }

    override fun createViewModel() {
        // The provider is scoped to this fragment, so the same view model comes back after the
        // view is recreated; the !! throws when getClassJava finds no class in the generic
        // superclass.
        viewModel = ViewModelProvider(this, factoryProducer).get(getClassJava<VM>(javaClass.genericSuperclass)!!)
        showLoadingWhile(viewLifecycleOwner, viewModel, requireContext())
    }

    open fun toolBar(): Toolbar? {
        return null
    }

    override fun initRefreshData(pageNum: Int, pageSize: Int) {
    }

    /**
     * Finishes the hosting activity rather than popping this fragment.
     */
    fun back() {
        activity?.finish()
    }

    override fun showError(errorStr: String?) {
        toastShow(errorStr)
    }

    override fun showSuccess(success: String?) {
        toastShow(success)
    }
}
