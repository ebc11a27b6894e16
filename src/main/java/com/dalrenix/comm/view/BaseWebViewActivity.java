/*
 * Shows an H5 page in a ProgressWebView under a custom navigation bar and sends the page's links
 * either to in-app pages or back into the web view. setupView wires the buttons and the WebView
 * client. A logged-out user gets the page URL at once; for a logged-in user a ticket is fetched
 * first, and viewHandler then loads the URL with ticket and uid appended. Main-frame requests to
 * the web host that lack a ticket are sent again with one through webviewHandler, and links the
 * page follows go through gotoJumpManage. Page script reaches this object as "share" to start
 * sharing, and camera, gallery and permission results are passed back to the web view for uploads.
 */
package com.dalrenix.comm.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMURLUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.webview.AndroidJackUpH5Input;
import com.dalrenix.comm.view.webview.ProgressWebView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsShareModel;
import com.dalrenix.shop.http.result.TicketResult;
import com.dalrenix.shop.http.result.UserPromcodeResult;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.util.StatusBarFit;

public class BaseWebViewActivity extends BaseAppCompatActivity {


    @Bind(R.id.webview_navBackButton)
    Button navBackButton;
    @Bind(R.id.webview_navCloseButton)
    Button navCloseButton;
    @Bind(R.id.webview_navTitleTextView)
    TextView navTitleTextView;
    @Bind(R.id.webview_navMoreButton)
    Button navMoreButton;
    @Bind(R.id.status)
    RelativeLayout status;
    @Bind(R.id.webview)
    ProgressWebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    public void backButtonOnClick() {
        finish();
    }

    /**
     * Page title last reported through onItemClick. The more button shares only when it is
     * non-empty.
     */
    private String title;


    private String suburl = "";
    /**
     * Set only when the ticket request succeeds. While it is null, addAppTicket returns the
     * completed URL without ticket or uid.
     */
    private TicketResult ticketResult;
    private UserPromcodeResult userPromcodeResult;

