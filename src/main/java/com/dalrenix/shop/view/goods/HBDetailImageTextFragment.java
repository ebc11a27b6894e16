/*
 * Serves the goods detail page in three ways. It fills a caller's container with goods attributes,
 * opens a tapped image in the viewer, and starts a customer-service chat through the YWAPI IM SDK.
 * openIM initialises the SDK with the customer app key and logs in with the given user id and
 * credential. On success it posts a message to imHandler, which runs openEServiceContact to start
 * the chat activity. openIM stores customerAccount and commodityDetailGoodsResult, and
 * openEServiceContact reads them later.
 */
package com.dalrenix.shop.view.goods;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.wxlib.util.SysUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.result.CommodityDetailGoodsResult;
import com.dalrenix.shop.http.result.GoodsAttrModel;
import com.dalrenix.shop.http.result.GoodsCustomerResult;
import com.dalrenix.shop.http.result.VideosResult;
import com.dalrenix.shop.subview.goods.HBGoodsAttributeSubView;
import com.dalrenix.shop.view.user_defined_message.ChattingOperationCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-图文
 */
public class HBDetailImageTextFragment extends AppBaseFragment {
    private YWIMKit mIMKit;
    private CommodityDetailGoodsResult commodityDetailGoodsResult;
    private String customerAccount;

    @Override
    public int getFragmentLayoutId() {
        // Returns 0 as the layout id and setupView does nothing; the views this fragment fills
        // come from callers of updateImageTextView.
        return 0;
    }

    @Override
    public void setupView(View rootView) {

    }

    /**
     * 更新图文信息（属性信息）
     *
     * @param attrList
     * @param htmlTxt
     * @param videosResults
     */
    public void updateImageTextView(LinearLayout linearLayout, WebView webView,
                                    List<GoodsAttrModel> attrList, String htmlTxt, String serviceHtmlTxt, List<VideosResult> videosResults) {
        // Builds a new attribute subview into linearLayout on every call. It passes this fragment
        // as the third argument, then hands over the attribute list and both HTML texts.
        HBGoodsAttributeSubView attributeSubView = new HBGoodsAttributeSubView(getContext(), linearLayout, this);
        attributeSubView.withDataSource(attrList, htmlTxt, serviceHtmlTxt);
    }


    @Override
    public void onItemClick(String clickType, Object obj) {
        super.onItemClick(clickType, obj);
        if (clickType == MMConfigKey.kImageViewType.open.name()) {
            // For an open click the object is one image URL, wrapped in a one-element list for the
            // viewer.
            String imageUrl = (String) obj;
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            gotoImageViewerActivity(imageUrls, 1);
        }
    }

    /**
     * 打开IM通讯
     *
     * @param customerResult
     */
    public void openIM(GoodsCustomerResult customerResult, CommodityDetailGoodsResult commodityDetailGoodsResult) {
        this.commodityDetailGoodsResult = commodityDetailGoodsResult;
        showProgressDialog();
        boolean isbool = false;
        String APP_KEY = customerResult.getApp_key();
        this.customerAccount = customerResult.getCustomer();
        HBMainApplication mainApplication = (HBMainApplication) getActivity().getApplication();
        // The SDK is initialised only in the main process. Elsewhere, or if init throws, isbool
        // stays false and the method stops after a network-error toast.
        if (SysUtil.isMainProcess()) {
            try {
                YWAPI.init(mainApplication, APP_KEY);
                isbool = true;
            } catch (Exception e) {
                Printlog.e(TAG, "--onError--" + e.toString());
            }
        }
        if (!isbool) {
            showToast(getString(R.string.toast_net_error));
            dismissProgressDialog();
            return;
        }
        String userid = customerResult.getUser_id();
        // The kit is fetched by user id and app key, and only after init has succeeded.
        mIMKit = (YWIMKit) YWAPI.getIMKitInstance(userid, APP_KEY);

        String password = customerResult.getCredential();

        final IYWLoginService loginService = mIMKit.getLoginService();

        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                Printlog.i(TAG, "--onSuccess--");
                dismissProgressDialog();
                // The chat opens through imHandler rather than from this callback. The value 3002
                // is never examined, because the handler opens the chat for any message.
                imHandler.sendEmptyMessage(3002);
            }

            @Override
            public void onProgress(int arg0) {
                Printlog.i(TAG, "--onProgress--");

            }

            @Override
            public void onError(int errCode, String description) {
                // A failed login only closes the dialog and logs the description. No message is
                // shown and the chat does not open.
                dismissProgressDialog();
                Printlog.e(TAG, "--onError--" + description);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. Because it overrides dispatchMessage, every message opens the
     * chat, whatever its what value.
     */
    private Handler imHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            openEServiceContact();
        }
    };

    /**
     * 打开IM聊天跳转页面
     */
    private void openEServiceContact() {
        // Without an account stored by openIM there is no contact to chat with, so nothing opens.
        boolean isbool = MMStringUtils.isEmpty(customerAccount);
        if (isbool) {
            return;
        }
        if (!MMStringUtils.isEmpty(commodityDetailGoodsResult)) {
            // When goods details are present, imageUrls.get(0) needs at least one image URL. The
            // name, shop price, first image and share URL are passed to
            // ChattingOperationCustom.getMessage before the chat opens.
            List<String> imageUrls = commodityDetailGoodsResult.getImageUrls();

            ChattingOperationCustom.getMessage(commodityDetailGoodsResult.getName(), commodityDetailGoodsResult.getShop_price()
                    , imageUrls.get(0), commodityDetailGoodsResult.getShareLinks().getUrl());
        }
        EServiceContact contact = new EServiceContact(customerAccount, 0);
        Intent intent = mIMKit.getChattingActivityIntent(contact);
        // The login callback can arrive after the fragment has left its activity. This check
        // prevents calling startActivity with no activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(intent);
    }

}
