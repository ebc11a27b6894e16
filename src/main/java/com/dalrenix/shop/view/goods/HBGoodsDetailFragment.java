/*
 * Renders one product's detail page and drives its cart, direct-buy, favourite, shop-follow,
 * coupon, spec and delivery-region actions. setupView registers the clickable rows and starts
 * requestCommodityDetail, and addOnClickListener switches on the ids of those same rows. Each
 * network callback only stores its result in a field (detailModel, collectToggleResult,
 * shopTollageResult, goodsCustomerResult or goodsLocationResult) and posts a message code to
 * baseViewHandler; the handler overrides then redraw views from that field. handlerUpdateView
 * rebuilds the whole page through updateGoodView, while handlerUpdateOther dispatches the smaller
 * updates by code. Sub-views and the delegate report back through blockAction and the onItemClick
 * overloads, which can start a reload.
 */
package com.dalrenix.shop.view.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMTimeUtil;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.http.request.CollectShopTollageRequest;
import com.dalrenix.shop.http.request.CollectToggleRequest;
import com.dalrenix.shop.http.request.CommodityDetailRequest;
import com.dalrenix.shop.http.request.GoodsCustomerRequest;
import com.dalrenix.shop.http.request.GoodsLocationRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.CollectShopTollageResult;
import com.dalrenix.shop.http.result.CollectToggleResult;
import com.dalrenix.shop.http.result.CommodityDetailGoodsResult;
import com.dalrenix.shop.http.result.CommodityDetailResult;
import com.dalrenix.shop.http.result.CommodityDetailShopInfoResult;
import com.dalrenix.shop.http.result.CountryRegionNamesModel;
import com.dalrenix.shop.http.result.GoodsActivityModel;
import com.dalrenix.shop.http.result.GoodsCategoryModel;
import com.dalrenix.shop.http.result.GoodsCommentModel;
import com.dalrenix.shop.http.result.GoodsCustomerResult;
import com.dalrenix.shop.http.result.GoodsLocationRegionModel;
import com.dalrenix.shop.http.result.GoodsLocationResult;
import com.dalrenix.shop.subview.address.AddressBottomView;
import com.dalrenix.shop.subview.goods.GlideImageLoader;
import com.dalrenix.shop.subview.goods.HBCouponsBottomSubView;
import com.dalrenix.shop.subview.goods.HBGoodsCommentSubView;
import com.dalrenix.shop.subview.goods.HBGoodsParamDialog;
import com.dalrenix.shop.subview.goods.HBGoodsPromotionSubView;
import com.dalrenix.shop.subview.goods.HBGoodsServiceDialog;
import com.dalrenix.shop.subview.goods.HBSpecBottomSubView;
import com.dalrenix.shop.subview.goods.HBSpecBottomSubView.SpecShowType;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.goods.scroll.MyScrollView;
import com.dalrenix.shop.view.goods.scroll.PullUpToLoadMore;
import com.readystatesoftware.viewbadger.BadgeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情页Fragment
 */
public class HBGoodsDetailFragment extends HBDetailImageTextFragment {
    /**
     * Message codes that handlerUpdateOther switches on. They sit beside code 3000, which is
     * posted after a detail load, and code 3002, which is posted after an item is added to the
     * cart, so new codes must not reuse any of these values.
     */
    public final int              HANDLER_UPDATE_COLLECT     = 6005;
    private final int             HANDLER_DETAIL_SHOP_VIEW   = 6004;
    private final int             HANDLER_DIRECT_BUY         = 6006;
    private final int             HANDLER_GOOD_CUSTOMER      = 6007;
    private final int             HANDLER_GOOD_ADDRESS       = 6008;
    private final int             HANDLER_GOOD_ADDRESS_VALUE = 6009;
    /**
     * Set only through setListener; the shown code stores this listener and never calls it.
     */
    public ScrolltoTitle scrolltoTitle;