    @Override
    public void setupView() {
        StatusBarFit.setStatusBarHeight(status, this);

        HBMainApplication application = (HBMainApplication) getApplication();
        if (!MMStringUtils.isEmpty(application)) {
            application.addAppCompatActivity(this);
        }

        // Android WebView软键盘弹出遮挡输入框问题:
        AndroidJackUpH5Input.assistActivity(this);
        navBackButton.setOnClickListener(onClickListener);
        navCloseButton.setOnClickListener(onClickListener);
        navMoreButton.setOnClickListener(onClickListener);
        suburl = getArgumentsValue();
        // Read once here. The request interceptor below keeps this value even if the login state
        // changes while the page is open.
        final boolean isLoginSuccess = MMAccountManager.share().isLoginSuccess();
        navMoreButton.setVisibility(View.INVISIBLE);
        webView.setCommOnItemClickDelegate(this);
        webView.addJavascriptInterface(this, "share");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && request.isForMainFrame()) {
                    Uri uri = request.getUrl();
                    String url = uri.toString();
                    // 检查是否带有ticket 并且是否登陆成功
                    if (url.startsWith(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST) && url.contains("html") && !checkUrlWithTicket(url) && isLoginSuccess) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(addAppTicket(url));
                        // This callback runs off the UI thread, so the reload is posted to
                        // webviewHandler rather than done on the WebView here. The original
                        // request still goes on through super.
                        Message message = webviewHandler.obtainMessage();
                        message.obj = buffer.toString();
                        webviewHandler.sendMessage(message);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url->" + url);
                gotoJumpManage(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: url->" + url);

            }
        });

        // The cast needs the title's parent to be a LinearLayout. The title is limited to half the
        // screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navTitleTextView.getLayoutParams();
        layoutParams.width = MMCommConfigure.screenWidth / 2;

        // A logged-in user's first page comes from viewHandler once the ticket arrives. Everyone
        // else gets the completed URL loaded at once.
        if (MMAccountManager.share().isLoginSuccess()) {
            requestTicket();
        } else {
            String url = completeUrl(suburl);
            if (!MMStringUtils.isEmpty(url)) {
                // 加载需要显示的网页
                webView.loadUrl(url);
            }
        }

    }

    /**
     * Called from page script as share.requestUserPromcode(). Fetches the user's promotion code
     * and shares the returned URL through showShare2, or toasts the error message.
     */
    @JavascriptInterface
    public void requestUserPromcode() {
        BaseRequest request = new BaseRequest();
        showProgressDialog();
        Router.userPromcode.okHttpReuqest(request, UserPromcodeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                UserPromcodeResult result = (UserPromcodeResult) data;
                userPromcodeResult = result;
                showShare2(userPromcodeResult.getUrl());
            }
        });
    }

    /**
     * Overload taking a JSON string with title, description, image and link. Empty input does
     * nothing; otherwise the fields are mapped onto a OnekeyShare dialog.
     */
    @JavascriptInterface
    public void requestUserPromcode(String jsonString) {

        if (!MMStringUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = JSON.parseObject(jsonString);
            String title = jsonObject.getString("title");
            String description = jsonObject.getString("description");
            String image = jsonObject.getString("image");
            String link = jsonObject.getString("link");
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();

            oks.setTitle(title);
            oks.setTitleUrl(link);
            oks.setText2(description);
            oks.setImageUrl(image);
            oks.setUrl(link);
            oks.setComment(description);
            oks.setSite(title);
            oks.setSiteUrl(link);
            // 启动分享GUI
            oks.show(getContext());
        }
    }

    private GoodsShareModel shareModel = new GoodsShareModel();


    @Override
    protected void onResume() {
        super.onResume();
        isRepetition = false;
        lastUrl = "";
    }

    /**
     * Last URL handed to scanResultAction. A second request in a row for the same URL is loaded in
     * the web view instead.
     */
    private String lastUrl = "";

    /**
     * Set when a repeated jump URL falls back to the web view. While it is true, later jump URLs
     * also load in the web view until a non-jump URL or onResume clears it.
     */
    private boolean isRepetition = false;

    /**
     * URLs that HBMessageJumpManage.isLocalUrlValid accepts load directly through completeUrl.
     * URLs that checkUrlValid accepts open through scanResultAction the first time, and anything
     * else loads in the web view.
     */
    private void gotoJumpManage(WebView view, String url) {
        if (!HBMessageJumpManage.isLocalUrlValid(url)) {
            int schemeEnd = url.indexOf("/");
            String afterScheme = url.substring(schemeEnd + 2);
            int pathStart = afterScheme.indexOf("/");
            String localPageUrl = afterScheme.substring(pathStart + 1);
            if (!localPageUrl.equals("member/account/design.html")) {
                HBMessageJumpManage.checkUrlValid(url);
            }
            //如果有解析跳转的重复url， 则只加载一次该url的h5页面
            if (!isRepetition && HBMessageJumpManage.checkUrlValid(url)) {//mobile.html#shopping/goods/detail/id/3
                if (!lastUrl.equals(url)) {
                    lastUrl = url;
                    view.stopLoading();
                    Log.e(TAG, "gotoJumpManage: url->" + url);
                    HBMessageJumpManage.scanResultAction(this, url);
                } else {
                    isRepetition = true;
                    view.loadUrl(completeUrl(url));
                }
            } else {
                isRepetition = false;
                view.loadUrl(completeUrl(url));
                LogUtils.d("completeUrl:" + completeUrl(url));
            }
        } else {
            view.loadUrl(completeUrl(url));
        }
    }

    /**
     * 判断链接中是否带有参数
     *
     * @param url
     * @return
     */
    private boolean isHaveParams(String url) {
        // True when at least one character follows the first "?". For "a?x" the result is true,
        // while "a?" returns false early because start + 2 exceeds the length.
        boolean hasParams = false;
        if (url.contains("?")) {
            int start = url.indexOf("?");
            int end = url.length();
            if ((start + 2) > end) {
                return hasParams;
            }
            String text = url.substring(start, end);
            if (!MMStringUtils.isEmpty(text)) {
                hasParams = true;
            }
        }
        return hasParams;
    }

    /**
     * 自动依据HOST 和相对路径拼接全路径地址
     *
     * @param url
     * @return
     */
    private String completeUrl(String url) {

        // URLs without "http" or "HTTP" get the web host as a prefix, and formPlatform is always
        // appended, after a "?" when the input has none. Example: "member/a.html" becomes host +
        // "member/a.html?&platform=app", and "x.html?id=3" becomes host +
        // "x.html?id=3&platform=app".
        StringBuffer urlbuffer = new StringBuffer();
        if (url.contains("http") || url.contains("HTTP")) {
            urlbuffer.append(url);
        } else {
            urlbuffer.append(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST);
            urlbuffer.append(url);
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(urlbuffer.toString());
        if (!url.contains("?")) {
            buffer.append("?");
        }
        buffer.append(formPlatform);
        return buffer.toString();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.webview_navBackButton:
                    // Back walks the web history first and leaves the activity only when there is
                    // none. Close always leaves.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        backButtonOnClick();
                    }
                    break;
                case R.id.webview_navCloseButton:
                    backButtonOnClick();
                    break;
                case R.id.webview_navMoreButton: {

                    // Sharing needs both a page title and a configured share logo; otherwise the
                    // tap does nothing. The web view's current URL is shared, with the title as
                    // its text.
                    if (!MMStringUtils.isEmpty(title) && !MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult().getShareLogo())) {
                        shareModel.setTitle(title);
                        shareModel.setDesc(title);
                        shareModel.setUrl(webView.getUrl());
                        shareModel.setIcon(MMAccountManager.share().getConfigResult().getShareLogo());
                        showShare(shareModel);
                    }
                }
                break;
                default:
                    break;
            }

        }
    };

    // 创建Handler对象，处理接收到的消息
    private Handler viewHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The no-argument Handler binds to the thread that creates the activity, so this runs
            // on the UI thread after handleMessage. Once requestTicket has stored a result, it
            // loads suburl with ticket and uid.
            if (msg.what == HANDLER_UPDATE_VIEW && !MMStringUtils.isEmpty(ticketResult)) {
                String url = completeUrl(suburl);
                StringBuffer buffer = new StringBuffer();
                buffer.append(addAppTicket(url));
                Printlog.i("url: " + buffer.toString());
                webView.loadUrl(buffer.toString());
            }
        }
    };

    /**
     * Receives the ticket-bearing URL built in shouldInterceptRequest. The current load is stopped
     * before the new URL replaces it.
     */
    private Handler webviewHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.obj != null) {
                webView.stopLoading();
                String url = msg.obj.toString();
                webView.loadUrl(url);
            }
        }
    };

    /**
     * Fetches the H5 ticket behind a progress dialog. On success the result is stored and
     * HANDLER_UPDATE_VIEW triggers the first page load; on failure the message is toasted and this
     * path loads nothing.
     */
    private void requestTicket() {//H5请求ticket接口
        BaseRequest request = new BaseRequest();
        showProgressDialog();
        Router.ticket.okHttpReuqest(request, TicketResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                ticketResult = (TicketResult) data;
                viewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
                Printlog.i("onSuccess" + message);
            }
        });
    }

    /**
     * True only when the URL has a ticket parameter and MMURLUtils.getValueByName reports its
     * value as non-empty.
     */
    private boolean checkUrlWithTicket(String url) {
        boolean result = false;
        if (MMURLUtils.isContains(url, "ticket")) {
            if (!MMStringUtils.isEmpty(MMURLUtils.getValueByName(url, "ticket"))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds completeUrl(url) and appends ticket, uid and formPlatform only when url has no
     * ticket, a ticket is stored and url starts with the web host. Example: host + "a.html"
     * becomes host + "a.html?&platform=app&ticket=T&uid=U&platform=app", because isHaveParams sees
     * the "?&" that completeUrl added.
     */
    private String addAppTicket(String url) {
        boolean hasTicket = checkUrlWithTicket(url);
        StringBuffer buffer = new StringBuffer();
        buffer.append(completeUrl(url));
        if (!hasTicket && !MMStringUtils.isEmpty(ticketResult) && url.startsWith(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST)) {
            if (isHaveParams(buffer.toString())) {
                buffer.append("&");
            }
            buffer.append("ticket=").append(ticketResult.getTicket());
            buffer.append("&uid=").append(ticketResult.getUser_id());
            buffer.append(formPlatform);
        }
        return buffer.toString();
    }

    /**
     * Appended by completeUrl and addAppTicket. Its leading "&" is why completeUrl first adds a
     * bare "?".
     */
    private final String formPlatform = "&platform=app";
    private int HANDLER_UPDATE_VIEW = 10000;


    //   👇   >>.... web 关于文件上传的处理

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回可以出现不同的选择。
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    ValueCallback<Uri> mUploadMessage; //2.0-上传回调
    ValueCallback<Uri[]> mFilePathCallback; //5.0以上-上传回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode);

        // A non-OK result for any request resets the web view's pending upload before the request
        // code is checked.
        if (resultCode != RESULT_OK) {//此处 一定要注意
            webView.resetUploadCallback();
            return;
        } else if (requestCode == ProgressWebView.REQUEST_CODE_CAMERA) {//拍照
            // Camera results are passed as true with no Uri, and gallery results as false with the
            // picked Uri. A missing Intent or Uri resets the upload instead.
            webView.onActivityCallBack(true, null);
        } else if (requestCode == ProgressWebView.REQUEST_CODE_PICK) {//图片
            if (data != null) {
                Uri uri = data.getData();
                Log.d(TAG, "uri=" + uri);

                if (uri != null) {
                    webView.onActivityCallBack(false, uri);
                } else {
                    Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                    webView.resetUploadCallback();
                }
            } else {
                webView.resetUploadCallback();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when the first result is granted. A denial or an empty result for
        // the same request code resets the upload, and other codes are ignored here.
        if (requestCode == ProgressWebView.REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            webView.toCamera(); //打开相机
        } else if (requestCode == ProgressWebView.REQUEST_CODE_PERMISSION) {
            webView.resetUploadCallback();
        }
    }

    //    👆    >>.... web 关于文件上传的处理


    @Override
    public void onItemClick(String key) {
        // Called by the web view through setCommOnItemClickDelegate. A non-empty key becomes both
        // the bar title and the title used for sharing, while an empty key leaves both unchanged.
        super.onItemClick(key);
        if (!MMStringUtils.isEmpty(key)) {
            title = key;
            navTitleTextView.setText(key);
        }
    }
}
