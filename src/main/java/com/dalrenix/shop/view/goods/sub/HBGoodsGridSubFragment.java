/*
 * Shows paged goods search results as a two-column grid or a vertical list, chosen once at
 * construction and applied in setupView. A caller passes a search request to
 * updateSearchGoodsView; that resets paging and calls onRefresh, and requestGoodsCommentList sends
 * the stored request for currentPage. On success the response is kept in goodsListResult and the
 * view handler is signalled; handlerUpdateView then merges it into infoArray, which the adapter
 * and item clicks both read. Pull-to-refresh, footer load-more, failure rollback and the error
 * view's retry all go through currentPage and the same stored request.
 */
package com.dalrenix.shop.view.goods.sub;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppFloatballFragment;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.http.request.SearchGoodsListRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.GoodsListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.tabbar.home_pager.GridDivider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsGridSubFragment extends AppFloatballFragment {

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
    /**
     * One-based page number: reset to 1 on refresh, raised before a load-more request, lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter; onItemClick indexes it by adapter position, so rows and
     * entries must stay in step.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Last successful response, replaced only in onSuccess, so a failed request leaves the
     * previous page in place.
     */
    private GoodsListResult goodsListResult;
    /**
     * Divisor for list-mode image size in setImageViewWH: a 1080-pixel screen gives 1080 / 5 = 216
     * pixels.
     */
    private final int listImageSize = 5;
    /**
     * Set only by the two-argument constructor; the default false selects the grid.
     */
    private boolean isShowListView = false;

    private SearchGoodsListRequest goodsListRequest;
    private BaseFragmentDelegate fragmentDelegate;


    /**
     * Leaves fragmentDelegate null, and every delegate call below is guarded by a
     * MMStringUtils.isEmpty check.
     */
    public HBGoodsGridSubFragment() {
    }

    public HBGoodsGridSubFragment(BaseFragmentDelegate delegate, boolean isShowList) {
        fragmentDelegate = delegate;
        isShowListView = isShowList;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_commodity_grid_sub;
    }

    @Override
    public void setupView(View rootView) {
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        // The layout manager, item layout and adapter are fixed here and not switched later.
        if (isShowListView) {
            lisViewInit();
        } else {
            gridViewInit();
        }

        if (!MMStringUtils.isEmpty(fragmentDelegate)) {
            fragmentDelegate.blockAction(MMConfigKey.kMainFragmentType.request.name());
        }
    }

    private void gridViewInit() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_commodity_grid_item, infoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsListSubModel item, int position) {

                viewHolder.setText(R.id.nameTextView, item.getName());
                viewHolder.setText(R.id.subTitleTextView, item.getSubtitle());
                viewHolder.setText(R.id.priceTextView, item.getShop_price_format());
                viewHolder.setText(R.id.goodCommentTextView, item.getGoodComment());
                viewHolder.setText(R.id.sold_out, item.salesTxt());

                // Recycled holders get a fresh listener on every bind, so each click carries the
                // id of the item currently shown.
                LinearLayout addCartLinearLayout = viewHolder.getView(R.id.addCartLinearLayout);
                /** 添加点击购物车 */
                addCartOnClickListener(addCartLinearLayout, item.getId());
                ImageView imageView = viewHolder.getView(R.id.imageview);
                MMImageUtil.showNetImage(getContext(), imageView, item.getThumb());
                updateGoodsTagView(viewHolder, item);
            }
        };

        // Loading more stays off until a response reports that further pages exist.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        GridDivider gridDivider = new GridDivider(getContext());
        recyclerView.addItemDecoration(gridDivider);
        commonAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(commonAdapter);

    }


    private void lisViewInit() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Computed once outside convert: 100 dp in pixels, used as both width and height of every
        // list image.
        int wh = MMCommConfigure.dip2px(100);

        commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_commodity_list_item, infoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsListSubModel item, int position) {
                viewHolder.setText(R.id.nameTextView, item.getName());
                viewHolder.setText(R.id.subTitleTextView, item.getSubtitle());
                viewHolder.setText(R.id.priceTextView, item.getShop_price_format());
                viewHolder.setText(R.id.goodCommentTextView, item.getGoodComment());
                viewHolder.setText(R.id.sold_out, item.salesTxt());

                LinearLayout addCartLinearLayout = viewHolder.getView(R.id.addCartLinearLayout);
                /** 添加点击购物车 */
                addCartOnClickListener(addCartLinearLayout, item.getId());

                ImageView imageView = viewHolder.getView(R.id.imageview);
                MMCommConfigure.setImageViewWithWH(imageView, wh);
                MMImageUtil.showNetImage(getContext(), imageView, item.getThumb());
                updateGoodsTagView(viewHolder, item);
            }
        };

        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        GridDivider gridDivider = new GridDivider(getContext());
        recyclerView.addItemDecoration(gridDivider);

        commonAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(commonAdapter);

    }

    /**
     * Grid mode uses goodsImageMaxWidth(); list mode uses screenWidth / listImageSize. The cast
     * requires the image's parent to give it LinearLayout.LayoutParams.
     */
    private void setImageViewWH(ImageView imageView, boolean isShowListView) {

        int wh = goodsImageMaxWidth();
        if (isShowListView) {
            wh = screenWidth / listImageSize;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = wh;
        params.height = wh;
    }


    /**
     * 添加点击购物车
     *
     * @param view
     * @param skuid
     */
    private void addCartOnClickListener(View view, final int skuid) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add-cart requests are sent only when checkLoginSuccess returns true.
                if (checkLoginSuccess()) {
                    requestAddCart(skuid);
                }
            }
        });
    }

    /**
     * 刷新搜索结果
     */
    public void updateSearchGoodsView(SearchGoodsListRequest request) {
        // Does nothing when MMStringUtils.isEmpty reports the bound layout or the request as
        // empty.
        if (MMStringUtils.isEmpty(refresh) || MMStringUtils.isEmpty(request)) {
            return;
        }
        currentPage = 1;
        request.setPage(currentPage);
        // The same request object is kept and has its timestamp and page rewritten before every
        // fetch.
        goodsListRequest = request;
        Log.i(TAG, "updateSearchGoodsView: " + goodsListRequest.toString());
        showProgressDialog();
        onRefresh();
        recyclerView.scrollToPosition(0);
    }

    private void updateGoodsView(GoodsListResult result) {
        // Page 1 replaces the list; later pages append to it.
        if (currentPage == 1) {
            /** 清楚搜索结果 */
            infoArray.clear();
        }
        // With no goods the list is only redrawn, and the footer stays as onRefresh or onLoadMore
        // left it.
        if (MMStringUtils.isEmpty(result.getGoodsList())) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        // Page 2 of 3 enables loading more; page 3 of 3 disables it.
        footerLoadEnable(currentPage < result.getPageCount());
        infoArray.addAll(result.getGoodsList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 下啦回调函数
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        requestGoodsCommentList();
        // The footer stays disabled until a response shows more pages exist.
        footerLoadEnable(false);

    }

    /**
     * 底部刷新显示
     *
     * @param isEnable
     */
    public void footerLoadEnable(boolean isEnable) {
        // When enabled, the spinner shows and the text hides; when disabled, the reverse.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            // The fragment listens for load-more only while it is enabled, so no request can be
            // made past the last page.
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }

    }

    /**
     * 上啦回调函数
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is raised before the request; onFailure undoes this so a retry asks for the
        // same page.
        currentPage++;
        requestGoodsCommentList();
        refresh.setRefreshEnabled(true);
    }


    @Override
    public void onLoadComplete() {
        // Runs after both success and failure, so the pull-to-refresh and footer spinners always
        // stop.
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        /** 上啦更多完成刷新 */
        footer.loadMoreComplete();
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        if (!MMStringUtils.isEmpty(fragmentDelegate)) {
            fragmentDelegate.blockAction(0);
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Does nothing until a first successful response. The empty view is updated after the
        // merge, so it sees the total count.
        if (!MMStringUtils.isEmpty(goodsListResult)) {
            if (!MMStringUtils.isEmpty(fragmentDelegate)) {
                fragmentDelegate.blockAction(goodsListResult);
            }
            updateGoodsView(goodsListResult);
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // The error text from msg.obj is shown with a reload label; an empty message shows
        // nothing.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String text = msg.obj.toString();
            addErrorEmptyView(text, "重新加载");
        }
    }


    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);

        // Timestamps are in whole seconds. This reads goodsListRequest without a check, so
        // updateSearchGoodsView must have stored a request first.
        long newTimestamp = System.currentTimeMillis() / 1000;
        goodsListRequest.setTimestamp(newTimestamp);

        showProgressDialog();
        refresh.autoRefresh();
    }


    /**
     * 请求商品列表
     */
    private void requestGoodsCommentList() {
        // With no stored request, nothing is fetched.
        if (!MMStringUtils.isEmpty(goodsListRequest)) {
            long newTimestamp = System.currentTimeMillis() / 1000;
            goodsListRequest.setTimestamp(newTimestamp);
            goodsListRequest.setPage(currentPage);
            Router.goodsList.okHttpReuqest(goodsListRequest, GoodsListResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String error) {
                    // Page 1 is never lowered, so currentPage stays at least 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    onLoadComplete();
                    dismissProgressDialog();
                    /** 提示 */
                    sendErrorMessageByHandler(error);
                    Printlog.i(error);
                }

                @Override
                public void onSuccess(BaseResult data, String message) {
                    onLoadComplete();
                    dismissProgressDialog();
                    // The cast matches the GoodsListResult class passed to okHttpReuqest.
                    goodsListResult = (GoodsListResult) data;
                    /** 发送更新刷新 */
                    baseViewHandler.sendEmptyMessage(3000);
                }
            });
        }
    }

    /**
     * 请求添加购物车
     *
     * @param skuId
     */
    private void requestAddCart(int skuId) {

        // Sends only the sku id. Success and failure both dismiss the progress dialog and show a
        // toast.
        AddCartRequest addCartRequest = new AddCartRequest();
        addCartRequest.setSku_id(skuId);

        showProgressDialog();

        Router.addCart.okHttpReuqest(addCartRequest, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                baseViewHandler.sendEmptyMessage(3001);

            }
        });

    }


    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // The tapped item's id is passed to the goods screen as a string.
            GoodsListSubModel subModel = infoArray.get(position);
            Log.d(TAG, "onItemClick: " + subModel.getId());

            gotoCompatActivity(AppFragmentManage.goods_manage, subModel.getId() + "");
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
}
