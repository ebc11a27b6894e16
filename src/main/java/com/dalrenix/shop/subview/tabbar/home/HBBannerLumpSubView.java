/*
 * Drives a home-page image carousel built on the Banner library, plus a row of page dots that the
 * class draws itself. The constructor inflates and attaches the layout, seeds two images and
 * caches the dot drawables. withDataSource swaps in the paths of the given template items and
 * rebuilds both the carousel and the dots, keeping the item list so a tap can look up its item by
 * position. Taps on links containing "subject" parse an id and optional type from the query string
 * and open a content activity. Other links go to the shared jump handler.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.subview.goods.GlideImageLoader;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMCommConfigure;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 横幅模板
 */

public class HBBannerLumpSubView implements MMConfigKey{
    private Context context;
    private Banner bannerView;
    private LinearLayout pagePoints;
    private Drawable checkedDotDrawable;
    private Drawable unCheckedDotDrawable;
    private int bannerViewHeight = 0;

    //展示图
    private List<String> bannerImages = new ArrayList<>();
    //标题
    private List<String> bannerTitles = new ArrayList<>();
    //分页总数
    private int totalPage;
    // 用于对应广告栏中的红点
    private ImageView[] ivPoints;

    /**
     * Read by position in the banner click listener. It holds the caller's own list, since
     * withDataSource assigns the reference rather than copying it.
     */
    private List<HomeTemplateItem> homeTemplateItemList = new ArrayList<>();

    private ArrayList<String> arrayList = new ArrayList<>();

    private CommOnItemClickDelegate onItemClickDelegate;

