/*
 * Shows one web page in a WebView under its own bar with back, close, title and share controls,
 * and fetches a ticket first when the user is logged in. setupView wires the buttons and clients,
 * then either loads completeUrl's result at once or calls requestTicket. On success requestTicket
 * stores ticketResult and posts message 3000, and handlerUpdateView then builds and loads the URL
 * with the ticket. Progress callbacks drive the progress bar, the title and the share button.
 * Between loads, gotoJumpManage can stop a page and hand its URL to HBMessageJumpManage; title,
 * isFirst and tmpWebViewUrl are shared by these callbacks.
 */
package com.dalrenix.comm.view;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppShareFragment;
import com.dalrenix.shop.http.result.GoodsShareModel;
import com.dalrenix.shop.http.result.TicketResult;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMAccountManager;

/**
 * 专用于webview的Fragment的基类
 * <p>
 * <p>
 * ==================操作说明====================
 * 1、参数为请求访问的url的子串，如果子串为规定地址，则直接加载
 */
public class BaseWebViewFragment extends AppShareFragment {
    @Bind(R.id.webview_navBackButton)
    Button navBackButton;

    @Bind(R.id.webview_navCloseButton)
    Button navCloseButton;

    @Bind(R.id.webview_navTitleTextView)
    TextView navTitleTextView;