    /**
     * Views injected by ButterKnife from fragment_goods_detail. Several of them, such as
     * addCartButton, goodsDetailRelativieLayout and the spec and coupon sheets, start disabled,
     * invisible or hidden and are only switched on once a detail response has been rendered.
     */
    @Bind(R.id.goodsDetailScrollView) MyScrollView  goodsDetailScrollView;
    @Bind(R.id.pullUpToLoadMore) PullUpToLoadMore pullUpToLoadMore;
    @Bind(R.id.bannerLinearLayout) LinearLayout    bannerLinearLayout;
    @Bind(R.id.youthBanner) Banner                 youthBanner;
    @Bind(R.id.goodsCartBadgeLinearLayout) LinearLayout    goodsCartBadgeLinearLayout;
    @Bind(R.id.activitySalesTextView) TextView             activitySalesTextView;
    @Bind(R.id.goodsCountTextView) TextView         goodsCountTextView;
    @Bind(R.id.customerLinearLayout) LinearLayout          customerLinearLayout;
    @Bind(R.id.activityMarkPriceTextView) TextView             activityMarkPriceTextView;
    @Bind(R.id.activityLinearLayout) LinearLayout           activityLinearLayout;
    @Bind(R.id.activityTimeOutTextView) TextView             activityTimeOutTextView;
    @Bind(R.id.activityShopPriceTextView) TextView             activityShopPriceTextView;
    @Bind(R.id.shopImageView) ImageView              shopImageView;
    @Bind(R.id.shopAddressTextView) TextView             shopAddressTextView;
    @Bind(R.id.gotoShopView) LinearLayout          gotoShopView;
    @Bind(R.id.collectShopView) LinearLayout          collectShopView;
    @Bind(R.id.discountPriceTextView) TextView             discountPriceTextView;
    @Bind(R.id.deliveryFeeTextView) TextView             deliveryFeeTextView;
    @Bind(R.id.goodsDetailRelativieLayout) RelativeLayout       goodsDetailRelativieLayout;
    @Bind(R.id.commentRecyclerview) RecyclerView           commentRecyclerview;
    @Bind(R.id.goodsMoreButton) Button                 goodsMoreButton;
    @Bind(R.id.commentListLinearLayout) LinearLayout           commentListLinearLayout;
    @Bind(R.id.goodsLocationRelatvieLayout2) RelativeLayout       goodsLocationRelatvieLayout2;
    @Bind(R.id.goodsCommentRelatvieLayout) RelativeLayout       goodsCommentRelatvieLayout;
    @Bind(R.id.imagetextLinearLayout) LinearLayout           imagetextLinearLayout;
    @Bind(R.id.serviceRelativeLayout) RelativeLayout       serviceRelativeLayout;
    @Bind(R.id.paramLinearLayout) LinearLayout           paramLinearLayout;
    @Bind(R.id.couponsRelativeLayout) RelativeLayout       couponsRelativeLayout;
    @Bind(R.id.couponsClickLinearLayout) LinearLayout           couponsClickLinearLayout;
    @Bind(R.id.paramRelativeLayout) RelativeLayout       paramRelativeLayout;
    @Bind(R.id.serviceLinearLayout) LinearLayout           serviceLinearLayout;
    @Bind(R.id.goodsCartLinearLayout) LinearLayout           goodsCartLinearLayout;
    @Bind(R.id.lowStockLinearLayout) LinearLayout           lowStockLinearLayout;
    @Bind(R.id.goodsFailedLinearLayout) LinearLayout           goodsFailedLinearLayout;
    @Bind(R.id.goodsFailedTextView) TextView             goodsFailedTextView;
    @Bind(R.id.specTextView) TextView               specTextView;
    @Bind(R.id.goodsPriceRelativeLayout) RelativeLayout       goodsPriceRelativeLayout;
    @Bind(R.id.priceLinearLayout) LinearLayout           priceLinearLayout;
    @Bind(R.id.locationTextView) TextView               locationTextView;
    @Bind(R.id.shopNameTextView) TextView               shopNameTextView;
    @Bind(R.id.specsRelativeLayout) RelativeLayout       specsRelativeLayout;
    @Bind(R.id.serviceImageView) ImageView              serviceImageView;
    @Bind(R.id.goodsCartImageView) ImageView              goodsCartImageView;
    @Bind(R.id.collectImageView) ImageView              collectImageView;
    @Bind(R.id.collectShopImageView) ImageView              collectShopImageView;
    @Bind(R.id.gotoShopImageView) ImageView              gotoShopImageView;
    @Bind(R.id.goodsPromotionLinearLayout) LinearLayout           goodsPromotionLinearLayout;
    @Bind(R.id.goodsPromotionContentLinearLayout) LinearLayout           goodsPromotionContentLinearLayout;
    @Bind(R.id.couponsBottomLinearLayout) LinearLayout           couponsBottomLinearLayout;
    @Bind(R.id.specBottomLinearLayout) LinearLayout           specBottomLinearLayout;
    @Bind(R.id.goodsDeliveryTime) TextView               tGoodsDeliveryTime;
    @Bind(R.id.tv_param_desc)
    TextView             tv_param_desc;
    @Bind(R.id.tv_service_desc)
    TextView             tv_service_desc;
    @Bind(R.id.tv_sales)
    TextView             tv_sales;
    @Bind(R.id.couponsTagFlowLayout) TagFlowLayout          couponsTagFlowLayout;
    @Bind(R.id.salesTextView) TextView               salesTextView;
    @Bind(R.id.commentTextView) TextView               commentTextView;
    @Bind(R.id.dynamicTextView) TextView               dynamicTextView;
    @Bind(R.id.marketPriceTextView) TextView             marketPriceTextView;
    @Bind(R.id.priceTextView) TextView               priceTextView;
    @Bind(R.id.subTitleTextView) TextView               subTitleTextView;
    @Bind(R.id.titleTextView) TextView               titleTextView;
    @Bind(R.id.collectCountTextView) TextView               collectCountTextView;
    @Bind(R.id.collectShopTextView) TextView               collectShopTextView;
    @Bind(R.id.addCartButton) Button                 addCartButton;
    @Bind(R.id.directBuyButton) Button                 directBuyButton;
    @Bind(R.id.shareButton) Button                 shareButton;
    @Bind(R.id.webview) WebView                webView;
    @Bind(R.id.collectLinearLayout) LinearLayout           collectLinearLayout;


    /**
     * These five fields each hold the latest response of one request type. Each is written inside
     * a network callback and read later by the handler case for the matching message code, so each
     * stays null until its request first succeeds.
     */
    private   GoodsLocationResult         goodsLocationResult;
    private   GoodsCustomerResult         goodsCustomerResult;
    private   CommodityDetailResult       detailModel;
    private   CollectShopTollageResult    shopTollageResult;
    private   CollectToggleResult         collectToggleResult;
    /**
     * Written only by blockAction when the address picker closes with a region;
     * updateCurrentAddress dereferences it, so that method must only run after blockAction has set
     * it.
     */
    private   CountryRegionNamesModel     regionNamesModel;
    /**
     * Banner image URLs and their titles. updateGoodView fills them only while bannerImages is
     * empty, adding one empty title per image, so both lists always have the same length when the
     * banner is started.
     */
    private   ArrayList<String>  bannerImages     = new ArrayList();
    private   List<String>       bannerTitles     = new ArrayList<>();
    private   List<GoodsCategoryModel> infoArray        = new ArrayList<>();
    /**
     * Bottom sheets created lazily on first use and reused afterwards, so the sheet chosen on
     * first creation keeps its constructor arguments for the fragment's lifetime.
     */
    private   HBCouponsBottomSubView     couponsBottomSubView;
    private   HBSpecBottomSubView        specBottomSubView;
    /**
     * At most one countdown is alive at a time: countDownTimeAction cancels the previous timer
     * before creating a new one, and onDestroyView cancels and clears it.
     */
    private   CountDownTimer      countDownTimer;
    private   BadgeView           cartBadgeView;

    private   AddressBottomView bottomView;

    /**
     * goodsId comes from the constructor and is used for every full reload and retry. skuId starts
     * equal to goodsId in setupView and is then replaced by the loaded goods' own id. shopId stays
     * 0 until a response carries shop info, and all shop actions require it to be at least 1.
     */
    private int goodsId = 0;
    private int shopId   = 0;
    private Integer skuId    = 0;
    private HBMainApplication application;
    /**
     * Holds "0" only until setupView copies the application's current region. blockAction and the
     * delivery-fee response can replace it later, and every detail and location request sends its
     * current value.
     */
    private String regionCode = "0";//地址


    /**
     * Receives sku ids, the loaded detail model, comment-view requests and pull-up events; it is
     * null when the no-argument constructor is used.
     */
    private BaseFragmentDelegate fragmentDelegate;

    /**
     * Android uses this no-argument constructor when it recreates a fragment. In that case goodsId
     * stays 0 and fragmentDelegate stays null; with goodsId 0, skuId is also 0, so
     * addOnClickListener ignores every click until a response sets skuId.
     */
    public HBGoodsDetailFragment() {
    }

    /**
     * Takes the delegate that is told about sku ids, the detail model and comment requests, and
     * the id of the goods to load; setupView later sends that id to the server.
     */
    public HBGoodsDetailFragment(BaseFragmentDelegate delegate, int goodsId) {
        super();
        fragmentDelegate=delegate;
        this.goodsId = goodsId;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_detail;
    }


