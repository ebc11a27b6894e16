/*
 * Shows a goods search result on one of two pages of a NoScrollViewPager and builds the search
 * request from several inputs: the arguments, the nav search box, the sort bar, the complex sort
 * panel and the right-hand filter drawer. setupView reads the keyword, filter text and category id
 * from the arguments, wires the sub-views and creates the two HBGoodsGridSubFragment pages. User
 * actions arrive through the inherited onItemClick, blockAction and addOnClickListener callbacks.
 * Each of these updates the shared fields keyword, sortColumn, sortType or filterUrl and then
 * calls requestGoodsList. That method packs the state into a SearchGoodsListRequest and passes it
 * to the current page through updateSearchGoodsView, while a GoodsListResult passed to
 * blockAction(Object) supplies the drawer's options.
 */
package com.dalrenix.shop.view.goods;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMURLUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.adapter.FragmentListPagerAdapter;
import com.dalrenix.comm.view.viewpager.NoScrollViewPager;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppFloatballFragment;
import com.dalrenix.shop.http.request.SearchGoodsListRequest;
import com.dalrenix.shop.http.result.GoodsListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.goods.HBComplexFilterSubView;
import com.dalrenix.shop.subview.goods.HBGoodsDrawerSubView;
import com.dalrenix.shop.subview.goods.HBGoodsFilterSubView;
import com.dalrenix.shop.subview.search.HBNavSearchSubView;
import com.dalrenix.shop.view.goods.sub.HBGoodsGridSubFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义filter 升序/降序
 * 列表类
 */
public class HBGoodsGridFragment extends AppFloatballFragment {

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
    @Bind(R.id.et_min_price)
    EditText et_min_price;
    @Bind(R.id.et_max_price)
    EditText et_max_price;

    private CommonAdapter commonAdapter;

    private HBNavSearchSubView navSearchSubView;
    private HBGoodsFilterSubView filterSubView;
    private HBGoodsDrawerSubView drawerSubView;
    private HBComplexFilterSubView complexFilterSubView;

    
    /**
     * Index 0 holds the page built with false and index 1 the page built with true; the cast in
     * updateGoodsListRequest relies on every entry being an HBGoodsGridSubFragment.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

    /**
     * 搜索默认设置
     */
    // 搜索关键字
    private String keyword = "";
    // 分类Id
    private int catId = 0;
    // 排序 filter
    private String sortColumn = "";
    // 排序升降序
    private String sortType = "";


    /**
     * Divisor for list-mode image size in setImageViewWH: a side of one fifth of the screen width.
     */
    private final int listImageSize = 5;
    /**
     * Never reassigned in this class, so every request asks for page 1.
     */
    private int currentPage = 1;//当前页
    private int pageCount = 0;//总页数
    /**
     * False selects pager index 0 and true selects index 1; only the right key in blockAction
     * flips it.
     */
    private boolean isShowListView = false;//grid、list

    private List<GoodsListSubModel> infoArray = new ArrayList<GoodsListSubModel>();

