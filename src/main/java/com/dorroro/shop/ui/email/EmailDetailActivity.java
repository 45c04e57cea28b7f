/*
 * Shows one mail. initData fetches the FilesId extra through showEmailInfo; the answer's title and
 * date are bound to the screen, and its content field, appended to the app's base URL, is loaded
 * into a WebView that initView sets up for zoomable, width-fitted display. The recipient id from
 * the same answer is kept so the more-menu can open EmailReplyActivity with both the mail id and
 * ToUserId. If the menu is used before the answer arrives, ToUserId is still null.
 */
package com.dorroro.shop.ui.email;

import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.evronia.kit.KitIntent;
import com.evronia.kit.KitLog;
import com.common.base.EaBaseUI;
import com.common.bean.BaseBean;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.EmailDetailBean;
import com.dorroro.shop.databinding.EmailDetailBinding;
import com.dorroro.shop.manger.UserManger;
import com.dorroro.shop.net.MainResponseObserver;
import com.dorroro.shop.viewmodel.MainViewModel;
import com.dorroro.shop.widget.EmailMorePopWindow;

import java.io.File;
import java.io.IOException;

public class EmailDetailActivity extends EaBaseUI<EmailDetailBinding, MainViewModel> implements View.OnClickListener {

    String FilesId;
    WebView webView;
    String ToUserId;
    private EmailMorePopWindow popWindow;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null if the extra is missing; it is passed unchanged to the request and to the reply
        // screen.
        FilesId = getIntent().getStringExtra("FilesId");
        binding.headTitle.setText("邮件详情");
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.homeBtn.setOnClickListener(this);
        webView = binding.webView;
        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode makes the page open zoomed out to the screen
        // width.
        webSettings.setUseWideViewPort(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
         webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        // Downloads started from the page are only logged; nothing is fetched.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                KitLog.e(url);
            }
        });
    }

    @Override
    public void initData() {
        MailShow(FilesId);
    }

    /**
     * Checks whether a file named after the URL's last path segment exists in the folder returned
     * by UserManger.setMkdir.
     */
    public boolean checkFile(String url) {
        File file = null;
        try {
            file = new File(getPath(url));
        } catch (IOException e) {
        }
        return file.exists();
    }

    private String getPath(String url) throws IOException {
        //获得存储卡的路径
        String sdpath = UserManger.INSTANCE.setMkdir(this) + File.separator;
        // Keeps the text after the last '/', e.g. "a/b/report.pdf" gives "report.pdf"; a URL with
        // no '/' is kept whole, because lastIndexOf returns -1.
        String newName = url.substring(url.lastIndexOf("/") + 1);
        return sdpath + newName;
    }

    public void MailShow(String FilesId) {
        viewModel.showEmailInfo(FilesId, new MainResponseObserver<BaseBean<EmailDetailBean>>(viewModel, true) {
            @Override
            public void onSuccess(BaseBean<EmailDetailBean> bean) {
                if (bean.getData() != null) {
                    binding.Title.setText(bean.getData().getTitle());
                    binding.EditDate.setText(bean.getData().getEditDate());
                    ToUserId = bean.getData().getToUserId();
                    // The content is used as a path relative to the base URL and loaded as a page.
                    String url = UserManger.INSTANCE.baseUrl() + bean.getData().getContent();
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_btn:
                showPop(v);
                break;
        }
    }

    private void showPop(View view) {
        // One popup is created on first use and reused for later presses.
        if (popWindow == null) {
            popWindow = new EmailMorePopWindow(EmailDetailActivity.this);
        }
        popWindow.showPopupWindow(view);
        // The listener is set again after each show; any item, whatever its position, opens the
        // reply screen.
        popWindow.setPopClick(new EmailMorePopWindow.OnPopItemClick() {
            @Override
            public void itmClick(PopupWindow popwin, int position) {
                popwin.dismiss();
                KitIntent.get(EmailDetailActivity.this).put("id", FilesId).put("ToUserId", ToUserId).activity(EmailReplyActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.email_detail;
    }
}