    /**
     * Prepares the page before any data exists. The buy buttons start disabled and the detail area
     * invisible; updateGoodView re-enables the buttons and handlerUpdateView reveals the area once
     * a detail model is present. The region code and label come from the application, so the first
     * request and the location row both use the last chosen region.
     */
    @Override
    public void setupView(View contentView) {
        this.windowTitleText = "商品详情";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normalAddRightButton;
        bannerImages.clear();
        int height = bannerLinearLayout.getHeight();
        Log.i(TAG, "setupView: " + height);
        application = (HBMainApplication) getActivity().getApplication();
        goodsCommentRelatvieLayout.setOnClickListener(getCommOnClickListener());//评论
        goodsLocationRelatvieLayout2.setOnClickListener(getCommOnClickListener());//选择所在地
        specsRelativeLayout.setOnClickListener(getCommOnClickListener());//选择规格
        addCartButton.setOnClickListener(getCommOnClickListener());//加入购物车
        addCartButton.setEnabled(false);
        directBuyButton.setEnabled(false);
        directBuyButton.setOnClickListener(getCommOnClickListener());//立即购买
        shareButton.setOnClickListener(getCommOnClickListener());//分享
        collectShopView.setOnClickListener(getCommOnClickListener());//关注
        gotoShopView.setOnClickListener(getCommOnClickListener());//去店铺
        collectLinearLayout.setOnClickListener(getCommOnClickListener());//收藏
        couponsClickLinearLayout.setOnClickListener(getCommOnClickListener());//优惠券展示
        serviceLinearLayout.setOnClickListener(getCommOnClickListener());//服务
        goodsMoreButton.setOnClickListener(getCommOnClickListener());//查看更多评论
        goodsCartLinearLayout.setOnClickListener(getCommOnClickListener());//购物车
        paramRelativeLayout.setOnClickListener(getCommOnClickListener());//参数弹框
        serviceRelativeLayout.setOnClickListener(getCommOnClickListener());//服务弹框
        goodsDetailRelativieLayout.setVisibility(View.INVISIBLE);
        goodsPromotionLinearLayout.setVisibility(View.GONE);
        pullUpToLoadMore.setOnItemClickDelegate(this);
        regionCode=application.getCurrentRegionCode();
        locationTextView.setText(application.getCurrentRegionName());
        // skuId is set before the request so the skuId guard in addOnClickListener already passes
        // while the detail is loading; updateGoodView overwrites it with the loaded goods' id.
        skuId=goodsId;
        requestCommodityDetail(goodsId);
        // The badge is created after the request is started; it reads the cart count directly and
        // does not wait for the detail response.
        cartBadgeViewinit();
    }


