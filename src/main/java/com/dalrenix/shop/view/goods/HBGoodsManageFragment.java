/*
 * Hosts a three-page goods screen (goods, details, reviews) in a ViewPager with a sliding tab bar
 * in the title area. setupView resolves the current region and parses the goods id from the
 * arguments. It then builds the three child fragments, sizes the tabs, and wires the tab, page and
 * scroll listeners. Data arrives later through the blockAction overloads: the detail result feeds
 * the image-text page and the share data, while id pairs and events refresh the comment page.
 * Selecting a page or tab refreshes the page being shown, and scrolling the goods page fades the
 * title bar and swaps its button images.
 */
package com.dalrenix.shop.view.goods;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.result.CommodityDetailGoodsResult;
import com.dalrenix.shop.http.result.CommodityDetailResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;

/**
 * 商品管理界面
 */
public class HBGoodsManageFragment extends AppBaseFragment {
    @Bind(R.id.navBackButton)
    Button navBackButton;//标题左边按钮
    @Bind(R.id.navRightButton)
    Button navRightButton;//标题右边按钮
    @Bind(R.id.navShareButton)
    Button navShareButton;//标题右边分享按钮
    @Bind(R.id.rightLinearLayout)
    LinearLayout rightLinearLayout;//标题右边父视图

    /**
     * skuId and goodsId hold the last pair received by blockAction(String, Integer...).
     */
    private int skuId;
    private int goodsId;
    /**
     * Created in setupView. Several blockAction overloads call into it without a null check, so
     * they rely on setupView having run first.
     */
    private HBGoodsImageTextFragment imageTextFragment;
    private HBGoodsCommentFragment commentFragment;
    /**
     * Stored by blockAction(Object) and read only by the share button, so sharing does nothing
     * until it is set.
     */
    private CommodityDetailGoodsResult goodsResult;//商品详情

    private SlidingTabLayout slidingTabLayout;

    /**
     * Title-bar alpha from 0 to 255, derived from the goods page scroll offset.
     */
    int mAlpha=0;

    /**
     * The list order is the ViewPager order: 0 goods, 1 image-text details, 2 comments.
     * changePageFragment and the setCurrentTab calls depend on these indices.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "商品","详情","评价"
    };

    /**
     * 订单状态
     */
    private final String[] orderKeys = {
            "all", //全部订单
            "unpayed", //未付款
            "unshipped"//未发货
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_manage;
    }

    @Override
    public void rightButtonOnClick() {
        super.rightButtonOnClick();
        // Sends the user back to the app's main tab activity through the application object.
        HBMainApplication app = (HBMainApplication)getActivity().getApplication();
        if(!MMStringUtils.isEmpty(app)){
            app.gotoAppMainTabActivity();
        }
    }

