/*
 * Paged list of the user's withdrawal records with pull-to-refresh and a load-more footer. A
 * refresh resets currentPage to 1 and a load-more raises it, and both then request that page. The
 * response is stored and message 3000 is posted, and handlerUpdateView then replaces or appends
 * rows in infoArray, which the adapter displays. The footer is enabled only while the response's
 * pageCount is above the current page.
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
import com.dalrenix.shop.http.result.UserDepositListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*用户提现记录页面*/
public class UserDepositListFragment extends BaseFragment {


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


    private UserDepositListResult userDepositResult;
    private CommonAdapter commonAdapter;
    /**
     * One-based page to request, rolled back by one when a later page fails to load.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this list, so it is changed in place rather than replaced.
     */
    private List<UserDepositListResult.ListBean> infoArray = new ArrayList<UserDepositListResult.ListBean>();



    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_deposit_list;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "提现记录";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The fragment itself receives pull-to-refresh events.
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter<UserDepositListResult.ListBean>(getContext(), R.layout.item_deposit_list, infoArray) {
            @Override
            protected void convert(ViewHolder holder, UserDepositListResult.ListBean userDepositResult, int position) {

                // An amount of 100 is shown as "-100元".
                holder.setText(R.id.tv_deposit_amount, "-" + userDepositResult.getAmount() + "元");
                holder.setText(R.id.tv_deposit_goto, userDepositResult.getAccount());
                holder.setText(R.id.tv_deposit_time, userDepositResult.getCreated());
                holder.setText(R.id.tv_deposit_type, userDepositResult.getStatus_msg());

            }
        };

        // The footer starts disabled until a response reports further pages.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);

        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MMStringUtils.isEmpty(refresh)) {
            // Each return to the screen reloads from the first page.
            currentPage = 1;
            refresh.autoRefresh();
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
        currentPage = 1;
        requestUserDepositList();
        // The footer stays disabled during a refresh, and updateCommentView re-enables it if more
        // pages exist.
        footerLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Moves to the next page, and onFailure undoes this step if the request fails.
        currentPage += 1;
        requestUserDepositList();
        refresh.setRefreshEnabled(true);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    public void footerLoadEnable(boolean isEanbled) {
        // When enabled, the progress bar shows and the text hides. When disabled, the listener is
        // removed so reaching the bottom sends no request.
        loadmoreTextView.setVisibility(isEanbled ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEanbled ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEanbled);
        if (isEanbled) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void handlerUpdateView(Message message) {
        super.handlerUpdateView(message);
        updateCommentView(userDepositResult);
        commonAdapter.notifyDataSetChanged();
    }

    private void updateCommentView(UserDepositListResult userDepositResult) {
        // With pageCount 3, pages 1 and 2 enable the footer and page 3 disables it.
        footerLoadEnable(currentPage < userDepositResult.getPageCount());
        // Page 1 replaces the rows, and later pages append to them.
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(userDepositResult.getList());

        if (infoArray != null) {
            // The current row count is passed to the base class for the empty view.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void emptyViewClick(int reason) {
        super.emptyViewClick(reason);
        refresh.autoRefresh();
    }

    private void requestUserDepositList(){
        // Clears any empty view so it does not stay visible while the request is running.
        clearEmptyView();
        BasePageRequest basePageRequest=new BasePageRequest();
        basePageRequest.setPage(currentPage);
        Router.user_deposit_list.okHttpReuqest(basePageRequest, UserDepositListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // Page 1 is never rolled back, and later pages step back so the next load-more
                // asks for the same page again.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                onLoadComplete();
                dismissProgressDialog();
                userDepositResult= (UserDepositListResult) data;
                // The result is stored before the message is posted, so handlerUpdateView can read
                // it.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

}
