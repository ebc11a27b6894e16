/*
 * Shows one tab of a product's comments. It requests pages for its level through the
 * goodsCommentList route and lists them in a RecyclerView with pull-to-refresh and a load-more
 * footer. A successful callback stores the response and sends message 3000 to baseViewHandler.
 * handlerUpdateView then merges the stored result into infoArray: page 1 replaces the list and
 * later pages are appended. currentPage is the shared cursor. Refresh and onResume set it to 1,
 * onLoadMore increments it, and a failure rolls that increment back. Ids below 1 end loading
 * without sending a request.
 */
package com.dalrenix.shop.view.goods;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.GoodsCommentListRequest;
import com.dalrenix.shop.http.result.GoodsCommentModel;
import com.dalrenix.shop.http.result.GoodsCommentResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.goods.HBGoodsCommentSubView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsCommentItemFragment extends BaseFragment {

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

    private int goodsId;
    private int skuId;
    /**
     * Holds the 1-based page that was last requested.
     */
    private int currentPage = 1;
    /**
     * Backs the adapter. It is changed in place with clear and addAll and never reassigned.
     */
    private List<GoodsCommentModel> infoArray = new ArrayList<>();
    /**
     * Holds the last successful response, which handlerUpdateView renders.
     */
    private GoodsCommentResult goodsCommentResult;

    private HBGoodsCommentFragment.GoodsCommentType commentType;
    private BaseFragmentDelegate fragmentDelegate;

    /**
     * Leaves the type and delegate null and both ids 0, so requests stop at the id check until
     * updateCommentItemFragment sets the ids.
     */
    public HBGoodsCommentItemFragment() {
    }

    /**
     * The delegate receives the response's tag map in updateCommentView.
     */
    public HBGoodsCommentItemFragment(HBGoodsCommentFragment.GoodsCommentType type, BaseFragmentDelegate delegate, int goodsId, int skuId) {
        commentType = type;
        this.fragmentDelegate = delegate;
        this.goodsId = goodsId;
        this.skuId = skuId;
    }

    /**
     * Only stores the ids; the next request uses them.
     */
    public void updateCommentItemFragment(int goodsId, int skuId) {
        this.goodsId = goodsId;
        this.skuId = skuId;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_comment_sub;
    }

    @Override
    public void setupView(View view) {

        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Builds a new HBGoodsCommentSubView for each bound row and gives it that row's comment.
        CommonAdapter commonAdapter = new CommonAdapter<GoodsCommentModel>(getContext(), R.layout.fragment_goods_comment_item, infoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsCommentModel item, int position) {

                HBGoodsCommentSubView commentSubView = new HBGoodsCommentSubView(HBGoodsCommentItemFragment.this.getContext(), viewHolder);
                commentSubView.withDataSource(item);
            }

        };

        // The footer starts disabled until a response shows that more pages exist.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * refresh is null until the views are bound, so only a set-up page resets to page 1 and starts
     * the layout's automatic refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    /**
     * notifyDataSetChanged runs right after the request is sent, so it redraws the current list.
     * The new data arrives later through handlerUpdateView.
     */
    public void updateItemFragment() {
        if (!MMStringUtils.isEmpty(recyclerView)) {
            showProgressDialog();
            requestGoodsCommentList();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void updateCommentView() {

    }

    /**
     * Enables load-more only while pages remain. For example, currentPage 2 of pageCount 3 enables
     * it, and 3 of 3 disables it. The tag map goes to the delegate on every page.
     */
    private void updateCommentView(GoodsCommentResult result) {

        if (!MMStringUtils.isEmpty(result.getList())) {

            footerLoadEnable(!(currentPage >= result.getList().getPageCount()));

            if (currentPage == 1) {
                infoArray.clear();
            }
            fragmentDelegate.blockAction(result.getTag());

            infoArray.addAll(result.getList().getList());
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Turns load-more off until the response decides whether more pages exist.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        requestGoodsCommentList();
        footerLoadEnable(false);
    }


    /**
     * When enabled, it shows the progress bar, hides the text and registers this as the load-more
     * listener. When disabled, it shows the text, hides the bar and removes the listener.
     */
    public void footerLoadEnable(boolean isEnable) {
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }


    /**
     * Increments the page before requesting it; onFailure undoes this.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currentPage++;
        requestGoodsCommentList();
        refresh.setRefreshEnabled(true);
    }

    /**
     * Stops both the refresh and the load-more indicators. It runs on success, on failure and on
     * the early return for missing ids.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    /**
     * Renders the stored result, then shows or hides the empty view based on the number of listed
     * items.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        if (!MMStringUtils.isEmpty(goodsCommentResult)) {

            updateCommentView(goodsCommentResult);
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
    }

    /**
     * Shows the error text with a reload label; tapping it reaches emptyViewClick, which refreshes
     * again.
     */
    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String text = msg.obj.toString();
            addErrorEmptyView(text, "重新加载");
        }
    }

    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);

        refresh.autoRefresh();
    }


    /**
     * Ids below 1 end loading and close the dialog without sending a request. The level is "" for
     * all and the constant's name otherwise, so bad sends "bad". The JSON request is logged before
     * it is sent.
     */
    private void requestGoodsCommentList() {
        if (goodsId < 1 || skuId < 1) {
            onLoadComplete();
            dismissProgressDialog();
            return;
        }
        clearEmptyView();
        GoodsCommentListRequest request = new GoodsCommentListRequest();
        request.setGoods_id(goodsId);
        request.setSku_id(skuId);
        if (commentType == HBGoodsCommentFragment.GoodsCommentType.all) {
            request.setLevel("");
        } else {
            request.setLevel(commentType.name());
        }
        request.setPage(currentPage);

        Gson localGson = new Gson();
        String temp = localGson.toJson(request);
        Log.i(TAG, "requestGoodsCommentList: " + temp);

        Router.goodsCommentList.okHttpReuqest(request, GoodsCommentResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                sendErrorMessageByHandler(errMsg);
            }

            @Override
            public void onSuccess(BaseResult kResultResponse, String localString) {
                onLoadComplete();
                dismissProgressDialog();
                // Stores the response for handlerUpdateView instead of touching the views here.
                goodsCommentResult = (GoodsCommentResult) kResultResponse;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


    /**
     * The parent compares this with all to decide which page loads first.
     */
    public HBGoodsCommentFragment.GoodsCommentType getCommentType() {
        return commentType;
    }
}
