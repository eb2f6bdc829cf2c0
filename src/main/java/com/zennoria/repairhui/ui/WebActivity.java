/*
 * Shows a page in a WebView from one of three sources, each started through its own static method.
 * Each method stores a title and a single value under a key that names the source. initViews picks
 * the source by which key is present: it loads a URL directly, fetches a notice and shows its
 * HTML, or shows the HTML passed in.
 */
package com.zennoria.repairhui.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityWebBinding;
import com.zennoria.repairhui.network.UserApi;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.util.ToastUtil;

/**
 * 网页：shows a url, a notice fetched by its id, or html content, under the given title.
 */
@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity<ActivityWebBinding> {
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_NOTICE_ID = "key_notice_id";
    private static final String KEY_CONTENT = "key_content";

    public static void startWithUrl(Context context, String title, String url) {
        start(context, title, KEY_URL, url);
    }

    public static void startWithNoticeId(Context context, String title, String noticeId) {
        start(context, title, KEY_NOTICE_ID, noticeId);
    }

    public static void startWithContent(Context context, String title, String content) {
        start(context, title, KEY_CONTENT, content);
    }

    /**
     * Only one content key is set per intent, so initViews never has to choose between two.
     */
    private static void start(Context context, String title, String key, String value) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(KEY_TITLE));
        WebView webView = mViewBinding.webView;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The keys are checked in order: URL, then notice id, then content. With none of them
        // present, the last branch runs with a null content.
        if (intent.hasExtra(KEY_URL)) {
            webView.loadUrl(intent.getStringExtra(KEY_URL));
        } else if (intent.hasExtra(KEY_NOTICE_ID)) {
            UserApi.getInstance().getNoticeWithId(intent.getStringExtra(KEY_NOTICE_ID))
                    .subscribe(notify -> showContent(notify.getContent()),
                            throwable -> ToastUtil.toastError(throwable.getMessage()));
        } else {
            showContent(intent.getStringExtra(KEY_CONTENT));
        }
    }

    private void showContent(String content) {
        // No base URL is given, so relative links in the HTML have nothing to resolve against.
        mViewBinding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
