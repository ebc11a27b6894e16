/*
 * Shows a paged list of shops waiting for a review and opens the shop comment editor for a chosen
 * order. setupView builds a vertical list whose adapter draws infoArray, one row per shop with its
 * goods and a comment button. onResume and onRefresh reset currentPage to 1 and onLoadMore
 * advances it before requestCommentShopList posts that page. The callback stores the reply in
 * commentShopListResult and posts handler message 3000, and handlerUpdateView merges that field
 * into infoArray. footerLoadEnable keeps the footer's load-more listener attached only while more
 * pages remain.
 */
package com.dalrenix.shop.view.comment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.ShopCommentRequest;
import com.dalrenix.shop.http.result.CommentShopListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.comment.HBCommentGoodsSubView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBCommentShopFragment extends AppBaseFragment {
    private CommentShopListResult commentShopListResult;
    /**
     * Sent as order_sn on every list request; it stays null when the no-argument constructor is
     * used.
     */
    private String orderSn;          //订单id

    //recycler View
    private CommonAdapter commonAdapter;
    /**
     * Backs the adapter created in setupView. updateCommentView changes this list in place rather
     * than assigning a new one, then calls notifyDataSetChanged.
     */
    private List<CommentShopListResult.CommentShopListModelv2> infoArray = new ArrayList<>();
    /**
     * One-based page number sent with each request; onFailure steps it back after a failed
     * load-more.
     */
    private int currentPage = 1;    // 当前页面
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

    public HBCommentShopFragment() {
    }

    public HBCommentShopFragment(String ordersn) {
        this.orderSn = ordersn;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_manage_item;
    }

    @Override
    public void setupView(View view) {
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row shows the shop name, rebuilds the goods block from item.getGoods() and wires
        // the comment button to that row's order number.
        commonAdapter = new CommonAdapter<CommentShopListResult.CommentShopListModelv2>(getContext(), R.layout.fragment_comment_manage_shop, infoArray) {
            @Override
            protected void convert(final ViewHolder viewHolder, CommentShopListResult.CommentShopListModelv2 item, int position) {

                viewHolder.setText(R.id.shopNameTextView,item.getShop_name());
                LinearLayout layout = viewHolder.getView(R.id.commentGoodsLinearLayout);
                GoodsListSubModel goodsListSubModel = item.getGoods();
                addGoodsSubViewv2(layout,goodsListSubModel);
                addOnClickListener(viewHolder.getView(R.id.commentButton),item.getOrder_sn());
            }
        };
        footer.attachTo(recyclerView, false);
        // Load-more starts off and is switched on only once a reply shows that more pages exist.
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
    }

    private void updateCommentView(CommentShopListResult commentShopListResult){
        //数据处理
        if (currentPage < commentShopListResult.getPageCount()) {
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }
        // A first-page reply replaces the list while later pages are appended, so a
        // pull-to-refresh does not duplicate rows.
        if (currentPage == 1){
            infoArray.clear();
        }

        infoArray.addAll(commentShopListResult.getItems());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh is null before bind and after unbind, so the reload from page 1 only runs while
        // the views are bound.
        if(!MMStringUtils.isEmpty(refresh)){
            currentPage = 1;
            refresh.autoRefresh();
        }
    }
    private void addGoodsSubView(LinearLayout subView,List<GoodsListSubModel> subModelList){
        if(!MMStringUtils.isEmpty(subModelList)){
            subView.removeAllViews();
            for (int i = 0; i<subModelList.size();i++){
                HBCommentGoodsSubView commentGoodsSubView = new HBCommentGoodsSubView(getContext(),this,subView);
                commentGoodsSubView.withDataSource(subModelList.get(i));
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subView.getLayoutParams();
            int dpOrPx = MMCommConfigure.dip2px(10);
            params.setMargins(0, dpOrPx, 0, dpOrPx);
        }
    }
    /**
     * Rebuilds one row's goods block. Rows are recycled, so removeAllViews drops what the row held
     * for the item it last showed before a new HBCommentGoodsSubView is created on this layout.
     * Top and bottom margins are then set to 10 dp converted to pixels.
     */
    private void addGoodsSubViewv2(LinearLayout subView,GoodsListSubModel subModel){
        if(!MMStringUtils.isEmpty(subModel)){
            subView.removeAllViews();
            HBCommentGoodsSubView commentGoodsSubView = new HBCommentGoodsSubView(getContext(),this,subView);
            commentGoodsSubView.withDataSource(subModel);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subView.getLayoutParams();
            int dpOrPx = MMCommConfigure.dip2px(10);
            params.setMargins(0, dpOrPx, 0, dpOrPx);
        }
    }

    /**
     * A click opens the comment_edit_shop screen with this fragment as delegate and the row's
     * order number. An empty order number leaves the view without a new listener.
     */
    private   void addOnClickListener(View view, final String ordersn){
        if(!MMStringUtils.isEmpty(ordersn)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Printlog.i("ordersn: "+ordersn);
                    gotoOtherFragmentWithDelegate(AppFragmentManage.comment_edit_shop,HBCommentShopFragment.this,ordersn);
                }
            });
        }
    }

    @Override
    public void onItemClick(int postion) {
        super.onItemClick(postion);
        int skuIDInt = postion;
        gotoCompatActivity(AppFragmentManage.goods_manage, skuIDInt + "");
    }

    @Override
    public void blockAction(String string) {
        super.blockAction(string);
        Printlog.i("-blockAction--");
        if(!MMStringUtils.isEmpty(refresh)){
            refresh.autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Starting again from page 1 makes updateCommentView clear infoArray. Load-more is
        // switched off until the reply shows further pages.
        currentPage = 1;
        requestCommentShopList();
        footerLoadEnable(false);

    }
    /**
     * While enabled, the footer shows the progress bar in place of the text and gets this fragment
     * as its load-more listener. Disabling shows the text and removes the listener, so scrolling
     * to the end requests nothing.
     */
    public void footerLoadEnable(boolean isEnable) {

        loadmoreTextView.setVisibility(isEnable? View.GONE: View.VISIBLE);
        progressbar.setVisibility(isEnable? View.VISIBLE: View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Printlog.i("-->onLoadMore<--");
        // The page is raised before the request is sent; onFailure lowers it again if the request
        // fails.
        currentPage++;
        requestCommentShopList();
        refresh.setRefreshEnabled(true);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();

    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Runs after a reply has been stored in commentShopListResult. addEmptyView is given the
        // list size after merging, so an empty first page reaches it as 0.
        if(!MMStringUtils.isEmpty(commentShopListResult)){
            updateCommentView(commentShopListResult);
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType,infoArray.size());
        }

    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // The error text comes from msg.obj, which carries the response that onFailure passes to
        // sendErrorMessageByHandler.
        if(!MMStringUtils.isEmpty(msg.obj)) {
            String resultStr = msg.obj.toString();
            addErrorEmptyView(resultStr,null);
        }
    }

    // 接口获取待评价店铺列表
    private void requestCommentShopList() {
        final ShopCommentRequest commentShopRequest = new ShopCommentRequest();
        commentShopRequest.setPage(currentPage);
        commentShopRequest.setComment_status("0");
        commentShopRequest.setOrder_sn(orderSn);
        Router.commentShopList.okHttpReuqest(commentShopRequest, CommentShopListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String response) {
                // Stepping back keeps the page in line with the rows shown. If loading page 3
                // fails, currentPage returns to 2 and the next load-more asks for page 3 again;
                // page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                sendErrorMessageByHandler(response);
                onLoadComplete();
                Printlog.i(response);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String response) {
                onLoadComplete();
                // The reply is stored in the field and handed over through handler message 3000
                // rather than used directly in this callback.
                CommentShopListResult commentShopListResult1 = (CommentShopListResult) baseResult;
                commentShopListResult = commentShopListResult1;
                baseViewHandler.sendEmptyMessage(3000);
               Printlog.i("onSuccess"+ response);
            }
        });
    }
}