    CountDownTimer countDownTimer;
    //定时结束加载框
    private void countDownTimeAction() {
        countDownTimer = new CountDownTimer(5000, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        };
        countDownTimer.start();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setupView(View v) {
        navBackButton.setOnClickListener(getCommOnClickListener());
        navRightButton.setOnClickListener(getCommOnClickListener());
        navShareButton.setOnClickListener(getCommOnClickListener());
        // 获取区域id
        HBMainApplication app = (HBMainApplication)getActivity().getApplication();
        String regionCode ="";
        String regionName ="";
        // The region code is preferred. If it is empty, the province code and name are used
        // instead, and if both are empty the application's current region is left unchanged.
        if(!MMStringUtils.isEmpty(MMAccountManager.share().getRegionCode())){
            //当前区域
            regionCode =  MMAccountManager.share().getRegionCode();
            regionName = MMAccountManager.share().getRegionName();
            app.setCurrentRegionCode(regionCode);
            app.setCurrentRegionName(regionName);
        }else if(!MMStringUtils.isEmpty(MMAccountManager.share().getRegionProvinceCode())){
            regionCode =  MMAccountManager.share().getRegionProvinceCode();
            regionName = MMAccountManager.share().getRegionProvinceName();
            app.setCurrentRegionCode(regionCode);
            app.setCurrentRegionName(regionName);
        }
        // A missing or non-numeric goods id leaves realGoodId at 0, and that value is still handed
        // to the detail fragment.
        String goodId = getArgumentsValue();
        int realGoodId = 0;
        if (!MMStringUtils.isEmpty(goodId)){
            try{
                realGoodId = Integer.parseInt(goodId);
            }catch (Exception e){
                //格式化失败
                Printlog.e("error: " + e.toString());
            }
        }

        // Page 0 receives this fragment and the parsed id.
        HBGoodsDetailFragment hbGoodsDetailFragment =  new HBGoodsDetailFragment(this,realGoodId);
        mFragments.add(hbGoodsDetailFragment);

        imageTextFragment = new HBGoodsImageTextFragment();
        mFragments.add(imageTextFragment);

        commentFragment = new HBGoodsCommentFragment();
        mFragments.add(commentFragment);


        // The pager and tab bar are looked up in the activity window's decor view, not in v.
        View viewbase = getActivity().getWindow().getDecorView();
        ViewPager vp =  ViewFindUtils.find(viewbase,R.id.vp);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // With three pages the limit is 2, so every page stays alive while switching. This lets
        // the image-text and comment fragments keep their views for later refresh calls.
        vp.setOffscreenPageLimit(mFragments.size() - 1);


        //根据屏幕宽度算出tab里面这三个tab的宽度,然后强制设置布局的宽度是可以的,tab是均分的
        int margin =  2 * getResources().getDimensionPixelSize(R.dimen.comm_margin_small);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.comm_margin);
        // The tab bar gets the width the title bar leaves after the back button, two nav buttons,
        // the left margin and twice the small margin. tabWidth converts that to dip and splits it
        // over the three titles; for example, a width that converts to 300 dip gives tabs of 100
        // dip.
        int tabLayoutWidth =  screenWidth-(getBackButtonWidth() + 2 * getNavMinButtonWidth() + leftMargin) - margin ;
        int tabWidth = MMCommConfigure.px2dip(tabLayoutWidth) / 3;


        // A rebound at the top of the image-text page jumps the pager to the given page without
        // animation.
        imageTextFragment.setOclickListener(new HBGoodsImageTextFragment.SetOnclick() {
            @Override
            public void changeFragment(int pos) {
               vp.setCurrentItem(pos,false);
            }
        });

         int tabTitleSize = MMCommConfigure.SLIDINGTAB_TEXT_SIZE;
        // Screens 720 wide or narrower use size 12 instead of the configured default.
        if(screenWidth<=720){
           tabTitleSize = 12;
        }

         Integer selectTextColor = ContextCompat.getColor(getContext(),R.color.app_main_color);
         Integer textColor = ContextCompat.getColor(getContext(),R.color.text_title_color);

        slidingTabLayout  = ViewFindUtils.find(viewbase,R.id.slidingTabLayout);
        slidingTabLayout.setIndicatorColor(selectTextColor);
        slidingTabLayout.setTextUnselectColor(textColor);
        slidingTabLayout.setTextSelectColor(selectTextColor);
        slidingTabLayout.setTabWidth(tabWidth);
        slidingTabLayout.setTextsize(tabTitleSize);
        slidingTabLayout.setViewPager(vp);
        slidingTabLayout.setIndicatorWidth(48);

        //这里设置宽度  getLayoutParams拿到的是xml里面的参数
        LinearLayout.LayoutParams tabLayoutLp = (LinearLayout.LayoutParams)slidingTabLayout.getLayoutParams();
        // The computed pixel width is written into the params object the tab bar already holds.
        tabLayoutLp.width = tabLayoutWidth;



        // Selecting a tab and swiping to a page both go through changePageFragment, so the page is
        // refreshed either way.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                changePageFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //添加viewpager滑动监听，点击或则滑动后要显示相应的界面
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePageFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //滑动颜色变化
        hbGoodsDetailFragment.setListener(new HBGoodsDetailFragment.ScrolltoTitle() {
            @Override
            public void changeAlpha(int scrollY) {

                LogUtils.d("透明值"+scrollY);

                // Scroll offset maps to alpha linearly between 50 and 1000. At or below 50 the
                // alpha is 0 and above 1000 it is 255. For example, 525 gives (525-50)*255/950 =
                // 127 after integer division, and exactly 1000 gives 255.
                if(scrollY<=50){
                    mAlpha =0;
                }else if(scrollY>1000){
                    mAlpha =255;
                }else {

                    mAlpha =(scrollY-50)*255/(1000-50);
                }

                setViewBackgroundAlpha(mAlpha);

                changeTitle(scrollY);

            }
        });
    }