    /**
     * Configures and starts the banner from bannerImages and bannerTitles, which must already be
     * filled. updateGoodView calls it only when the lists were empty before that call, so later
     * reloads leave the running banner as it is. Tapping a page opens the image viewer with the
     * whole list at the tapped index, and pages advance automatically every 3000 ms.
     */
    private void youthbannerInit() {
        //设置图片集合
        setXBannerLayoutWH(bannerLinearLayout);
        youthBanner.setBannerStyle(2);//样式
        youthBanner.setImageLoader(new GlideImageLoader());//加载器
        youthBanner.setImages(bannerImages);//图片集合
        youthBanner.setBannerAnimation(Transformer.Default);//动画效果
        youthBanner.setBannerTitles(bannerTitles);//标题
        youthBanner.isAutoPlay(true);//自动切换
        youthBanner.setDelayTime(3000);//多久切换下一页
        youthBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                gotoImageViewerActivity(bannerImages, position);
            }
        });
        youthBanner.setIndicatorGravity(7);//指示器位置
        youthBanner.start();//开始执行
    }

    /**
     * Makes the banner container a square whose side is the screen width; for example, a 1080 px
     * wide screen gives 1080 by 1080. The existing layout params object is changed in place.
     */
    private void setXBannerLayoutWH(LinearLayout view) {
        int wh = screenWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = wh;
        layoutParams.height = screenWidth;
    }

    /**
     * Creates the cart badge once, anchored on goodsCartBadgeLinearLayout, and shows the current
     * count right away. Repeated calls do nothing because of the null check.
     */
    private void cartBadgeViewinit() {
        if (cartBadgeView == null) {
            cartBadgeView = new BadgeView(getContext(), goodsCartBadgeLinearLayout);
            cartBadgeView.setTextSize(MMCommConfigure.BADGEVIEW_TEXT_FONTSIZE);
            cartBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
            updateCartBadgeView();
        }
    }

    /**
     * Takes the count from latestCartCommodityNumber. Only a positive count updates and shows the
     * badge; a count of 0 leaves the badge exactly as it was, so it is never hidden here.
     */
    private void updateCartBadgeView() {
        int number = latestCartCommodityNumber();
        if (number > 0 && cartBadgeView != null) {
            cartBadgeView.setText(MMStringUtils.badgeNumberFormat(number));
            cartBadgeView.show();
        }
    }

    /**
     * Switches the price area to the activity layout whenever the goods carry an activity, and
     * hides it otherwise. Type 8 also hides the regular price rows, the add-to-cart button and the
     * cart link, leaving direct buy as the only purchase path. The member discount is set to 0 on
     * the model here, and updateGoodView calls updateDiscountPriceView after this method, so no
     * member price is shown during an activity.
     */
    private void activityViewInit(CommodityDetailGoodsResult goodsModel) {
        if (MMStringUtils.isEmpty(goodsModel.getActivity())) {
            activityLinearLayout.setVisibility(View.GONE);
        } else {
            if(!MMStringUtils.isEmpty(goodsModel.getActivity())&&goodsModel.getActivity().getType()==8){
                goodsModel.setUser_discount_price(0.0);
                priceLinearLayout.setVisibility(View.GONE);
                goodsPriceRelativeLayout.setVisibility(View.GONE);
                activityLinearLayout.setVisibility(View.VISIBLE);
                salesTextView.setText("");
                priceTextView.setText("");
                marketPriceTextView.setText("");
                activityShopPriceTextView.setText(goodsModel.getGoods_price_format());
                // 设置中划线
                if(goodsModel.marketPriceDouble()>0){
                    activityMarkPriceTextView.setVisibility(View.VISIBLE);
                    activityMarkPriceTextView.setText(goodsModel.getMarket_price_format());
                    activityMarkPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    activityMarkPriceTextView.setVisibility(View.INVISIBLE);
                }
                activitySalesTextView.setText(String.valueOf(goodsModel.getSales()) + "件已售");
                addCartButton.setVisibility(View.GONE);
                directBuyButton.setBackgroundResource(R.drawable.shape_derect_buy_circle_button);
                goodsCartLinearLayout.setVisibility(View.GONE);
                countDownTimeAction(goodsModel.getActivity());
            }
            // This block runs for every activity, including type 8 right after the block above.
            // For type 8 the same views are therefore set twice and countDownTimeAction is called
            // twice; the second call cancels the first timer, so only one countdown remains.
            if (!MMStringUtils.isEmpty(goodsModel.getActivity())) {
                goodsModel.setUser_discount_price(0.0);
                priceLinearLayout.setVisibility(View.GONE);
                activityLinearLayout.setVisibility(View.VISIBLE);
                salesTextView.setText("");
                priceTextView.setText("");
                marketPriceTextView.setText("");
                activityShopPriceTextView.setText(goodsModel.getGoods_price_format());
                // 设置中划线
                if(goodsModel.marketPriceDouble()>0){
                    activityMarkPriceTextView.setVisibility(View.VISIBLE);
                    activityMarkPriceTextView.setText(goodsModel.getMarket_price_format());
                    activityMarkPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    activityMarkPriceTextView.setVisibility(View.INVISIBLE);
                }
                activitySalesTextView.setText(String.valueOf(goodsModel.getSales()) + "件已售");
                countDownTimeAction(goodsModel.getActivity());
            }
        }
    }

    // 开始倒计时
    private void countDownTimeAction(GoodsActivityModel model) {
        // time_out is converted as seconds into milliseconds; for example, 3600 becomes 3,600,000
        // ms. The timer ticks every 1000 ms, so the label is reformatted about once a second until
        // the time runs out, and then onFinish replaces it with the ended text.
        long time_out = model.getTime_out();
        long time = time_out * 1000;
        Log.i(TAG, "activityViewInit: " + time);
        ContextCompat.getDrawable(getContext(), model.activityDrawableId());
        // Cancelling first matters because every reload and the second activity block call this
        // method again; without it, two timers would write to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityTimeOutTextView.setText(MMTimeUtil.getMatcherTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                activityTimeOutTextView.setText("活动已结束");
                if (goodsId > 0) {
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * The isAdded check protects getString, which needs an attached fragment. A positive discount
     * fills the member_price string with the formatted discount; zero or less clears the text,
     * which is the case for every activity because activityViewInit zeroes it first.
     */
    private void updateDiscountPriceView(CommodityDetailGoodsResult goodsModel) {
        if (this.isAdded()) {
            discountPriceTextView.setText(goodsModel.getUser_discount_price() > 0 ? getString(R.string.member_price, goodsModel.getUser_discount_price_format()) : "");
        }
    }

    /**
     * Shows the coupon row only when a detail exists and it has coupon names to show. Neither
     * early return hides the row, so on those paths it keeps whatever visibility it already had.
     * Each tag inflates include_goods_coupons_tag into the flow layout and shows one coupon name.
     */
    private void couponsTagView(){
        if(MMStringUtils.isEmpty(detailModel))return;
        if(MMStringUtils.isEmpty(detailModel.couponNameShowArray()))return;
        couponsRelativeLayout.setVisibility(View.VISIBLE);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        TagAdapter<String> tagAdapter=new TagAdapter<String>(detailModel.couponNameShowArray()) {
            @Override
            public View getView(FlowLayout parent, int position, String namespace) {
                View v = mInflater.inflate(R.layout.include_goods_coupons_tag,
                        couponsTagFlowLayout, false);
                TextView tv = (TextView) v.findViewById(R.id.flowlayout_tv);
                tv.setText(namespace);
                return v;
            }
        };
        couponsTagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * Creates the coupon sheet once and hides it immediately after creation. Any later call with a
     * loaded detail shows it and passes the detail's coupons; without detailModel the sheet stays
     * as it was.
     */
    private void showCouponsBottomView(){
        if(couponsBottomSubView==null){
            couponsBottomSubView=new HBCouponsBottomSubView(getContext(),this,this,couponsBottomLinearLayout);
            couponsBottomLinearLayout.setVisibility(View.GONE);
        }
        if(MMStringUtils.isEmpty(detailModel)){
        }else{
            couponsBottomLinearLayout.setVisibility(View.VISIBLE);
            couponsBottomSubView.withDataSource(detailModel.getCoupon());
        }
    }

    /**
     * The sheet is constructed once, with the isActivity value of the first call, and its view is
     * added to specBottomLinearLayout only at that moment. Later calls pass the current detail and
     * isActivity through withDataSource, and type chooses which action button the sheet offers.
     * Nothing is shown while detailModel is null.
     */
    private void showSpecBottomView(SpecShowType type,boolean isActivity){
        if(specBottomSubView==null){
            specBottomSubView=new HBSpecBottomSubView(getContext(),this,this,isActivity);
            specBottomLinearLayout.addView(specBottomSubView.getBottomView());
        }
        if(MMStringUtils.isEmpty(detailModel)){

        }else{
            specBottomLinearLayout.setVisibility(View.VISIBLE);
            specBottomSubView.withDataSource(detailModel,isActivity);
            specBottomSubView.updateaddButton(type);

        }
    }

    /**
     * Shows the gift row only when the goods have a non-empty gift list, and hides it otherwise. A
     * new HBGoodsPromotionSubView is built on goodsPromotionContentLinearLayout on every call.
     */
    private void updatePromotionView(CommodityDetailGoodsResult goodsModel) {
        if (!MMStringUtils.isEmpty(goodsModel)&&!MMStringUtils.isEmpty(goodsModel.getGiftGoods())) {
            goodsPromotionLinearLayout.setVisibility(View.VISIBLE);
            if(goodsModel.getGiftGoods().size()==1){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsPromotionLinearLayout.getLayoutParams();
                if(this.isAdded()){
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.view_row_height);
                    layoutParams.gravity= Gravity.CENTER_VERTICAL;
                    // For a single gift, the row gets a fixed row height, and its top padding
                    // equals half the row height minus half the half-margin and half the title
                    // font size. For example, a 48 px row, 8 px half-margin and 16 px font give 4
                    // + 8 = 12, so the top padding is 24 − 12 = 12 px. isAdded protects
                    // getResources.
                    int padding = (getResources().getDimensionPixelSize(R.dimen.comm_margin_half)/2) + (getResources().getDimensionPixelSize(R.dimen.text_title_fontSize)/2);
                    int top=getResources().getDimensionPixelSize(R.dimen.view_row_height)/2-padding;
                    goodsPromotionLinearLayout.setPadding(0,top,0,0);
                }
            }
            HBGoodsPromotionSubView subView=new HBGoodsPromotionSubView(getContext(),goodsPromotionContentLinearLayout);
            subView.withDataSource(goodsModel.getGiftGoods());
        } else {
            goodsPromotionLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list holds at most one comment: the detail's single preview comment. The comment block
     * is hidden when there is none, and each render replaces the layout manager and adapter. The
     * count in the header comes from the goods' comment count, not from the size of this list.
     */
    private void updateCommentView(CommodityDetailResult detailModel) {
        commentTextView.setText("(" + detailModel.getGoods().getCommentCount() + ")");
        List<GoodsCommentModel> commentModels = new ArrayList<>();
        if (!MMStringUtils.isEmpty(detailModel.getComment())) {
            commentListLinearLayout.setVisibility(View.VISIBLE);
            commentModels.add(detailModel.getComment());
        } else {
            commentListLinearLayout.setVisibility(View.GONE);
        }
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        CommonAdapter<GoodsCommentModel> commentAdapter = new CommonAdapter<GoodsCommentModel>(
                getContext(), R.layout.fragment_goods_comment_item, commentModels) {
            @Override
            protected void convert(ViewHolder holder, GoodsCommentModel goodsCommentModel, int position) {
                HBGoodsCommentSubView subView=new HBGoodsCommentSubView(getContext(),holder);
                subView.withDataSource(goodsCommentModel);
            }
        };
        commentRecyclerview.setAdapter(commentAdapter);

    }

    /**
     * Counts calls to updateGoodView over the fragment's life. The spec sheet at the end of
     * updateGoodView opens only when the count is not 1. The first render leaves it closed, while
     * later renders, such as i = 2 after picking a spec option or changing the region, reopen it
     * with the new data.
     */
    int i=0;
    private void updateGoodView() {
i++;
        // i has already been incremented when these guards return, so a call without goods still
        // counts toward the spec-sheet rule.
        if (MMStringUtils.isEmpty(detailModel)) {
            return;
        }
        if (MMStringUtils.isEmpty(detailModel.getGoods())) {
            return;
        }
        tv_sales.setText("已售:"+detailModel.getGoods().getSales());
        // The buttons become usable only here, after the goods check has passed, reversing the
        // disabling done in setupView.
        addCartButton.setEnabled(true);
        directBuyButton.setEnabled(true);
        CommodityDetailGoodsResult goodsModel = detailModel.getGoods();
        String deliveryTime = goodsModel.getDeliveryTimeFormat();
        if (MMStringUtils.isEmpty(deliveryTime)) {
            tGoodsDeliveryTime.setVisibility(View.VISIBLE);
            tGoodsDeliveryTime.setText("未填写，请直接咨询商家");
        } else {
            tGoodsDeliveryTime.setVisibility(View.VISIBLE);
            if(this.isAdded()){
                tGoodsDeliveryTime.setText(getString(R.string.goods_delivery, deliveryTime));
            }
        }

        // Both model calls run before getSpecList and getGiftGoods are read further down in this
        // method and in updatePromotionView.
        goodsModel.updateSpecsList();//处理规格数据
        goodsModel.addGiftGoodsFormFullGift();
        // From here on, skuId is the loaded goods' own id, which can differ from goodsId after a
        // spec-option reload. Add-to-cart, favourite, direct buy and the location request all send
        // this value.
        skuId = goodsModel.getId();
        // The delegate gets two calls in a fixed order: first an array holding goods_id and the
        // sku id, then the whole detail model.
        if (!MMStringUtils.isEmpty(fragmentDelegate)) {
            Integer[] skuIds = {goodsModel.getGoods_id(),goodsModel.getId()};
            fragmentDelegate.blockAction("",skuIds);
            fragmentDelegate.blockAction(detailModel);
        }
        //banner.
        if (MMStringUtils.isEmpty(bannerImages)) {
            // Reached only while bannerImages is empty, which after setupView's clear means the
            // first render; later reloads, including spec switches, keep the first banner. If the
            // goods have no image URLs, the lists stay empty and this branch runs again on the
            // next render.
            bannerImages.clear();
            bannerTitles.clear();
            for (String imageName : goodsModel.getImageUrls()) {
                bannerImages.add(imageName);
                bannerTitles.add("");
            }
            youthbannerInit();
        }
        //标题
        titleTextView.setText(goodsModel.getName());
        if(!MMStringUtils.isEmpty(goodsModel.getSubtitle())){
            subTitleTextView.setText(goodsModel.getSubtitle());
        }else{
            subTitleTextView.setVisibility(View.GONE);
        }
        couponsTagView();
        if(MMStringUtils.isEmpty(goodsModel.getSpecList())){
            specsRelativeLayout.setVisibility(View.GONE);
        }else{
            specsRelativeLayout.setVisibility(View.VISIBLE);
        }

        //价格
        salesTextView.setText("已售："+goodsModel.getSales()+"件");
        // The regular price row is filled on every render, even when activityViewInit is about to
        // hide it for an activity.
        priceTextView.setText(goodsModel.getShop_price_format());
        {
            // The market price is shown struck through only when it is positive. Otherwise it
            // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
            if(goodsModel.marketPriceDouble()>0){
                marketPriceTextView.setVisibility(View.VISIBLE);
                marketPriceTextView.setText(" "+goodsModel.getMarket_price_format());
                // 设置中划线
                marketPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                marketPriceTextView.setVisibility(View.INVISIBLE);
            }
        }
        //活动特殊
        activityViewInit(goodsModel);
        // Shop info is optional. shopId is assigned only when it is present, so without it the
        // follow, go-to-shop and customer-service actions stay blocked by their shopId checks.
        specTextView.setText(goodsModel.getSpecs());
        CommodityDetailShopInfoResult shopModel = detailModel.getShopInfo();
        if (shopModel != null) {
            shopId = shopModel.getId();
            MMImageUtil.loadImageFitCenter(getContext(), shopImageView, shopModel.getLogo());
            shopNameTextView.setText(shopModel.getName());
            collectCountTextView.setText("" + shopModel.getCollectCount());
            goodsCountTextView.setText("" + shopModel.getGoodsCount());
            dynamicTextView.setText("" + shopModel.getDynamic());
            shopAddressTextView.setText("" + shopModel.getAddress());
            boolean isCollect = shopModel.isCollect();
            upateShopImageView(isCollect);
        }
        // The favourite icon is drawn from the goods' collect flag on each render, and again after
        // a toggle response in handlerUpdateOther.
        updateGoodsCollectView(goodsModel.getCollect());
        //detail
        updateImageTextView(imagetextLinearLayout,webView,goodsModel.getAttrs(),goodsModel.getContent(),goodsModel.getServiceContent(),detailModel.getVideos());
        // A null or empty attribute list gives the grey "no parameters" text, and the row is made
        // unclickable, so its dialog cannot open. Calling setClickable(false) after
        // setOnClickListener stops the clicks. Both clickability changes only happen while the
        // fragment is attached.
        if(MMStringUtils.isEmpty(goodsModel.getAttrs())||goodsModel.getAttrs().size() == 0){
            tv_param_desc.setText("暂无参数");
            if(this.isAdded()){
                tv_param_desc.setTextColor(getResources().getColor(R.color.text_des_color));
                paramRelativeLayout.setClickable(false);
            }
        }else{
            tv_param_desc.setText("品牌 产品类型 类型");
            if(this.isAdded()){
                tv_param_desc.setTextColor(getResources().getColor(R.color.black));
                paramRelativeLayout.setClickable(true);
            }
        }

        // The service row follows the same rule: empty service content greys it out and makes it
        // unclickable; otherwise it shows the service labels, and a click opens
        // HBGoodsServiceDialog.
        if(MMStringUtils.isEmpty(goodsModel.getServiceContent())){
            tv_service_desc.setText("暂无内容");
            if(this.isAdded()){
                tv_service_desc.setTextColor(getResources().getColor(R.color.text_des_color));
                serviceRelativeLayout.setClickable(false);
            }
        }else{
            tv_service_desc.setText(goodsModel.getServiceLabels());
            if(this.isAdded()){
                tv_service_desc.setTextColor(getResources().getColor(R.color.black));
                serviceRelativeLayout.setClickable(true);
            }
        }

        updateFailedView(goodsModel);
        //会员价格
        updateDiscountPriceView(goodsModel);

        // 满赠组合优惠
        updatePromotionView(goodsModel);
        //库存不足提示
        updateLowStockView(goodsModel.getNumber());
        //评论
        updateCommentView(detailModel);
        // The location request runs after every render with the current skuId and regionCode. Its
        // response fills the delivery fee and can overwrite regionCode with the server's region.
        requestGoodsLocation();
        // The sheet mode follows a three-way rule that addOnClickListener repeats for direct buy
        // and the spec row. A type 8 activity gives the directBuy mode with activity. Any other
        // activity gives the none mode with activity. No activity gives the none mode without it.
        if(i!=1){
            if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())&&detailModel.getGoods().getActivity().getType()==8){
                showSpecBottomView(SpecShowType.directBuy,true);
            }else if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())){
                showSpecBottomView(SpecShowType.none,true);
            }else{
                showSpecBottomView(SpecShowType.none,false);
            }
        }
        // Each render scrolls back to the top. The listener set afterwards receives scroll offsets
        // but does nothing with them.
        goodsDetailScrollView.smoothScrollTo(0, 0);
        goodsDetailScrollView.setScrollChangeListener(new MyScrollView.ScrollChangeListener() {
            @Override
            public void onScrollY(int y) {
            }
        });

    }

    //库存少
    private void updateLowStockView(int number) {
        // Any count of 0 or less shows the low-stock notice; for example, 0 shows it and 3 hides
        // it.
        lowStockLinearLayout.setVisibility(number > 0 ? View.GONE : View.VISIBLE);
    }

    private void updateFailedView(CommodityDetailGoodsResult goodsModel) {
        // The failure notice is visible whenever the status is not normal. Its text is set from
        // the status either way, so it is ready when the notice appears.
        goodsFailedLinearLayout.setVisibility(goodsModel.isStatusNormal() ? View.GONE : View.VISIBLE);
        goodsFailedTextView.setText(goodsModel.getStatus_format());
    }

    private void upateShopImageView(boolean isCollect) {
        // Draws the followed or unfollowed state of the shop button. It is called with shop info
        // from each render and with the toggle result from HANDLER_DETAIL_SHOP_VIEW.
        if (isCollect) {
            collectShopImageView.setBackgroundResource(R.drawable.ic_shopicon_selected_selector);
            collectShopView.setBackgroundResource(R.drawable.order_about_al_store_normal);
            collectShopTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.app_main_color));
            collectShopTextView.setText("已关注店铺");
        } else {
            collectShopImageView.setBackgroundResource(R.drawable.ic_shopicon_normal_selector);
            collectShopTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_color));
            collectShopView.setBackgroundResource(R.drawable.order_about_store_normal);
            collectShopTextView.setText("关注店铺");
        }
    }

    private void updateGoodsCollectView(int collect) {
        // Only the value 1 counts as favourited; 0 or any other value shows the normal heart.
        boolean isbool = (collect==1);
        if (isbool) {
            collectImageView.setBackgroundResource(R.drawable.ic_heart_selected_selector);
        } else {
            collectImageView.setBackgroundResource(R.drawable.ic_heart_normal_selector );
        }
    }

    private void updateShopView() {
        // Sets only the shop name, which updateGoodView has already set from the same model. It
        // needs detailModel to be non-null, and handlerUpdateView checks that before calling it.
        CommodityDetailShopInfoResult shopModel = detailModel.getShopInfo();
        if (shopModel != null) {
            shopNameTextView.setText(shopModel.getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views are torn down, so no later tick writes to
        // activityTimeOutTextView after its view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void blockAction(String key, Object object) {
        super.blockAction(key, object);
        // The key is compared with ==, not equals, so only a key that is the very same String
        // object as closeKey matches.
        String closeKey= MMConfigKey.kAddressViewType.close.name();
        if(closeKey==key){
            // The cast throws a ClassCastException if anything but a region model is passed with
            // this key. A non-null region is saved in this fragment and the application, and
            // HANDLER_GOOD_ADDRESS then reloads the page through updateCurrentAddress.
            CountryRegionNamesModel newModel=(CountryRegionNamesModel)object;
            if(newModel!=null){
                regionNamesModel=newModel;
                regionCode=""+ regionNamesModel.getRegion_code();
                application.setCurrentRegionCode(regionCode);
                application.setCurrentRegionName(newModel.getRegion_name());
                baseViewHandler.sendEmptyMessage(HANDLER_GOOD_ADDRESS);
            }
        }
    }

    @Override
    public void onItemClick(String key) {
        super.onItemClick(key);
        String closeKey=MMConfigKey.kDetailViewType.close.name();
        String pullUpKey=MMConfigKey.kDetailViewType.pullUPToImageText.name();
        // key.equals throws a NullPointerException if key is null. close hides the spec sheet,
        // pullUPToImageText is forwarded to the delegate, and fullImage opens the image activity.
        if(key.equals(closeKey)){
            closeSpecBottomLinearLayout();
        }else if(key.equals(pullUpKey)){
            fragmentDelegate.blockAction(key);
        }else if(key.equals(MMConfigKey.kDetailViewType.fullImage.name())){
            // fullImage needs a loaded detail. It opens goCompatActivity with request code 0, a
            // null "list" and the thumbnail URL under "s".
            String url = detailModel.getGoods().getThumb();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", null);
            bundle.putString("s",url);
            goCompatActivity(0, bundle);
        }
    }

    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);
        // For option, postion carries a goods id, and the whole detail is reloaded for that id
        // with the current region. Because i is then above 1, the render reopens the spec sheet
        // with the new spec's data.
        String couponsCloseKey=MMConfigKey.kDetailViewType.coupons_close.name();
        String optionKey=MMConfigKey.kDetailViewType.option.name();
        String directBuyKey=MMConfigKey.kDetailViewType.directBuy.name();
        if(key.equals(couponsCloseKey)){
            couponsBottomLinearLayout.setVisibility(View.GONE);
        }else if(key.equals(optionKey)){
            requestCommodityDetail(postion);
        }else if(key.equals(directBuyKey)){
            // For directBuy, postion is the quantity. The sheet is closed first, and the request
            // is made only for a logged-in user with a loaded skuId of at least 1.
            closeSpecBottomLinearLayout();
            if(checkLoginSuccess()){
                if(skuId>=1){
                    requestDirectBuy(skuId,postion);
                }
            }
        }
    }

    @Override
    public void onItemClick(String key, int[] value) {
        super.onItemClick(key, value);
        // value needs at least two entries: value[0] is the sku id and value[1] the quantity. For
        // example, {1024, 3} adds three of sku 1024. Shorter arrays and other keys are ignored.
        if(MMStringUtils.isEmpty(value)){
            return;
        }
        if(value.length<2){
            return;
        }
        String addCartKey=MMConfigKey.kDetailViewType.addcart.name();
        if(addCartKey.equals(key)){
            closeSpecBottomLinearLayout();
            if(checkLoginSuccess()){
                requestAddCart(value[0],value[1]);
            }

        }
    }

    private void closeSpecBottomLinearLayout(){
        if(MMStringUtils.isEmpty(specBottomSubView)){
        }else{
            specBottomLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        // Every click is dropped while skuId is below 1, for example when goodsId was 0 and no
        // response has set it yet.
        if (skuId < 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.addCartButton:
                // Goods with specs open the sheet in addCart mode so that a spec and a quantity
                // can be picked, and the sheet reports back through onItemClick with an int array.
                // Goods without specs are added at once by skuId, with no quantity on the request.
                if(!MMStringUtils.isEmpty(detailModel)&&!MMStringUtils.isEmpty(detailModel.getGoods().getSpecList())){
                    if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())){
                        showSpecBottomView(SpecShowType.addCart,true);
                    }else{
                        showSpecBottomView(SpecShowType.addCart,false);
                    }
                }else{
                    if (checkLoginSuccess()) {
                        requestAddCart(skuId);
                    }
                }
                break;
            case R.id.directBuyButton:
                // Direct buy never sends a request from here. It always opens the spec sheet, and
                // the purchase starts only when the sheet reports directBuy through onItemClick.
                if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())&&detailModel.getGoods().getActivity().getType()==8){
                    showSpecBottomView(SpecShowType.directBuy,true);
                }else if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())){
                    showSpecBottomView(SpecShowType.none,true);
                }else{
                    showSpecBottomView(SpecShowType.none,false);
                }
                break;
            case R.id.goodsCartLinearLayout:
                // Opens the cart tab with this fragment as delegate and the tag "detail".
                gotoOtherFragmentWithDelegate(AppFragmentManage.tabbar_cart, this, "detail");
                break;
            case R.id.collectLinearLayout:
                if (checkLoginSuccess()) {
                    // Toggles the favourite for the current skuId; the response arrives through
                    // HANDLER_UPDATE_COLLECT.
                    requestCollectToggle(skuId);
                }
                break;
            case R.id.serviceLinearLayout:
                // Customer service needs both a logged-in user and a known shop; the response is
                // handled under HANDLER_GOOD_CUSTOMER, which opens the chat.
                if (checkLoginSuccess() && shopId >= 1) {
                    requestGoodsCustomer(shopId);
                }
                break;
            case R.id.couponsClickLinearLayout:
                showCouponsBottomView();
                break;
            case R.id.specsRelativeLayout:
                if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())&&detailModel.getGoods().getActivity().getType()==8){
                    showSpecBottomView(SpecShowType.directBuy,true);
                }else if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())){
                    showSpecBottomView(SpecShowType.none,true);
                }else{
                    showSpecBottomView(SpecShowType.none,false);
                }
                break;
            case R.id.paramRelativeLayout:
                HBGoodsParamDialog hbGoodsParamDialog=new HBGoodsParamDialog(detailModel.getGoods().getAttrs());
                hbGoodsParamDialog.show(getFragmentManager());
                break;
            case R.id.serviceRelativeLayout:
                HBGoodsServiceDialog hbGoodsServiceDialog=new HBGoodsServiceDialog(detailModel.getGoods().getServiceContent());
                hbGoodsServiceDialog.show(getFragmentManager());
                break;
            case R.id.goodsLocationRelatvieLayout2:
                Printlog.i(TAG,"----goodsAddressBottomLinearLayout----");
                // The address picker starts from the current regionCode and reports its choice
                // back through blockAction.
                gotoOptionAddressFragmentWithDelegate(AppFragmentManage.address_option,this,regionCode);
                break;
            case R.id.collectShopView:
                if (checkLoginSuccess()) {
                    requestCollectShopTollage();
                }
                break;
            case R.id.gotoShopView:
                if (shopId >= 1) {
                    gotoShopHomeActivity(AppFragmentManage.shop_detail, shopId);
                }
                break;
            case R.id.goodsCommentRelatvieLayout:
                gotoCommentView();
                break;
            case R.id.goodsMoreButton:
                gotoCommentView();
                break;
            case R.id.shareButton:
                // Sharing happens only when MMCommConfigure.isTemporaryInvalid() returns true and
                // the goods are loaded; otherwise the tap does nothing.
                if(MMCommConfigure.isTemporaryInvalid()){
                    if(!MMStringUtils.isEmpty(detailModel)){
                        if(!MMStringUtils.isEmpty(detailModel.getGoods())){
                            showShare(detailModel.getGoods().getShareLinks());
                        }
                    }
                }
                break;
        }
    }

    private void gotoCommentView() {
        // The comment page is requested from the delegate with an empty key and an empty value;
        // without a delegate nothing happens.
        if (!MMStringUtils.isEmpty(fragmentDelegate)) {
            fragmentDelegate.blockAction("", "");
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // This local i shadows the field of the same name, so the field's render count used in
        // updateGoodView is not touched here.
        int i=0;
        if (!MMStringUtils.isEmpty(detailModel)) {
            i++;
            if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())&&i>1){

            }
            // Revealing the detail area here undoes setupView's INVISIBLE. updateShopView runs
            // after updateGoodView and sets the same shop name again.
            goodsDetailRelativieLayout.setVisibility(View.VISIBLE);
            updateGoodView();
            updateShopView();
        }
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        switch (msg.what) {
            // Posted by both add-to-cart callbacks, so every successful add refreshes the badge
            // count.
            case 3002:
                updateCartBadgeView();
                break;
            // Refreshes the follower count and the follow button from the toggle response, which
            // the callback stores only when it is non-null.
            case HANDLER_DETAIL_SHOP_VIEW://关注 点赞
                if (shopTollageResult != null) {
                    collectCountTextView.setText(String.valueOf(shopTollageResult.getCollectCount()));
                    boolean isCollect = shopTollageResult.isCollect();
                    upateShopImageView(isCollect);
                }
                break;

            case HANDLER_UPDATE_COLLECT:
                if (!MMStringUtils.isEmpty(collectToggleResult)) {
                    updateGoodsCollectView(collectToggleResult.getCollect());
                }
                break;
            case HANDLER_DIRECT_BUY:
                // The order confirmation opens with the extra "activity" only for a type 8
                // activity; all other goods open it plainly.
                if(!MMStringUtils.isEmpty(detailModel.getGoods().getActivity())&&detailModel.getGoods().getActivity().getType()==8){
                    gotoCompatActivity(AppFragmentManage.commodity_confirmOrder,"activity");
                }else{
                    gotoCompatActivity(AppFragmentManage.commodity_confirmOrder);
                }
                break;
            // Opens the chat with the returned customer data and the current goods, which needs
            // detailModel to be loaded.
            case HANDLER_GOOD_CUSTOMER:
                if (!MMStringUtils.isEmpty(goodsCustomerResult)) {
                    openIM(goodsCustomerResult,detailModel.getGoods());
                }
                break;
            case HANDLER_GOOD_ADDRESS:
                updateCurrentAddress();
                break;
            case HANDLER_GOOD_ADDRESS_VALUE:
                updateDeliveryFee();
                break;

        }

    }

    private void updateDeliveryFee(){
        // The server's region takes priority here. The fee is shown, and when a region is
        // returned, regionCode, the location label and the account manager's region and province
        // are replaced by it. The application's current region is not changed here, unlike in
        // blockAction.
        if(!MMStringUtils.isEmpty(goodsLocationResult)){
            deliveryFeeTextView.setText(goodsLocationResult.getDeliveryFee());
            if(!MMStringUtils.isEmpty(goodsLocationResult.getRegion())){
                GoodsLocationRegionModel region = goodsLocationResult.getRegion();
                regionCode=""+region.getRegionId();
                String name=region.getName();
                locationTextView.setText(name);
                MMAccountManager.share().setRegionCode(regionCode);
                MMAccountManager.share().setRegionName(name);
                MMAccountManager.share().setRegionProvinceCode(""+region.getProvinceId());
                MMAccountManager.share().setRegionProvinceName(region.getProvinceName());
            }
        }
    }

    private void updateCurrentAddress(){
        // Requires regionNamesModel to be non-null, which blockAction guarantees before it posts
        // HANDLER_GOOD_ADDRESS. The region is stored in the account manager, and then goodsId, not
        // the currently selected sku, is reloaded with the new region code.
        regionCode = "" + regionNamesModel.getRegion_code();
        String name = regionNamesModel.getRegion_name();
        locationTextView.setText(name);
        MMAccountManager.share().setRegionCode(regionCode);
        MMAccountManager.share().setRegionName(name);
        showProgressDialog();
        requestCommodityDetail(goodsId);
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // A non-empty error object is turned into an error view with a reload button, whose click
        // reaches emptyViewClick.
        if(!MMStringUtils.isEmpty(msg.obj)){
            String errorContent = msg.obj.toString();
            addErrorEmptyView(errorContent,"重新加载");
        }
    }

    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);
        // A retry always reloads the original goodsId with the current regionCode.
        showProgressDialog();
        requestCommodityDetail(goodsId);
    }

    //TODO:网络请求商品详情
    private void requestCommodityDetail(int goods_id) {
        // The old error view is cleared first so that a retry does not leave it over new content.
        // On failure, the error text goes to sendErrorMessageByHandler and is logged. On success,
        // the callback stores detailModel and posts code 3000 without touching any view itself.
        clearEmptyView();
        CommodityDetailRequest request = new CommodityDetailRequest();
        request.setId(goods_id);
        request.setRegion_code(regionCode);
        showProgressDialog();
        Router.commodityDetail.okHttpReuqest(request, CommodityDetailResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                sendErrorMessageByHandler(error);
                dismissProgressDialog();
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                detailModel = (CommodityDetailResult) result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    //TODO:网络请求添加购物车
    private void requestAddCart(int sku_id) {
        // This overload leaves the quantity unset, unlike the two-argument one. Both post 3002 on
        // success, which refreshes the cart badge.
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(sku_id);
        showProgressDialog();
        Router.addCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                showToast(msg);
                baseViewHandler.sendEmptyMessage(3002);
            }
        });
    }

    //TODO:网络请求添加购物车
    private void requestAddCart(int sku_id,int number) {
        // Used by the spec sheet's add-to-cart path, with the sku and quantity it reports;
        // failures are shown as a toast and logged.
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(sku_id);
        request.setNumber(number);
        showProgressDialog();
        Router.addCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                showToast(msg);
                baseViewHandler.sendEmptyMessage(3002);
            }
        });
    }

    private void requestDirectBuy(int skuId,int number) {
        // Direct buy reuses AddCartRequest for the sku and quantity but sends it on the directBuy
        // route. Success only posts HANDLER_DIRECT_BUY, which opens the order confirmation.
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(skuId);
        request.setNumber(number);
        showProgressDialog();
        Router.directBuy.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                baseViewHandler.sendEmptyMessage(HANDLER_DIRECT_BUY);
            }
        });
    }

    //TODO:网络请求收藏店铺
    private void requestCollectShopTollage() {
        // Repeats the shopId guard so that a direct call cannot send shop id 0. The response is
        // stored only when it is non-null, and the handler redraws the follow state from it.
        if (shopId < 1) {
            return;
        }
        CollectShopTollageRequest request = new CollectShopTollageRequest();
        request.setShop_id(shopId);
        showProgressDialog();
        Router.collectShopTollage.okHttpReuqest(request, CollectShopTollageResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                CollectShopTollageResult tollageResult = (CollectShopTollageResult) result;
                showToast(msg);
                if (tollageResult != null) {
                    shopTollageResult = tollageResult;
                    baseViewHandler.sendEmptyMessage(HANDLER_DETAIL_SHOP_VIEW);
                }
            }
        });
    }

    //TODO:网络请求收藏、取消收藏
    private void requestCollectToggle(int skuId) {
        // The result is stored even when it is null; the HANDLER_UPDATE_COLLECT case checks it
        // before updating the heart icon.
        CollectToggleRequest request = new CollectToggleRequest();
        request.setSku_id(skuId);
        showProgressDialog();
        Router.collectToggle.okHttpReuqest(request, CollectToggleResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                showToast(msg);
                collectToggleResult = (CollectToggleResult) result;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_COLLECT);
            }
        });
    }

    /**
     * Fetches the customer-service data for the shop. The chat opens from the handler, not from
     * this callback.
     */
    private void requestGoodsCustomer(int shopId) {
        GoodsCustomerRequest request = new GoodsCustomerRequest();
        request.setShop_id(shopId);
        showProgressDialog();
        Router.goodsCustomer.okHttpReuqest(request, GoodsCustomerResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                goodsCustomerResult = (GoodsCustomerResult) result;
                baseViewHandler.sendEmptyMessage(HANDLER_GOOD_CUSTOMER);
            }
        });
    }

    private void requestGoodsLocation() {
        // Opens no progress dialog of its own but dismisses one on both outcomes, which closes any
        // dialog still open from another request. A failure leaves the fee and the region
        // unchanged.
        GoodsLocationRequest request=new GoodsLocationRequest();
        request.setId(skuId);
        request.setRegion_code(regionCode);
        Router.goodsLocation.okHttpReuqest(request, GoodsLocationResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                goodsLocationResult = (GoodsLocationResult) result;
                baseViewHandler.sendEmptyMessage(HANDLER_GOOD_ADDRESS_VALUE);

            }
        });
    }

    /**
     * Stores the listener in the public field scrolltoTitle, replacing any earlier one.
     */
    public void setListener(ScrolltoTitle scrolltoTitle) {
        this.scrolltoTitle = scrolltoTitle;
    }

    /**
     * Callback that receives an alpha value through changeAlpha.
     */
    public interface ScrolltoTitle {
        void changeAlpha(int alpha);
    }
}
