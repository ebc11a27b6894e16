/*
 * Shows one shop's details: logo, name, follower and goods counts, address, start time, an HTML
 * introduction and a QR code built from the shop's code string. setupView reads the shop id from
 * the fragment arguments, wires the listeners, sizes the QR panel and starts the detail request.
 * On success the result is stored in shopDetailResult and a message is posted to baseViewHandler.
 * handlerUpdateView fills the views from that stored field, and the QR dialog click also needs it,
 * so both wait on the request. The generated QR bitmap is kept for the long-press share path.
 */
package com.dalrenix.shop.view.shop;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.WriterException;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.ShopDetailResult;

import java.util.ArrayList;
import java.util.List;

public class HBShopSubDetailFragment extends AppBaseFragment {

    @Bind(R.id.shopIconImageView)
    ImageView shopIconImageView;
    @Bind(R.id.shopNameTextView)
    TextView shopNameTextView;
    @Bind(R.id.shopCollectTextView)
    TextView shopCollectTextView;
    @Bind(R.id.allCountTextView)
    TextView allCountTextView;
    @Bind(R.id.newConutTextView)
    TextView newConutTextView;
    @Bind(R.id.hotConutTextView)
    TextView hotConutTextView;

    @Bind(R.id.shopQRLinearLayout)
    LinearLayout shopQRLinearLayout;
    @Bind(R.id.shopAddressTextView)
    TextView shopAddressTextView;
    @Bind(R.id.shopTimeTextView)
    TextView shopTimeTextView;

    @Bind(R.id.shopMaskLinearLayout)
    LinearLayout shopMaskLinearLayout;

    @Bind(R.id.shopQRCodeLinearLayout)
    LinearLayout shopQRCodeLinearLayout;

    @Bind(R.id.shopQRCodeTitleTextView)
    TextView shopQRCodeTitleTextView;

    @Bind(R.id.shopQRCodeImageView)
    ImageView shopQRCodeImageView;

    @Bind(R.id.tv_shop_introduce)
    TextView tv_shop_introduce;

    /**
     * Configured and loaded only when the result carries a non-empty introduction; otherwise it is
     * left untouched.
     */
    @Bind(R.id.webView_introduce_detail)
    WebView webView_introduce_detail;


    /**
     * Null until the detail request succeeds. Both readers in this class check it with
     * MMStringUtils.isEmpty before use.
     */
    private ShopDetailResult shopDetailResult;

    /**
     * Set only when QR encoding succeeds. It stays null when the code string is empty or encoding
     * throws, and that keeps the long-press share from running.
     */
    private Bitmap bitmap = null;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_sub_detail;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "店铺详情";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // An id below 1 makes requestShopDetail do nothing, so the screen is never filled.
        int shopId = getArgumentsValueInt();
        //二维码
        shopQRLinearLayout.setOnClickListener(getCommOnClickListener());
        shopMaskLinearLayout.setOnClickListener(getCommOnClickListener());
        // Long press is attached only to the QR code panel. The row and mask clicks share one
        // listener, and addOnClickListener tells them apart by id.
        shopQRCodeLinearLayout.setOnLongClickListener(onLongClickListener);

