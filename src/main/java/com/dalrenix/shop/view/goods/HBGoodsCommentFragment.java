/*
 * Shows a product's comments in five tabs: all, good, middle, bad and image. Each tab is an
 * HBGoodsCommentItemFragment held in mFragments and shown by position in a NoScrollViewPager.
 * Tapping a title moves the pager to that page, moves the checked state to that title and count
 * pair, and resumes the page so it reloads. Pages call back through blockAction with a tag map,
 * which fills in the five count labels. updateCommentFragment(int, int) only stores the ids.
 * updateCommentFragment() later copies them into every page and starts the first load of the all
 * page.
 */
package com.dalrenix.shop.view.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.viewpager.NoScrollViewPager;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsCommentTagModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商品评论列表
 */
public class HBGoodsCommentFragment extends BaseFragment {


    /**
     * Constants are in tab order, so their ordinals match the pager positions 0 to 4 used in
     * setupView and addOnClickListener. Each name() is the key into the tag map, and every name
     * except all is the level sent by a page.
     */
    enum GoodsCommentType {
        all, good, middle, bad , image,
    }

    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    /**
     * Holds the pages in tab order; the list index equals the pager position.
     */
    private ArrayList<HBGoodsCommentItemFragment> mFragments = new ArrayList<>();

    @Bind(R.id.goodsAllRadioButton)
    CheckedTextView goodsAllTitle;
    @Bind(R.id.goodsMiddleRadioButton)
    CheckedTextView goodsMiddleTitle;
    @Bind(R.id.goodsGoodRadioButton)
    CheckedTextView goodsGoodTitle;
    @Bind(R.id.goodsBadRadioButton)
    CheckedTextView goodsBadTitle;
    @Bind(R.id.goodsImgRadioButton)
    CheckedTextView goodsImgTitle;


    @Bind(R.id.goodsAllTextView)
    CheckedTextView goodsAllTextView;
    @Bind(R.id.goodsGoodTextView)
    CheckedTextView goodsGoodTextView;
    @Bind(R.id.goodsMiddleTextView)
    CheckedTextView goodsMiddleTextView;
    @Bind(R.id.goodsBadTextView)
    CheckedTextView goodsBadTextView;
    @Bind(R.id.goodsImgTextView)
    CheckedTextView goodsImgTextView;


    private int goodsId;
    private int skuId;

    /**
     * Lets updateCommentFragment() push ids and start the first load only once, and only after the
     * pages exist.
     */
    private boolean isFristRun = true;
    /**
     * 当前选中的标题与数量
     */

    private CheckedTextView cTitle;
    /**
     * Points to the currently checked title and count pair. setupView starts it at the all pair,
     * and changeState needs both to be non-null.
     */
    private CheckedTextView cCount;

    /**
     * Holds the tag map from the last blockAction call, keyed by the GoodsCommentType names.
     */
    private Map<String, GoodsCommentTagModel> tagModelMap;

    /**
     * Only stores the ids. Pages built later in setupView receive them, but existing pages are not
     * updated.
     */
    public void updateCommentFragment(int goodsId, int skuId) {
        this.goodsId = goodsId;
        this.skuId = skuId;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    public void setupView(View view) {

        // Each page gets the ids stored at this moment and this fragment as its delegate, so its
        // tag counts come back through blockAction.
        mFragments.add(new HBGoodsCommentItemFragment(GoodsCommentType.all, this, goodsId, skuId));
        mFragments.add(new HBGoodsCommentItemFragment(GoodsCommentType.good, this, goodsId, skuId));
        mFragments.add(new HBGoodsCommentItemFragment(GoodsCommentType.middle, this, goodsId, skuId));
        mFragments.add(new HBGoodsCommentItemFragment(GoodsCommentType.bad, this, goodsId, skuId));
        mFragments.add(new HBGoodsCommentItemFragment(GoodsCommentType.image, this, goodsId, skuId));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);


        goodsAllTitle.setOnClickListener(getCommOnClickListener());
        goodsGoodTitle.setOnClickListener(getCommOnClickListener());
        goodsMiddleTitle.setOnClickListener(getCommOnClickListener());
        goodsBadTitle.setOnClickListener(getCommOnClickListener());
        goodsImgTitle.setOnClickListener(getCommOnClickListener());

        // Starts with the all pair, which matches pager position 0. No setChecked is called here,
        // so the first checked state comes from the layout.
        cTitle = goodsAllTitle;
        cCount = goodsAllTextView;
    }


