/*
 * Builds the shop's home tab: on setup it wires the header controls, loads the home template from
 * the network (or shows a no-network empty view) and asks the server whether a promotion image
 * dialog should appear. Network callbacks only store their result in a field and post a message
 * code on baseViewHandler, and the handler overrides read those fields on the UI side.
 * updateHomeView turns the template into a vertical stack of sub views inside customLinearLayout,
 * one group per module, in template order. Location fixes fill the province label and trigger a
 * nearby-store request, whose result either updates the near-shop view in place or rebuilds the
 * page so that view can be created. The "activi" preferences keep the user id and the dismissed
 * promotion image across launches.
 */
package com.dalrenix.shop.view.tabbar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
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
import com.dalrenix.comm.view.BaseScrollView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.net.utils.NetworkUtil;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.HomeTemplateRequest;
import com.dalrenix.shop.http.request.ShopNearByStoreRequest;
import com.dalrenix.shop.http.request.ShowYhqRequest;
import com.dalrenix.shop.http.result.HomeTemplateModel;
import com.dalrenix.shop.http.result.HomeTemplateResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.http.result.ShopNearByStoreResult;
import com.dalrenix.shop.http.result.ShopTilteResult;
import com.dalrenix.shop.http.result.ShowYhqResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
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
 * 首页
 */

public class HBHomeTabFragment extends HBBaseTabFragment {
    @Bind(R.id.messageButton)
    Button messageButton;
    @Bind(R.id.scanButton)
    Button scanButton;
    @Bind(R.id.searchEditText)
    EditText searchEditText;

