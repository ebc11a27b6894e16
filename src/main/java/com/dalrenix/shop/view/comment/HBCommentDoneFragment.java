/*
 * Lists an order's goods that already carry a review, one page at a time, with pull-to-refresh and
 * load-more. onResume resets to page 1 and starts a refresh, and both onRefresh and onLoadMore set
 * currentPage before calling requestCommentManage. Its success callback ends the loading
 * indicators, stores the response in commentManageResult and posts message 3000. handlerUpdateView
 * then merges that page into infoArray through updateCommentView and passes the row count to
 * addEmptyView. Each row's button opens the review detail, and the rest of the row opens the goods
 * page.
 */
package com.dalrenix.shop.view.comment;

import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.dalrenix.shop.http.request.CommentManageRequest;
import com.dalrenix.shop.http.result.CommentManageResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBCommentDoneFragment extends BaseFragment {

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
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared with the adapter; updateCommentView changes it in place and then
     * notifies the adapter.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<>();
    /**
     * The 1-based page number sent in the request; a failed load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * Order filter. The no-argument constructor leaves it null, and in that case it is sent as an
     * empty string.
     */
    private String orderSn;
    private CommentManageResult commentManageResult;


    public HBCommentDoneFragment() {
    }

    public HBCommentDoneFragment(String orderSn) {
        this.orderSn = orderSn;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_manage_item;
    }

    @Override
    public void setupView(View view) {
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        final int TITLE_HEIGHT = getResources().getDimensionPixelSize(R.dimen.text_title_fontSize);
        final int SUB_HEIGHT = getResources().getDimensionPixelSize(R.dimen.text_subtitle_fontSize);

        final int MARGIN_HEIGHT = getResources().getDimensionPixelSize(R.dimen.comm_margin_half);

        final int ITEM_HEIGHT = TITLE_HEIGHT * 2 + SUB_HEIGHT * 2 + MARGIN_HEIGHT * 2;

        commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_comment_manage_pending, infoArray) {
            @Override
            protected void convert(ViewHolder holder, GoodsListSubModel orderAllResultModel, int position) {

                holder.setText(R.id.nameTextView, orderAllResultModel.getSku_name());
                holder.setText(R.id.specTextView, orderAllResultModel.getSpec_format());

                ImageView imageView = holder.getView(R.id.imageview);
                MMImageUtil.showNetImage(getContext(), imageView, orderAllResultModel.getThumb());

                Button button = holder.getView(R.id.commentButton);
                // Each row's button gets the same text, color and background; a tap on it leads to
                // that row's comment detail.
                button.setText("查看评价");
                button.setTextColor(Color.BLACK);
                button.setBackgroundResource(R.drawable.order_evaluate_done_selector);

                // Listeners are attached only for a comment id of 1 or more and a sku id above 0;
                // rows with other ids get none.
                addOnClickListener(button, orderAllResultModel.getComment_id());

                addGoodsDetailOnClickListener(holder.getConvertView(), orderAllResultModel.getSku_id());
            }
        };

        footer.attachTo(recyclerView, false);
        // Load-more starts disabled and is turned on only once a response shows more pages.
        footerLoadEnable(false);

        recyclerView.setAdapter(commonAdapter);

    }

    private void updateCommentView(CommentManageResult result) {

        // Load-more stays on while pages remain: with 3 pages, pages 1 and 2 enable it and page 3
        // disables it.
        if (currentPage < result.getPageCount()) {
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }

        // Page 1 replaces the list, so a refresh drops the old rows; later pages append.
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(result.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only once refresh is bound, and each resume reloads from page 1.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    private void addGoodsDetailOnClickListener(View convertView, final int goodsId) {
        // A sku id of 0 or below leaves the row without a tap handler.
        if (goodsId > 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoCompatActivity(AppFragmentManage.goods_manage, goodsId + "");
                }
            });
        }
    }

    private void addOnClickListener(View view, final int commentId) {
        if (commentId >= 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Printlog.i("commentId: " + commentId);
                    gotoOtherFragment(AppFragmentManage.comment_detail, commentId);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        Printlog.i("-->onRefresh<--");

        currentPage = 1;
        requestCommentManage();
        // Load-more stays off while the refresh runs; the response may turn it back on.
        footerLoadEnable(false);
    }

    public void footerLoadEnable(boolean enable) {
        // Enabling shows the progress bar and hides the text; disabling does the opposite.
        loadmoreTextView.setVisibility(enable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(enable ? View.VISIBLE : View.GONE);

        footer.setLoadEnable(enable);
        if (enable) {
            // The listener is removed when disabled, so no load-more callback comes from this
            // fragment past the last page.
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        Printlog.i("-->onLoadMore<--");

        // The page is advanced before the request, so the request asks for the next page.
        currentPage++;
        requestCommentManage();

        refresh.setRefreshEnabled(true);
    }

    @Override
    public void onLoadComplete() {
        // Called from both request callbacks, so the refresh spinner and the footer finish whether
        // the load succeeded or failed.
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


            // Runs after the merge, so the count covers all rows shown, not just the latest page.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);

        // The error empty view is shown only when the message carries an object, and it uses that
        // object's text.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String errorString = msg.obj.toString();

            addErrorEmptyView(errorString, null);
        }
    }

    /**
     * 已评价商品列表
     */
    private void requestCommentManage() {
        if (MMStringUtils.isEmpty(orderSn)) {
            orderSn = "";
        }

        CommentManageRequest request = new CommentManageRequest();
        request.setOrder_sn(orderSn);
        request.setComment_status(1);
        request.setPage(currentPage);

        Router.commentManage
                .okHttpReuqest(request, CommentManageResult.class, new CallBackInterface() {
                    @Override
                    public void onSuccess(BaseResult baseResult, String message) {
                        onLoadComplete();

                        // Stored for handlerUpdateView rather than applied to the rows in the
                        // callback; onLoadComplete has already run above.
                        CommentManageResult result = (CommentManageResult) baseResult;
                        commentManageResult = result;
                        baseViewHandler.sendEmptyMessage(3000);
                        Printlog.i("onSuccess" + message);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // Undoes the load-more step, e.g. a failed page 2 returns currentPage to
                        // 1, so the next load-more asks for 2 again. Page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        sendErrorMessageByHandler(strMsg);
                        onLoadComplete();
                        showToast(strMsg);
                        Printlog.i(strMsg);
                    }
                });

    }
}