    public HBBannerLumpSubView(Context context,CommOnItemClickDelegate onItemClickDelegate,LinearLayout superView)
    {
        this.context = context;
        this.onItemClickDelegate = onItemClickDelegate;
        View lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_banner, null);
        lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);

        // Every image is paired with an empty title so that bannerImages and bannerTitles always
        // keep the same length.
        bannerImages.add("http://file2.shop.example/corp/021ecc37-aa9a-4aac-939f-f57917a675f9.png");
        bannerTitles.add("");
        bannerImages.add("http://file2.shop.example/corp/b60ac148-271d-4354-bf6d-e0a61ff1ff58.png");
        bannerTitles.add("");
        arrayList.add("http://file2.shop.example/corp/021ecc37-aa9a-4aac-939f-f57917a675f9.png");

        bannerView = (Banner) lumpView.findViewById(R.id.banner);
        bannerViewHeight = (int)(MMCommConfigure.screenWidth*0.5);
        pagePoints = (LinearLayout) lumpView.findViewById(R.id.pagePoints);
        checkedDotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_checked_dot_selector); // 选中的圆点图片
        unCheckedDotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_unchecked_dot_selector); // 未选中的圆点图片
    }

    /**
     * 获取其数据,更新视图
     * @param list
     */
    public void withDataSource(List<HomeTemplateItem> list)
    {
        //没有数据,直接不走流程了
        if (MMStringUtils.isEmpty(list)){
            // An empty list returns before anything is cleared, so the previous images, items and
            // dots remain.
            return ;
        }

        //清空数据
        bannerImages.clear();
        bannerTitles.clear();

        homeTemplateItemList = list;
        for (HomeTemplateItem item:list){
            bannerImages.add(item.getPath());
            bannerTitles.add("");
        }
        // Rebuilds the carousel configuration and every dot on each call with data.
        homeBannerInit();
    }

    /*
     *开始启动轮播图
     */
    public void startAutoPlay()
    {
        // Guards against a null banner so that callers can start or stop playback at any time.
        if (bannerView!=null)
            bannerView.startAutoPlay();
    }
    /*
     *暂停轮播图
     */
    public void stopAutoPlay()
    {
        if (bannerView != null)
            bannerView.stopAutoPlay();
    }

    /*
    * 顶部循环滚动模块配置
    * */
    private void homeBannerInit() {
        //配置循环滚动属性
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        // Assumes the banner sits in a RelativeLayout. For a 1080 px screen it becomes 1080 wide
        // and 486 high.
        params.width = MMCommConfigure.screenWidth;
        params.height = (int) (MMCommConfigure.screenWidth * 0.45);

        bannerView.setBannerStyle(0);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setImages(bannerImages);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerTitles(bannerTitles);
        bannerView.isAutoPlay(true);
        // Waits 3000 ms between automatic page turns. All of these settings come before start(),
        // which applies them.
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(6);
        bannerView.start();

        //下面循环创建圆点(有几个重用ViewPager)
        totalPage = bannerImages.size();

        // Clearing the old dots first stops repeated calls from stacking extra rows. The array is
        // then sized to the current image count, with the first dot drawn as selected.
        pagePoints.removeAllViews();
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(context);
            if (i == 0) {
                ivPoints[i].setBackground(checkedDotDrawable);
            } else {
                ivPoints[i].setBackground(unCheckedDotDrawable);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves an 8 px gap to the right of each dot.
            layoutParams.setMargins(0, 0, 8, 0);
            ivPoints[i].setLayoutParams(layoutParams);
            pagePoints.addView(ivPoints[i]);
        }

        // Listeners are attached after start() on every rebuild, each time replacing the previous
        // ones.
        bannerView.setOnBannerListener(onBannerListener);
        bannerView.setOnPageChangeListener(onPageChangeListener);
    }

    //轮播图点击监听
    private OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            //position是坐标
            HomeTemplateItem homeTemplateItem = homeTemplateItemList.get(position);
            String substring = homeTemplateItem.getLink();
            // For a link like "...subject?id=12&type=1", the text after "?" is "id=12&type=1".
            // Skipping the three characters of "id=" and stopping at "&" gives "12".
            if (substring.contains("subject"))
            {
                substring = substring.substring(substring.indexOf("?") + 1);
                String id ;
                if (substring.contains("&"))
                {
                    id = substring.substring(substring.indexOf("id") + 3, substring.indexOf("&"));
                }
                else {
                    // Without "&", the id runs to the end, so "id=12" yields 12. A non-numeric id
                    // makes Integer.parseInt throw NumberFormatException.
                    id = substring.substring(substring.indexOf("id") + 3);
                }
                LogUtils.d("substring：" + homeTemplateItem.getLink() + "->id:"+id);

                int videoID = Integer.parseInt(id);

                if (substring.contains("type"))
                {
                    // The type is everything after the first "&". Only an exact "type=1" opens the
                    // image viewer, so "type=1&x=2" or any other value goes to video detail.
                    String type = substring.substring(substring.indexOf("&") + 1);
                    if (type.equals("type=1")){
                        gotoImageView(AppFragmentManage.image_look, videoID);
                    }
                    else{
                        gotoCompatActivity(AppFragmentManage.video_detile,videoID);
                    }
                }
                else{
                    gotoCompatActivity(AppFragmentManage.video_detile,videoID);
                }
            }
            else
            {
                // 跳转处理
                HBMessageJumpManage.homeTemplateResultAction(homeTemplateItemList.get(position));
            }
        }
    };

    //轮播图当前位移变化监听
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }


        @Override
        public void onPageSelected(int position) {
            Printlog.i("onPageChangeListener - onPageSelected","position: "+position);
            for (int i = 0; i < totalPage; i++) {
                // Dot i is marked as selected when it equals position minus one. Position 1
                // highlights the first dot, while position 0 or any position past totalPage leaves
                // every dot unselected.
                if (i == position-1) {
                    ivPoints[i].setBackground(checkedDotDrawable);
                } else {
                    ivPoints[i].setBackground(unCheckedDotDrawable);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Passes the id inside a bundle, together with an IMAGE flag of 0. gotoCompatActivity instead
     * puts the id directly on the intent, so the receiving screen must read each form from its own
     * place.
     */
    public void gotoImageView(AppFragmentManage manage, int videoID)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("IMAGE", 0);
        bundle.putInt("GOTO_VIDEO_ID", videoID);

        Intent intent = new Intent();
        intent.setClass(context,MMContentCompatActivity.class);
        // The target screen is chosen by the enum constant's name, sent under the same key by both
        // navigation methods.
        intent.putExtra("GOTO_ACTITY_KEY",manage.name());
        intent.putExtra("GOTO_ACTIVITY_BOUNDLE",bundle);
        context.startActivity(intent);
    }

    public void gotoCompatActivity(AppFragmentManage manage,int videoID)
    {
        Intent intent = new Intent();
        intent.setClass(context,MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY",manage.name());
        intent.putExtra("GOTO_VIDEO_ID",videoID);
        context.startActivity(intent);
    }

    //手势点击事件
    private void addOnClick(View view, final int position)
    {
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //调需要跳转处理方法
                HBMessageJumpManage.homeTemplateResultAction(homeTemplateItemList.get(position));
            }
        });
    }
}
