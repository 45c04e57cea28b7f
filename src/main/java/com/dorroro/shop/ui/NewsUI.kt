/*
 * Shows news grouped by category: initData loads the category titles once, picks the first
 * category and asks for its first page. Tapping a category, pulling to refresh and loading more
 * all change page or classId and then call queryList. These fields are shared between the
 * listeners and the response callback, which replaces the list on page 1 and appends on later
 * pages. idList records tapped news ids so the adapter can hide their new marker. Taps on
 * categories index into titleList, so they depend on the title response having filled it.
 */
package com.dorroro.shop.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evronia.kit.KitIntent
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.base.EaBaseUI
import com.common.bean.BaseBean
import com.dorroro.shop.R
import com.dorroro.shop.adapter.TitleAdapter
import com.dorroro.shop.bean.NewsItemBean
import com.dorroro.shop.bean.NewsItemData
import com.dorroro.shop.bean.NewsTitleBean
import com.dorroro.shop.bean.NewsTitleData
import com.dorroro.shop.databinding.ItemNewsListItemBinding
import com.dorroro.shop.databinding.UiNewsBinding
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

//通知新闻
class NewsUI : EaBaseUI<UiNewsBinding, MainViewModel>(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Total item count the server reported for the current category; it is compared with page *
     * pageSize to decide whether load-more stays on.
     */
    var countNum: Int = 0
    /**
     * 1-based page index: on page 1 the response replaces the list, on any higher page it is
     * appended.
     */
    var page: Int = 1
    var pageSize: Int = 10
    var classId: String = ""
    /**
     * NewsIds opened from this screen; every tap adds one, so duplicates can occur, but convert
     * only checks membership.
     */
    var idList: java.util.ArrayList<String> = arrayListOf()
    var titleList: java.util.ArrayList<NewsTitleData> = arrayListOf()
    /**
     * Both adapters are created on first use; titleAdapter holds titleList itself, so addAll
     * followed by notifyDataSetChanged refreshes the category list.
     */
    val titleAdapter: TitleAdapter by lazy { TitleAdapter(this, titleList) }
    val newsItemAdapter: NewsListItemAdapter by lazy { NewsListItemAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitle.text = "通知新闻"
        binding.toolbar.toolbar.setNavigationOnClickListener { back() }

        binding.titleListview.adapter = titleAdapter
        binding.titleListview.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, id ->
                titleAdapter.setSelectItem(position)
                titleAdapter.notifyDataSetChanged()
                // Switching category restarts at page 1, so the answer clears the old category's
                // rows instead of appending to them.
                page = 1
                classId = titleList[position].NewsClassId
                queryList()
            }

        binding.newsRecycler.refreshLayout.setEnableRefresh(true)
        binding.newsRecycler.refreshLayout.setOnRefreshListener(this)
        binding.newsRecycler.refreshLayout.setOnLoadMoreListener(this)
        binding.newsRecycler.refreshRv.layoutManager = LinearLayoutManager(this)
        binding.newsRecycler.refreshRv.adapter = newsItemAdapter
        newsItemAdapter.setOnItemClickListener { adapter, view, position ->
            val item: NewsItemData = newsItemAdapter.data.get(position)
            // The id is recorded and all rows are redrawn before the detail screen opens, so this
            // row loses its new marker.
            idList.add(item.NewsId)
            newsItemAdapter.notifyDataSetChanged()
            KitIntent.get(this).put("NewsId", item.NewsId).put("fkey", "1")
                .activity(NewsDetailUI::class.java)
        }
    }

    override fun initData() {
        viewModel.queryNewsTitle(object : MainResponseObserver<BaseBean<NewsTitleBean>>() {
            override fun onSuccess(response: BaseBean<NewsTitleBean>) {
                if (!response.data?.Data.isNullOrEmpty()) {
                    // The non-null assertions rest on the isNullOrEmpty check just above.
                    titleList.addAll(response.data!!.Data!!)
                    titleAdapter.notifyDataSetChanged()
                    // The first title becomes the initial category; this only runs when the title
                    // list came back non-empty.
                    classId = titleList.get(0).NewsClassId
                    queryList()
                }
            }
        })
    }

    private fun queryList() {
        // page and classId are captured when the request is made. For example, if category B is
        // tapped while page 1 of category A is still loading, classId no longer matches and A's
        // answer is ignored.
        val requestPage = page
        val requestClassId = classId
        viewModel.queryNewsList(page, pageSize, classId, object :
            MainResponseObserver<BaseBean<NewsItemBean>>() {
            override fun onSuccess(response: BaseBean<NewsItemBean>) {
                // An answer for a page or category that is no longer asked for is dropped.
                if (requestPage != page || requestClassId != classId) return
                try {
                    // Page 1 covers a refresh and a category switch, so the old rows are removed
                    // before the new ones are added.
                    if (page == 1) {
                        newsItemAdapter.data.clear()
                        newsItemAdapter.notifyDataSetChanged()
                    }

                    // A null data object counts as an empty page.
                    countNum = response.data?.CountNum ?: 0
                    if (response.data?.Data != null) {
                        // addData appends to the rows already shown, which on a later page are the
                        // earlier pages.
                        newsItemAdapter.addData(response.data!!.Data!!)
                    }
                    // The empty view is set only when the list is still empty after this response
                    // has been applied.
                    if (newsItemAdapter.data.size == 0) {
                        val emptyView = UserManger.showEmptyLayout(this@NewsUI)
                        if (emptyView != null) {
                            newsItemAdapter.setEmptyView(emptyView)
                        }
                    }
                    // Load-more stays enabled while the shown pages cannot cover countNum, e.g.
                    // page 2 with countNum 25 gives 20 < 25, so it stays on.
                    binding.newsRecycler.refreshLayout.setEnableLoadMore(page * pageSize < countNum)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request, so queryList both sends the next page number and
        // captures it for its staleness check.
        page++
        queryList()
        // The load-more spinner stops after 500 ms whether or not the response has arrived.
        binding.newsRecycler.refreshLayout.finishLoadMore(500)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refreshing asks for page 1 of the current classId, which replaces the list when it
        // returns.
        page = 1
        queryList()
        binding.newsRecycler.refreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_news;
    }

    inner class NewsListItemAdapter() :
        BaseQuickAdapter<NewsItemData, BaseDataBindingHolder<ItemNewsListItemBinding>>(R.layout.item_news_list_item) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemNewsListItemBinding>,
            item: NewsItemData
        ) {
            val dataBinding: ItemNewsListItemBinding? = holder.dataBinding
            if (dataBinding != null) {
                // Rows without an ImageIndex hide the image; otherwise it is loaded from the
                // address UserManger.iconUrl builds.
                if (TextUtils.isEmpty(item.ImageIndex)) {
                    dataBinding.ImageIndex.visibility = View.GONE
                } else {
                    dataBinding.ImageIndex.visibility = View.VISIBLE
                    Glide.with(this@NewsUI).load(UserManger.iconUrl(item.ImageIndex))
                        .into(dataBinding.ImageIndex)
                }
                // The color is reset to black first because holders are reused. An unparsable
                // TitleColor makes parseColor throw, which is caught, so black stays; a value such
                // as "#FF0000" turns the title red.
                dataBinding.Title.setTextColor(ContextCompat.getColor(this@NewsUI, R.color.black))
                try {
                    if (item.TitleColor.isNotEmpty()) {
                        dataBinding.Title.setTextColor(Color.parseColor(item.TitleColor.toString()))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                dataBinding.EditUserName.text = "发布人：" + item.EditUserName
                dataBinding.SeeCount.text = "浏览人数：" + item.SeeCount
                dataBinding.EditDate.text = "日期：" + item.EditDate
                dataBinding.Title.text = item.Title
                // An istop of "1" puts the top icon left of the title. setBounds is needed because
                // setCompoundDrawables draws with the bounds as given. The else branch clears the
                // icon a reused holder may still carry.
                if ("1" == item.istop) {
                    val drawable: Drawable? =
                        ContextCompat.getDrawable(this@NewsUI, R.mipmap.news_top)
                    if (drawable != null) {
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        ) // 设置边界
                        dataBinding.Title.setCompoundDrawables(drawable, null, null, null)
                    }
                } else {
                    dataBinding.Title.setCompoundDrawables(null, null, null, null);
                }
                // An IsNew of "0" shows the marker, and the loop below then hides it for any id
                // the user has already opened here.
                if ("0" == item.IsNew) {
                    dataBinding.img.visibility = View.VISIBLE
                } else {
                    dataBinding.img.visibility = View.GONE
                }
                for (id: String in idList) {
                    if (id == item.NewsId) {
                        dataBinding.img.visibility = View.GONE
                    }
                }
            }
        }
    }
}
