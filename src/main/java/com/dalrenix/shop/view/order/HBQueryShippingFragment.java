/*
 * Shows an order's shipping tracking in a WebView. setupView reads the order number from the
 * fragment arguments, configures the WebView and starts the ticket request. On success the
 * callback stores the ticket result and posts message 3000. handlerUpdateView builds a query URL
 * from the order number, ticket and user id and loads it. ticketResult is the state the request
 * callback and the view update share.
 */
package com.dalrenix.shop.view.order;

import android.content.pm.ApplicationInfo;
import android.os.Build;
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
import com.dalrenix.shop.http.result.TicketResult;

/**
 *  第三方查看物流
 */
public class HBQueryShippingFragment extends BaseFragment {

    /**
     * Order number sent as order_sn; it starts empty and setupView replaces it with the fragment's
     * argument value.
     */
    private String orderSn = "";
    /**
     * Stays null until the ticket request succeeds; handlerUpdateView loads nothing while it is
     * empty.
     */
    private TicketResult ticketResult;

    @Bind(R.id.webview) WebView webView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_query_shipping;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "物流信息";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        orderSn = getArgumentsValue();

        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Called last because the request's success path ends in loading the page, so webView must
        // already be configured.
        requestTicket();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Skips the update when no ticket has been stored yet.
        if (!MMStringUtils.isEmpty(ticketResult)) {
            StringBuffer buffer = new StringBuffer();
            // Parameters follow SHIPPING_URL directly with no separator. For example, order 100,
            // ticket abc and user 7 give SHIPPING_URL + "order_sn=100&ticket=abc&uid=7".
            buffer.append(HttpRequestHandler.NetworkEnvironment.SHIPPING_URL);
            buffer.append("order_sn=").append(orderSn);
            buffer.append("&ticket=").append(ticketResult.getTicket());
            buffer.append("&uid=").append(ticketResult.getUser_id());

            // WebView remote debugging exists from API 19 and is turned on only when the app is
            // debuggable.
            if (Build.VERSION.SDK_INT >= 19
                    && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            webView.loadUrl(buffer.toString());
        }
    }

    //--------------------------------------------------------------------------------------------
    // 请求 ticket
    //--------------------------------------------------------------------------------------------
    private void requestTicket() {
        BaseRequest baseRequest = new BaseRequest();

        showProgressDialog();
        Router.ticket.okHttpReuqest(baseRequest, TicketResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int what, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();
                // Stored before the message is posted so the update step can read the ticket and
                // user id.
                ticketResult = (TicketResult) baseResult;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + message);
            }
        });
    }
}
