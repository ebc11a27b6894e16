/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and a load-more footer.
 * Resuming or refreshing resets currentPage to 1 and requests that page, while load-more
 * increments currentPage first. A successful response is stored in userDepositResult and message
 * 3000 is posted. handlerUpdateView then passes the stored result to updateCommentView, which
 * replaces the list on page 1, appends on later pages, updates the empty view and enables the
 * footer only while more pages remain. Both request callbacks stop the refresh and load-more
 * spinners.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.RechargeListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserRechargeListFragment extends BaseFragment {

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

    private RechargeListResult userDepositResult;
    private int currentPage = 1;
    /**
     * The adapter shares this list by reference. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<RechargeListResult.ListBean> infoArray = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_recharge_list;
    }

    @Override
    public void setupView(View view) {
        this.windowTitleText = "充值记录";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));

        CommonAdapter<RechargeListResult.ListBean> commonAdapter = new CommonAdapter<RechargeListResult.ListBean>(this.getContext(), R.layout.item_recharge_list, infoArray) {

            @Override
            protected void convert(ViewHolder holder, RechargeListResult.ListBean rechargeListBean, int position) {
                // Amounts get a plus sign and the 元 suffix; for example, 50 becomes +50元.
                holder.setText(R.id.tv_recharge_amount, "+" + rechargeListBean.getGoods_amount() + "元");
                holder.setText(R.id.tv_recharge_type, rechargeListBean.getPay_name());
                holder.setText(R.id.tv_recharge_time, rechargeListBean.getPay_time());
                holder.setText(R.id.tv_recharge_code, rechargeListBean.getStatus_msg());
            }
        };

        // The footer starts disabled until a response reports more pages than the current one.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MMStringUtils.isEmpty(refresh)) {
            // Resetting to page 1 here makes a resume reload the list from the start rather than
            // continue paging.
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    @Override
    public void blockAction(String actionName) {
        super.blockAction(actionName);
        if (!MMStringUtils.isEmpty(refresh)) refresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        currentPage = 1;
        requestUserRechargeList();

        footerLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, and onFailure steps it back. So a failed
        // load-more from page 2 tries page 3 again next time.
        currentPage += 1;

        requestUserRechargeList();

        refresh.setRefreshEnabled(true);

    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);

        refresh.refreshComplete();
        footer.loadMoreComplete();

    }


    /**
     * 设置rv的footer，参数 成功开启
     */
    public void footerLoadEnable(final boolean enable) {
        // The two footer widgets are shown one at a time: enabled shows the progress bar, disabled
        // shows the text. The listener is detached when disabled, so no load-more fires past the
        // last page.
        loadmoreTextView.setVisibility(enable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(enable);
        if (enable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        if (!MMStringUtils.isEmpty(userDepositResult)) {
            updateCommentView(this.userDepositResult);
        }
    }

    private void updateCommentView(RechargeListResult data) {

        // With pageCount 3, for example, pages 1 and 2 enable loading more and page 3 disables it;
        // a single-page result disables it at once.
        footerLoadEnable(currentPage < data.getPageCount());

        // Page 1 replaces the list so that a refresh does not duplicate rows; later pages are
        // appended.
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(data.getList());

        if (this.infoArray != null) {
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void requestUserRechargeList() {

        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(currentPage);
        Router.user_recharge_list.okHttpReuqest(basePageRequest, RechargeListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // Rolls back the increment made in onLoadMore, but never goes below page 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                // The spinners stop before the result is stored; the list itself changes only when
                // message 3000 is handled.
                onLoadComplete();
                dismissProgressDialog();
                userDepositResult = (RechargeListResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

}