    @Bind(R.id.messageDotImageView)
    ImageView messageDotImageView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.windowTitleLayout)
    LinearLayout windowTitleLayout;
    @Bind(R.id.customLinearLayout)
    LinearLayout customLinearLayout;

    @Bind(R.id.status)
    RelativeLayout status;
    @Bind(R.id.locationLinearLayout)
    LinearLayout locationLinearLayout;
    @Bind(R.id.locationTextView)
    TextView locationTextView;

    @Bind(R.id.homeLogoImageView)
    ImageView homeLogoImageView;
    /**
     * Both drawables get their bounds in setupView, because setCompoundDrawables draws a drawable
     * only within bounds that are already set.
     */
    private Drawable redMessageSelector, grayMessageSelector;//导航图标的素材
    private HBBannerLumpSubView bannerLumpSubView;//banner轮播
    private HBHomeCategorySubView categorySubView;
    private HBNearShopSubView nearShopSubView;
    /**
     * Filled by requestUserCenter and shopTitle; handlerUpdateData applies both to the header.
     */
    private LoginResult userLoginResult;
    private ShopTilteResult shopTilteResult;


    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();

    /**
     * Background alpha restored on each onResume; onStop also resets the title to 250.
     */
    private int windowTitleAlpha = 250; //标题背景透明度
    /**
     * Lets doneLocationChanged retry a fix that has no province only once for the life of this
     * fragment.
     */
    private boolean isFristRun = true;
    private int bannerViewHeight;//banner高度
    /**
     * Latest template from requestHomeTemplate; stays null until the first success, which
     * handlerUpdateView treats as "no data".
     */
    private HomeTemplateResult homeTemplateResult;
    /**
     * Latest nearby-store result. updateHomeView can only build the near-shop module when this is
     * already set.
     */
    private ShopNearByStoreResult nearByStoreResult;

    @Bind(R.id.tv_bt)
    TextView tv_bt;

    @Bind(R.id.can_content_view)
    BaseScrollView baseScrollView;

    /**
     * Starts as an empty instance, so the non-empty check in handlerUpdateOther never blocks on
     * it; showYHQ replaces it on success.
     */
    private ShowYhqResult showYhqResult = new ShowYhqResult();
    /**
     * Holds the most recently built promotion dialog; the countdown timer shows whatever this
     * field refers to when it fires.
     */
    private Dialog dialog;

    /**
     * Private preferences file shared by the promotion logic: "USERID" holds the last logged-in
     * user id (0 when none) and "YHQIMG" holds the image the user chose not to see again.
     */
    private SharedPreferences activi;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_tabbar_home;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        redMessageSelector = ContextCompat.getDrawable(getContext(), R.drawable.ic_red_small_message_selector);
        grayMessageSelector = ContextCompat.getDrawable(getContext(), R.drawable.ic_message_selector);
        // Width comes from the intrinsic width and height from getMinimumHeight; without bounds
        // the message icon would not be drawn.
        redMessageSelector.setBounds(0, 0, redMessageSelector.getIntrinsicWidth(), redMessageSelector.getMinimumHeight());
        grayMessageSelector.setBounds(0, 0, grayMessageSelector.getIntrinsicWidth(), grayMessageSelector.getMinimumHeight());
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 1);
        windowTitleLayout.setVisibility(View.VISIBLE);
        bannerImages.add("http://files.shop.example/corp/021ecc37-aa9a-4aac-939f-f57917a675f9.png");
        bannerTitles.add("");
        bannerImages.add("http://files.shop.example/corp/b60ac148-271d-4354-bf6d-e0a61ff1ff58.png");
        bannerTitles.add("");
        bannerViewHeight = (int) getResources().getDimension(R.dimen.window_title_height);
        // All four header controls share one listener, and addOnClickListener dispatches on the
        // view id.
        searchEditText.setOnClickListener(getCommOnClickListener());
        scanButton.setOnClickListener(getCommOnClickListener());
        messageButton.setOnClickListener(getCommOnClickListener());
        locationLinearLayout.setOnClickListener(getCommOnClickListener());
        baseScrollView.setOnChangeListener(onScrollChangeListener);
        badgeViewInit();
        // Offline, the template is never requested here; the user recovers through the empty view
        // or pull-to-refresh.
        if (NetworkUtil.haveInternet(getContext())) {
            requestHomeTemplate();
        } else {
            addDisNetWorkEmptyView();
        }

        MMViewSington.getInstance().updateBaseFragment(this);

        HBMessageJumpManage.pushMessageResultAction(MMAccountManager.share().getPushMessageSave());
        StatusBarFit.setStatusBarHeight(status, getActivity());

        activi = getActivity().getSharedPreferences("activi", Context.MODE_PRIVATE);
        // Promotion check by login state: logged out asks without a uid, logged in with a stored
        // id asks with it, and logged in with no stored id (value 0) makes no request. Example: a
        // logged-in user whose id 57 was saved earlier calls showYHQ(57).
        value = activi.getInt("USERID", 0);
        if (!MMAccountManager.share().isLoginSuccess()) {
            showYHQ(0);
        }
        if (MMAccountManager.share().isLoginSuccess() && value != 0) {
            showYHQ(value);
        }
    }

    /**
     * Builds a new dialog on each call but only schedules showing it when the server flags it
     * visible and its image differs from the one saved under "YHQIMG". Example: the user dismissed
     * image A with the "don't show" button; a later response with image A builds the dialog but
     * never shows it, while image B shows it after two seconds.
     */
    private void showDialog(final ShowYhqResult showYhqResult) {
        String yhqimg = activi.getString("YHQIMG", "");
        if (showYhqResult.isIsShow() && !yhqimg.equals(showYhqResult.getImage())) {
            // The timer starts before the dialog below is created, which works because it fires
            // two seconds later on the main thread, after the dialog field is assigned.
            countDownTimeAction();
        }

        LogUtils.d("value" + value + "->" + showYhqResult.isIsShow() + "->getImage" + showYhqResult.getImage() + "yhqimg" + yhqimg);

        dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen2);
        View view = View.inflate(getContext(), R.layout.dialog_discount_img, null);
        dialog.setContentView(view);
        ImageView iv_yhq = (ImageView) view.findViewById(R.id.iv_yhq);
        TextView tv_close_image = (TextView) view.findViewById(R.id.tv_close_image);
        TextView tv_close_image_no = (TextView) view.findViewById(R.id.tv_close_image_no);
        // The dialog's image is loaded from the server-supplied URL.
        MMImageUtil.showNetImage2(getContext(), iv_yhq, showYhqResult.getImage());

        tv_close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        iv_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The promotion link is opened only for logged-in users; everyone else goes to
                // login first.
                if (MMAccountManager.share().isLoginSuccess()) {
                    gotoCompatActivity(AppFragmentManage.base_webview, showYhqResult.getLink());
                } else {
                    gotoCompatActivity(AppFragmentManage.login);
                }
            }
        });

        // The "don't show again" button records the current image URL so later responses with the
        // same image are not shown. commit writes synchronously before the dialog closes.
        tv_close_image_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = activi.edit();
                edit.putString("YHQIMG", showYhqResult.getImage());
                edit.commit();
                dialog.dismiss();
            }
        });
    }

    /**
     * Kept as a field so onDestroy can cancel a pending show.
     */
    CountDownTimer countDownTimer;

    private void countDownTimeAction() {
        // 2000 ms total with 100 ms ticks; ticks do nothing, and only onFinish matters.
        countDownTimer = new CountDownTimer(2000, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dialog.show();
            }
        }.start();

    }

    private void badgeViewInit() {

    }

    /**
     * A positive count shows the red icon and the dot; zero or negative shows the gray icon and
     * hides the dot with INVISIBLE, which keeps its layout space. The count is also stored on the
     * application object.
     */
    private void updateBadgeView(int number) {
        if (number > 0) {
            messageDotImageView.setVisibility(View.VISIBLE);
            messageButton.setCompoundDrawables(null, null, redMessageSelector, null);
        } else {
            messageDotImageView.setVisibility(View.INVISIBLE);
            messageButton.setCompoundDrawables(null, null, grayMessageSelector, null);
        }
        HBMainApplication application = (HBMainApplication) getActivity().getApplication();
        if (!MMStringUtils.isEmpty(application)) {
            application.setUserMessageCount(number);
        }
    }

    private CommOnScrollChangeListener onScrollChangeListener = new CommOnScrollChangeListener() {
        @Override
        public void onScrollChanged(BaseScrollView scrollView, int x, int y, int oldx, int oldy) {
        }
    };

    /**
     * Each return to the screen restores the title alpha, resumes the banner, fills the province
     * label (locating only when none is saved), and refreshes user data when logged in. Logged
     * out, the title text and badge are cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateWindowTitleAlpha(windowTitleAlpha);
        if (!MMStringUtils.isEmpty(bannerLumpSubView)) {
            bannerLumpSubView.startAutoPlay();
        }
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getRegionProvinceName())) {
            locationTextView.setText(MMAccountManager.share().getRegionProvinceName());
        } else {
            startLocation();
        }
        if (MMAccountManager.share().isLoginSuccess()) {
            requestUserCenter();
            shopTitle();
        } else {
            tv_bt.setVisibility(View.GONE);
            updateBadgeView(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from showing the dialog after the fragment is
        // destroyed.
        if (!MMStringUtils.isEmpty(countDownTimer)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The title is reset to 250 on stop, and banner autoplay pauses until onResume starts it
        // again.
        updateWindowTitleAlpha(250);
        if (!MMStringUtils.isEmpty(bannerLumpSubView)) {
            bannerLumpSubView.stopAutoPlay();
        }
    }

    /**
     * Clears customLinearLayout and rebuilds it from the template models in order; every sub view
     * is given the container and appends itself, so template order is screen order. An empty or
     * null model list leaves the current views untouched.
     */
    public void updateHomeView(HomeTemplateResult homeTemplateResult) {
        // The logo comes from the cached config result, not from the template.
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult())) {
            String logo = MMAccountManager.share().getConfigResult().getIndexLogo();
            if (!MMStringUtils.isEmpty(logo)) {
                LogUtils.d("logo:" + logo);
            }
            MMImageUtil.showNetImageByFitXY(getContext(), homeLogoImageView, logo);
        }
        List<HomeTemplateModel> homeTemplateModels = homeTemplateResult.getData();
        if (!MMStringUtils.isEmpty(homeTemplateModels)) {
            customLinearLayout.removeAllViews();
            String bannerCode = MMConfigKey.kHomeFragmentType.m_banner.name();
            String m_nav_s1 = MMConfigKey.kHomeFragmentType.m_nav_s1.name();
            String m_nav_s2 = MMConfigKey.kHomeFragmentType.m_nav_s2.name();
            String goods_floor_title_s1 = MMConfigKey.kHomeFragmentType.goods_floor_title_s1.name();
            String goods_floor_title_s2 = MMConfigKey.kHomeFragmentType.goods_floor_title_s2.name();
            String m_ad_s1 = MMConfigKey.kHomeFragmentType.m_ad_s1.name();
            String goods_floor = MMConfigKey.kHomeFragmentType.goods_floor.name();
            String designCode = MMConfigKey.kHomeFragmentType.m_ad_design_s1.name();
            String nearKey = MMConfigKey.kHomeFragmentType.m_local_store_s1.name();
            String lineCode = MMConfigKey.kHomeFragmentType.m_blank_line.name();
            String promotion = MMConfigKey.kHomeFragmentType.m_goods_promotion.name();
            String goods_3 = MMConfigKey.kHomeFragmentType.m_goods_floor_s3.name();
            String goods_1 = MMConfigKey.kHomeFragmentSubType.goods_1.name();
            String goods_2 = MMConfigKey.kHomeFragmentSubType.goods_2.name();
            // Counts ad image views across the whole template; only the first gets false in its
            // constructor flag. Example: two m_ad_s1 modules with one key each give false, then
            // true.
            int m_ad_index = 0;
            for (HomeTemplateModel model : homeTemplateModels) {
                String m_code = model.getM_code();
                //判断自由设计
                if (m_code.equals(designCode)) {
                    HBFreeDesignSubView designSubView = new HBFreeDesignSubView(getContext());
                    designSubView.withDataSource(getContext(), this, customLinearLayout);
                } else if (m_code.equals(nearKey)) {
                    //判断附近门店
                    if (!MMStringUtils.isEmpty(nearByStoreResult) && !MMStringUtils.isEmpty(nearByStoreResult.getStore())) {
                        nearShopSubView = new HBNearShopSubView(getContext(), this, customLinearLayout);
                        nearShopSubView.withDataSource(nearByStoreResult.getStore());
                    }
                } else if (m_code.equals(lineCode)) {
                    //判断图片预留空间
                    new HBHomeLineView(getContext(), this, customLinearLayout).withDataSource();
                }
                // The remaining module types need a non-empty data map; each map value is cast to
                // a raw List and handed to the sub view.
                if (!MMStringUtils.isEmpty(model.getData())) {
                    Set<String> stringSet = model.getData().keySet();
                    if (m_code.equals(bannerCode)) {
                        // One banner view per key; the field keeps only the last, which onResume
                        // and onStop start and stop.
                        for (String key : stringSet) {
                            bannerLumpSubView = new HBBannerLumpSubView(getContext(), this, customLinearLayout);
                            bannerLumpSubView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(goods_floor_title_s1)) {
                        for (String key : stringSet) {
                            HBHomeHeaderView homeHeaderView = new HBHomeHeaderView(getContext(), this, customLinearLayout);
                            homeHeaderView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(goods_floor_title_s2)) {
                        for (String key : stringSet) {
                            HBHomeHeaderS2View homeHeaderView = new HBHomeHeaderS2View(getContext(), this, customLinearLayout);
                            homeHeaderView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(m_nav_s1)) {
                        for (String key : stringSet) {
                            HBHomeCategorySubView categorySubView = new HBHomeCategorySubView(getContext(), this, customLinearLayout);
                            categorySubView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(m_nav_s2)) {
                        for (String key : stringSet) {
                            HBHomeCategoryS2SubView categorySubView = new HBHomeCategoryS2SubView(getContext(), this, customLinearLayout);
                            categorySubView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(m_ad_s1)) {
                        for (String key : stringSet) {
                            HBHomeImageSubView imageSubView = new HBHomeImageSubView(getContext(), m_ad_index != 0, customLinearLayout);
                            imageSubView.withDataSource((List) model.getData().get(key));
                            m_ad_index++;
                        }
                    } else if (m_code.equals(goods_floor)) {
                        // Keys are ordered by SetComparator in a TreeSet, which also drops any
                        // keys the comparator treats as equal.
                        Set<String> goods_stringSet = new TreeSet<>(new SetComparator());
                        goods_stringSet.addAll(stringSet);
                        // The top line is added once per goods_floor module that has at least one
                        // key, even if none of its keys is goods_1 or goods_2.
                        if (stringSet.size() > 0) {
                            new HBHomeTopLineView(getContext(), customLinearLayout).withDataSource();
                        }

                        for (String key : goods_stringSet) {
                            // goods_1 keys get the two-goods layout and goods_2 keys the
                            // four-goods layout; any other key is ignored.
                            if (key.equals(goods_1)) {
                                HBHomeTwoGoodsView goodsView = new HBHomeTwoGoodsView(getContext(), this, customLinearLayout);
                                goodsView.withDataSource((List) model.getData().get(key));
                            } else if (key.equals(goods_2)) {
                                HBHomeFourGoodsView goodsView = new HBHomeFourGoodsView(getContext(), this, customLinearLayout);
                                goodsView.withDataSource((List) model.getData().get(key));
                            }
                        }
                    } else if (m_code.equals(goods_3)) { //横版商品
                        // Unlike goods_floor, the keys are sorted with the descending comparator
                        // and every key gets a three-goods view, whatever its name.
                        Set<String> goods_stringSet = new TreeSet<>(new SetComparatorDescending());
                        goods_stringSet.addAll(stringSet);
                        for (String key : goods_stringSet) {
                            HBHomeTwoGoods3View goodsView = new HBHomeTwoGoods3View(getContext(), this, customLinearLayout);
                            goodsView.withDataSource((List) model.getData().get(key));
                        }
                    } else if (m_code.equals(promotion)) {
                        Set<String> stringSet1 = new TreeSet<>(new SetComparator());
                        stringSet1.addAll(stringSet);
                        // Both goods_1 and goods_2 keys get the same pager view; other keys are
                        // skipped.
                        for (String key : stringSet1) {
                            if (key.equals(goods_1)) {
                                HBPagerGoodsSubView goodsView = new HBPagerGoodsSubView(getContext(), this, customLinearLayout);
                                goodsView.withDataSource((List) model.getData().get(key));
                            } else if (key.equals(goods_2)) {
                                HBPagerGoodsSubView goodsView = new HBPagerGoodsSubView(getContext(), this, customLinearLayout);
                                goodsView.withDataSource((List) model.getData().get(key));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addOnClickListener(View clickView) {
        super.addOnClickListener(clickView);
        switch (clickView.getId()) {
            case R.id.messageButton:
                // The message centre needs a login; checkLoginSuccess decides, and nothing opens
                // when it returns false.
                if (checkLoginSuccess()) {
                    gotoCompatActivity(AppFragmentManage.user_message_manage);
                }
                break;
            case R.id.locationLinearLayout:
                gotoCompatActivity(AppFragmentManage.location_city);
                break;
            case R.id.searchEditText:
                gotoCompatActivity(AppFragmentManage.search_main);
                break;
            case R.id.scanButton:
                gotoScanActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int postion) {
        super.onItemClick(postion);
        if (postion > 0) {
            gotoCompatActivity(AppFragmentManage.goods_manage, postion + "");
        }
    }

    public void gotoScanActivity() {
        // Uses the ZXing integration helper with a custom capture activity and unlocked
        // orientation. The scan result returns through the hosting activity's onActivityResult.
        new IntentIntegrator(getActivity())
                .setOrientationLocked(false)
                .setCaptureActivity(HBScanCompatActivity.class)
                .initiateScan();
    }

    /**
     * mutate() keeps the alpha change from affecting other views that share the background's
     * drawable state. An alpha of 4 or less hides the layout, so 250 shows it and 0 removes it.
     */
    private void updateWindowTitleAlpha(int alpha) {
        windowTitleLayout.getBackground().mutate().setAlpha(alpha);
        if (alpha > 4) {
            windowTitleLayout.setVisibility(View.VISIBLE);
        } else {
            windowTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reloads the template, relocates and repeats the promotion check with the
     * same login rules as setupView.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        requestHomeTemplate();
        startLocation();
        value = activi.getInt("USERID", 0);
        if (!MMAccountManager.share().isLoginSuccess()) {
            showYHQ(0);
        }
        if (MMAccountManager.share().isLoginSuccess() && value != 0) {
            showYHQ(value);
        }
    }

    @Override
    public void doneLocationChanged(boolean isSuccess, AMapLocation amapLocation) {
        super.doneLocationChanged(isSuccess, amapLocation);
        if (isSuccess) {
            if (MMStringUtils.isEmpty(MMAccountManager.share().getRegionProvinceName())) {
                String providerName = "";
                if (!MMStringUtils.isEmpty(amapLocation.getProvince())) {
                    providerName = amapLocation.getProvince();
                    MMAccountManager.share().setRegionProvinceName(providerName);
                    MMAccountManager.share().setRegionProvinceCode(amapLocation.getAdCode());
                } else if (isFristRun) {
                    isFristRun = false;
                    //重试一次
                    startLocation();
                }
                locationTextView.setText(providerName);
            }

            // Rebuilds only when the template size differs from the last build. Example:
            // handlerUpdateView built 8 modules and set dataSize to 8, so the fix it triggers does
            // not build them again.
            if (!MMStringUtils.isEmpty(homeTemplateResult)) {
                if (dataSize != homeTemplateResult.getData().size()) {
                    updateHomeView(homeTemplateResult);
                }
                dataSize = homeTemplateResult.getData().size();
            }
            // Called on every successful fix, whether or not a province was already saved.
            requestShopNearByStore(amapLocation);
        }
    }

    @Override
    public void onLoadMore() {
        // The page has nothing to load beyond the template, so the load-more indicator is just
        // closed after one second.
        super.onLoadMore();
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.loadMoreComplete();
            }
        }, 1000);
    }

    /**
     * Number of template modules at the last build; lets doneLocationChanged skip an identical
     * rebuild.
     */
    private int dataSize = 0;

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // No template yet uses the cart-type empty view with a count of 0.
        if (MMStringUtils.isEmpty(homeTemplateResult)) {
            addEmptyView(EmptyDataView.kEmptyViewType.cart, 0);
        } else {
            if (dataSize != homeTemplateResult.getData().size()) {

            }
            // Here the rebuild is unconditional. The spinner is then stopped, and the new location
            // fix may rebuild again once store data exists.
            updateHomeView(homeTemplateResult);
            dataSize = homeTemplateResult.getData().size();
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, homeTemplateResult.getData().size());
            refresh.refreshComplete();
            startLocation();
        }
    }

    /**
     * Message code posted by showYHQ on success and checked in handlerUpdateOther.
     */
    private final int UPDATA_DIALOG = 1987;
    /**
     * User id read from "USERID"; 0 means none was saved.
     */
    private int value;

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // Nothing here runs until the user-center result exists. A shop title that arrives earlier
        // is applied only on a later call after that result is stored.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            if (MMAccountManager.share().isLoginSuccess()) {
                SharedPreferences.Editor edit = activi.edit();  //拿到Editor
                // Saving the id lets the next setup or refresh ask for the promotion with this
                // uid.
                edit.putInt("USERID", userLoginResult.getId());  //保存用户id
                edit.commit();  //千万不要忘记提交
            }

            if (!MMStringUtils.isEmpty(shopTilteResult)) {
                if (shopTilteResult.isIsShow()) {
                    tv_bt.setVisibility(View.VISIBLE);
                    tv_bt.setText(shopTilteResult.getTitle());
                } else {
                    tv_bt.setVisibility(View.GONE);
                }
            }
            updateBadgeView(userLoginResult.getMessage_count());
        }
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        // The dialog code always leads to showDialog, since showYhqResult is never null.
        if (msg.what == UPDATA_DIALOG) {
            if (!MMStringUtils.isEmpty(showYhqResult)) {
                showDialog(showYhqResult);
            }
        }
        // This runs for every message this method receives: an existing near-shop view is updated
        // in place. Only code 3002 with no such view, store data and a template rebuilds the whole
        // page.
        if (!MMStringUtils.isEmpty(nearByStoreResult) && !MMStringUtils.isEmpty(nearShopSubView)) {
            nearShopSubView.updateShopNearView(nearByStoreResult.getStore());
        } else if (msg.what == 3002 && !MMStringUtils.isEmpty(nearByStoreResult) && !MMStringUtils.isEmpty(homeTemplateResult)) {
            updateHomeView(homeTemplateResult);
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);

        // With an error message, an error empty view is shown with that text and a retry label;
        // clicking it goes to emptyViewClick.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String erroMessage = msg.obj.toString();
            addErrorEmptyView(erroMessage, "\u91cd\u65b0\u52a0\u8f7d");
        }
    }

    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);
        // Starts the refresh layout's pull-to-refresh from code.
        refresh.autoRefresh();
    }

    public void requestHomeTemplate() {
        // The previous empty or error view is removed first, so a retry does not leave it over new
        // content.
        clearEmptyView();
        HomeTemplateRequest homeTemplateRequest = new HomeTemplateRequest();
        Router.homeTemplate.okHttpReuqest(homeTemplateRequest, HomeTemplateResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // On failure an error is reported and the spinner is stopped here, because
                // handlerUpdateView, which normally stops it, is not reached through this path.
                sendErrorMessageByHandler(message);
                refresh.refreshComplete();
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                // Only stores the result; view work happens after code 3000 reaches the handler.
                HBHomeTabFragment.this.homeTemplateResult = (HomeTemplateResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    private void requestUserCenter() {
        BaseRequest baseRequest = new BaseRequest();
        // Failures are only logged, so the badge and title keep their previous state.
        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                userLoginResult = (LoginResult) data;
                baseViewHandler.sendEmptyMessage(3001);
                Printlog.i("onSuccess" + data.getMessage());
            }
        });
    }

    /**
     * 附近门店
     *
     * @param amapLocation
     */
    private void requestShopNearByStore(AMapLocation amapLocation) {
        // No request is made without a fix that has a province. Latitude and longitude are sent as
        // decimal strings from string concatenation, with the province as region.
        if (!MMStringUtils.isEmpty(amapLocation) && !MMStringUtils.isEmpty(amapLocation.getProvince())) {
            ShopNearByStoreRequest nearByStoreRequest = new ShopNearByStoreRequest();
            nearByStoreRequest.setLat(amapLocation.getLatitude() + "");
            nearByStoreRequest.setLng(amapLocation.getLongitude() + "");
            nearByStoreRequest.setRegion(amapLocation.getProvince());
            Router.shopNearByStore.okHttpReuqest(nearByStoreRequest, ShopNearByStoreResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String message) {
                    Printlog.i(message);
                }

                @Override
                public void onSuccess(BaseResult data, String message) {
                    // On success the progress dialog is closed, the result stored and code 3002
                    // posted, which handlerUpdateOther uses for the near-shop module.
                    dismissProgressDialog();
                    nearByStoreResult = (ShopNearByStoreResult) data;
                    baseViewHandler.sendEmptyMessage(3002);
                }
            });
        }
    }

    private void shopTitle() {
        BaseRequest request = new BaseRequest();
        Router.shop_title.okHttpReuqest(request, ShopTilteResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // Unlike the user-center request, a failure here is shown to the user as a toast.
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                shopTilteResult = (ShopTilteResult) data;
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }

    /**
     * An id of 0 leaves the request without a uid, which is how logged-out users ask. Success
     * stores the result and posts UPDATA_DIALOG so showDialog runs on the handler side.
     */
    private void showYHQ(int id) {
        ShowYhqRequest request = new ShowYhqRequest();
        if (id != 0) {
            request.setUid(id);
        }
        Router.show_yhq.okHttpReuqest(request, ShowYhqResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                showYhqResult = (ShowYhqResult) data;
                baseViewHandler.sendEmptyMessage(UPDATA_DIALOG);
            }
        });
    }
}
