/*
 * Shows the user agreement in a WebView in two steps. setupView first loads a fixed page under the
 * webview host, then requests the protocol from the server. On success the result is stored in
 * userProtocolResult and a handler message is sent. handlerUpdateView then replaces the page with
 * the result's HTML if it is set.
 */
package com.dalrenix.shop.view.user;

import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.UserProtocolResult;

public class HBUserAgreementFragment extends BaseFragment
{
    @Bind(R.id.webview)
    WebView webView;

    /**
     * Null until the request succeeds. It is written in the success callback and read in
     * handlerUpdateView.
     */
    private UserProtocolResult userProtocolResult;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_agreement;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "用户协议";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode lays the page out at its full width and zooms out to
        // fit the screen; zoom is enabled so the user can enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        StringBuffer buffer = new StringBuffer();
        buffer.append(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST);
        buffer.append("/article/agreement/index.html");
        webView.loadUrl(buffer.toString());
        requestUserProtocol();
    }


    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // When no result has arrived, nothing is loaded and the page from setupView stays in
        // place.
        if(!MMStringUtils.isEmpty(userProtocolResult)){
            webView.loadDataWithBaseURL("about:blank", userProtocolResult.getHtml(), "text/html", "utf-8", null);
        }
    }

    private void requestUserProtocol(){
        BaseRequest request = new BaseRequest();
        showProgressDialog();
        Router.userProtocol.okHttpReuqest(request, UserProtocolResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                // On failure only a toast is shown, and the page loaded in setupView stays.
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                UserProtocolResult result = (UserProtocolResult)data;
                userProtocolResult = result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
}
