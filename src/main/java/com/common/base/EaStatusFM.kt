/*
 * Base fragment that shows a paged list in a RecyclerView inside a pull-to-refresh layout, with a
 * status layer for the loading, empty, error and content states. initView wires the refresh
 * layout, the adapter and the status layer, shows loading and calls initRefreshData for the first
 * page. The answer comes back through dataOnComplete with one page and a total count, which
 * replaces or extends the adapter data and advances the shared pageNum. onLoadMore asks for
 * pageNum again, and onRefresh resets it to 1 so the next answer replaces the list.
 */
package com.common.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.common.databinding.ViewBaseFmBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

abstract class EaStatusFM<T, VM : BaseViewModel> : EaBaseFM<ViewBaseFmBinding, VM>(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * Copied into pageNum by initView, so overriding it sets the first page requested;
     * dataOnComplete still treats only page 1 as a fresh list.
     */
    open fun bindPageNum(): Int {
        return 1
    }

    open fun bindPageSize(): Int {
        return 10
    }

    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Next page to request: set from bindPageNum in initView, advanced by dataOnComplete while
     * more rows remain, and reset to 1 by onRefresh.
     */
    private var pageNum = 1
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.view_base_fm
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        pageNum = bindPageNum()
        pageSize = bindPageSize()
        // Listeners are registered only for enabled gestures; dataOnComplete may later switch load
        // more off and on again.
        refreshLayout()?.let {
            it.setEnableLoadMore(isLoadMore)
            it.setEnableRefresh(isRefresh)
            if (isRefresh)
                it.setOnRefreshListener(this@EaStatusFM)
            if (isLoadMore)
                it.setOnLoadMoreListener(this@EaStatusFM)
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

        // Binds the status layer to the refresh layout, then shows loading before the first
        // request goes out with the page number and size set above.
        binding.layoutStatus.bind(binding.layoutRefresh.refreshLayout)
        binding.layoutStatus.triggerLoading()
        initRefreshData(pageNum, pageSize)
    }

    open val isLoadMore: Boolean
        get() = true

    open val isRefresh: Boolean
        get() = false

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
        return LinearLayoutManager(context)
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
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    }

    /**
     * 内部类，recycler adapter
     */
    inner class Adapter : BaseQuickAdapter<T, BaseViewHolder>(bindItemLayoutId()) {
        /**
         * Inner class so that each row is filled by the enclosing bindItemValue; the item layout
         * id is read once, when the adapter is constructed.
         */
        override fun convert(holder: BaseViewHolder, item: T) {
            bindItemValue(holder, item)
        }
    }

    fun showErrorLayout(strRes: Int = R.string.prompt_empty) {
        binding.layoutStatus.triggerError(strRes)
    }

    fun showEmptyLayout() {
        binding.layoutStatus.triggerEmpty()
    }

    fun showOkLayout() {
        binding.layoutStatus.triggerOk()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ends the load-more animation after 300 ms whether or not the request has answered;
        // pageNum already points at the next page from the last dataOnComplete.
        refreshLayout.finishLoadMore(300)
        initRefreshData(pageNum, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(300)
        //重置页码为1
        pageNum = 1
        // With pageNum back at 1, the next dataOnComplete clears the old rows before adding the
        // new ones.
        initRefreshData(1, pageSize)
    }

    fun refreshLayout(): SmartRefreshLayout? {
        return binding.layoutRefresh.refreshLayout
    }

    fun recyclerView(): RecyclerView? {
        return binding.layoutRefresh.refreshRv
    }

    /**
     * @param newData   本页数据
     * @param totalNum  总条数
     */
    open fun dataOnComplete(newData: MutableCollection<out T>, totalNum: Int = 0) {
        showOkLayout()
        // An empty first page clears the list, shows the empty state and turns load more off; an
        // empty later page goes to the else branch like any other page.
        adapter?.also { mAdapter ->

            if (newData.isEmpty() && pageNum == 1) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                //如果请求回来是空
                showEmptyLayout()
                refreshLayout()?.also {
                    it.setEnableLoadMore(false)
                }
            } else {
                if (pageNum == 1) {
                    //再次刷新数据清空数据
                    mAdapter.data.clear()
                }
                // A total of 0 means no count was given; the size check below then also fails, so
                // load more stays off.
                if (totalNum == 0) {
                    //没有总条数，关闭加载更多
                    refreshLayout()?.setEnableLoadMore(false)
                }

                // Compares the total with the rows held once this page is added, read before
                // addData: with totalNum 25 and pages of 10, page 1 gives 25 > 0 + 10 and page 2
                // gives 25 > 10 + 10, so pageNum advances each time, while page 3 with 5 rows
                // gives 25 > 5 + 20, which is false, and load more stops.
                if (totalNum > (newData.size + mAdapter.data.size)) {
                    //具体分页，正常处理分页
                    pageNum++
                    refreshLayout()?.setEnableLoadMore(true)
                } else {
                    refreshLayout()?.setEnableLoadMore(false)
                }
                // Added last, so the check above counts the rows already held and this page
                // separately.
                mAdapter.addData(newData)
            }
        }
    }

}
