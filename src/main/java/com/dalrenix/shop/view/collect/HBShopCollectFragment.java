/*
 * Shows the user's followed shops as a paged list, where each row has a swipe menu with a delete
 * (unfollow) action. Pull-to-refresh, onResume and handlerUpdateData start again from page 1.
 * Load-more advances currentPage. Each list request stores its response in collectResult, ends the
 * loading indicators through onLoadComplete and posts message 3000 to baseViewHandler.
 * handlerUpdateView merges collectResult into infoArray, switches the footer's load-more on or off
 * and refreshes the empty view. Unfollowing posts message 3001 on success. Refresh is disabled
 * while a load-more is running, so the two never overlap.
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
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.CollectShopTollageRequest;
import com.dalrenix.shop.http.request.CommodityCollectRequest;
import com.dalrenix.shop.http.result.CollectShopTollageResult;
import com.dalrenix.shop.http.result.ShopCollectResult;
import com.dalrenix.shop.http.result.ShopListModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.tuacy.slideadapter.ItemType;
import com.tuacy.slideadapter.recyclerview.RecyclerContentWrap;
import com.tuacy.slideadapter.recyclerview.RecyclerItemHolder;
import com.tuacy.slideadapter.recyclerview.SlideRecyclerAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HBShopCollectFragment extends BaseFragment {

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

    // 接口返回
    private ShopCollectResult collectResult;

    /**
     * Rows shown by the slide adapter. It is passed to the builder in menuRecyclerViewInit and
     * only cleared and refilled in place by updateCollectView.
     */
    private List<ShopListModel> infoArray = new ArrayList<>();

    /**
     * 1-based page of the latest list request. Refresh and resume reset it to 1, load-more raises
     * it, and a failed request above page 1 lowers it again.
     */
    private int currentPage = 1;

    private CommonAdapter commonAdapter;

    public int getFragmentLayoutId() {

        return R.layout.fragment_collect_commodity;
    }

    public void setupView(View mainFragmentView) {

        // The fragment is its own refresh listener, so a pull calls onRefresh.
        refresh.setOnRefreshListener(this);

        refresh.setStyle(1, 1);

        int itemPadding = getResources().getDimensionPixelSize(R.dimen.comm_margin_half);

        int itemWidth = (screenWidth - itemPadding * 3) / 2;

        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);

        recyclerView.setLayoutManager(manager);

        menuRecyclerViewInit();

        // Load-more starts switched off and is only enabled once a response reports more pages.
        footer.attachTo(recyclerView, false);

        footerLoadEnable(false);

    }

    /**
     * 初始化 可以拉动的界面
     */
    private void menuRecyclerViewInit() {
        int itemWidth = MMCommConfigure.dip2px(100);

        // 内容显示方式的绑定
        RecyclerContentWrap.ContentViewBind<ShopListModel> viewBind = new RecyclerContentWrap.ContentViewBind<ShopListModel>() {
            @Override
            public void onBindContentView(final RecyclerItemHolder viewHolder, final ShopListModel item, final int position) {

                // Runs for each row as it binds.
                viewHolder.setText(R.id.shopNameTextView, item.getName());

                StringBuffer buffer = new StringBuffer();
                // For example, a collect value of 12 gives "12人关注".
                buffer.append(item.getCollect()).append("人关注");
                viewHolder.setText(R.id.shopCollectTextView, buffer.toString());

                ImageView imageView = viewHolder.getView(R.id.shopImageView);

                MMImageUtil.showNetImage(getContext(), imageView, item.getLogo());

                // Listeners are set again on every bind, so a reused holder always acts on the id
                // of the item it now shows.
                deleteCollectOnClickListener(viewHolder, item.getId());

                gotoShopDetailOnClickListener(viewHolder, item.getId());

            }
        };

        // 多种样式
        ItemType<ShopListModel> itemType = new ItemType<ShopListModel>() {

            @Override
            public int getContentType(ShopListModel item, int position) {
                // Every row returns 10, the same value given as the last argument to item(...), so
                // all rows use one content layout.
                return 10;
            }
        };

        // item 之间的间距
        int padding = 1;

        // 生成 SlideAdapter
        new SlideRecyclerAdapter.Builder<ShopListModel>()
                .data(infoArray).item(R.layout.fragment_collect_shop_item, 0, 0.0f, R.layout.menu_swipe_one_content, 0.25f, viewBind, 10)
                .type(itemType)
                .padding(padding).into(recyclerView);

    }

    /**
     * 绑定删除事件
     *
     * @param viewHolder
     */
    public void deleteCollectOnClickListener(final RecyclerItemHolder viewHolder, final int shopId) {

        viewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the swipe menu first, so the row does not stay open while the unfollow
                // request runs.
                viewHolder.closeMenu();

                requestCollectShopTollage(shopId);
            }
        });

    }

    /**
     * 点击进入商铺详情
     *
     * @param viewHolder
     * @param shopId
     */
    public void gotoShopDetailOnClickListener(final RecyclerItemHolder viewHolder, final int shopId) {
        viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOtherFragment(AppFragmentManage.shop_detail, shopId);
            }
        });
    }

    /**
     * 点击切换另一个fragment
     */
    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            ShopListModel model = infoArray.get(position);

            gotoOtherFragment(AppFragmentManage.shop_detail, model.getId());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, behind the isEmpty check on refresh.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }
    }



    /**
     * 更新 view 显示
     */
    private void updateCollectView(ShopCollectResult result) {

        // Example: with pageCount 3, pages 1 and 2 keep load-more on, and page 3 turns it off.
        if (currentPage < result.getPageCount()) {
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }

        // Page 1 replaces the whole list, and later pages are appended after it.
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(result.getList());

        // Depends on menuRecyclerViewInit having installed the adapter.
        recyclerView.getAdapter().notifyDataSetChanged();

    }


    @Override
    public void onRefresh() {
        super.onRefresh();

        currentPage = 1;

        requestShopCollectList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // The page is raised before the request, and onFailure undoes this if the request fails.
        currentPage += 1;

        requestShopCollectList();

        // Stops a pull-to-refresh from resetting currentPage during a load-more. onLoadComplete
        // switches refresh back on.
        refresh.setRefreshEnabled(false);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();

        // Called from both request callbacks, so the refresh and footer indicators stop whether
        // the request worked or failed.
        refresh.setRefreshEnabled(true);

        refresh.refreshComplete();

        footer.loadMoreComplete();

    }

    /**
     * 底部加载更多是否可用
     *
     * @param isEnable
     */
    public void footerLoadEnable(boolean isEnable) {
        // Enabled shows the progress bar and hides the text, and disabled does the opposite.
        // Clearing the listener means a disabled footer no longer calls onLoadMore.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);

        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);

        footer.setLoadEnable(isEnable);

        if (isEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // The list and empty view only change once a response has been stored. The empty view is
        // then chosen from the merged list size, not from the size of the last page.
        if (!MMStringUtils.isEmpty(collectResult)) {

            updateCollectView(collectResult);

            addEmptyView(EmptyDataView.kEmptyViewType.collectShop, infoArray.size());
        }

    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);

        // Reloads the list, for example after an unfollow has removed a shop.
        refresh.autoRefresh();
    }

    /*****************
     * request 请求
     **********************/

    /**
     * 获取用户关注商店列表的接口请求
     */
    public void requestShopCollectList() {

        // Removes any empty view before loading, and handlerUpdateView adds it back only when
        // there are still no rows.
        clearEmptyView();

        CommodityCollectRequest request = new CommodityCollectRequest();

        request.setPage(currentPage);

        Router.shopCollectList.okHttpReuqest(request, ShopCollectResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String msg) {

                // Example: a failed load-more for page 3 returns currentPage to 2, so the next
                // load-more asks for page 3 again. Page 1 never goes below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }

                onLoadComplete();

                showToast(msg);

                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {

                onLoadComplete();

                // The response is kept in a field and the update is posted as message 3000 rather
                // than applied here, so the list changes in the handler's message handling.
                collectResult = (ShopCollectResult) result;

                baseViewHandler.sendEmptyMessage(3000);

                Printlog.i("onSuccess" + msg);
            }
        });

    }

    /**
     * 商店取消关注接口,
     *
     * @param shopId
     */
    private void requestCollectShopTollage(final int shopId) {

        // When checkLoginSuccess fails or shopId is below 1, nothing is sent and no dialog is
        // shown.
        if (checkLoginSuccess() && shopId >= 1) {
            CollectShopTollageRequest request = new CollectShopTollageRequest();

            request.setShop_id(shopId);

            showProgressDialog();

            Router.collectShopTollage.okHttpReuqest(request, CollectShopTollageResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int errorCode, String msg) {

                    dismissProgressDialog();

                    showToast(msg);

                    Printlog.i(msg);
                }

                @Override
                public void onSuccess(BaseResult result, String msg) {

                    dismissProgressDialog();

                    showToast(msg);

                    // Message 3001 signals the successful unfollow so the list can be reloaded.
                    baseViewHandler.sendEmptyMessage(3001);
                }
            });
        }
    }

}
