/*
 * Home tab fragment that builds its page from a server-side template: a nav search bar, a message
 * badge, pull-to-refresh and a column of module views placed in customLinearLayout. setupView
 * wires the listeners and, when a connection is present, calls requestHomeTemplate. That request's
 * success callback stores homeTemplateResult and resets dataSize, and handlerUpdateView calls
 * updateHomeView to rebuild the modules when the list size has changed. onResume calls
 * requestUserCenter for a logged-in user; its result lands in userLoginResult and
 * handlerUpdateData shows it through updateBadgeView. The network callbacks and the handler
 * methods pass data to each other through these fields.
 */
package com.dalrenix.shop.view.tabbar;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.dalrenix.comm.collection.SetComparator;
import com.dalrenix.comm.collection.SetComparatorDescending;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnScrollChangeListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseScrollView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.net.utils.NetworkUtil;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.HomeTemplateRequest;
import com.dalrenix.shop.http.result.HomeTemplateModel;
import com.dalrenix.shop.http.result.HomeTemplateResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.search.HBNavSearchSubView;
import com.dalrenix.shop.subview.tabbar.home.HBBannerLumpSubView;
import com.dalrenix.shop.subview.tabbar.home.HBFreeDesignSubView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeCategoryS2SubView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeCategorySubView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeFourGoodsView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeHeaderS2View;
import com.dalrenix.shop.subview.tabbar.home.HBHomeHeaderView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeImageSubView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeLineView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeTopLineView;
import com.dalrenix.shop.subview.tabbar.home.HBHomeTwoGoods3View;
import com.dalrenix.shop.subview.tabbar.home.HBHomeTwoGoodsView;
import com.dalrenix.shop.subview.tabbar.home.HBNearShopSubView;
import com.dalrenix.shop.subview.tabbar.home.HBPagerGoodsSubView;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMViewSington;
import com.dalrenix.shop.util.StatusBarFit;
import com.dalrenix.shop.view.zxing.HBScanCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 家的信息
 */
