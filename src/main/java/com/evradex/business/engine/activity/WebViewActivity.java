/*
 * Shows a web page or an HTML string passed in the launching intent inside a WebView, with a
 * progress bar that appears while a page loads. Settings are applied and the view and chrome
 * clients are attached before any load is started, and the lifecycle overrides forward pause,
 * resume and destroy to the WebView helper. When the intent title is the article-content title, a
 * share lookup for the article runs in the background. On success that lookup replaces the screen
 * title and adds a top-right button that either shares to WeChat Moments or shows a
 * contact-support dialog.
 */
package com.evradex.business.engine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evradex.business.R;
import com.evradex.business.common.activity.BaseTopBarActivity;
import com.evradex.business.common.base.BasePresenter;
import com.evradex.business.common.base.BaseReponse;
import com.evradex.business.common.util.DialogUitl;
import com.evradex.business.common.util.SPUtil;
import com.evradex.business.common.util.WebViewLifecycleUtils;
import com.evradex.business.engine.api.BuildService;
import com.evradex.business.engine.bean.GetShareBean;
import com.evradex.business.engine.bean.WenZhangBean;
import com.evradex.business.engine.helper.rxjava.BaseObserver;
import com.evradex.business.engine.helper.rxjava.RxSchedulerHelper;
import com.evradex.business.engine.service.Utils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseTopBarActivity {

    WebView webview_banner;
    ProgressBar mProgressBar;
    private String content;
    private String Url;
    /**
     * Kept from the intent because the share callback compares it again before changing the top
     * bar.
     */
    String title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // Requires a serialized "bean" extra whenever the title matches, since its id is read at
        // once. The request is asynchronous, so it is safe to start before the WebView is looked
        // up below.
        if ("文章内容".equals(title)) {
            WenZhangBean bean = (WenZhangBean) getIntent().getSerializableExtra("bean");
            getShare(bean.getId());
        }
        webview_banner = findViewById(R.id.webview_banner);
        mProgressBar = findViewById(R.id.pb_web_progress);
        webview_banner.setVerticalScrollBarEnabled(false);
        webview_banner.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webview_banner.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        // 设置webview的缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // https网页可加载http图片等媒体，不加载http脚本和样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Images load automatically on KitKat and later and are held back on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        webview_banner.setWebViewClient(new MyWebViewClient());
        webview_banner.setWebChromeClient(new MyWebChromeClient());
        // Exposes this activity to page scripts as a global JavaScript object named "toexit".
        webview_banner.addJavascriptInterface(this, "toexit");
        Intent intent = getIntent();
        // If both a URL and an HTML string are supplied, both loads are issued in order, URL
        // first.
        if (intent != null) {
            Url = intent.getStringExtra("webViewUrl"); // 显示网页
            if (!TextUtils.isEmpty(Url)) {
                webview_banner.loadUrl(Url);
            }
            content = intent.getStringExtra("webViewContent"); // 显示内容
            if (!TextUtils.isEmpty(content)) {
                loadContent(content);
            }


        }

    }


    @Override
    public void onResume() {
        WebViewLifecycleUtils.onResume(webview_banner);
        super.onResume();
    }

    @Override
    public void onPause() {
        WebViewLifecycleUtils.onPause(webview_banner);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        WebViewLifecycleUtils.onDestroy(webview_banner);
        super.onDestroy();
    }

    /**
     * With a null base URL, WebView treats the content as coming from about:blank, so relative
     * links and resources inside the HTML have nothing to resolve against.
     */
    public void loadContent(String content) {
        webview_banner.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar, which
            // onPageStarted and onPageFinished show and hide.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {


        }
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel(); // 证书校验失败时取消加载
        }

        /**
         * Pay and chat app schemes are handed to an external activity. If no app can take the
         * intent, startActivity throws, and returning false lets the WebView handle the URL
         * itself. Every other URL is reloaded in this same view, and returning true stops a second
         * default load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Posts the article id to the share endpoint, with the response delivered on the main thread
     * through the scheduler transformer. Code errors and failures are ignored, so the original
     * title stays and no share button appears.
     */
    private void getShare(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", id);
        BuildService.build().getShare(Utils.setParams(map)).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<GetShareBean>() {
            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }

            @Override
            public void doOnNext(BaseReponse<GetShareBean> tBaseReponse) {
                GetShareBean shareBean = tBaseReponse.getResults();
                Log.d("---bean2", new Gson().toJson(shareBean));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again so that the article title and share button are applied
                        // only on the article-content screen.
                        if("文章内容".equals(title)){
                                setTitle(shareBean.getTitle());
                        setTopRightImage(R.mipmap.zhuanfahei, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d("---bean3", shareBean.getSharePath());
                                // The VIP count from shared preferences gates sharing: any
                                // positive value shares the article link and title, and zero or
                                // less opens the permission dialog instead.
                                if (SPUtil.getInstance().getVipNum() > 0) {
                                    Log.d("---bean3", shareBean.getTitle());
                                    Utils.ShareWeb(WebViewActivity.this, shareBean.getSharePath(), shareBean.getTitle(), SHARE_MEDIA.WEIXIN_CIRCLE);
                                } else {

                                    new DialogUitl.Builder(WebViewActivity.this)
                                            .setContent("抱歉，您没有权限享受此服务，请联系客服！")
                                            .setCancelString("暂不")
                                            .setConfrimString("联系客服")
                                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                                @Override
                                                public void onConfirmClick(Dialog dialog, String content) {
                                                    // The confirm button only shows a toast and closes
                                                    // the dialog; nothing is sent anywhere from this
                                                    // code.
                                                    ToastUtils.show("已通知客服，请等待客服联系");
                                                    dialog.dismiss();
                                                }


                                            })
                                            .build()
                                            .show();


                                }
                            }
                        });
                    }
                    }
                });
            }

            @Override
            public void doOnCompleted() {

            }

            @Override
            public void doOnError(String e, int code) {

            }
        });

    }


}