    /**
     * Serves the prebuilt pages from mFragments instead of creating them. Titles are empty because
     * the CheckedTextViews act as the tab headers.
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
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * Maps the clicked id to a tab index; any other id leaves index at -1 and nothing more
     * happens. For example, tapping goodsBadRadioButton gives index 3: the bad pair becomes
     * checked, the pager moves to page 3, and that page's onResume resets it to page 1 and
     * refreshes.
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        int index = -1;
        switch (v.getId()) {
            case R.id.goodsAllRadioButton:
                index = 0;
                changeState(goodsAllTitle, goodsAllTextView);
                break;
            case R.id.goodsGoodRadioButton:
                index = 1;
                changeState(goodsGoodTitle, goodsGoodTextView);
                break;
            case R.id.goodsMiddleRadioButton:
                index = 2;
                changeState(goodsMiddleTitle, goodsMiddleTextView);
                break;
            case R.id.goodsBadRadioButton:
                index = 3;
                changeState(goodsBadTitle, goodsBadTextView);
                break;
            case R.id.goodsImgRadioButton:
                index = 4;
                changeState(goodsImgTitle, goodsImgTextView);
                break;
        }


        if (-1 != index) {
            viewPager.setCurrentItem(index);
            HBGoodsCommentItemFragment fragment = mFragments.get(index);
            if (!MMStringUtils.isEmpty(fragment)) {
                fragment.onResume();
            }
        }
    }

    /**
     * 切换选中状态
     */

    private void changeState(CheckedTextView cT, CheckedTextView cC) {

        // Unchecks the old pair before checking the new one, so tapping the already selected tab
        // still leaves it checked.
        cTitle.setChecked(false);
        cCount.setChecked(false);
        cT.setChecked(true);
        cC.setChecked(true);
        cTitle = cT;
        cCount = cC;
    }


    /**
     * Does nothing while mFragments is empty, so a call before setupView leaves isFristRun set and
     * a later call still works. After that, every page gets the current ids, but only the all page
     * loads now. The others load when their tab is tapped.
     */
    public void updateCommentFragment() {
        if (!MMStringUtils.isEmpty(mFragments) && isFristRun) {
            isFristRun = false;
            for (HBGoodsCommentItemFragment itemFragment : mFragments) {
                itemFragment.updateCommentItemFragment(goodsId, skuId);
                if (GoodsCommentType.all.name().equals(itemFragment.getCommentType().name())) {
                    itemFragment.updateItemFragment();
                }
            }
        }
    }
    /**
     * Casts kObject to the tag map without a check. Each label shows the count_ string with its
     * count, or is cleared when getCommentTagCount returns an empty string.
     */
    @Override
    public void blockAction(Object kObject) {
        super.blockAction(kObject);

        if(!MMStringUtils.isEmpty(kObject)) {
            tagModelMap = (Map<String, GoodsCommentTagModel>) kObject;
            String temp = getCommentTagCount(tagModelMap,GoodsCommentType.all.name());

            goodsAllTextView.setText(MMStringUtils.isEmpty(temp) ? "" : getString(R.string.count_,temp));

            temp = getCommentTagCount(tagModelMap,GoodsCommentType.good.name());

            goodsGoodTextView.setText(MMStringUtils.isEmpty(temp) ? "" : getString(R.string.count_,temp));

            temp = getCommentTagCount(tagModelMap,GoodsCommentType.middle.name());

            goodsMiddleTextView.setText(MMStringUtils.isEmpty(temp) ? "" : getString(R.string.count_,temp));

            temp = getCommentTagCount(tagModelMap,GoodsCommentType.bad.name());

            goodsBadTextView.setText(MMStringUtils.isEmpty(temp) ? "" : getString(R.string.count_,temp));

            temp = getCommentTagCount(tagModelMap,GoodsCommentType.image.name());

            goodsImgTextView.setText(MMStringUtils.isEmpty(temp) ? "" : getString(R.string.count_,temp));
        }
    }

    /**
     * Returns the count string for key, or "" when the map, key, entry or count is empty or the
     * count is "0". For example, {"good": count "12"} with key "good" gives "12", while a count of
     * "0" gives "".
     */
    public String  getCommentTagCount(Map<String, GoodsCommentTagModel> map ,String key){
        String count = "";
        if(!MMStringUtils.isEmpty(map) &&  !MMStringUtils.isEmpty(key) &&  map.containsKey(key)){
            GoodsCommentTagModel model = map.get(key);
            if(!MMStringUtils.isEmpty(model)){
                count = model.getCount();
            }
        }
        if(MMStringUtils.isEmpty(count) || count.equals("0")){
            count = "";
        }
        return count;
    }
}
