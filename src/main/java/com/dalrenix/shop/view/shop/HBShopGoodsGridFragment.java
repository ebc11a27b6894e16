/*
 * Shows a shop's goods as a grid or a list inside a drawer layout, with a search bar, a sort bar,
 * a drop-down complex sort panel and a filter drawer. setupView reads the launch arguments into
 * the keyword and filter state, then builds each sub view and finally the two pager pages. Clicks
 * and callbacks from the sub views come back through the onItemClick, blockAction and
 * addOnClickListener overrides. These update the shared sort, keyword and filter fields and then
 * call requestGoodsList. requestGoodsList packs those fields into a ShopGoodsRequest and hands it
 * to whichever pager page is currently shown.
 */
package com.dalrenix.shop.view.shop;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.adapter.FragmentListPagerAdapter;
import com.dalrenix.comm.view.viewpager.NoScrollViewPager;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppFloatballFragment;
import com.dalrenix.shop.http.request.ShopGoodsRequest;
import com.dalrenix.shop.http.result.GoodsListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.goods.HBComplexFilterSubView;
import com.dalrenix.shop.subview.goods.HBGoodsDrawerSubView;
import com.dalrenix.shop.subview.goods.HBGoodsFilterSubView;
import com.dalrenix.shop.view.goods.sub.HBGoodsGridSubFragment;
import com.dalrenix.shop.view.search.HBShopNavSearchSubView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品 - Fragment
 * 1.设置 分类 过滤 头部
 * 2.设置 网格-列表 分类
 */