    @Bind(R.id.webview_navMoreButton)
    Button navMoreButton;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.webview)
    WebView webView;

    /**
     * Page title read when a load reaches 100%; the share button does nothing while it is empty.
     */
    private String title;

    /**
     * Path or full URL read from the fragment's arguments in setupView; completeUrl builds on it,
     * and sharing sends it as is.
     */
    private String suburl = "";

    /**
     * Last URL that gotoJumpManage examined, so the same URL is not checked twice in a row.
     */
    private String tmpWebViewUrl = "";

    /**
     * True until a page finishes loading; gotoJumpManage only acts while it is false and sets it
     * back to true, so at most one new URL is checked per load.
     */
    private boolean isFirst = true;

    private GoodsShareModel shareModel = new GoodsShareModel();

    private TicketResult ticketResult;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void setupView(View view) {
        HBMainApplication application = (HBMainApplication) activity.getApplication();
        if (!MMStringUtils.isEmpty(application)) {
            application.addAppCompatActivity(getActivity());
        }
        navBackButton.setOnClickListener(getCommOnClickListener());
        navCloseButton.setOnClickListener(getCommOnClickListener());
        navMoreButton.setOnClickListener(getCommOnClickListener());

        suburl = getArgumentsValue();

        // Share stays hidden until a load reaches 100%, when a title has been read.
        navMoreButton.setVisibility(View.INVISIBLE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }

        });

        //支持js
        webView.getSettings().setJavaScriptEnabled(true);

        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides, the page's title fills the header and share appears;
                // clearing isFirst arms gotoJumpManage for the next load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    title = view.getTitle();//获取标题
                    navTitleTextView.setText(title);
                    navMoreButton.setVisibility(View.VISIBLE);
                    isFirst = false;
                } else {
                    // Every tick below 100 updates the bar and calls gotoJumpManage, which itself
                    // skips all but the first tick of a new URL.
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                    //跳转处理
                    gotoJumpManage(view);
                }

            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navTitleTextView.getLayoutParams();
        // Sets the title view to half of screenWidth through its LinearLayout params; the cast
        // requires its parent to be a LinearLayout.
        layoutParams.width = screenWidth / 2;

        // Logged-in users get the page only after requestTicket succeeds, through
        // handlerUpdateView; otherwise the completed URL loads right away.
        if (MMAccountManager.share().isLoginSuccess()) {
            requestTicket();
        } else {
            String url = completeUrl();
            if (!MMStringUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

    }


    /**
     * 判断url是否跳转到二级页面
     */
    private void gotoJumpManage(WebView view) {
        // Example: page A finished, so isFirst is false; a load of B reports progress 30 with
        // getUrl() B, which differs from tmpWebViewUrl, so isFirst becomes true and B is checked
        // once, and further ticks are ignored until B reaches 100.
        if (!isFirst && !tmpWebViewUrl.equals(view.getUrl())) {
            isFirst = true;
            tmpWebViewUrl = view.getUrl();
            // An accepted URL stops loading and goes to scanResultAction with the host activity,
            // which must be a BaseAppCompatActivity for the cast.
            if (HBMessageJumpManage.checkUrlValid(tmpWebViewUrl)) {
                view.stopLoading();
                HBMessageJumpManage.scanResultAction((BaseAppCompatActivity) getActivity(), tmpWebViewUrl);
            }
        }
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.webview_navBackButton: {
                // Back walks the WebView history first and leaves the fragment only when there is
                // none; close leaves at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    backButtonOnClick();
                }
                break;
            }
            case R.id.webview_navCloseButton: {
                backButtonOnClick();
                break;
            }
            case R.id.webview_navMoreButton: {

                // Sharing needs both a page title and a configured logo, else the tap does
                // nothing; the title doubles as description, and the shared URL is suburl, not the
                // completed URL.
                if (!MMStringUtils.isEmpty(title) && !MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult().getLogo())) {
                    shareModel.setTitle(title);
                    shareModel.setDesc(title);
                    shareModel.setUrl(suburl);
                    shareModel.setIcon(MMAccountManager.share().getConfigResult().getLogo());
                    showShare(shareModel);
                }

                break;
            }

        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Acts on any message once a ticket has arrived; msg.what is not checked here.
        if (!MMStringUtils.isEmpty(ticketResult)) {
            StringBuffer buffer = new StringBuffer();
            String url = completeUrl();
            buffer.append(url);
            // Ticket and user id are appended only for URLs on the webview host; other URLs load
            // without them.
            if (url.startsWith(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST)) {
                // completeUrl always leaves a '?' in the string, so this is true here and '&'
                // follows; e.g. suburl 'page' gives HOST+'page?&ticket=T&uid=U'.
                if (isHaveParams(buffer.toString())) {
                    buffer.append("&");
                }
                buffer.append("ticket=").append(ticketResult.getTicket());
                buffer.append("&uid=").append(ticketResult.getUser_id());
            }
            // Logs the URL before the ticket is added.
            Printlog.i("url: " + url);
            webView.loadUrl(buffer.toString());
        }
    }

    /**
     * 判断url是否携带参数
     */
    private boolean isHaveParams(String url) {
        // Returns true whenever url contains '?', because the substring starts at the '?' itself
        // and is never empty: 'a?' gives true, 'a' gives false.
        boolean isbool = false;
        if (url.contains("?")) {
            int start = url.indexOf("?");
            int end = url.length();
            if (start > end) {
                return isbool;
            }
            String text = url.substring(start, end);
            if (!MMStringUtils.isEmpty(text)) {
                isbool = true;
            }

        }
        return isbool;
    }


    /**
     * 拼接地址
     */
    private String completeUrl() {
        StringBuffer urlbuffer = new StringBuffer();
        // A suburl containing 'http' or 'HTTP' anywhere counts as a full URL and is kept; anything
        // else is prefixed with the webview host, e.g. 'news/1' becomes HOST+'news/1'.
        if (!suburl.contains("http") && !suburl.contains("HTTP")) {
            urlbuffer.append(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST);
            urlbuffer.append(suburl);
        } else {
            urlbuffer.append(suburl);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(urlbuffer.toString());
        // Appends '?' only when suburl has none, so 'news/1' ends as HOST+'news/1?' while 'a?b=1'
        // is left unchanged.
        if (!suburl.contains("?")) {
            buffer.append("?");
        }
        return buffer.toString();
    }


    /***
     * 获取票据
     */
    private void requestTicket() {
        BaseRequest request = new BaseRequest();
        // The dialog is dismissed in both the failure and the success callback.
        showProgressDialog();

        Router.ticket.okHttpReuqest(request, TicketResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure no page is loaded; the error is shown and logged.
                dismissProgressDialog();
                showToast(errorMessage);
                Printlog.i(errorMessage);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                dismissProgressDialog();
                TicketResult model = (TicketResult) result;
                ticketResult = model;
                // ticketResult is stored before posting 3000, so handlerUpdateView finds it set
                // when the message is handled.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + message);
            }
        });
    }

}
