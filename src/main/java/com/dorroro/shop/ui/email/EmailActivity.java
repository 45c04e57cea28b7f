/*
 * Shows one mail folder, chosen by the "type" extra, as a paged and searchable list, and lets the
 * user pick rows for bulk deletion. initView wires the search box, the refresh/load-more layout
 * and the row listeners. Each of these, and initData, ends in MailList, which fetches a page for
 * the current page number and QueryStr and then replaces or extends the adapter data. Delete mode
 * is state shared by the activity's flag, checkNum and checkMap, and is passed to the adapter
 * through setFlag, which clears every selection. Deletion joins the checked ids with commas and,
 * on success, reloads from page 1.
 */
package com.dorroro.shop.ui.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evronia.kit.KitIntent;
import com.evronia.kit.KitLog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.common.base.EaBaseUI;
import com.common.bean.BaseBean;
import com.common.net.exception.ApiException;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.CommonBean;
import com.dorroro.shop.bean.EmailList;
import com.dorroro.shop.bean.EmailListBean;
import com.dorroro.shop.databinding.EmailBinding;
import com.dorroro.shop.databinding.EmailItemBinding;
import com.dorroro.shop.manger.UserManger;
import com.dorroro.shop.net.MainResponseObserver;
import com.dorroro.shop.utils.CircleGlideTransform;
import com.dorroro.shop.viewmodel.MainViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailActivity extends EaBaseUI<EmailBinding, MainViewModel> implements View.OnClickListener {

    private EmailListAdapter emailListAdapter;
    /**
     * Ids of rows opened from this screen; convert hides the new-mail marker for them even if the
     * list data still marks them new. Entries are only ever added, so the same id can appear more
     * than once.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Page length used only to decide whether more pages exist; it is not passed to emailList.
     */
    private int pageSize = 10;
    /**
     * 1-based number of the last requested page; refresh, search and delete reset it to 1, and
     * load-more raises it.
     */
    private int page = 1;
    private int sum;
    /**
     * Current search text; MailList ignores any answer for a different query.
     */
    String QueryStr = "";
    boolean flag = false; // 是否显示隐藏删除框
    private int checkNum = 0; // 记录选中的条目数量
    String type = "1"; // 1收件箱 2已发送
    /**
     * Selection per FilesId for delete mode; the delete button collects the keys mapped to true.
     */
    private HashMap<String, Boolean> checkMap = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra the inbox value "1" stays; any value other than "1" gets the
        // sent-folder title and is passed as is to the list and delete requests.
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            type = extraType;
        }
        binding.toolbar.toolbarTitle.setText(type.equals("1") ? "收件箱" : "已发送");
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Every edit in the search box restarts the list from page 1 with the new text.
        binding.searchView.searchText.addTextChangedListener(new TextChangedListener());
        binding.allBtn.setOnClickListener(this);
        binding.toolbar.toolbarSave.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);

        emailListAdapter = new EmailListAdapter();
        binding.listview.refreshLayout.setEnableRefresh(true);
        binding.listview.refreshLayout.setEnableLoadMore(true);
        binding.listview.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request is sent; MailList rolls it back if the request
                // fails.
                page++;
                MailList(page, QueryStr);
                // The footer animation is closed after 300 ms whether or not the request has
                // answered.
                refreshLayout.finishLoadMore(300);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh replaces the list, because MailList clears the adapter when page is 1.
                page = 1;
                MailList(page, QueryStr);
                refreshLayout.finishRefresh(300);
            }
        });
        binding.listview.refreshRv.setLayoutManager(new LinearLayoutManager(this));
        binding.listview.refreshRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.listview.refreshRv.setAdapter(emailListAdapter);
        emailListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A long press on any row toggles delete mode; either way the count restarts at 0
                // and setFlag unchecks every row, so the toolbar shows 0 selected.
                checkNum = 0;
                if (flag) {
                    binding.editLayout.setVisibility(View.GONE);
                    flag = false;
                    emailListAdapter.setFlag(flag);
                    binding.toolbar.toolbarSave.setText("");
                } else {
                    binding.editLayout.setVisibility(View.VISIBLE);
                    flag = true;
                    emailListAdapter.setFlag(flag);
                    binding.toolbar.toolbarSave.setText("全选(" + checkNum + ")");
                }
                return true;
            }
        });
        emailListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                EmailList bean = emailListAdapter.getData().get(position);
                // In delete mode a tap flips the row's checkbox and keeps checkMap and the count
                // in step; e.g. tapping rows A and B and then A again leaves checkNum at 1.
                if (flag) {
                    CheckBox checkBox = view.findViewById(R.id.item_cb);
                    checkBox.toggle();
                    if (checkBox.isChecked()) {
                        checkMap.put(bean.getFilesId(), true);
                        checkNum++;
                    } else {
                        checkMap.put(bean.getFilesId(), false);
                        checkNum--;
                    }
                    binding.toolbar.toolbarSave.setText("全选(" + checkNum + ")");
                } else {
                    // Outside delete mode the row is opened: its id is remembered and the new-mail
                    // marker is hidden at once, so it stays hidden when the row is bound again.
                    idList.add(bean.getFilesId());
                    ImageView img = view.findViewById(R.id.img);
                    img.setVisibility(View.GONE);
                    KitIntent.get(EmailActivity.this).put("FilesId", bean.getFilesId()).activity(EmailDetailActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses page 1 and an empty query.
        MailList(page, QueryStr);
    }

    /**
     * Requests one page of the folder; page and query are captured at call time, so the callbacks
     * compare against them rather than against the fields.
     */
    public void MailList(int page, String query) {
        viewModel.emailList(page, query, type, new MainResponseObserver<BaseBean<EmailListBean>>() {
            @Override
            public void onSuccess(BaseBean<EmailListBean> bean) {
                // An answer for an earlier search text is dropped.
                if (!query.equals(QueryStr)) {
                    return;
                }
                if (bean.getData() != null) {
                    // Page 1 replaces the list and later pages append to it.
                    if (page == 1) {
                        emailListAdapter.getData().clear();
                    }
                    emailListAdapter.addData(bean.getData().getData());
                    // More pages exist while the server's total is larger than the rows covered so
                    // far; e.g. a count of 25 at page 2 gives 25 > 20 and keeps load-more on, and
                    // page 3 gives 25 > 30, which turns it off.
                    if (bean.getData().getCountNum() > page * pageSize) {
                        binding.listview.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.listview.refreshLayout.setEnableLoadMore(false);
                    }
                }
                // 是否显示空
                if (emailListAdapter.getData().size() == 0) {
                    // A null data payload clears nothing, so on page 1 the previous rows stay and
                    // the empty view only appears if there were none.
                    emailListAdapter.setEmptyView(R.layout.view_empty);
                }
            }

            @Override
            public void onFail(@NonNull ApiException e) {
                super.onFail(e);
                // A later page that failed is asked again by the next load-more.
                if (page > 1) {
                    EmailActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Deletes the comma-joined ids in the current folder; on success the server message is shown
     * and the list is reloaded from page 1 with the current search text.
     */
    public void MailDel(String id) {
        KitLog.e(id);
        viewModel.emailDel(id, type, new MainResponseObserver<BaseBean<CommonBean>>() {
            @Override
            public void onSuccess(BaseBean<CommonBean> bean) {
                showSuccess(bean.getMessage());
                page = 1;
                MailList(page, QueryStr);
            }
        });
    }



    /**
     * Select-all state read when the toolbar button is pressed; it decides whether that press
     * checks or clears all rows.
     */
    boolean isAllChecked;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_btn:
                // The edit button toggles delete mode like a long press, but here the toolbar
                // label starts without a count.
                if (flag) {
                    binding.editLayout.setVisibility(View.GONE);
                    binding.toolbar.toolbarSave.setText("");
                    flag = false;
                    emailListAdapter.setFlag(false);
                } else {
                    binding.editLayout.setVisibility(View.VISIBLE);
                    flag = true;
                    emailListAdapter.setFlag(true);
                    binding.toolbar.toolbarSave.setText("全选");
                }
                break;
            case R.id.delete_btn:
                StringBuilder builder = new StringBuilder();
                // Builds "id1,id2," from every id mapped to true; the trailing comma is cut before
                // MailDel.
                for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
                    System.out.println("key = " + entry.getKey() + ", value = "
                            + entry.getValue());
                    if (entry.getValue()) {
                        builder.append(entry.getKey() + ",");
                    }
                }
                // With nothing checked, delete mode stays open and no request is sent.
                if ("".equals(builder.toString())) {
                    showSuccess("请先选择要删除的项！");
                    return;
                } else {
                    MailDel(builder.toString().substring(0, builder.length() - 1));
                }
                // Delete mode is closed as soon as the request is sent, before its answer arrives,
                // and setFlag resets the map and the checkboxes again.
                binding.allBox.setChecked(false);
                binding.editLayout.setVisibility(View.GONE);
                checkNum = 0;
                flag = false;
                binding.toolbar.toolbarSave.setText("");
                emailListAdapter.setFlag(flag);
                break;
            case R.id.toolbar_save:
                // The toolbar button only acts while its label holds the select-all text, which is
                // the case only in delete mode.
                if (binding.toolbar.toolbarSave.getText().toString().contains("全选")) {
                    isAllChecked = binding.allBox.isChecked();
                    int size = emailListAdapter.getData().size();// 总条数
                    for (int i = 0; i < size; i++) {
                        EmailList bean = emailListAdapter.getData().get(i);
                        // The branch depends only on the box state captured before the loop, so
                        // every row gets the same value; e.g. with 8 rows and the box unchecked
                        // each row is set true and checkNum becomes 8. With no rows the loop does
                        // not run and checkNum keeps its old value.
                        if (!isAllChecked) {
                            checkMap.put(bean.getFilesId(), true);
                            binding.allBox.setChecked(true);
                            checkNum = size;
                            emailListAdapter.notifyDataSetChanged();
                        } else {
                            checkMap.put(bean.getFilesId(), false);
                            binding.allBox.setChecked(false);
                            checkNum = 0;
                            emailListAdapter.notifyDataSetChanged();
                        }
                    }
                    binding.toolbar.toolbarSave.setText("全选(" + checkNum + ")");
                }
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.email;
    }

    /**
     * Binds EmailList rows; its own flag mirrors the activity's delete mode and decides whether
     * checkboxes are shown.
     */
    private class EmailListAdapter extends BaseQuickAdapter<EmailList, BaseDataBindingHolder<EmailItemBinding>> {
        boolean flag = false; // 是否显示隐藏删除框

        public EmailListAdapter() {
            super(R.layout.email_item);
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
            // Both entering and leaving delete mode reset every row, the count and the select-all
            // box to unchecked.
            checkNum = 0;
            binding.allBox.setChecked(false);
            checkMap.clear();
            // Each row loaded now gets an explicit false; rows loaded later have no entry until
            // they are tapped or select-all runs.
            for (EmailList bean : getData()) {
                checkMap.put(bean.getFilesId(), false);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<EmailItemBinding> holder, EmailList item) {
            holder.getDataBinding().Title.setText(item.getTitle());
            holder.getDataBinding().EditDate.setText(item.getEditDate());
            holder.getDataBinding().EditUserName.setText(item.getEditUserName());
            holder.getDataBinding().Content.setText(item.getContent());
            // A row missing from the map, e.g. added by load-more or a refresh after the last
            // reset, shows unchecked.
            if (this.flag) {
                holder.getDataBinding().itemCb.setChecked(Boolean.TRUE.equals(checkMap.get(item.getFilesId())));
            }
            holder.getDataBinding().itemCb.setVisibility(this.flag ? View.VISIBLE : View.GONE);
            Glide.with(holder.itemView.getContext())
                    .load(UserManger.INSTANCE.iconUrl(item.getEditUserPic()))
                    .transform(new CircleGlideTransform())
                    .into(holder.getDataBinding().EditUserPic);
            // The new-mail marker only appears in the inbox, for items whose IsNew is "0", unless
            // the id was opened from this screen.
            if (type.equals("1")) {
                holder.getDataBinding().img.setVisibility("0".equals(item.getIsNew()) ? View.VISIBLE : View.GONE);
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).equals(item.getFilesId())) {
                        holder.getDataBinding().img.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.getDataBinding().img.setVisibility(View.GONE);
            }
            // The attachment icon shows for any IsFile value other than "0", including null.
            holder.getDataBinding().ivew.setVisibility("0".equals(item.getIsFile()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only afterTextChanged acts; each keystroke sends a request, and MailList's onSuccess drops
     * answers for older text.
     */
    class TextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            page = 1;
            QueryStr = binding.searchView.searchText.getText().toString();
            MailList(page, QueryStr);
        }
    }
}