    /**
     * Switches the title bar by scroll offset. At 0 or less the tabs are hidden and the first set
     * of button images is used, and above 1000 the tabs show with the second set. In between, only
     * the back button's text colour fades in, and the button images stay as last set.
     */
    private void changeTitle(int y){
        if (y<=0){
            slidingTabLayout.setVisibility(View.GONE);
            navBackButton.setBackgroundResource(R.drawable.ic_white_back);
            navRightButton.setBackgroundResource(R.drawable.ic_goods_change_detail_selector);
            navShareButton.setBackgroundResource(R.drawable.ic_new_change_share_selector);
        }else if (y>0&&y<=1000){
           slidingTabLayout.setVisibility(View.VISIBLE);
            // For example, y = 500 gives alpha 0.5 and a text colour alpha of 127 once 127.5 is
            // truncated.
            float alpha = (float)y/1000;
            float colorY = alpha*255;
            navBackButton.setTextColor(Color.argb((int)colorY,1,24,28));

        }else {
            slidingTabLayout.setVisibility(View.VISIBLE);
            navBackButton.setBackgroundResource(R.drawable.ic_fine_back_selected);
            navRightButton.setBackgroundResource(R.drawable.ic_goods_detail_selector);
            navShareButton.setBackgroundResource(R.drawable.ic_new_share_selector);
        }
    }

    /*
     * 计算顶部半透明背景色*/
    public void setViewBackgroundAlpha(int alpha) {
        int mBaseRes = 0x00ffffff;  //基色
        int result = mBaseRes | ((255 - alpha) << 24);

    }

    /**
     * Only pages 1 and 2 are refreshed here; selecting page 0 does nothing.
     */
    private void changePageFragment(int position){
        if (position == 1) {
            //图文详情
            if (!MMStringUtils.isEmpty(imageTextFragment)) {
                imageTextFragment.updateImageTextView();
            }
        }else if (position == 2){
            //用户评论分数
            if (!MMStringUtils.isEmpty(commentFragment)) {
                commentFragment.updateCommentFragment();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置发票信息
        MMAccountManager.share().setInvoiceTitle(" ");
        MMAccountManager.share().setInvoiceContent(" ");
    }

    @Override
    public void blockAction(String string) {
        super.blockAction(string);
        // Only the pull-up-to-image-text event is handled: it redraws the details page and then
        // moves the tab bar to page 1.
        String imageText = MMConfigKey.kDetailViewType.pullUPToImageText.name();
        if (string.equals(imageText)){//图文混排
            imageTextFragment.updateImageTextView();
            slidingTabLayout.setCurrentTab(1);
        }
    }

    /**
     * 保存商品id与sku id并刷新评论
     * @param string 事件字符串
     * @param pTag   商品id与sku id
     */
    @Override
    public void blockAction(String string, Integer... pTag) {
        super.blockAction(string, pTag);
        // At least two values are needed, goods id first and sku id second. A shorter list is
        // ignored, and any further values are not read.
        if(pTag.length > 1){
            int gId = pTag[0];
            int sId = pTag[1];

            this.goodsId = gId;
            this.skuId = sId;
            commentFragment.updateCommentFragment(gId,sId);

        }

    }

    /**
     * share this goods need this data,so store it first
     *
     * @param object data object
     */
    @Override
    public void blockAction(Object object) {
        super.blockAction(object);
        // The object must be a CommodityDetailResult. When its goods part is empty, nothing is
        // stored or shown.
        CommodityDetailResult detailbean = (CommodityDetailResult) object;
        CommodityDetailGoodsResult goodsmodel = detailbean.getGoods();
        if (!MMStringUtils.isEmpty(goodsmodel)) {
            goodsResult = goodsmodel;

            // The videos come from the outer result, and the other three values from its goods
            // part.
            imageTextFragment.updateImageTextData(goodsmodel.getAttrs(), goodsmodel.getContent(),goodsmodel.getServiceContent(),detailbean.getVideos());
        }
    }

    /**
     * 评论事件
     */
    @Override
    public void blockAction(String string, String text) {
        super.blockAction(string,text);
        // This check skips the event until setupView has built the tab bar, and commentFragment is
        // created in the same method.
        if(!MMStringUtils.isEmpty(slidingTabLayout)){
            commentFragment.updateCommentFragment();
            slidingTabLayout.setCurrentTab(2);
        }
    }


    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.navShareButton) {
            // Sharing goes ahead only when MMCommConfigure.isTemporaryInvalid returns true, and
            // only once goods details have been stored.
            if(!MMCommConfigure.isTemporaryInvalid()){
               return;
            }
            if (!MMStringUtils.isEmpty(goodsResult)) {
                showShareDetail(goodsResult);
            }
        }
    }


    /**
     * Serves the entries of mFragments by index, with the count following the list size. The list
     * must therefore be filled before the adapter is set, which setupView does.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Any index past the three titles falls back to the first title.
            return  position >= mTitles.length ?mTitles[0] :mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