public class HBShopGoodsGridFragment extends AppFloatballFragment {
    /**
     * The base fragment inflates this layout, and the generated binder expects every bound id to
     * be present in it.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_commodity_list;
    }

    /**
     * Sub views built in setupView; they stay null until it runs, which is why the helpers below
     * check them before use.
     */
    private HBShopNavSearchSubView navSearchSubView;
    private HBGoodsFilterSubView filterSubView;
    private HBGoodsDrawerSubView drawerSubView;
    private HBComplexFilterSubView complexFilterSubView;


    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.contentLayout)
    LinearLayout contentLayout;
    @Bind(R.id.floatballFrameLayout)
    FrameLayout floatballFrameLayout;

    @Bind(R.id.complexFilterLinearLayout)
    LinearLayout complexFilterLinearLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    /**
     * The fragment is created without arguments here; the shop and search values arrive later
     * through getArguments.
     */
    public HBShopGoodsGridFragment() {

    }

    @Override
    public void setupView(View contentView) {
        // The filter drawer starts locked closed, so it cannot be swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Without arguments, keyword stays "" and filterUrl stays "", while catId keeps 0.
        if (!MMStringUtils.isEmpty(getArguments())) {
            //gotoShopGoodsWithArgumentsValue
            keyword = getArguments().getString("GOTO_GOODS_KEYWORD");
            if (MMStringUtils.isEmpty(keyword)) {
                keyword = "";
            }
            shopSearchId = getArguments().getString("GOTO_SHOP_SHOPSEARCHID");
            if (MMStringUtils.isEmpty(shopSearchId)) {
                shopSearchId = "";
            }
            // The int stored under this key becomes catId, which is sent as shop_id and passed on
            // when opening search or classify screens.
            catId = getArguments().getInt("GOTO_SHOP_SHOPID");
            Log.i(TAG, "getArguments: " + shopSearchId + ":" + keyword);
            // For example, catId 12 and shopSearchId "7" give "&shop_id=12&shop_cat_id=7", which
            // requestGoodsList later Base64-encodes.
            filterUrl = "&shop_id=" + catId + "&shop_cat_id=" + shopSearchId;
        }

        filterCloseButton.setOnClickListener(getCommOnClickListener());
        filterResetButton.setOnClickListener(getCommOnClickListener());
        filterRightButton.setOnClickListener(getCommOnClickListener());

        // The search bar is built before keyword may be cleared below, so it still shows the
        // keyword from the arguments.
        navSearchSubView = new HBShopNavSearchSubView(getContext(), this, navigationLayout);
        navSearchSubView.withDataSource(keyword);

        // With arguments present this reads the raw value again, without the "" default applied
        // above. A non-empty id then clears keyword, so later requests filter by shop category
        // instead of by text.
        shopSearchId = MMStringUtils.isEmpty(getArguments()) ? shopSearchId : getArguments().getString("GOTO_SHOP_SHOPSEARCHID");
        if (!MMStringUtils.isEmpty(shopSearchId)) {
            /**
             *  搜索框内容显示
             * 搜索菜单显示
             */
            keyword = "";
        }
        // filterSubView must exist before complexFilterViewInit sets its title. changeView runs
        // while fragmentList is still empty, so at this point it only sets the grid/list button
        // and sends no request.
        filterViewInit();
        changeView();


        drawerViewInit();
        complexFilterViewInit();
        floatBallInit(floatballFrameLayout);

        // Pages are created last, so nothing earlier in setupView can reach a page.
        fragmentListInit();
    }

    /**
     * 创建 grid-list
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Page order matters: index 0 is built with false and index 1 with true, matching changeView's
     * mapping of isShowListView to a page index.
     */
    private void fragmentListInit() {
        fragmentList.add(new HBGoodsGridSubFragment(this, false));
        fragmentList.add(new HBGoodsGridSubFragment(this, true));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(fragmentManager, fragmentList);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Only the visible page receives the request; the other page keeps whatever it last showed.
     */
    private void updateGoodsListRequest(ShopGoodsRequest request) {
        if (MMStringUtils.isEmpty(viewPager)) {
            return;
        }
        // The size check keeps a current item that has no page yet from causing an out-of-range
        // lookup.
        if (fragmentList.size() > viewPager.getCurrentItem()) {
            HBGoodsGridSubFragment fragment = (HBGoodsGridSubFragment) fragmentList.get(viewPager.getCurrentItem());
            fragment.updateSearchGoodsView(request);
        }
    }

    /**
     * The page is switched and then requestGoodsList runs, so the newly shown page is the one that
     * receives the request.
     */
    private void changeGoodsListView(int index) {
        if (MMStringUtils.isEmpty(viewPager)) {
            return;
        }
        if (fragmentList.size() > index) {
            viewPager.setCurrentItem(index);
            requestGoodsList();
        }
    }

    /* filter */
    @Bind(R.id.navigationLayout)
    LinearLayout navigationLayout;
    @Bind(R.id.filterLinearLayout)
    LinearLayout filterLinearLayout;
    @Bind(R.id.filterCloseButton)
    Button filterCloseButton;
    @Bind(R.id.filterResetButton)
    Button filterResetButton;
    @Bind(R.id.filterRightButton)
    Button filterRightButton;
    @Bind(R.id.goodsFilterLinearLayout)
    LinearLayout goodsFilterLinearLayout;
    @Bind(R.id.filterNameTextView)
    TextView filterNameTextView;
    @Bind(R.id.filterNameImageView)
    ImageView filterNameImageView;

    /* grid、list */
    private String keyword = "";
    /**
     * Taken from the GOTO_SHOP_SHOPID argument; it stays 0 when there are no arguments.
     */
    private int catId = 0;
    /**
     * Shop category id from the arguments; a non-empty value clears keyword in setupView.
     */
    private String shopSearchId;

    /*drawer init*/
    private void drawerViewInit() {
        drawerSubView = new HBGoodsDrawerSubView(getContext(), contentLayout);
        drawerSubView.withDataSource(null);
    }

    /*sub init*/
    private void filterViewInit() {
        // The fragment is passed twice, presumably as the sub view's two callback receivers; its
        // events come back through the onItemClick and blockAction overrides.
        filterSubView = new HBGoodsFilterSubView(getContext(), this, this, filterLinearLayout);
        filterSubView.withDataSource();
        goodsFilterLinearLayout.setOnClickListener(getCommOnClickListener());
    }

    /* 刷新全部 分类 标题*/
    private void updateAllFilterName(String name) {
        // The title update is skipped silently if the filter bar has not been built yet.
        if (MMStringUtils.isEmpty(filterSubView)) {
            return;
        }
        filterSubView.updateAllFilterName(name);
    }
    /* 综合 分类 视图 */

    private void complexFilterViewInit() {
        // The complex sort panel starts hidden; complexFilterShowAction toggles it. The sort bar's
        // title starts with the complexFilter_all title.
        complexFilterLinearLayout.setVisibility(View.GONE);
        complexFilterSubView = new HBComplexFilterSubView(getContext(), this, complexFilterLinearLayout);
        complexFilterSubView.withDataSource();
        // default value
        String title = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.getComplexFilterTitle();// 综合
        updateAllFilterName(title);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 根据初始化列表显示方式
    private boolean isShowListView = false;
    /**
     * Divisor for list-mode image size, so list images take one fifth of the screen width.
     */
    private final int listImageSize = 5;

    /**
     * isShowListView false shows page 0 (grid) and true shows page 1 (list), then the nav bar's
     * right button is updated to match.
     */
    private void changeView() {
        if (MMStringUtils.isEmpty(navSearchSubView)) {
            return;
        }
        if (!isShowListView) {
            changeGoodsListView(0);
        } else {
            changeGoodsListView(1);
        }
        navSearchSubView.updateGridRightButton(isShowListView);
    }

    /**
     * For example, with a screenWidth of 1080 a list image becomes 216 by 216, while grid mode
     * uses goodsImageMaxWidth() for both sides.
     */
    private void setImageViewWH(ImageView imageView, boolean isShowListView) {
        int wh = goodsImageMaxWidth();
        if (isShowListView) {
            wh = screenWidth / listImageSize;
        }
        // The cast requires the image view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = wh;
        layoutParams.height = wh;
    }

    @Override
    public void rightButtonOnClick() {
        super.rightButtonOnClick();
        Printlog.i("--rightButtonOnClick--");
        // changeView is called without toggling isShowListView, so the current page is shown again
        // and a new request is sent. The toggle happens in blockAction with the right key.
        changeView();
    }

    /*子界面列表数据点击*/
    @Override
    public void onItemClick(String key) {
        super.onItemClick(key);
        // Both the panel's close key and the filter bar's all key toggle the complex sort panel.
        String complexFilterCloseKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_close.name();
        String allKey = HBGoodsFilterSubView.kFilterType.all.name();
        if (key.equals(complexFilterCloseKey)) {
            // 综合 列表 隐藏显示
            complexFilterShowAction();
        } else if (key.equals(allKey)) {
            // 列表 筛选 综合显示
            complexFilterShowAction();
        }

    }


    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);
        // item 点击
        String filterKey = MMConfigKey.kMainFragmentType.filter.name();

        /*update title*/
        if (filterKey.equals(key)) {
            if (MMStringUtils.isEmpty(filterSubView)) {
                return;
            }
            // Sorting follows the complex panel's current selection: any index above 0 uses the
            // new-goods sort, and index 0 uses the default all sort.
            if (complexFilterSubView.getSelectedIndex() > 0) {
                updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);
            } else {
                updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);
            }
            return;
        }
    }

    /* 上排综合列表 数据点击*/
    @Override
    public void onItemClick(String type, String key, int postion) {
        super.onItemClick(type, key, postion);
        String complexFilterAllKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.name();
        String complexFilterNewKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_new.name();
        // The panel is toggled first, and since it was open this closes it; the chosen sort is
        // then applied and requested.
        if (key.equals(complexFilterAllKey)) {
            // 综合
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);
        }
        if (key.equals(complexFilterNewKey)) {
            // 新品
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);
        }
    }

    /**
     * Keeps the sort bar title and the request sort in step: the column comes from the panel, the
     * direction from the chosen type, and then a new request is sent.
     */
    private void updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType type) {
        if (MMStringUtils.isEmpty(complexFilterSubView)) {
            return;
        }
        updateAllFilterName(type.getComplexFilterTitle());
        sortColumn = complexFilterSubView.getComplexFilterColumn();
        sortType = type.getSelectedAscTxt();
        requestGoodsList();
    }

    private void complexFilterShowAction() {
        // Before the panel is shown its data is rebuilt, so it reflects the current selection.
        boolean isGone = complexFilterLinearLayout.getVisibility() == View.GONE;
        if (isGone) {
            complexFilterSubView.withDataSource();
            complexFilterLinearLayout.setVisibility(View.VISIBLE);
        } else {
            complexFilterLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加入购物车
     */
    @Override
    public void blockAction(int num) {
        super.blockAction(num);
        // An item was added to the cart, so the floating ball's badge count is refreshed.
        upateBadgeView();
    }

    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        // 退出当前页面
        String closeKey = MMConfigKey.kMainFragmentType.close.name();
        String editKey = MMConfigKey.kMainFragmentType.edit.name();// edit
        String rightKey = MMConfigKey.kMainFragmentType.right.name();
        String filterKey = MMConfigKey.kMainFragmentType.filter.name();
        String requestKey = MMConfigKey.kMainFragmentType.request.name();
        if (closeKey.equals(key)) {
            backButtonOnClick();
        } else if (editKey.equals(key)) {
            gotoOtherFragment(AppFragmentManage.shop_search_main, false, keyword, catId);
        } else if (rightKey.equals(key)) {
            // The right key flips between grid and list, and changeView then shows the matching
            // page and requests goods for it.
            isShowListView = !isShowListView;
            changeView();
        } else if (filterKey.equals(key)) {//  action
            if (MMStringUtils.isEmpty(filterSubView)) {
                return;
            }
            // Sort values from the filter bar replace any set by the complex panel. The panel is
            // then hidden if it is open.
            sortColumn = filterSubView.getSelectedTypeName();
            sortType = filterSubView.getSelectedAscTxt();
            requestGoodsList();
            if (complexFilterLinearLayout.getVisibility() == View.VISIBLE) {
                complexFilterLinearLayout.setVisibility(View.GONE);
            }
        } else if (requestKey.equals(key)) {
            // 像web请求数据
            requestGoodsList();
        }
    }

    @Override
    public void blockAction(String key, String value) {
        super.blockAction(key, value);
        /*搜索结果*/
        String searchKey = MMConfigKey.kMainFragmentType.search.name();
        if (searchKey.equals(key)) {
            // The keyboard is hidden, and the submitted text replaces keyword before the request
            // is sent.
            hideSoftInput();
            keyword = value;
            requestGoodsList();
        }
    }

    /**
     * 列表数据
     */
    @Override
    public void blockAction(Object kObject) {
        super.blockAction(kObject);
        // Objects that MMStringUtils treats as empty are ignored. Anything else is cast to
        // GoodsListResult, and its search list fills the filter drawer.
        if (MMStringUtils.isEmpty(kObject)) {
            return;
        }
        GoodsListResult result = (GoodsListResult) kObject;
        if (MMStringUtils.isEmpty(result)) {
            return;
        }
        drawerSubView.withDataSource(result.getSearchList());
    }

    /* 页面 点击 事件*/
    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        // The classify screen is opened with "in" and catId. Reset clears the drawer's tags.
        // Confirm replaces the whole filterUrl, including the shop part built in setupView, with
        // the drawer selection and requests again.
        switch (view.getId()) {
            case R.id.goodsFilterLinearLayout:
                gotoOtherFragment(AppFragmentManage.shop_goods_classify, false, "in", catId);
                break;
            case R.id.filterResetButton:
                if (!MMStringUtils.isEmpty(drawerSubView)) {
                    drawerSubView.resetTagFlowLayout();
                }
                break;
            case R.id.filterRightButton:
                if (!MMStringUtils.isEmpty(drawerSubView)) {
                    filterUrl = drawerSubView.selectedBuffer();
                    requestGoodsList();
                }
                break;
        }
    }

    /* http */
    private int currentPage = 1;
    /**
     * Request paging state; currentPage starts at 1 and every request built below sends it.
     */
    private int pageCount = 0;
    /**
     * Sort and filter state shared by the handlers above; requestGoodsList reads all of it on each
     * call.
     */
    private String sortColumn = "";
    private String filterUrl = "";
    private String sortType = "";
    private String StringCatId = "";


    /*商品列表获取*/
    private void requestGoodsList() {
        Log.i(TAG, "requestGoodsList: " + filterUrl);
        clearEmptyView();

        // Empty keyword and filter strings are sent as "" rather than encoded, while non-empty
        // ones are Base64-encoded.
        String base64KeyWord = "";
        if (!MMStringUtils.isEmpty(keyword)) {
            base64KeyWord = Base64Utils.stringToBase64(keyword);
        }

        String base64Filter = "";
        if (!MMStringUtils.isEmpty(filterUrl)) {
            base64Filter = Base64Utils.stringToBase64(filterUrl);
        }

        ShopGoodsRequest request = new ShopGoodsRequest();
        request.setPage(currentPage);
        request.setKeyword(base64KeyWord);
        request.setSort_column(sortColumn);
        request.setSort_type(sortType);
        request.setFilter(base64Filter);
        // The built request only reaches the visible page, and nothing is sent if the pager or the
        // page is missing.
        updateGoodsListRequest(request);
    }

    /* grid、list*/

    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    private CommonAdapter commonAdapter;


    /**
     * Opens goods details using the id of the item at the clicked position in infoArray. A long
     * click returns false, so it is not consumed.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            GoodsListSubModel goods = infoArray.get(position);
            gotoCompatActivity(AppFragmentManage.goods_manage, "" + goods.getId());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
}
