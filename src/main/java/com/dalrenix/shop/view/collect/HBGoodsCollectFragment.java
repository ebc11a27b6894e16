/*
 * Shows the user's collected goods as a paged, swipeable list. Each row has a delete menu, an
 * add-to-cart button and a tap that opens the goods detail page. Pull-to-refresh resets
 * currentPage to 1 and load-more increments it; both call requestCommodityCollectList. A
 * successful response is stored in collectResult and message 3000 is sent through baseViewHandler.
 * handlerUpdateView then merges collectResult into infoArray, clearing the list first on page 1,
 * and shows an empty view when there are no rows. A successful delete sends message 3001 through
 * the same handler.
 */
package com.dalrenix.shop.view.collect;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppFloatballFragment;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.http.request.CollectToggleRequest;
import com.dalrenix.shop.http.request.CommodityCollectRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.CollectToggleResult;
import com.dalrenix.shop.http.result.CommodityCollectResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.tuacy.slideadapter.ItemType;
import com.tuacy.slideadapter.recyclerview.RecyclerContentWrap;
import com.tuacy.slideadapter.recyclerview.RecyclerItemHolder;
import com.tuacy.slideadapter.recyclerview.SlideRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsCollectFragment extends AppFloatballFragment {

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;


    /**
     * The last successful page response. Stays null until the first request succeeds.
     */
    private CommodityCollectResult collectResult;

    /**
     * The adapter's backing list, handed to the builder by reference. It must be changed in place,
     * never reassigned, or the adapter would keep the old list.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    /**
     * The 1-based page currently requested or shown. It is shared by refresh, load-more, failure
     * rollback and updateCollectView.
     */
    private int currentPage = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_collect_commodity;
    }

    private int goodsImageWH = 0;

    @Override
    public void setupView(View view) {

        float textTitltTwoHeight = getResources().getDimension(R.dimen.goods_list_item_title_fontSize);
        float textPriceSize = getResources().getDimension(R.dimen.goods_list_item_price_fontSize);
        float spaceSize = getResources().getDimension(R.dimen.text_interval_size);
        // The image size is four title heights, plus one price height, plus four spacings, all in
        // pixels from getDimension and truncated to int. For example, 14, 16 and 5 give 56 + 16 +
        // 20 = 92.
        goodsImageWH = (int) (textTitltTwoHeight * 4f + textPriceSize + spaceSize * 4f);

        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 1);

        // A grid with a span of 1 lays out a single column.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // Must run after goodsImageWH is computed, because the value is captured once into the
        // bind callback.
        menuRecyclerViewInit();

        footer.attachTo(recyclerView, false);
        // Load-more starts disabled until a response shows that more pages exist.
        footerLoadEnable(false);
    }

    private void menuRecyclerViewInit() {

        // Copied into a final local so the anonymous callback can capture it.
        final int wh = goodsImageWH;
        //RecyclerItemHolder的回调函数
        RecyclerContentWrap.ContentViewBind<GoodsListSubModel> contentViewBind = new RecyclerContentWrap.ContentViewBind<GoodsListSubModel>() {
            @Override
            public void onBindContentView(final RecyclerItemHolder viewHolder, GoodsListSubModel item, int position) {
                viewHolder.setText(R.id.goodsNameTextView, item.getName());
                viewHolder.setText(R.id.goodsPriceTextView, item.getShop_price_format());

                ImageView imageView = (ImageView) viewHolder.getView(R.id.goodsImageView);
                MMCommConfigure.setImageViewWithWH(imageView, wh);
                MMImageUtil.showNetImage(getContext(), imageView, item.getThumb());

                // The listeners are set again on every bind. Each setOnClickListener replaces the
                // previous one, so a recycled holder always acts on the sku of its current item.
                deleteCollectOnClickListener(viewHolder, item.getSku_id());
                addCartOnClickListener(viewHolder.getView(R.id.addCartLinearLayout), item.getSku_id());
                gotoGoodsDetailOnClickListener(viewHolder, item.getSku_id());
            }
        };

        ItemType<GoodsListSubModel> menuListItemType = new ItemType<GoodsListSubModel>() {
            @Override
            public int getContentType(GoodsListSubModel s, int itemPosition) {
                // Every item returns content type 10, which matches the type value passed to
                // item() below.
                return 10;
            }
        };

        // The arguments give the row layout, the swipe menu layout with its 0.25f value, the bind
        // callback and content type 10.
        new SlideRecyclerAdapter.Builder<GoodsListSubModel>()
                .data(infoArray)
                .item(R.layout.fragment_collect_goods_list_item,
                        0, 0,
                        R.layout.menu_swipe_one_content, 0.25f, contentViewBind,
                        10)
                .type(menuListItemType)
                .padding(1)
                .into(recyclerView);
    }

    public void deleteCollectOnClickListener(final RecyclerItemHolder viewHolder, final int skuId) {

        viewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe menu before the request starts, so the row does not stay open
                // while the list reloads.
                viewHolder.closeMenu();
                requestCollectToggle(skuId);
            }
        });
    }

    public void gotoGoodsDetailOnClickListener(final RecyclerItemHolder viewHolder, final int skuId) {

        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sku id is passed as a string argument to the goods_manage destination.
                gotoCompatActivity(AppFragmentManage.goods_manage, skuId + "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh only runs when refresh passes MMStringUtils.isEmpty. Resetting to page 1
        // makes the response replace infoArray instead of appending to it.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    private void addCartOnClickListener(View view, final int skuid) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAddCart(skuid);
            }
        });
    }


    private void updateCollectView(CommodityCollectResult response) {
        // For example, page 2 of 3 enables load-more, while page 3 of 3 disables it.
        if (currentPage < response.getPageCount()) {
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }
        // Page 1 replaces the rows and later pages append to them.
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(response.getList());
        // The adapter is the SlideRecyclerAdapter installed in menuRecyclerViewInit, which reads
        // infoArray.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        requestCommodityCollectList();
        // Load-more stays off until updateCollectView re-enables it from the new page count.
        footerLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is incremented before the request. onFailure undoes this, so a failed load-more
        // retries the same page.
        currentPage++;
        requestCommodityCollectList();
        // Pull-refresh is disabled while a load-more is in flight. onLoadComplete re-enables it.
        refresh.setRefreshEnabled(false);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    public void footerLoadEnable(boolean isEnable) {
        // When enabled the progress bar shows and the text hides; when disabled it is the reverse.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            // The listener is removed when load-more is disabled, so the footer cannot call
            // onLoadMore with no pages left.
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Skips the update until a response has been stored.
        if (!MMStringUtils.isEmpty(collectResult)) {
            updateCollectView(this.collectResult);
            // The row count after merging decides whether the empty view shows.
            addEmptyView(EmptyDataView.kEmptyViewType.collectGoods, infoArray.size());
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // Reloads the list from page 1 through the refresh layout.
        refresh.autoRefresh();
    }

    /**
     * 已收藏商品列表
     */
    public void requestCommodityCollectList() {

        // Any empty view is removed before each request and added back by handlerUpdateView if
        // needed.
        clearEmptyView();
        /** 用户获取收藏商品的列表 */
        CommodityCollectRequest indexRequest = new CommodityCollectRequest();
        indexRequest.setPage(currentPage);
        Router.commodityCollectList.okHttpReuqest(indexRequest, CommodityCollectResult.class, new CallBackInterface() {
            @Override
            public void onSuccess(BaseResult data, String msg) {
                onLoadComplete();
                CommodityCollectResult response = (CommodityCollectResult) data;
                collectResult = response;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + msg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Rolls back the increment made by onLoadMore. Page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                showToast(errorMsg);
                Printlog.i(errorMsg);
            }
        });
    }

    private void requestAddCart(int skuId) {
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(skuId);
        // The dialog is dismissed in both callbacks below.
        showProgressDialog();

        Router.addCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onSuccess(BaseResult data, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i("onSuccess" + msg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
                Printlog.i(errorMsg);
            }
        });
    }


    private void requestCollectToggle(final int skuId) {
        // When checkLoginSuccess returns false, nothing is sent and no dialog is shown.
        if (checkLoginSuccess()) {
            CollectToggleRequest request = new CollectToggleRequest();
            request.setSku_id(skuId);
            showProgressDialog();

            Router.collectToggle.okHttpReuqest(request, CollectToggleResult.class, new CallBackInterface() {
                @Override
                public void onSuccess(BaseResult data, String msg) {
                    dismissProgressDialog();
                    showToast(msg);
                    // Sent only after a successful toggle. A failure leaves the list as it is.
                    baseViewHandler.sendEmptyMessage(3001);
                    Printlog.i("onSuccess" + msg);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    dismissProgressDialog();
                    showToast(errorMsg);
                    Printlog.i(errorMsg);
                }
            });
        }
    }
}
