/*
 * Shows one shop's goods as a paged grid or list, with sort filters, pull-to-refresh, load-more
 * and an add-to-cart button on each item. setupView reads the shop id and builds the search bar,
 * the sort filter bar and the hidden complex-filter panel; gridViewInit then installs an adapter
 * over infoArray and requests the first page. Events from the sub views arrive through the
 * onItemClick and blockAction overrides, which update sortColumn and sortType and restart loading
 * through the refresh layout. requestShopGoods sends the current page, keyword and sort fields.
 * Its success callback stores goodsListResult and signals baseViewHandler, and handlerUpdateView
 * merges that result into infoArray.
 */
package com.dalrenix.shop.view.shop;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppFloatballFragment;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.http.request.ShopGoodsRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.GoodsListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.goods.HBComplexFilterSubView;
import com.dalrenix.shop.subview.goods.HBGoodsFilterSubView;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.search.HBShopNavSearchSubView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品
 */
public class HBShopGoodsFragment extends AppFloatballFragment {


    @Bind(R.id.filterLinearLayout)
    LinearLayout filterLinearLayout;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.floatballFrameLayout)
    FrameLayout floatballFrameLayout;
    @Bind(R.id.complexFilterLinearLayout)
    LinearLayout complexFilterLinearLayout;
    @Bind(R.id.serch_shop)
    LinearLayout serch_shop;


    /**
     * Search keyword sent with every goods request; it is Base64-encoded only when non-empty,
     * otherwise an empty string is sent.
     */
    private String keyword = "";
    private int catId = 0;
    /**
     * Sort column and direction for each request; filterViewInit seeds them from the filter bar,
     * and blockAction and updateComplexFilterView replace them before a refresh.
     */
    private String sortColumn = "";
    private String sortType = "";
    private HBGoodsFilterSubView filterSubView;
    private HBComplexFilterSubView complexFilterSubView;
    private HBShopNavSearchSubView navSearchSubView;
    /**
     * One-based page of the latest request; reset to 1 by onRefresh and the layout toggle, raised
     * by onLoadMore, stepped back when a later page fails.
     */
    private int currentPage = 1;
    /**
     * False shows the two-column grid, true the single-column list; flipped by the bar's right
     * button.
     */
    private boolean isShowListView = false;
    /**
     * Backing list of every adapter built in gridViewInit, so the shown goods change only by
     * clearing or appending here and calling notifyDataSetChanged.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    private int shopId;
    /**
     * Last successful page, written in the request callback and read by handlerUpdateView.
     */
    private GoodsListResult goodsListResult;


    /**
     * Shared by the grid and list adapters; the adapter position indexes infoArray directly, and
     * the tapped goods id is passed as a string to the goods screen.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            GoodsListSubModel model = infoArray.get(position);
            gotoCompatActivity(AppFragmentManage.goods_manage, model.getId() + "");
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_goods_list;
    }

    /**
     * Order matters here. navSearchSubView must exist before gridViewInit calls
     * updateGridRightButton on it. filterViewInit must set sortColumn and sortType before
     * gridViewInit sends the first request. complexFilterViewInit then writes the "all" title into
     * the filter bar, which needs filterSubView.
     */
    @Override
    public void setupView(View view) {

        windowTitleText = "店铺商品";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        getArguments();
        // The shop id comes from the arguments as an int; below 1, requestShopGoods sends nothing.
        shopId = getArgumentsValueInt();
        floatBallInit(floatballFrameLayout);
        navSearchSubView = new HBShopNavSearchSubView(getContext(), this, serch_shop);
        navSearchSubView.withDataSource(keyword);

        /**  筛选条件的视图 **/
        filterViewInit();
        /** 商品列表的视图 **/
        gridViewInit(isShowListView);
        /** 门店复杂过滤视图 **/
        complexFilterViewInit();
    }


    /**
     * Builds the sort filter bar inside filterLinearLayout and copies its initially selected
     * column and direction into the request fields.
     */
    private void filterViewInit() {
        filterSubView = new HBGoodsFilterSubView(getContext(), this, this, filterLinearLayout);
        filterSubView.withDataSource();
        sortColumn = filterSubView.getSelectedTypeName();
        sortType = filterSubView.getSelectedAscTxt();

    }

    /**
     * Sets the title of the filter bar's "all" entry; skipped while the bar is not built.
     */
    private void updateAllFilterName(String title) {
        if (!MMStringUtils.isEmpty(filterSubView)) {
            filterSubView.updateAllFilterName(title);
        }
    }

    /**
     * The complex-filter panel starts hidden and appears only through complexFilterShowAction.
     */
    private void complexFilterViewInit() {
        complexFilterLinearLayout.setVisibility(View.GONE);
        complexFilterSubView = new HBComplexFilterSubView(getContext(), this, complexFilterLinearLayout);
        complexFilterSubView.withDataSource();
        String allTitle = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.getComplexFilterTitle();
        updateAllFilterName(allTitle);
    }

    /**
     * Rebuilds the list for the chosen layout: a two-column GridLayoutManager or a
     * LinearLayoutManager, plus a new adapter over the same infoArray, then a request for
     * currentPage. It runs from setupView and on every layout toggle, so it re-registers the
     * refresh listener and reattaches the footer each time. Old items stay on screen until the
     * page-1 response clears and refills infoArray.
     */
    private void gridViewInit(boolean showListView) {

        navSearchSubView.updateGridRightButton(showListView);
        refresh.setOnRefreshListener(this); /** 设置刷新的事件 **/
        refresh.setStyle(1, 0);
        if (showListView == false) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            CommonAdapter<GoodsListSubModel> commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_commodity_grid_item, infoArray) {

                @Override
                protected void convert(ViewHolder holder, GoodsListSubModel model, int position) {
                    /** 设置商品标题 **/
                    holder.setText(R.id.nameTextView, model.getName());
                    /** 设置商品子标题 **/
                    holder.setText(R.id.subTitleTextView, model.getSubtitle());
                    /** 商品价格 **/
                    holder.setText(R.id.priceTextView, model.getShop_price_format());
                    /** 好评率 **/
                    holder.setText(R.id.goodCommentTextView, model.getGoodComment());

                    //** 按钮加入购物车*/
                    LinearLayout addCartLinearLayout = holder.getView(R.id.addCartLinearLayout);
                    // The listener is set again each time a recycled holder is bound, so the
                    // button adds the goods currently shown in that cell.
                    addCartOnClickListener(addCartLinearLayout, model.getId());

                    /** 设置商品标签 **/
                    updateGoodsTagView(holder, model);

                    ImageView imageView = holder.getView(R.id.imageview);
                    // Grid cells size the image from goodsImageMaxWidth(), while list rows use the
                    // fixed size computed below.
                    MMCommConfigure.setImageViewWithWH(imageView, goodsImageMaxWidth());
                    MMImageUtil.showNetImage(getContext(), imageView, model.getThumb());


                }
            };
            // Load-more starts disabled; updateGoodsView enables it only after a response reports
            // further pages.
            footer.attachTo(recyclerView, false);
            footerLoadEnable(false);
            commonAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(commonAdapter);
            requestShopGoods();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            // Computed once outside the adapter, so every list row shares the same image size.
            final int imageHeight = MMCommConfigure.dip2px(100f);
            CommonAdapter<GoodsListSubModel> commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_commodity_list_item, infoArray) {

                @Override
                protected void convert(ViewHolder holder, GoodsListSubModel model, int position) {
                    /** 设置商品标题 **/
                    holder.setText(R.id.nameTextView, model.getName());
                    /** 设置商品子标题 **/
                    holder.setText(R.id.subTitleTextView, model.getSubtitle());
                    /** 商品价格 **/
                    holder.setText(R.id.priceTextView, model.getShop_price_format());
                    /** 好评率 **/
                    holder.setText(R.id.goodCommentTextView, model.getGoodComment());

                    //** 按钮加入购物车*/
                    LinearLayout addCartLinearLayout = holder.getView(R.id.addCartLinearLayout);
                    addCartOnClickListener(addCartLinearLayout, model.getId());

                    /** 设置商品标签 **/
                    updateGoodsTagView(holder, model);

                    ImageView imageView = holder.getView(R.id.imageview);
                    MMCommConfigure.setImageViewWithWH(imageView, imageHeight);
                    MMImageUtil.showNetImage(getContext(), imageView, model.getThumb());


                }
            };
            footer.attachTo(recyclerView, false);
            footerLoadEnable(false);
            commonAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(commonAdapter);
            requestShopGoods();
        }
    }

    /**
     * 加入购物车的响应事件
     *
     * @param addCartLinearLayout
     */
    private void addCartOnClickListener(View addCartLinearLayout, final int skuid) {
        // skuid is captured as final, so each click sends the id the row was bound with.
        addCartLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddCart(skuid);
            }
        });
    }

    /**
     * Load-more is enabled while currentPage is below the page count: page 2 of 3 enables it, and
     * page 3 of 3 disables it. Page 1 replaces the list; each later page is appended after the
     * earlier ones.
     */
    private void updateGoodsView(GoodsListResult result) {
        if (currentPage < result.getPageCount()) {
            /** 还有下一页时开启加载更多 **/
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }

        if (currentPage == 1) {/** 第一页 **/
            infoArray.clear();
        }
        infoArray.addAll(result.getGoodsList());

        // Redraws whichever adapter gridViewInit installed last, since both read infoArray.
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * The panel's close key and the filter bar's "all" entry both toggle the complex-filter panel.
     */
    @Override
    public void onItemClick(String key) {
        super.onItemClick(key);

        String complexFilterCloseKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_close.name();
        String allKey = HBGoodsFilterSubView.kFilterType.all.name();
        //门店复杂过过滤
        if (key.equals(complexFilterCloseKey)) {
            complexFilterShowAction();
        } else if (key.equals(allKey)) {
            complexFilterShowAction();
        }

    }

    /**
     * When the filter bar reports a selection, the complex filter's choice is reapplied: an index
     * above 0 means the "new" type, otherwise the "all" type. Either way the sort fields are reset
     * and the list refreshes.
     */
    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);

        String filterKey = MMConfigKey.kMainFragmentType.filter.name();
        if (filterKey.equals(key)) {
            if (!MMStringUtils.isEmpty(filterSubView)) {
                if (complexFilterSubView.getSelectedIndex() > 0) {
                    updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);
                } else {
                    updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);
                }

            }
        }
    }

    /**
     * Choosing "all" or "new" inside the panel toggles it, which closes it while open, then
     * applies that type's sort and refreshes.
     */
    @Override
    public void onItemClick(String type, String key, int postion) {
        super.onItemClick(type, key, postion);

        String complexFilterAllKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_all.name();
        String complexFilterNewKey = HBComplexFilterSubView.kComplexFilterType.complexFilter_new.name();

        /** 复杂查询 **/
        if (key.equals(complexFilterAllKey)) {
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_all);
        }
        if (key.equals(complexFilterNewKey)) {
            complexFilterShowAction();
            updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType.complexFilter_new);
        }

    }

    /**
     * Sets the bar title from the type, takes the column from the panel and the direction from the
     * type, then calls autoRefresh. That reaches onRefresh through the listener set in
     * gridViewInit. Nothing happens before the panel exists.
     */
    private void updateComplexFilterView(HBComplexFilterSubView.kComplexFilterType complexFilterType) {
        if (!MMStringUtils.isEmpty(complexFilterSubView)) {
            String title = complexFilterType.getComplexFilterTitle();
            updateAllFilterName(title);

            sortColumn = complexFilterSubView.getComplexFilterColumn();
            sortType = complexFilterType.getSelectedAscTxt();

            refresh.autoRefresh();

        }

    }

    /**
     * The panel's data is reloaded only when it is about to appear, so its content is current each
     * time it opens.
     */
    private void complexFilterShowAction() {
        if (complexFilterLinearLayout.getVisibility() == View.GONE) { /** 隐藏的要显示 **/
            /** 刷新数据 **/
            complexFilterSubView.withDataSource();
            complexFilterLinearLayout.setVisibility(View.VISIBLE);

        } else {/** 显示的要隐藏 **/

            complexFilterLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Close goes back, edit opens the shop search with this shop's id, filter copies the bar's
     * sort choice and refreshes, and right switches between grid and list.
     */
    @Override
    public void blockAction(String key) {
        super.blockAction(key);

        String closeKey = MMConfigKey.kMainFragmentType.close.name();
        String editKey = MMConfigKey.kMainFragmentType.edit.name();
        String filterKey = MMConfigKey.kMainFragmentType.filter.name();
        String rightKey = MMConfigKey.kMainFragmentType.right.name();


        if (closeKey.equals(key)) {
            backButtonOnClick();
        } else if (editKey.equals(key)) {
            gotoOtherFragment(AppFragmentManage.shop_search_main, shopId);

        } else if (filterKey.equals(key)) {
            /** 刷新数据 **/
            if (!MMStringUtils.isEmpty(filterSubView)) {
                sortColumn = filterSubView.getSelectedTypeName();
                sortType = filterSubView.getSelectedAscTxt();
                /** 自动刷新 **/
                refresh.autoRefresh();
            }

        } else if (rightKey.equals(key)) {

            isShowListView = !isShowListView;
            // Reset before the rebuild so the new request replaces the list instead of appending
            // to it.
            currentPage = 1;
            gridViewInit(isShowListView);

        }
    }


    /**
     * Resetting the page makes updateGoodsView clear the list; load-more stays off until this
     * response reports more pages.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        /** 重置页数 **/
        currentPage = 1;

        requestShopGoods();
        footerLoadEnable(false);
    }

    /**
     * Shows the load-more text while loading is off and the progress bar while it is on. This
     * fragment is registered as load-more listener only when enabled, so no load-more arrives past
     * the last page.
     */
    public void footerLoadEnable(boolean isLoadEnable) {

        loadmoreTextView.setVisibility(isLoadEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(!isLoadEnable ? View.GONE : View.VISIBLE);
        footer.setLoadEnable(isLoadEnable);

        if (isLoadEnable) {

            footer.setLoadMoreListener(this);

        } else {
            footer.setLoadMoreListener(null);
        }
    }

    /**
     * Requests the next page; if that request fails, its callback lowers currentPage again, so the
     * next attempt retries the same page.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Printlog.i("-->onLoadMore<--");
        /** 下一页 **/
        currentPage++;
        requestShopGoods();

        refresh.setRefreshEnabled(true);
    }

    /**
     * Runs from both request callbacks, ending the pull-to-refresh and load-more indicators
     * whatever the outcome.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        /** 下拉刷新完成 **/
        refresh.refreshComplete();
        /** 加载更多完成 **/
        footer.loadMoreComplete();
    }

    /**
     * 更新界面的数据
     *
     * @param msg
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Skips the update while no page has been received.
        if (!MMStringUtils.isEmpty(goodsListResult)) {
            updateGoodsView(goodsListResult);
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        upateBadgeView();
    }

    //** 店铺商品 */
    private void requestShopGoods() {
        // Sends nothing for a shop id below 1.
        if (shopId >= 1) {
            String keywordBase64 = "";
            if (!MMStringUtils.isEmpty(keyword)) {
                keywordBase64 = Base64Utils.stringToBase64(keyword);
            }

            ShopGoodsRequest request = new ShopGoodsRequest();
            request.setId("");
            request.setPage(currentPage);
            request.setKeyword(keywordBase64);   //关键字搜索
            request.setSort_column(sortColumn);  //过滤条件
            request.setSort_type(sortType);
            request.setShop_id(shopId);
            // Both callbacks call onLoadComplete first, so the spinners stop regardless of the
            // result.
            Router.shopGoods.okHttpReuqest(request, GoodsListResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String message) {

                    onLoadComplete(); /** 请求错误要恢复原来的状态 **/
                    // A failed later page rolls the counter back: a failed page 3 leaves
                    // currentPage at 2. Page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    showToast(message);
                    Printlog.i(message);

                }

                @Override
                public void onSuccess(BaseResult data, String message) {
                    onLoadComplete();
                    /** 商品列表 **/
                    GoodsListResult result = (GoodsListResult) data;
                    // The result is kept in a field and only signalled to baseViewHandler, so
                    // handlerUpdateView reads it from goodsListResult, not from the message.
                    HBShopGoodsFragment.this.goodsListResult = result;
                    //更新商品列表
                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess" + result.getMessage());

                }
            });
        }

    }

    //加入购物车
    private void requestAddCart(int skuid) {
        // Sends the goods id as sku_id; a progress dialog covers the call and is dismissed in both
        // callbacks.
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(skuid);
        showProgressDialog();
        Router.addCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                // The failure message is shown only to a logged-in user; otherwise it is only
                // logged.
                if (MMAccountManager.share().isLoginSuccess()) {
                    showToast(message);
                }
                Printlog.i(message);

            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                baseViewHandler.sendEmptyMessage(3001);
                Printlog.i("onSuccess" + message);

            }

        });
    }
}