        updateViewLayoutParams();
        requestShopDetail(shopId);
    }

    /**
     * Makes the QR panel 70% of screenWidth wide and its image a square of that size. For example,
     * screenWidth 1080 gives wh = 756, and 1081 gives 756.7, truncated to 756. Both casts require
     * the parents to be LinearLayouts, otherwise they throw ClassCastException. The params objects
     * are changed in place rather than reassigned.
     */
    private void updateViewLayoutParams(){
        int wh = (int) (screenWidth*0.7);
        ViewGroup.LayoutParams layoutParamsFarther = shopQRCodeLinearLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutParamsFarther;
        layoutParams.width = wh;
        layoutParamsFarther = shopQRCodeImageView.getLayoutParams();
        layoutParams = (LinearLayout.LayoutParams)layoutParamsFarther;
        layoutParams.width = wh;
        layoutParams.height = wh;

        updateMaskView();
    }

    /**
     * Called only from handlerUpdateView after its emptiness check, so the getters here run on a
     * stored result.
     */
    private void updateDetailView(ShopDetailResult shopDetailResult){
        MMImageUtil.loadImageFitCenter(getContext(), shopIconImageView, shopDetailResult.getLogo());
        shopNameTextView.setText(shopDetailResult.getShop_name());
        // The count gets a text suffix, so 12 becomes "12人关注". The goods counts below are prefixed
        // with an empty string so setText receives a CharSequence whatever the getters return.
        shopCollectTextView.setText(shopDetailResult.getCollectCount()+"人关注");
        allCountTextView.setText(""+shopDetailResult.getGoods_count());
        newConutTextView.setText(""+shopDetailResult.getNew_goods_count());
        hotConutTextView.setText(""+shopDetailResult.getHot_goods_count());
        shopAddressTextView.setText(shopDetailResult.getAddress());
        shopTimeTextView.setText(shopDetailResult.getStart_time());

        if(!MMStringUtils.isEmpty(shopDetailResult.getDetail_introduce())){
            WebSettings webSettings = webView_introduce_detail.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            // Text zoom is read as a pixel size, so if the resource is declared in dp the zoom
            // percentage changes with screen density.
            webSettings.setTextZoom(getContext().getResources().getDimensionPixelSize(R.dimen.webview_text_zoom_size));

            // Loads the introduction as an HTML string with about:blank as its base URL, so
            // relative links in it have nothing to resolve against.
            webView_introduce_detail.loadDataWithBaseURL("about:blank", shopDetailResult.getDetail_introduce(), "text/html", "utf-8", null);
        }

        shopQRCodeTitleTextView.setText(shopDetailResult.getShop_name());
        // The title is set even without a code; the image is generated only when the code string
        // is non-empty.
        if(!MMStringUtils.isEmpty(shopDetailResult.getRq_code())){
            try {
                bitmap = MMImageUtil.createQRCode(shopDetailResult.getRq_code());
                shopQRCodeImageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
                Printlog.e(TAG, e.toString());
                // On a WriterException, bitmap keeps its previous value and a toast is shown, so
                // the rest of the update still stands.
                showToast("店铺二维码生成有误");
            }
        }
    }
    private void updateMaskView(){
        shopMaskLinearLayout.getVisibility();
    }
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    // 申请android 6.0权限
    public void checkPermission() {
        // Runtime checks run only on API 23 and above; below that nothing is requested.
        // Storage-write and camera are each added only if not yet granted, and the request is
        // skipped when both are held. For example, with camera already granted the array holds
        // just WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionStrs = new ArrayList<>();
            int hasWriteSdcardPermission = ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteSdcardPermission != PackageManager.PERMISSION_GRANTED) {
                permissionStrs.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionStrs.add(android.Manifest.permission.CAMERA);
            }
            String stringsSrr[] = permissionStrs.toArray(new String[0]);
            if (permissionStrs.size() > 0)
                requestPermissions(stringsSrr,REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Shares the mask view image only once bitmap exists. Returning false reports the long press
     * as not consumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if(!MMStringUtils.isEmpty(bitmap)){
                checkPermission();
                showShareImage(shopMaskLinearLayout);
            }

            return false;
        }
    };


    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        // Base handling runs first, then the two ids wired in setupView are handled. The QR row
        // opens its dialog only after the detail result has arrived; the mask id calls
        // updateMaskView.
        switch (view.getId()){
            case R.id.shopQRLinearLayout:
                //二维码
                if (MMStringUtils.isEmpty(shopDetailResult)) {
                    break;
                }
                // The dialog receives the shop name and the raw code string, not the bitmap built
                // in this fragment.
                HBShopQrCodeDialogFragment hbShopQrCodeDialogFragment = new HBShopQrCodeDialogFragment(shopDetailResult.getShop_name(),shopDetailResult.getRq_code());
                hbShopQrCodeDialogFragment.show(getFragmentManager());
                break;
            case R.id.shopMaskLinearLayout:
                updateMaskView();
                break;
        }
    }

    /**
     * Redraws from the stored result for any message this handler gets, and does nothing before
     * the request has succeeded.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if(!MMStringUtils.isEmpty(shopDetailResult)){
            updateDetailView(shopDetailResult);
        }
    }

    private void requestShopDetail(int shopId) {
        // Ids below 1 count as absent: no request is sent and no progress dialog is shown.
        if (shopId >= 1) {
            BaseIdRequest baseIdRequest = new BaseIdRequest();
            baseIdRequest.setId(shopId);
            showProgressDialog();
            // Both callbacks dismiss the progress dialog shown just above. Failure only shows and
            // logs the message, leaving the screen and shopDetailResult unchanged.
            Router.shopDetail.okHttpReuqest(baseIdRequest, ShopDetailResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String message) {
                    dismissProgressDialog();
                    showToast(message);
                    Printlog.i(message);
                }

                @Override
                public void onSuccess(BaseResult data, String message) {
                    dismissProgressDialog();
                    // The cast assumes the router returns an instance of the class passed in. The
                    // result is stored on the fragment before the message is posted, so
                    // handlerUpdateView finds it already set.
                    ShopDetailResult shopDetailResult = (ShopDetailResult) data;
                    HBShopSubDetailFragment.this.shopDetailResult = shopDetailResult;
                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess" + shopDetailResult.getMessage());
                }
            });
        }
    }

}