    /**
     * Filter query sent with each request. It starts as the filter argument, is rebuilt when the
     * drawer is confirmed and is emptied by the drawer reset.
     */
    private String filterUrl = "";
    /**
     * Decimal text of catId, set once in setupView, e.g. 12 becomes "12".
     */
    private String StringCatId = "";
    /**
     * Raw filter argument, reused as the prefix each time the drawer confirm rebuilds filterUrl.
     */
    private String filter;
    private String string;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_commodity_list;
    }

    @Override
    public void setupView(View mView) {

        // Without arguments every search field keeps its default: an empty keyword, catId 0 and an
        // empty filterUrl.
        if (!MMStringUtils.isEmpty(getArguments())) {

            filter = getArguments().getString("GOTO_GOODS_FIIFTER");
            keyword = getArguments().getString("GOTO_GOODS_KEYWORD");

            // Bundle.getString gives null for a missing key, so keyword is reset to "" before any
            // later concatenation or emptiness test.
            if (MMStringUtils.isEmpty(keyword)){
                keyword = "";
            }
            
            // A filter argument overrides the keyword argument. keyword becomes the unescaped
            // value that MMURLUtils.getValueByName reads for the name keyword inside the filter.
            if (!MMStringUtils.isEmpty(filter)) {
                String keyword1 = MMURLUtils.getValueByName(filter, "keyword");
                keyword = MMURLUtils.unescape(keyword1);
                LogUtils.d("filter->:" + filter + "->keyword:" + MMURLUtils.unescape(keyword));
            }


            // Bundle.getInt gives 0 for a missing key, and 0 means no category, so
            // requestGoodsList then leaves the request id unset.
            catId = getArguments().getInt("GOTO_GOODS_CATEID");

            StringCatId = "" + catId;
            
            if (!MMStringUtils.isEmpty(filter)) {
                filterUrl = filter;
            }

             LogUtils.d("id:" + catId + "->keyword:" + keyword);
        }

        // The ids of all three drawer buttons are handled in addOnClickListener's switch.
        filterCloseButton.setOnClickListener(getCommOnClickListener());
        filterResetButton.setOnClickListener(getCommOnClickListener());
        filterRightButton.setOnClickListener(getCommOnClickListener());


        navSearchSubView = new HBNavSearchSubView(getContext(), this, navigationLayout);
        // When a filter argument is present the search box starts empty, even though keyword was
        // taken from that filter.
        if (!MMStringUtils.isEmpty(filter)) navSearchSubView.withDataSource("");
        else navSearchSubView.withDataSource(keyword);
        // The order of these calls matters. filterViewInit must precede complexFilterViewInit,
        // which writes the default title into filterSubView. changeView runs before
        // fragmentListInit, so the size check in changeGoodsListView skips the page switch and the
        // request here, and only the nav button state is set.
        filterViewInit();
        changeView();
        drawerViewInit();
        complexFilterViewInit();
        floatBallInit(floatballFrameLayout);
        fragmentListInit();

        // When both price boxes are filled and the minimum exceeds the maximum, the two values are
        // swapped, e.g. min 80 and max 20 become min 20 and max 80. Returning false leaves the
        // editor action unconsumed, so the keyboard's default handling still runs.
        et_max_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (!MMStringUtils.isEmpty(et_max_price.getText().toString())  && !MMStringUtils.isEmpty(et_min_price.getText().toString())) {
                    if(isMinPriceGreaterThanMax()){
                        String min_price = et_min_price.getText().toString();
                        String max_price = et_max_price.getText().toString();
                        et_max_price.setText(min_price);
                        et_min_price.setText(max_price);
                    }
                }
                return false;
            }
        });

        // Applies the same swap rule as the max box, so finishing either box puts the range in
        // order.
        et_min_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (!MMStringUtils.isEmpty(et_max_price.getText().toString())  && !MMStringUtils.isEmpty(et_min_price.getText().toString())){
                    if(isMinPriceGreaterThanMax()){
                        String min_price = et_min_price.getText().toString();
                        String max_price = et_max_price.getText().toString();
                        et_max_price.setText(min_price);
                        et_min_price.setText(max_price);
                    }
                }
                return false;
            }
        });

    }

    /**
     * setViewPager_Adapter
     */
    private void fragmentListInit() {
        // These indexes match changeView, which chooses index 0 when isShowListView is false and
        // index 1 when it is true.
        fragmentList.add(new HBGoodsGridSubFragment(this,false));
        fragmentList.add(new HBGoodsGridSubFragment(this,true));

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(fragmentManager, fragmentList);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Only the page at the current index receives the request; the other page gets one only after
     * it becomes current and a new request is made. The size check skips calls made before the
     * pages exist.
     */
    private void updateGoodsListRequest(SearchGoodsListRequest searchGoodsListRequest) {
        if (!MMStringUtils.isEmpty(viewPager)
                && fragmentList.size() > viewPager.getCurrentItem()) {
            HBGoodsGridSubFragment fragment = (HBGoodsGridSubFragment)fragmentList.get(viewPager.getCurrentItem());
            fragment.updateSearchGoodsView(searchGoodsListRequest);
        }
    }

    /**
     * Switching the page is followed at once by a new request, so the newly shown page gets the
     * current keyword, sort and filter.
     */
    private void changeGoodsListView(int position) {
        if (!MMStringUtils.isEmpty(viewPager)
                   && fragmentList.size()>position) {
            viewPager.setCurrentItem(position);
            requestGoodsList();
        }
    }

  
    private void drawerViewInit() {
        drawerSubView = new HBGoodsDrawerSubView(getContext(), contentLayout);
        // The drawer starts with null data; its options arrive later through blockAction(Object).
        drawerSubView.withDataSource(null);
    }

    private void filterViewInit() {
        filterSubView = new HBGoodsFilterSubView(getContext(), this, this, filterLinearLayout);
        filterSubView.withDataSource();
        goodsFilterLinearLayout.setOnClickListener(getCommOnClickListener());
    }

    private void updateAllFilterName(String title) {
        if (!MMStringUtils.isEmpty(filterSubView))
            filterSubView.updateAllFilterName(title);
    }

    private void complexFilterViewInit() {
        // The complex sort panel starts hidden, and complexFilterShowAction toggles it.
        complexFilterLinearLayout.setVisibility(View.GONE);
        complexFilterSubView = new HBComplexFilterSubView(getContext(), this, complexFilterLinearLayout);
        complexFilterSubView.withDataSource();
        String complexFilterTitle = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.getComplexFilterTitle();
        // This needs filterSubView, so filterViewInit must run first; otherwise
        // updateAllFilterName skips the update.
        updateAllFilterName(complexFilterTitle);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 切换列表（点击右方按钮时）
     */
    private void changeView() {
        // Does nothing until the nav sub-view exists. It then picks the page from isShowListView
        // and updates the nav right button to match.
        if(!MMStringUtils.isEmpty(navSearchSubView) ){
            if (!isShowListView){
                changeGoodsListView(0);
            }else{
                changeGoodsListView(1);
            }
            navSearchSubView.updateGridRightButton(isShowListView);
        }
    }

    /**
     * 设置ImageView宽高
     *
     * @param imageView
     * @param isShowListView
     */
    private void setImageViewWH(ImageView imageView,boolean isShowListView) {
        // Width and height get the same value, so images are square. Grid mode uses
        // goodsImageMaxWidth(); list mode uses screenWidth divided by 5 with integer division,
        // e.g. 1080 / 5 = 216.
        int goodsImageWidth = goodsImageMaxWidth();
        if (isShowListView) {
            goodsImageWidth = screenWidth / listImageSize;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = goodsImageWidth;
        layoutParams.height = goodsImageWidth;
    }



    @Override
    public void rightButtonOnClick() {
        // Re-applies the current mode without flipping isShowListView; the flip happens in
        // blockAction on the right key.
        super.rightButtonOnClick();
        Printlog.i("--rightButtonOnClick--");
        changeView();
    }

    @Override
    public void onItemClick(String actionId) {
        super.onItemClick(actionId);

        String close = HBComplexFilterSubView.kComplexFilterType.complexFilter_close.name();
        String all = HBGoodsFilterSubView.kFilterType.all.name();

        // Both the panel's close action and the sort bar's all action toggle the complex sort
        // panel.
        if (actionId.equals(close)) {
            complexFilterShowAction();
        } else if (actionId.equals(all)) {
            complexFilterShowAction();
        }
    }

    @Override
    public void onItemClick(String actionId, int index) {
        super.onItemClick(actionId, index);

        String filter = MMConfigKey.kMainFragmentType.filter.name();
        if (filter.equals(actionId) && !MMStringUtils.isEmpty(filterSubView)) {
            // A complex panel selection index above 0 maps to the new ordering and index 0 maps to
            // all; both paths send a new request with that sort.
            if (complexFilterSubView.getSelectedIndex() > 0) {
                updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);
            } else {
                updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);
            }
        }
    }

    @Override
    public void onItemClick(String type, String actionId, int index) {
        super.onItemClick(type, actionId, index);
        String complexFilterName_all = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.name();
        String complexFilterName_new = HBComplexFilterSubView.kComplexFilterType.complexFilter_new.name();
        // Choosing an entry toggles the panel and then applies that sort. The two checks are
        // independent ifs, so an actionId matching neither does nothing.
        if (actionId.equals(complexFilterName_all)) {
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);

        }
        if (actionId.equals(complexFilterName_new)) {
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);

        }
    }

    /**
     * 切换综合排序
     *
     * @param type
     */
    private void updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType type) {
        if (!MMStringUtils.isEmpty(complexFilterSubView)) {
            updateAllFilterName(type.getComplexFilterTitle());
            // The column comes from the panel's current selection while the order text comes from
            // the passed type; a new request is then sent with both.
            sortColumn = complexFilterSubView.getComplexFilterColumn();
            sortType = type.getSelectedAscTxt();
            requestGoodsList();
        }
    }

    /**
     * 弹窗及子view
     */
    private void complexFilterShowAction() {
        // withDataSource runs again before each show; hiding does not call it.
        if (complexFilterLinearLayout.getVisibility() == View.GONE) {
            complexFilterSubView.withDataSource();
            complexFilterLinearLayout.setVisibility(View.VISIBLE);
        } else {
            complexFilterLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void blockAction(int messageType) {
        super.blockAction(messageType);
        // Any integer message, whatever its value, triggers upateBadgeView.
        upateBadgeView();
    }

    @Override
    public void blockAction(String mKey) {
        super.blockAction(mKey);
        String close = MMConfigKey.kMainFragmentType.close.name();
        String edit = MMConfigKey.kMainFragmentType.edit.name();
        String right = MMConfigKey.kMainFragmentType.right.name();
        String filter = MMConfigKey.kMainFragmentType.filter.name();
        String request = MMConfigKey.kMainFragmentType.request.name();
        // mKey is compared with the names of kMainFragmentType constants; a key matching none of
        // the five is ignored.
        if (close.equals(mKey)) {
            backButtonOnClick();
        } else if (edit.equals(mKey)) {
            // Opens the search page and passes the current keyword and catId.
            gotoOtherFragment(AppFragmentManage.search_main, false,keyword,catId);
        } else if (right.equals(mKey)) {
            // Flips the mode, e.g. false becomes true, after which changeView moves the pager to
            // index 1 and sends a request.
            isShowListView = !isShowListView ? true : false;
            changeView();
        } else if (filter.equals(mKey)) {
            if (!MMStringUtils.isEmpty(filterSubView)) {
                // A sort bar choice replaces any sort set from the complex panel, and an open
                // complex panel is hidden after the request.
                sortColumn = filterSubView.getSelectedTypeName();
                sortType = filterSubView.getSelectedAscTxt();
                requestGoodsList();
                if (complexFilterLinearLayout.getVisibility() == View.VISIBLE) {
                    complexFilterLinearLayout.setVisibility(View.GONE);
                }
            }
        } else if (request.equals(mKey)) {
            requestGoodsList();
        }
    }

    @Override
    public void blockAction(String mKey, String mValue) {
        super.blockAction(mKey, mValue);
        String search = MMConfigKey.kMainFragmentType.search.name();
        // A new keyword from the search box replaces the old one, while filterUrl, the sort and
        // catId are kept.
        if (search.equals(mKey)) {
            hideSoftInput();
            keyword = mValue;
            requestGoodsList();
        }
    }


    @Override
    public void blockAction(Object blockArray) {
        super.blockAction(blockArray);
        // Any non-empty object passed here must be a GoodsListResult for the cast to succeed; its
        // search list replaces the drawer's options.
        if (!MMStringUtils.isEmpty(blockArray)) {
            GoodsListResult listResult = (GoodsListResult) blockArray;
            if (!MMStringUtils.isEmpty(listResult))
                drawerSubView.withDataSource(listResult.getSearchList());
        }
    }

    @Override
    public void addOnClickListener(View mView) {
        super.addOnClickListener(mView);
        switch (mView.getId()) {
            case R.id.goodsFilterLinearLayout:
                // Opens the drawer from the right edge; it holds the price boxes and the tag
                // options.
                drawerLayout.openDrawer(Gravity.RIGHT);

                break;

            case R.id.filterCloseButton:
                closeDrawerLayout();
                break;

            case R.id.filterResetButton:
                // Reset clears the price boxes, and filterUrl is emptied only when drawerSubView
                // exists. The filter argument stays and is reused as the prefix on the next
                // confirm. Reset itself sends no request.
                if (!MMStringUtils.isEmpty(et_min_price.getText().toString()) || !MMStringUtils.isEmpty(et_max_price.getText().toString())){
                      et_min_price.setText("");
                      et_max_price.setText("");
                }
                if (!MMStringUtils.isEmpty(drawerSubView)) {
                    drawerSubView.resetTagFlowLayout();
                    filterUrl = "";
                }
                break;

            case R.id.filterRightButton:
                if (!MMStringUtils.isEmpty(drawerSubView)) {

                    // When either price is missing, no swap is attempted, but a single filled
                    // price is still appended below.
                    if (MMStringUtils.isEmpty(et_max_price.getText().toString()) || MMStringUtils.isEmpty(et_min_price.getText().toString())) {

                    } else {
                        if (isMinPriceGreaterThanMax()) {
                            String min_price = et_min_price.getText().toString();
                            String max_price = et_max_price.getText().toString();
                            et_max_price.setText(min_price);
                            et_min_price.setText(max_price);
                        }
                    }

                    closeDrawerLayout();
                    // filterUrl is rebuilt from scratch on each confirm: the filter argument (or
                    // empty text), then drawerSubView.selectedBuffer(), then an &min= and an &max=
                    // part for each non-empty box. For example, min 20 and max 80 add
                    // &min=20&max=80, and only max 80 adds &max=80.
                    filterUrl = (MMStringUtils.isEmpty(filter) ? "" : filter) + drawerSubView.selectedBuffer();
                    filterUrl = filterUrl + (MMStringUtils.isEmpty(et_min_price.getText().toString()) ? "" :
                            "&min=" + et_min_price.getText().toString());
                    filterUrl = filterUrl + (MMStringUtils.isEmpty(et_max_price.getText().toString()) ? "" :
                            "&max=" + et_max_price.getText().toString());
                    Log.i(TAG, "addOnClickListener: "+filterUrl);
                    requestGoodsList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭侧滑选择View
     */
    private void closeDrawerLayout() {
        // The drawers close only when the drawer layout is currently shown.
        if (!MMStringUtils.isEmpty(drawerLayout) && drawerLayout.isShown()) {
            drawerLayout.closeDrawers();
        }
    }

    private boolean isMinPriceGreaterThanMax() {
        try {
            // The comparison is numeric, so "9" against "10" gives false even though text order
            // would put "9" after "10". Any unparsable text, including an empty box, gives false,
            // so no swap happens.
            return Double.parseDouble(et_min_price.getText().toString()) > Double.parseDouble(et_max_price.getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
    }


    private void requestGoodsList() {
        clearEmptyView();
        String encryKeyword = "";
        // An empty keyword or filterUrl is sent as "" rather than being passed through
        // Base64Utils.stringToBase64.
        if (!MMStringUtils.isEmpty(keyword)) {
            encryKeyword = Base64Utils.stringToBase64(keyword);
        }
        String encryFilter = "";
        if(!MMStringUtils.isEmpty(filterUrl)){
            encryFilter  = Base64Utils.stringToBase64(filterUrl);
        }




        SearchGoodsListRequest request = new SearchGoodsListRequest();
        // The id is set only for a nonzero catId, so requests without a category carry no id.
        if (catId != 0) {
            request.setId(StringCatId);
        }
        request.setPage(currentPage);
        request.setKeyword(encryKeyword);//关键字
        request.setSort_column(sortColumn);//排序字段
        request.setSort_type(sortType);//升降序
        request.setFilter(encryFilter);//选择搜索筛选条件
        // No request is sent from here; the object goes to the current pager page through
        // updateSearchGoodsView.
        updateGoodsListRequest(request);
    }

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            GoodsListSubModel subModel = infoArray.get(position);
            // Opens goods_manage and passes the tapped item's id as text.
            gotoCompatActivity(AppFragmentManage.goods_manage, "" + subModel.getId());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

}