public class HBBoutiqueTabFragment extends BaseFragment {
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.windowTitleLayout)
    LinearLayout windowTitleLayout;

    @Bind(R.id.searchEditText)
    EditText searchEditText;
    @Bind(R.id.scanButton)
    Button scanButton;
    @Bind(R.id.messageButton)
    Button messageButton;
    @Bind(R.id.homeLogoImageView)
    ImageView homeLogoImageView;//展示LOGO
    @Bind(R.id.messageDotImageView)
    ImageView messageDotImageView;

    @Bind(R.id.can_content_view)
    BaseScrollView baseScrollView;//获取ScrollView
    @Bind(R.id.customLinearLayout)
    LinearLayout customLinearLayout;//自定义View添加

    @Bind(R.id.locationLinearLayout)
    LinearLayout locationLinearLayout;
    @Bind(R.id.locationTextView)
    TextView locationTextView;

    @Bind(R.id.status)
    RelativeLayout status;
    @Bind(R.id.tv_bt)
    TextView tv_bt;
    @Bind(R.id.navigationLayout)
    LinearLayout navigationLayout;
    /**
     * Cancelled in onDestroy if it has been set, so a running countdown does not outlive the
     * fragment.
     */
    CountDownTimer countDownTimer;
    private HBNavSearchSubView navSearchSubView;//搜索框
    /**
     * Holds the most recently built banner. onResume and onStop start and stop its auto-play, and
     * each rebuild of a banner module replaces it.
     */
    private HBBannerLumpSubView bannerLumpSubView;//banner
    private HBHomeCategorySubView categorySubView;//navS1分类
    private HBNearShopSubView nearShopSubView;

    /**
     * Message button icons: red when there are unread messages, gray otherwise. Their bounds are
     * set once in setupView because setCompoundDrawables draws each drawable with its own bounds.
     */
    private Drawable redMessageSelector;
    private Drawable grayMessageSelector;

    /**
     * Latest template from requestHomeTemplate's success callback, read by handlerUpdateView; it
     * stays null until the first successful response.
     */
    private HomeTemplateResult homeTemplateResult;
    /**
     * Latest user-center response, read by handlerUpdateData for the message count.
     */
    private LoginResult userLoginResult;
    private List<String> bannerImages = new ArrayList<String>();
    private List<String> bannerTitles = new ArrayList<String>();
    /**
     * Alpha applied to the title bar background on resume. At 250 the bar stays visible, since
     * updateWindowTitleAlpha hides it only at 4 or below.
     */
    private int windowTitleAlpha = 250;
    private int bannerViewHeight;
    private boolean isFristRun = true;
    /**
     * Size of the template list last shown. requestHomeTemplate sets it to -1 on success, and
     * because no list size is negative the next handlerUpdateView always rebuilds.
     */
    private int dataSize = 0;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_tabbar_boutique;
    }

    @Override
    public void setupView(View cached) {

        // The nav search sub view gets navigationLayout as its parent and is set up for the home
        // tab, with the message entry shown and the back button hidden.
        navSearchSubView = new HBNavSearchSubView(getContext(), this, navigationLayout);
        navSearchSubView.withDataSource();
        navSearchSubView.visibleMessageView();
        navSearchSubView.goneBackButton();

        redMessageSelector = ContextCompat.getDrawable(getContext(), R.drawable.ic_red_small_message_selector);
        grayMessageSelector = ContextCompat.getDrawable(getContext(), R.drawable.ic_message_selector);
        // Bounds use intrinsic width and minimum height. Without setBounds a drawable keeps empty
        // bounds, and setCompoundDrawables would then draw nothing.
        redMessageSelector.setBounds(0, 0, redMessageSelector.getIntrinsicWidth(), redMessageSelector.getMinimumHeight());
        grayMessageSelector.setBounds(0, 0, grayMessageSelector.getIntrinsicWidth(), grayMessageSelector.getMinimumHeight());

        // This fragment is the refresh listener, so pull-to-refresh reaches onRefresh and
        // onLoadMore below.
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 1);
        windowTitleLayout.setVisibility(View.VISIBLE);

        // These are parallel lists: each image is added with an empty title so that indexes in
        // both lists match.
        bannerImages.add("http://cdn.shop.example/corp/021ecc37-aa9a-4aac-939f-f57917a675f9.png");
        bannerTitles.add("");
        bannerImages.add("http://cdn.shop.example/corp/b60ac148-271d-4354-bf6d-e0a61ff1ff58.png");
        bannerTitles.add("");
        bannerViewHeight = (int) getResources().getDimension(R.dimen.window_title_height);
        /**添加Listener*/
        searchEditText.setOnClickListener(getCommOnClickListener());
        scanButton.setOnClickListener(getCommOnClickListener());
        messageButton.setOnClickListener(getCommOnClickListener());
        locationLinearLayout.setOnClickListener(getCommOnClickListener());
        // Scroll changes go to onScrollChangeListener, defined at the end of this class.
        baseScrollView.setOnChangeListener(onScrollChangeListener);
        badgeViewInit();

        // Without a connection no request is sent and the no-network empty view is shown instead;
        // a tap on it reaches emptyViewClick, which starts a refresh.
        if (NetworkUtil.haveInternet(getContext())) {
            requestHomeTemplate();
        } else {
            addDisNetWorkEmptyView();
        }
        MMViewSington.getInstance().updateBaseFragment(this);//基类的Fragment
        // Hands any push message saved by the account manager to the jump manager once the home
        // tab is set up.
        HBMessageJumpManage.pushMessageResultAction(MMAccountManager.share().getPushMessageSave());

        // Sizes the status view to the device's status bar height.
        StatusBarFit.setStatusBarHeight(status, getActivity());
    }


    /***
     * 初始化消息提示图层
     */
    private void badgeViewInit() {

    }


    /**
     * 更新badgeView的值
     */
    private void updateBadgeView(int count) {

        // Any positive count shows the dot and the red icon. Zero or a negative count hides the
        // dot and uses the gray icon; INVISIBLE keeps the dot's space in the layout. For example,
        // count 3 gives the red icon and count 0 gives the gray one.
        if (count > 0) {
            messageDotImageView.setVisibility(View.VISIBLE);
            messageButton.setCompoundDrawables(null, null, redMessageSelector, null);
        } else {
            messageDotImageView.setVisibility(View.INVISIBLE);
            messageButton.setCompoundDrawables(null, null, grayMessageSelector, null);
        }

        // The count is also stored on the application object, and onResume reads it back to update
        // the nav search view's message indicator.
        HBMainApplication mainApplication = (HBMainApplication) getActivity().getApplication();
        if (!MMStringUtils.isEmpty(mainApplication)) {
            mainApplication.setUserMessageCount(count);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies windowTitleAlpha each time the fragment returns, after onStop has reset the
        // alpha to 250.
        updateWindowTitleAlpha(windowTitleAlpha);

        // Auto-play runs only while the fragment is resumed, and onStop stops it.
        // bannerLumpSubView is null until a banner module has been built.
        if (!MMStringUtils.isEmpty(bannerLumpSubView)) {
            bannerLumpSubView.startAutoPlay();
        }

        /*****
         * 如果已经登录 调用接口获取最新的消息数
         */
        if (MMAccountManager.share().isLoginSuccess()) {
            requestUserCenter();
        } else {
            // When logged out, tv_bt is hidden and the badge is cleared without any request.
            tv_bt.setVisibility(View.GONE);
            updateBadgeView(0);
        }


        /*********
         * 查看是否有新消息  刷新滴点
         */
        if (!MMStringUtils.isEmpty(navSearchSubView)) {
            // A logged-in user sees the count kept on the application. That count may predate the
            // requestUserCenter call just issued, whose result is applied later through
            // handlerUpdateData.
            if (MMAccountManager.share().isLoginSuccess()) {
                HBMainApplication mainApplication = (HBMainApplication) getActivity().getApplication();
                if (!MMStringUtils.isEmpty(mainApplication)) {
                    navSearchSubView.updateUserMessageView(mainApplication.getUserMessageCount());
                }
            } else {
                navSearchSubView.updateUserMessageView(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!MMStringUtils.isEmpty(countDownTimer)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Puts the title bar back to alpha 250 when the fragment stops.
        updateWindowTitleAlpha(250);
        if (!MMStringUtils.isEmpty(bannerLumpSubView)) {
            bannerLumpSubView.stopAutoPlay();
        }
    }

    /**
     * 更新首页LOGO和各个模块
     */
    public void updateHomeView(HomeTemplateResult result) {
        // The logo comes from the cached config result and is loaded only when both the config and
        // its index logo are present; otherwise the layout's own image stays.
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult())) {
            String indexLogo = MMAccountManager.share().getConfigResult().getIndexLogo();
            if (!MMStringUtils.isEmpty(indexLogo)) {
                MMImageUtil.showNetImageByFitXY(getContext(), homeLogoImageView, indexLogo);
            }
        }
        // Nothing is cleared when the list is null or empty, so modules built earlier stay on
        // screen.
        List<HomeTemplateModel> datalist = result.getData();
        if (!MMStringUtils.isEmpty(datalist)) {
            /****首页的不同View不同展位*****/
            customLinearLayout.removeAllViews();


            // Module codes are compared with enum constant names, so m_code values from the server
            // must match these names exactly, including case.
            String m_banner = MMConfigKey.kHomeFragmentType.m_banner.name();
            String m_nav_s1 = MMConfigKey.kHomeFragmentType.m_nav_s1.name();
            String m_nav_s2 = MMConfigKey.kHomeFragmentType.m_nav_s2.name();
            String goods_floor_title_s1 = MMConfigKey.kHomeFragmentType.goods_floor_title_s1.name();
            String goods_floor_title_s2 = MMConfigKey.kHomeFragmentType.goods_floor_title_s2.name();
            String m_ad_s1 = MMConfigKey.kHomeFragmentType.m_ad_s1.name();
            String goods_floor = MMConfigKey.kHomeFragmentType.goods_floor.name();
            String m_ad_design_s1 = MMConfigKey.kHomeFragmentType.m_ad_design_s1.name();
            MMConfigKey.kHomeFragmentType.m_local_store_s1.name();
            String m_blank_line = MMConfigKey.kHomeFragmentType.m_blank_line.name();
            String m_goods_promotion = MMConfigKey.kHomeFragmentType.m_goods_promotion.name();
            String m_goods_floor_s3 = MMConfigKey.kHomeFragmentType.m_goods_floor_s3.name();

            // Sub-keys used inside goods_floor and m_goods_promotion to choose the layout for each
            // entry.
            String goods_1 = MMConfigKey.kHomeFragmentSubType.goods_1.name();
            String goods_2 = MMConfigKey.kHomeFragmentSubType.goods_2.name();


            // Counts m_ad_s1 images across the whole list rather than per module, so only the very
            // first ad image is built with isLine false. For example, two m_ad_s1 modules with two
            // entries each give isLine false, true, true, true.
            int index = 0;
            //添加基础布局
            for (HomeTemplateModel model : datalist) {
                String m_code = model.getM_code();

                // These two codes add their view without reading model data, and they are checked
                // apart from the data branches below.
                if (m_code.equals(m_ad_design_s1)) {
                    HBFreeDesignSubView freeDesignSubView = new HBFreeDesignSubView(getContext());
                    freeDesignSubView.withDataSource(getContext(), this, customLinearLayout);
                } else if (m_code.equals(m_blank_line)) {
                    HBHomeLineView homeLineView = new HBHomeLineView(getContext(), this, customLinearLayout);
                    homeLineView.withDataSource();
                }

                // Modules with null or empty data add nothing more. model.getData() is a map from
                // sub-key to entry data, and in the branches below each key builds at most one sub
                // view.
                if (!MMStringUtils.isEmpty(model.getData())) {
                    Set<String> dataSet = model.getData().keySet();


                    if (m_code.equals(m_banner)) {
                        for (String currentKey : dataSet) {
                            // A new banner is built for each key, and the field keeps only the
                            // last one, so auto-play control in onResume and onStop reaches only
                            // that banner.
                            bannerLumpSubView = new HBBannerLumpSubView(getContext(), this, customLinearLayout);
                            bannerLumpSubView.withDataSource(model.getData().get(currentKey));
                        }
                    } else if (m_code.equals(goods_floor_title_s1)) {
                        for (String currentKey : dataSet) {
                            HBHomeHeaderView homeHeaderView = new HBHomeHeaderView(getContext(), this, customLinearLayout);
                            homeHeaderView.withDataSource(model.getData().get(currentKey));
                        }
                    } else if (m_code.equals(goods_floor_title_s2)) {
                        for (String currentKey : dataSet) {
                            HBHomeHeaderS2View homeHeaderView = new HBHomeHeaderS2View(getContext(), this, customLinearLayout);
                            homeHeaderView.withDataSource(model.getData().get(currentKey));
                        }
                    } else if (m_code.equals(m_nav_s1)) {
                        for (String currentKey : dataSet) {
                            HBHomeCategorySubView homeCategorySubView = new HBHomeCategorySubView(getContext(), this, customLinearLayout);
                            homeCategorySubView.withDataSource(model.getData().get(currentKey));
                        }

                    } else if (m_code.equals(m_nav_s2)) {
                        for (String currentKey : dataSet) {
                            HBHomeCategoryS2SubView homeCategorySubView = new HBHomeCategoryS2SubView(getContext(), this, customLinearLayout);
                            homeCategorySubView.withDataSource(model.getData().get(currentKey));
                        }

                    } else if (m_code.equals(m_ad_s1)) {
                        for (String currentKey : dataSet) {
                            boolean isLine = index == 0 ? false : true;
                            HBHomeImageSubView homeImageSubView = new HBHomeImageSubView(getContext(), isLine, customLinearLayout);
                            homeImageSubView.withDataSource(model.getData().get(currentKey));
                            index++;
                        }
                    } else if (m_code.equals(goods_floor)) {

                        // Keys are ordered by SetComparator, so goods views appear in the
                        // comparator's order rather than the map's iteration order.
                        Set<String> sortedKeys = new TreeSet<String>(new SetComparator());
                        sortedKeys.addAll(dataSet);

                        // The top line view is added once per floor, before its goods, whenever
                        // the data map has any keys.
                        if (dataSet.size() > 0) {
                            HBHomeTopLineView homeTopLineView = new HBHomeTopLineView(getContext(), customLinearLayout);
                            homeTopLineView.withDataSource();
                        }
                        for (String currentKey : sortedKeys) {
                            // goods_1 gives the two-goods layout and goods_2 gives the four-goods
                            // layout; any other key is skipped.
                            if (currentKey.equals(goods_1)) {
                                HBHomeTwoGoodsView homeFourGoods1View = new HBHomeTwoGoodsView(getContext(), this, customLinearLayout);
                                homeFourGoods1View.withDataSource(model.getData().get(currentKey));
                            } else if (currentKey.equals(goods_2)) {
                                HBHomeFourGoodsView homeFourGoods2View = new HBHomeFourGoodsView(getContext(), this, customLinearLayout);
                                homeFourGoods2View.withDataSource(model.getData().get(currentKey));
                            }
                        }

                    } else if (m_code.equals(m_goods_floor_s3)) {
                        // Here keys are sorted in descending order, and every key, whatever its
                        // name, gets a two-goods-3 view.
                        Set<String> sortedKeys = new TreeSet<String>(new SetComparatorDescending());
                        sortedKeys.addAll(dataSet);
                        for (String currentKey : sortedKeys) {
                            HBHomeTwoGoods3View homeFourGoods2View = new HBHomeTwoGoods3View(getContext(), this, customLinearLayout);
                            homeFourGoods2View.withDataSource(model.getData().get(currentKey));
                        }
                    } else if (m_code.equals(m_goods_promotion)) {


                        Set<String> sortedKeys = new TreeSet<String>(new SetComparator());
                        sortedKeys.addAll(dataSet);
                        for (String currentKey : sortedKeys) {
                            // Both sub-keys build the same pager view, and any other key is
                            // skipped.
                            if (currentKey.equals(goods_1)) {
                                HBPagerGoodsSubView homeFourGoods1View = new HBPagerGoodsSubView(getContext(), this, customLinearLayout);
                                homeFourGoods1View.withDataSource(model.getData().get(currentKey));
                            } else if (currentKey.equals(goods_2)) {
                                HBPagerGoodsSubView homeFourGoods2View = new HBPagerGoodsSubView(getContext(), this, customLinearLayout);
                                homeFourGoods2View.withDataSource(model.getData().get(currentKey));
                            }
                        }
                    }


                }


            }


        }


    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        // Dispatches on view id; the message page opens only if checkLoginSuccess passes.
        switch (view.getId()) {
            case R.id.locationLinearLayout:
                gotoCompatActivity(AppFragmentManage.location_city);
                break;
            case R.id.searchEditText:
                gotoCompatActivity(AppFragmentManage.search_main);
                break;
            case R.id.scanButton:
                gotoScanActivity();
                break;
            case R.id.messageButton:
                if (checkLoginSuccess()) {
                    gotoCompatActivity(AppFragmentManage.user_message_manage);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int itemValue) {
        super.onItemClick(itemValue);
        // Only positive item values open the goods page, and the value is passed as a string, so
        // 42 becomes "42"; zero or negative values are ignored.
        if (itemValue > 0) {
            gotoCompatActivity(AppFragmentManage.goods_manage, itemValue + "");
        }
    }

    /**
     * 跳转到扫码页面
     */
    public void gotoScanActivity() {
        // The ZXing integrator is built on the hosting activity, so the scan result is delivered
        // to that activity's onActivityResult. Orientation is left unlocked, and the app's own
        // capture activity is used.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setCaptureActivity(HBScanCompatActivity.class);
        intentIntegrator.initiateScan();
    }

    /**
     * 更新自定义TitleView的Alpha
     */
    private void updateWindowTitleAlpha(int currentY) {
        // mutate gives this background its own state, so the alpha change does not spread to other
        // views sharing the same drawable. The bar is hidden at alpha 4 or below: 250 keeps it
        // visible, while 3 hides it.
        windowTitleLayout.getBackground().mutate().setAlpha(currentY);
        if (currentY > 4) {
            windowTitleLayout.setVisibility(View.VISIBLE);
        } else {
            windowTitleLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh repeats the template request.
        requestHomeTemplate();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Nothing is paged here; the load-more indicator is just closed after 1000 ms.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.loadMoreComplete();
            }
        }, 1000);
    }


    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Before any successful response, the empty view of type cart is shown with count 0.
        if (MMStringUtils.isEmpty(homeTemplateResult)) {
            addEmptyView(EmptyDataView.kEmptyViewType.cart, 0);
        } else {
            // Modules are rebuilt only when the list size differs from the last render. For
            // example, after a fresh response dataSize is -1, so a list of 8 rebuilds and 8 is
            // stored; a later pass with 8 items keeps the current views.
            if (dataSize != homeTemplateResult.getData().size()) {
                updateHomeView(homeTemplateResult);
            }
            dataSize = homeTemplateResult.getData().size();
            // On every pass with a result, the empty view is updated with the current count and
            // the refresh indicator is closed.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, homeTemplateResult.getData().size());
            refresh.refreshComplete();
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // The badge changes only once a user-center response has arrived.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            updateBadgeView(userLoginResult.getMessage_count());
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // Shows the error text with a reload button label; a null message object leaves the page
        // as it is.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String error = msg.obj.toString();
            addErrorEmptyView(error, "重新加载");
        }
    }

    @Override
    public void emptyViewClick(int position) {
        super.emptyViewClick(position);
        // A tap on the empty or error view starts the refresh layout's refresh, just as a pull
        // would.
        refresh.autoRefresh();
    }

    public void requestHomeTemplate() {
        // Any empty or error view is removed before the request, so a retry starts from a clean
        // page.
        clearEmptyView();
        HomeTemplateRequest request = new HomeTemplateRequest();
        // The template is requested for the page key m_best.
        request.setPage("m_best");
        Router.homeTemplate.okHttpReuqest(request, HomeTemplateResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int code, String info) {
                // On failure the error goes to the handler and the refresh indicator is closed
                // here, since the success path that would close it does not run.
                sendErrorMessageByHandler(info);
                refresh.refreshComplete();
            }

            @Override
            public void onSuccess(BaseResult data, String info) {
                // Stores the result and resets dataSize to -1 so that the next view update
                // rebuilds the modules even if the new list has the old size. The callback touches
                // no views and only posts a message to baseViewHandler.
                homeTemplateResult = (HomeTemplateResult) data;
                dataSize = -1;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    private void requestUserCenter() {
        BaseRequest request = new BaseRequest();
        Router.userCenter.okHttpReuqest(request, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String info) {
                // A failed user-center call is only logged, and the badge keeps its previous
                // state.
                Printlog.i(info);
            }

            @Override
            public void onSuccess(BaseResult data, String info) {
                // Stores the response and posts a message to baseViewHandler without touching any
                // views.
                userLoginResult = (LoginResult) data;
                baseViewHandler.sendEmptyMessage(3001);
                Printlog.i("onSuccess" + data.getMessage());
            }
        });
    }


    private CommOnScrollChangeListener onScrollChangeListener = new CommOnScrollChangeListener() {
        @Override
        public void onScrollChanged(BaseScrollView scrollView, int currentX, int currentY, int oldX, int oldY) {

        }
    };

}
