/*
 * Counterpart of EaStatusFM for a screen that is itself the Context, following the same refresh
 * layout, RecyclerView and status flow, and taking its toolbar from the title binding. initView
 * shows loading and requests the first page; dataOnComplete then replaces or extends the adapter
 * data and advances pageNum, while onLoadMore and onRefresh ask for further or fresh pages. The
 * empty and error states turn the status icon into a retry button for the current page, and the
 * content state removes that handler.
 */
package com.common.base

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.common.databinding.ViewBaseUiBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle

/**
 * 带有状态的加载数据布局
 *
 * @param T       recycler
 * @param VM      viewModel
 */
abstract class EaStatusUI<T, VM : BaseViewModel> : EaBaseUI<ViewBaseUiBinding, VM>(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * Read into pageNum by initView; it is also the page a retry asks for until dataOnComplete
     * advances it.
     */
    open fun bindPageNum(): Int {
        return 1
    }

    open fun bindPageSize(): Int {
        return 10
    }

    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Shared by the first request, load more, refresh and the retry click handlers; only
     * dataOnComplete increments it and only onRefresh resets it.
     */
    private var pageNum = 1
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.view_base_ui
    }


    override fun initData() {
    }

    override fun toolBar(): Toolbar? {
        return binding.layoutTitle.toolbar
    }

    open val isLoadMore: Boolean
        get() = true

    open val isRefresh: Boolean
        get() = false


    override fun initView(savedInstanceState: Bundle?) {
        pageNum = bindPageNum()
        pageSize = bindPageSize()
        // Listeners are registered only for enabled gestures; dataOnComplete may later switch load
        // more off and on again.
        refreshLayout()?.let {
            it.setEnableLoadMore(isLoadMore)
            it.setEnableRefresh(isRefresh)
            if (isRefresh)
                it.setOnRefreshListener(this@EaStatusUI)
            if (isLoadMore)
                it.setOnLoadMoreListener(this@EaStatusUI)
        }
        // Built before the RecyclerView block so that header and footer views can be added to it
        // there.
        adapter = bindRecyclerAdapter()
        recyclerView()?.let { rec ->
            rec.layoutManager = bindLayoutManager()
            bindItemDecoration()?.let(rec::addItemDecoration)
            bindHeadView()?.let { adapter?.addHeaderView(it) }
            bindFooterView()?.let { adapter?.addFooterView(it) }
            rec.adapter = adapter
        }

        // The status layer is bound to the refresh layout before loading is shown and the first
        // page is requested.
        binding.layoutStatus.bind(binding.layoutRefresh.refreshLayout)
        showLoading()
        initRefreshData(pageNum, pageSize)
    }

    /**
     * @return 顶部布局
     */
    protected open fun bindHeadView(): View? {
        return null
    }

    /**
     * @return 底部布局
     */
    protected open fun bindFooterView(): View? {
        return null
    }

    /**
     * @return adapter
     */
    open fun bindRecyclerAdapter(): BaseQuickAdapter<T, BaseViewHolder> {
        return Adapter()
    }

    /**
     * @return 布局管理
     */
    open fun bindLayoutManager(): RecyclerView.LayoutManager{
        // The screen itself serves as the Context here, as it does for the divider below.
        return LinearLayoutManager(this)
    }

    /**
     * @return recyclerView 的 item包裹布局
     */
    abstract fun bindItemLayoutId(): Int

    /**
     * @param holder recyclerview的holder
     * @param item   item 控件 数据填充
     */
    abstract fun bindItemValue(holder: BaseViewHolder, item: T)

    /**
     * @return recycler分割线
     */
    protected open fun bindItemDecoration(): RecyclerView.ItemDecoration? {
        return DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    }


    /**
     * 内部类，recycler adapter
     */
    inner class Adapter : BaseQuickAdapter<T, BaseViewHolder>(bindItemLayoutId()) {
        /**
         * Inner class so that rows are filled by the enclosing bindItemValue; bindItemLayoutId is
         * read when the adapter is constructed.
         */
        override fun convert(holder: BaseViewHolder, item: T) {
            bindItemValue(holder, item)
        }
    }

    fun showEmptyLayout() {
        binding.layoutStatus.triggerEmpty()
        // The !! requires the status layout to hold an ImageView with this id once the empty state
        // is shown; tapping it shows loading and requests the current pageNum again.
        binding.layoutStatus.findViewById<ImageView>(R.id.view_status_icon)!!.setOnClickListener {
            showLoading()
            initRefreshData(pageNum, pageSize)
        }
    }

    fun showLoading() {
        binding.layoutStatus.triggerLoading()
    }

    /**
     * Defaults to the empty-prompt string when no message id is passed.
     */
    fun showErrorLayout(strRes: Int = R.string.prompt_empty) {
        binding.layoutStatus.triggerError(strRes)
        // Same retry handler as the empty state, so either state can request the page again.
        binding.layoutStatus.findViewById<ImageView>(R.id.view_status_icon)!!.setOnClickListener {
            showLoading()
            initRefreshData(pageNum, pageSize)
        }
    }

    fun showOkLayout() {
        binding.layoutStatus.triggerOk()
        // Removes the retry handler, so tapping the icon does nothing while content is shown.
        binding.layoutStatus.findViewById<ImageView>(R.id.view_status_icon)!!.setOnClickListener(null)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ends the animation after 300 ms whatever the request does; pageNum already holds the
        // next page.
        refreshLayout.finishLoadMore(300)
        initRefreshData(pageNum, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(300)
        //重置页码为1
        pageNum = 1
        // With pageNum at 1, the next dataOnComplete clears the old rows first.
        initRefreshData(1, pageSize)
    }

    fun refreshLayout(): SmartRefreshLayout? {
        return binding.layoutRefresh.refreshLayout
    }

    fun recyclerView(): RecyclerView? {
        return binding.layoutRefresh.refreshRv
    }

    /**
     * 加载数据结束
     *
     * @param newData  本页数据
     * @param totalNum 总条数
     */
    open fun dataOnComplete(newData: MutableCollection<out T>, totalNum: Int = 0) {
        // showOkLayout runs first and drops the retry handler; the empty branch then calls
        // showEmptyLayout, which sets it again.
        showOkLayout()
        adapter?.also { mAdapter ->
            if (newData.isEmpty() && pageNum == 1) {
                //如果请求回来是空
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                showEmptyLayout()
                refreshLayout()?.also {
                    it.setEnableLoadMore(false)
                }
            } else {
                if (pageNum == 1) {
                    //再次刷新数据清空数据
                    mAdapter.data.clear()
                }
                if (totalNum == 0) {
                    //刷新或加载完成后，没有更多数据了，不再触发加载更多事件
                    refreshLayout()?.also {
                        it.setEnableLoadMore(false)
                    }
                }
                // Counts rows already held plus this page: with totalNum 25 and pages of 10, pages
                // 1 and 2 pass, so pageNum goes 1 to 2 to 3, while page 3 with 5 rows makes 25 >
                // 25 false and load more is disabled.
                if (totalNum > (newData.size + mAdapter.data.size)) {
                    //具体分页，正常处理分页
                    pageNum++
                    refreshLayout()?.also {
                        it.setEnableLoadMore(true)
                    }
                } else {
                    refreshLayout()?.also {
                        it.setEnableLoadMore(false)
                    }
                }
                // Added after the size check, so that check saw the old row count.
                mAdapter.addData(newData)
            }
        }
    }
}
