/*
 * Lists the goods of an order that still await a comment, one page at a time, in a pull-to-refresh
 * RecyclerView with a load-more footer. A refresh or load-more sets currentPage and calls
 * requestCommentManage. On success the callback stores the result and posts message 3000 to the
 * base handler, and handlerUpdateView merges the stored page into infoArray and redraws. On
 * failure the page counter is rolled back and an error view is shown. Each row opens either the
 * comment editor or the goods detail screen, and blockAction starts a new refresh.
 */
package com.dalrenix.shop.view.comment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.CommentManageRequest;
import com.dalrenix.shop.http.result.CommentManageResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBCommentPendingFragment extends AppBaseFragment {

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
     * On recreation Android uses the no-arg constructor, which leaves this null. It is therefore
     * saved in onSaveInstanceState and read back in onCreate.
     */
    private String orderSn;

    /**
     * Backing list shared with the adapter. It is changed in place, and the adapter shows the
     * changes after notifyDataSetChanged.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    /**
     * The next page to request, counted from 1. A refresh resets it to 1, load-more increments it,
     * and a failed later page decrements it.
     */
    private int currentPage = 1;

    /**
     * Last successful response. It is written in the network callback and read later in
     * handlerUpdateView.
     */
    private CommentManageResult commentManageResult;

    public HBCommentPendingFragment() {
    }

    public HBCommentPendingFragment(String ordersn) {
        this.orderSn = ordersn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("orderSn")) {
            this.orderSn = savedInstanceState.getString("orderSn");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderSn", orderSn);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_manage_item;
    }

    @Override
    public void setupView(View rootView) {
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        int name_height = getResources().getDimensionPixelSize(R.dimen.text_title_fontSize);
        int spec_height = getResources().getDimensionPixelSize(R.dimen.text_subtitle_fontSize);
        int margin = getResources().getDimensionPixelSize(R.dimen.comm_margin_half);
        int item_height = name_height * 2 + spec_height * 2 + margin * 2;

        final CommonAdapter<GoodsListSubModel> commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_comment_manage_pending, infoArray) {
            @Override
            protected void convert(ViewHolder holder, GoodsListSubModel goodsListSubModel, int position) {

                String sku_name = goodsListSubModel.getSku_name();
                // Text before the first hyphen is shown as the shop name; for example,
                // "StoreA-Shirt" shows "StoreA". Without a hyphen, shopNamePending is not set for
                // this row.
                if (!MMStringUtils.isEmpty(sku_name) && sku_name.contains("-")) {
                    int index = sku_name.indexOf("-");
                    String substring = sku_name.substring(0, index);

                    holder.setText(R.id.shopNamePending, substring);
                }

                holder.setText(R.id.nameTextView, goodsListSubModel.getSku_name());
                holder.setText(R.id.specTextView, goodsListSubModel.getSpec_format());

                ImageView imageView = holder.getView(R.id.imageview);
               MMImageUtil.showNetImage(getContext(),imageView,goodsListSubModel.getThumb());

                // The helper methods attach click listeners only for valid ids.
                addOnClickListener(holder.getView(R.id.commentButton), goodsListSubModel.getId());

                addGoodsDetailOnClickListener(holder.getConvertView(), goodsListSubModel.getSku_id());

            }
        };
        // The footer starts disabled. Paging is turned on only once a response reports more pages.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
    }

    private void updateCommentView(CommentManageResult result) {
        // Load-more stays on while pages remain: page 1 of 3 enables it, and page 3 of 3 disables
        // it. Page 1 replaces the list, and later pages append to it.
        footerLoadEnable(currentPage < result.getPageCount());
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(result.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This skips the reload while refresh is still unbound, for example when a host calls
        // onResume before the view exists.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    private void addGoodsDetailOnClickListener(View view, final int skuId) {
        // An id of 0 or below leaves the row without a click listener. The id is passed on as a
        // string argument.
        if (skuId > 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoCompatActivity(AppFragmentManage.goods_manage, skuId + "");
                }
            });
        }
    }

    private void addOnClickListener(View view, final int commentId) {
        // Only ids of 1 or more open the editor, which gets this fragment as its delegate.
        if (commentId >= 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Printlog.i("commentId: " + commentId);
                    gotoOtherFragmentWithDelegate(AppFragmentManage.comment_edit_goods, HBCommentPendingFragment.this, commentId);
                }
            });
        }
    }

    @Override
    public void blockAction(String action) {
        super.blockAction(action);
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Starts again from the first page and keeps load-more off until the response says more
        // pages exist.
        currentPage = 1;
        requestCommentManage();
        footerLoadEnable(false);
    }

    public void footerLoadEnable(boolean loadEnable) {
        // The text and the spinner swap: when enabled the progress bar shows, and when disabled
        // the text shows.
        loadmoreTextView.setVisibility(loadEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(loadEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(loadEnable);
        if (loadEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page advances before the request, and onFailure steps it back, so a retry asks for
        // the same page.
        currentPage++;
        requestCommentManage();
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
        if (!MMStringUtils.isEmpty(commentManageResult)) {
            updateCommentView(commentManageResult);
            // Which empty view to show depends on the list size after the merge.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String error = msg.obj.toString();
            addErrorEmptyView(error, null);
        }
    }

    private void requestCommentManage() {

        // A null or empty order number is sent as an empty string.
        if (MMStringUtils.isEmpty(orderSn)) {
            this.orderSn = "";
        }


        CommentManageRequest request = new CommentManageRequest();
        request.setOrder_sn(orderSn);
        request.setComment_status(0);
        request.setPage(currentPage);

        Router.commentManage.okHttpReuqest(request, CommentManageResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String message) {
                // Page 1 is never decremented, so the counter never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                sendErrorMessageByHandler(message);
                onLoadComplete();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                onLoadComplete();

                commentManageResult = (CommentManageResult) result;
                // The result is applied to the views through the base handler rather than inside
                // this callback.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

}
