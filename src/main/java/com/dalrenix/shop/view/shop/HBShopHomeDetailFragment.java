/*
 * Shows one shop's home screen: a header with the shop's banner, logo, name, goods count and
 * follow state, a two-column grid of its goods, and an embedded shop web page. setupView binds the
 * click handlers, builds the grid adapter over infoArray, starts the shop-home request, and either
 * loads the web page at once or first fetches a ticket when the user is logged in. Network
 * callbacks only store their result in a field (homeResult, ticketResult, shopTollageResult) and
 * post a code to baseViewHandler. handlerUpdateView and handlerUpdateData then read those fields
 * to refresh the views. Web navigation passes through gotoJumpManage and completeUrl, which append
 * the platform parameter, and through addAppTicket, which appends ticket and uid.
 */
package com.dalrenix.shop.view.shop;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMURLUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseAppCompatActivity;
import com.dalrenix.comm.view.webview.ProgressWebView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.request.CollectShopTollageRequest;
import com.dalrenix.shop.http.result.CollectShopTollageResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.http.result.ShopHomeResult;
import com.dalrenix.shop.http.result.ShopListModel;
import com.dalrenix.shop.http.result.TicketResult;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBShopHomeDetailFragment extends AppBaseFragment {

    @Bind(R.id.shop_navBackButton)
    Button shop_navBackButton;

    @Bind(R.id.searchEditText)
    EditText searchEditText;

    @Bind(R.id.can_content_view)
    RecyclerView shopGoodsRecyclerView;

    @Bind(R.id.header)
    CanRecyclerViewHeaderFooter header;

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;

    @Bind(R.id.shopBackGroundImageView)
    ImageView shopBackGroundImageView;

    @Bind(R.id.shopIconImageView)
    ImageView shopIconImageView;

    @Bind(R.id.shopNameTextView)
    TextView shopNameTextView;

    @Bind(R.id.goodsCountTextView)
    TextView goodsCountTextView;

    @Bind(R.id.shopCollectTextView)
    TextView shopCollectTextView;

    @Bind(R.id.img_hert)
    ImageView img_hert;

    @Bind(R.id.tv_shop_collect)
    TextView tv_shop_collect;

    @Bind(R.id.shopCollectLinearLayout)
    LinearLayout shopCollectLinearLayout;

    @Bind(R.id.shopSubDetailLinearLayout)
    LinearLayout shopSubDetailLinearLayout;

    @Bind(R.id.goodsCountLinearLayout)
    LinearLayout goodsCountLinearLayout;

    @Bind(R.id.shopAllGoodsLinearLayout)
    LinearLayout shopAllGoodsLinearLayout;
    @Bind(R.id.shopGoodsLinearLayout)
    LinearLayout shopGoodsLinearLayout;

    @Bind(R.id.shopCustomerLinearLayout)
    LinearLayout shopCustomerLinearLayout;

    @Bind(R.id.shophomewebview)
    ProgressWebView shophomewebview;


    /**
     * Appended by completeUrl after any query. With no "?" in the URL, a "?" is added first, so
     * "a.html" ends as "a.html?&platform=app".
     */
    private final String formPlatform="&platform=app";
    /**
     * Set when the same valid jump URL arrives twice in a row, so the second arrival loads in the
     * web view instead of opening the native screen again. Reset in onResume.
     */
    private boolean isRepetition = false;
    /**
     * Last URL handed to the native jump. Compared in gotoJumpManage to spot a repeat, and cleared
     * in onResume.
     */
    private String lastUrl="";


    /**
     * Stays null until the shop-home request succeeds. handlerUpdateView does nothing while it is
     * empty, which also holds back the ticketed page load.
     */
    private ShopHomeResult homeResult;
    private CollectShopTollageResult shopTollageResult;
    /**
     * The same list instance is the grid adapter's data, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    /**
     * Read from the fragment arguments. Values below 1 skip the sub-detail screen and the follow
     * request.
     */
    private int shopId = 0;

    //ticket
    private TicketResult ticketResult;
    /**
     * Relative shop-home path with shopId appended. completeUrl turns it into a full URL when the
     * page is loaded.
     */
    private String suburl;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    public void setupView(View view) {
        // Read before anything else because requestShopHome and suburl both use shopId.
        shopId = getArgumentsValueInt();
        // Captured once here. The WebViewClient below uses this value, so logging in later does
        // not change its ticket behaviour.
        final boolean isLoginSuccess = MMAccountManager.share().isLoginSuccess();

        goodsCountLinearLayout.setOnClickListener(getCommOnClickListener());
        shopCollectLinearLayout.setOnClickListener(getCommOnClickListener());
        shopSubDetailLinearLayout.setOnClickListener(getCommOnClickListener());
        shopAllGoodsLinearLayout.setOnClickListener(getCommOnClickListener());
        searchEditText.setOnClickListener(getCommOnClickListener());
        shop_navBackButton.setOnClickListener(getCommOnClickListener());
        shopCustomerLinearLayout.setOnClickListener(getCommOnClickListener());

        float height = getResources().getDimension(R.dimen.view_row_height);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) header.getLayoutParams();
        // Header height is 40% of the screen width plus one row height. For example, 1080 px wide
        // with a 48 px row gives 432 + 48 = 480 px.
        params.height = (int) (MMCommConfigure.screenWidth * 0.4 + height);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        shopGoodsRecyclerView.setLayoutManager(gridLayoutManager);

        shopGoodsRecyclerView.setNestedScrollingEnabled(false);
        refresh.refreshComplete();
        // The grid starts empty and is filled only when the shop-home response reaches
        // updateShopView.
        infoArray.clear();

        shopGoodsRecyclerView.setAdapter(new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_shop_home_goods, infoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsListSubModel item, int position) {

                viewHolder.setText(R.id.nameTextView, item.getName());
                viewHolder.setText(R.id.priceTextView, item.getShop_price_format());

                ImageView imageView = (ImageView) viewHolder.getView(R.id.imageview);
                MMImageUtil.showNetImage(getContext(), imageView, item.getThumb());

                // Sizes each goods image from goodsImageMaxWidth so both columns get matching
                // cells.
                MMCommConfigure.setImageViewWithWH(imageView, goodsImageMaxWidth());
                // Tapping a cell opens the goods screen for that item's id.
                addOnClickListener(viewHolder.getConvertView(), item.getId());
            }
        });


        requestShopHome();

        header.attachTo(shopGoodsRecyclerView, true);

        suburl= MMConfigKey.kBaseWebUrlType.shophome.subUrl()+shopId;

        // When logged in, the page is not loaded here: it waits until handlerUpdateView has both
        // homeResult and ticketResult. Otherwise the page loads now without a ticket.
        if (MMAccountManager.share().isLoginSuccess()){
            requestTicket();
        }else {
            shophomewebview.loadUrl(completeUrl(suburl));
        }

        shophomewebview.setCommOnItemClickDelegate(this);

        shophomewebview.setWebViewClient(new WebViewClient(){
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Only main-frame page requests are considered; images and scripts pass through
                // untouched.
                if (webResourceRequest!=null&&webResourceRequest.isForMainFrame()){
                    Uri uri = webResourceRequest.getUrl();
                    String url=uri.toString();
                    // Only html pages on the configured web host are reloaded with a ticket, so
                    // the ticket is not sent to other hosts.
                    if (url.contains("html") && isWebViewHostUrl(url)){
                        // A URL that already has a non-empty ticket is left alone. This stops the
                        // ticketed reload from triggering itself again.
                        if (!checkUrlWithTicket(url)){
                            if (isLoginSuccess){
                                StringBuffer buffer=new StringBuffer();
                                buffer.append(addAppTicket(url));
                                Message message=webviewHandler.obtainMessage();
                                message.obj=buffer.toString();
                                webviewHandler.sendMessage(message);
                            }
                        }
                    }
                }
                // The original request still proceeds normally; the ticketed URL replaces it when
                // the handler message runs.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url->"+url);

                // Every link click is routed through gotoJumpManage. Returning true tells WebView
                // not to load the URL itself.
                gotoJumpManage(view, url);

                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: url->"+url);
            }
        });
    }

    /**
     * URLs that isLocalUrlValid accepts load in the web view. Otherwise a URL that checkUrlValid
     * accepts opens a native screen the first time. Trace for URL A: the first call stores A and
     * jumps. A second call with A sets isRepetition and loads A in the web view. The next call
     * then takes the else branch, clears isRepetition and loads the URL.
     */
    private void gotoJumpManage(WebView view, String url) {
        if (!HBMessageJumpManage.isLocalUrlValid(url)) {
            if (!isRepetition && HBMessageJumpManage.checkUrlValid(url)){


                if (!lastUrl.equals(url)) {
                    lastUrl = url;
                    // Stops the web view so it does not keep showing the page that led to the
                    // native jump.
                    view.stopLoading();
                    Log.e(TAG, "gotoJumpManage: url->" + url);
                    HBMessageJumpManage.scanResultAction((BaseAppCompatActivity) getActivity(), url);
                }else {
                    isRepetition = true;
                    view.loadUrl(completeUrl(url));
                }

            }else {
                isRepetition = false;
                view.loadUrl(completeUrl(url));
            }
        } else {
            view.loadUrl(completeUrl(url));
        }
    }

    /**
     * 请求ticket
     */
    private void requestTicket(){
        BaseRequest request=new BaseRequest();
        showProgressDialog();
        Router.ticket.okHttpReuqest(request, TicketResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String desoription) {
                dismissProgressDialog();
                showToast(desoription);
                Printlog.i(desoription);
            }

            @Override
            public void onSuccess(BaseResult t, String message) {
                dismissProgressDialog();
                ticketResult= (TicketResult) t;

                // Shares code 3000 with the shop-home request, so whichever response arrives
                // second finds both fields set and loads the ticketed page.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + message);
            }
        });
    }



    @NonNull
    private String completeUrl(String url) {
        StringBuffer urlbuffer=new StringBuffer();
        if (!url.contains("http")&&!url.contains("HTTP")){
            //完整的url
            urlbuffer.append(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST);
            urlbuffer.append(url);
        }else {
            urlbuffer.append(url);
        }
        StringBuffer buffer=new StringBuffer();
        buffer.append(urlbuffer.toString());

        if (!url.contains("?")){
            buffer.append("?");
        }
        buffer.append(formPlatform);
        return buffer.toString();
    }


    /**
     * Compares hosts case-insensitively. A relative or unparsable URL has a null host and returns
     * false.
     */
    private boolean isWebViewHostUrl(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing both fields lets the same link open its native screen again after the user
        // returns from it.
        isRepetition = false;
        lastUrl="";
    }

    private void updateShopView(ShopHomeResult shopHomeResult) {
        ShopListModel shopListModel = shopHomeResult.getShop();
        // The header is filled only when the response has a shop, but the goods list is replaced
        // either way.
        if (!MMStringUtils.isEmpty(shopListModel)) {
            MMImageUtil.showNetImage(getContext(), shopBackGroundImageView, shopListModel.getSignboard_mobile());


            MMImageUtil.loadImageFitCenter(getContext(),shopIconImageView,shopListModel.getLogo());
            shopNameTextView.setText(shopListModel.getShop_name());
            // Concatenation turns the count into text, since setText with a bare int would be read
            // as a resource id.
            goodsCountTextView.setText("" + shopListModel.getGoods_count());

            updateShopCollectView(shopListModel.isCollect(), shopListModel.getCollectCount());
        }
        infoArray.clear();
        infoArray.addAll(shopHomeResult.getGoods());
        shopGoodsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Used both for the shop-home response and for the follow-toggle response.
     */
    private void updateShopCollectView(boolean isCollect, int collectCount) {

        if (!MMStringUtils.isEmpty(getContext())) {
            if (isCollect) {
                img_hert.setBackgroundResource(R.drawable.ic_full_heart_selector);
                tv_shop_collect.setText("已关注");
                tv_shop_collect.setTextColor(Color.parseColor("#FDF0EF"));
            } else {
                img_hert.setBackgroundResource(R.drawable.ic_black_heart_selector);
                tv_shop_collect.setTextColor(Color.parseColor("#FCCDC9"));
                tv_shop_collect.setText("关注");
            }

            // A count of 0 or below shows the "no followers" text; 12 shows "12人关注".
            if (collectCount>0){
                shopCollectTextView.setText(collectCount + "人关注");
            }else {
                shopCollectTextView.setText("暂无人关注");
            }

        }

    }

    /**
     * Overload for grid cells; the id is final so the anonymous listener can capture it, and it is
     * passed on as a string.
     */
    private void addOnClickListener(View convertView, final int id) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCompatActivity(AppFragmentManage.goods_manage, "" + id);
            }
        });
    }

    /**
     * Dispatches the clicks of the header views and search box registered in setupView.
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);

        switch (v.getId()) {
            case R.id.searchEditText:
                gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_search_main, "", shopId, "");
                break;
            case R.id.shop_navBackButton:
                backButtonOnClick();
                break;

            case R.id.shopCollectLinearLayout:
                // Following a shop needs a logged-in user; checkLoginSuccess gates the request.
                if (checkLoginSuccess()) {
                    //关注店铺
                    requestCollectShopTollage();
                }
                break;

            case R.id.shopAllGoodsLinearLayout:
            // The goods-count block and the all-goods block open the same goods grid.
            case R.id.goodsCountLinearLayout:
                gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_commodity_grid, "", shopId, "");
                break;

            case R.id.shopSubDetailLinearLayout:
                // Skipped when no valid shopId was passed in.
                if (shopId >= 1) {
                    gotoShopHomeActivity(AppFragmentManage.shop_sub_detail, shopId);
                }
                break;
            case R.id.shopCustomerLinearLayout:
                gotoCompatActivity(AppFragmentManage.shop_goods_classify, shopId);
                break;


            default:
                break;
        }
    }

    /**
     * 网页跳转的业务
     */
    private Handler webviewHandler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Messages without a URL object are ignored. The current load is stopped before the
            // ticketed URL replaces it.
            if (msg.obj!=null){
                shophomewebview.stopLoading();
                String url=msg.obj.toString();
                shophomewebview.loadUrl(url);
            }
        }
    };

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(homeResult)) {
            updateShopView(homeResult);
            if (!MMStringUtils.isEmpty(ticketResult)){

                String url=completeUrl(suburl);
                StringBuffer buffer=new StringBuffer();
                buffer.append(addAppTicket(url));

                Log.i(TAG, "setupView: "+url);
                shophomewebview.loadUrl(buffer.toString());
            }
        }
    }

    /**
     * 添加ticket 及 uid
     * @param url
     */
    private String addAppTicket(String url){

        boolean checkUrlHasTick = checkUrlWithTicket(url);
        StringBuffer buffer = new StringBuffer();
        buffer.append(completeUrl(url));
        if (!checkUrlHasTick && !MMStringUtils.isEmpty(ticketResult)) {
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
     * 是否包含了 ?a=b...参数
     * @param url
     * @return
     */
    private boolean isHaveParams(String url) {
        boolean result = false;
        if (url.contains("?")) {
            int postionmin = url.indexOf("?");
            int postionsub = url.length();
            if (postionmin + 2 > postionsub) {
                return result = false;
            } else {
                String strResult = url.substring(postionmin, postionsub);
                if (MMStringUtils.isEmpty(strResult)) {
                    return result = false;
                } else {
                    return result = true;
                }
            }
        } else {
            return result = false;
        }

    }

    /**
     * ticket 参数存在,是否有效返回
     *
     * @param url
     * @return 存在 返回是true
     */
    private boolean checkUrlWithTicket(String url) {
        boolean result = false;
        if (MMURLUtils.isContains(url, "ticket")) {
            String ticketStr = MMURLUtils.getValueByName(url, "ticket");
            if (!MMStringUtils.isEmpty(ticketStr)) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        if (!MMStringUtils.isEmpty(shopTollageResult)) {
            updateShopCollectView(shopTollageResult.isCollect(), shopTollageResult.getCollectCount());
        }
    }

    /**
     * Runs without a progress dialog; failure is only logged, so the header and grid stay empty.
     */
    private void requestShopHome() {
        BaseIdRequest request = new BaseIdRequest();
        request.setId(shopId);

        Router.shopHome.okHttpReuqest(request, ShopHomeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String desoription) {
                Printlog.i(desoription);
            }

            @Override
            public void onSuccess(BaseResult t, String message) {
                ShopHomeResult shopHomeResult = (ShopHomeResult) t;
                homeResult = shopHomeResult;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + shopHomeResult.getMessage());
            }
        });


    }

    private void requestCollectShopTollage() {
        // With shopId below 1 nothing is sent and no dialog is shown.
        if (shopId >= 1) {
            CollectShopTollageRequest request = new CollectShopTollageRequest();
            request.setShop_id(shopId);
            showProgressDialog();

            Router.collectShopTollage.okHttpReuqest(request, CollectShopTollageResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int statusCode, String desoription) {
                    dismissProgressDialog();
                    showToast(desoription);
                    Printlog.i(desoription);
                }

                @Override
                public void onSuccess(BaseResult t, String message) {
                    dismissProgressDialog();
                    CollectShopTollageResult collectShopTollageResult = (CollectShopTollageResult) t;
                    shopTollageResult = collectShopTollageResult;


                    // Code 3001 is kept separate from 3000, so a follow toggle does not reload the
                    // web page.
                    baseViewHandler.sendEmptyMessage(3001);
                    Printlog.i("onSuccess" + collectShopTollageResult.getMessage());
                }
            });


        }
    }
}
