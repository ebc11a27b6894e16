/*
 * Shows home-page goods in a horizontally paged ViewPager, with showMax items per page, and adds a
 * row of page-indicator dots under it. The constructor inflates the block and appends it to the
 * given parent right away. withDataSource must then be called to fill it: it splits the list into
 * pages, builds one GridView per page, sizes the pager from the screen width, and creates one dot
 * per page. A page-change listener reads the shared ivPoints and totalPage fields to move the
 * checked dot to the selected page.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.tabbar.home_pager.HBPagerGoodsGridViewAdpter;
import com.dalrenix.shop.view.tabbar.home_pager.HBPagerGoodsViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HBPagerGoodsSubView {

    /**
     * Number of items placed on each page, and the size of each chunk the input list is split
     * into.
     */
    private int            showMax = 3;
    private Context        context;

    private Drawable       checkedDotDrawable;
    private Drawable       unCheckedDotDrawable;
    private View           lumpView;
    private LinearLayout   pagePoints;
    private ImageView[]    ivPoints;
    /**
     * Page count worked out in withDataSource; the page listener loops over this many dots, so it
     * must equal ivPoints.length.
     */
    private int            totalPage;

    private List<View>     viewPagerList;

    private CommOnItemClickDelegate   onItemClickDelegate;

    public HBPagerGoodsSubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;

        lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_pager_goods, null);
        lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);

        checkedDotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_checked_dot_selector);
        unCheckedDotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_unchecked_dot_selector);
    }

    /**
     * Returns at once when MMStringUtils.isEmpty reports the list empty, leaving the block with no
     * pages and no dots.
     */
    public void withDataSource( List<HomeTemplateItem> list){
        if(MMStringUtils.isEmpty(list)){
            return;
        }

        int size = list.size();

        // 按 showMax 个一组分页
        List<List<HomeTemplateItem>> infoArray = new ArrayList<>();
        // Item i goes to page i / showMax, and a new page starts whenever i % showMax is 0. With 7
        // items and showMax 3 this gives [0,1,2], [3,4,5], [6].
        for(int i = 0; i < size; i ++){
            int row = i / showMax;
            int col = i % showMax;

            if (col == 0){
                List<HomeTemplateItem> array = new ArrayList<>();
                array.add(list.get(i));
                infoArray.add(array);
            }else if (infoArray.size() > row){
                infoArray.get(row).add(list.get(i));
            }
        }


        ViewPager viewPager = (ViewPager) lumpView.findViewById(R.id.viewpager);
        pagePoints    = (LinearLayout)lumpView.findViewById(R.id.pagePoints);

        int row = size / showMax;
        int col = size % showMax;
        // Ceiling division that matches the number of pages built above. For example, 7 / 3 gives
        // row 2, col 1 > 0 gives 1 extra, so totalPage is 3.
        totalPage = row + (col > 0?1:0);

        viewPagerList = new ArrayList<>();

        for(int i = 0; i < totalPage; i ++){
            if (infoArray.size() > i){
                GridView gridView = (GridView)View.inflate(context, R.layout.tabbar_home_pager_gridview, null);
                gridView.setAdapter(new HBPagerGoodsGridViewAdpter(context, onItemClickDelegate, infoArray.get(i)));
                viewPagerList.add(gridView);
            }
        }

        // Pages are handed to the adapter in page order, so ViewPager position i shows chunk i.
        viewPager.setAdapter(new HBPagerGoodsViewPagerAdapter(viewPagerList));

        // 根据宽度计算ViewPager高度
        int halfMargin = (int)(context.getResources().getDimension(R.dimen.tabbar_home_page_margin) * 2.0F);

        // Width of one of three columns: the screen width minus two side margins, divided by
        // three, minus one more margin. For example, screenWidth 1080 and halfMargin 30 give (1080
        // - 60) / 3 - 30 = 310.
        int wh = (MMCommConfigure.screenWidth - halfMargin * 2) / 3 - halfMargin;

        int topMaxMargin = (int) (context.getResources().getDimension(R.dimen.comm_margin_half) * 3.0F);
        int subTitleHeight = (int) (context.getResources().getDimension(R.dimen.text_subtitle_fontSize) * 2.0F);
        int titleHeight = (int) (context.getResources().getDimension(R.dimen.text_title_fontSize) * 2.0F);

        // Room for one subtitle line and one title line, each counted at twice its font size, plus
        // 8 px.
        int fontHeiht = (subTitleHeight + titleHeight) + 8;

        // The pager height is fixed to a square image cell plus top spacing plus text height, so
        // the wrap-content pager gets a concrete height. This relies on the pager already having
        // layout params from the inflated layout.
        viewPager.getLayoutParams().height = wh + topMaxMargin + fontHeiht;

        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ivPoints[i] = new ImageView(context);
            // Page 0 is the first page shown, so its dot starts checked.
            if (i == 0) {
                ivPoints[i].setBackground(checkedDotDrawable);
            } else {
                ivPoints[i].setBackground(unCheckedDotDrawable);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // An 8 px right margin spaces the dots apart.
            layoutParams.setMargins(0, 0, 8, 0);
            ivPoints[i].setLayoutParams(layoutParams);
            pagePoints.addView(ivPoints[i]);

            // With showMax or fewer items there is only one page, so the dot row is hidden.
            if(size < showMax + 1){
                pagePoints.setVisibility(View.GONE);
            }else{
                pagePoints.setVisibility(View.VISIBLE);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Checks only the selected page's dot and unchecks all the others.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setBackground(checkedDotDrawable);
                    } else {
                        ivPoints[i].setBackground(unCheckedDotDrawable);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////

    private void addOnClick(View view, final int position){
        // Sends the captured position to the delegate when it is clicked, and does nothing if no
        // delegate was given.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickDelegate != null){
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }
}
