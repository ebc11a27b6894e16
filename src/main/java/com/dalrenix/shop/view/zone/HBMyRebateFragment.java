/*
 * Shows a paged list of the user's rebate records under a money total, with pull-to-refresh and
 * load-more. currentPage decides which page each request fetches: setupView and onRefresh fetch
 * page 1, and onLoadMore moves to the next page. A successful response is stored in
 * userBrokerageResult, loading ends, and message 3000 is posted. handlerUpdateView then passes the
 * stored result to updateRebateView, which clears list for page 1, appends the new rows, sets the
 * footer and notifies the adapter. A failed request moves currentPage back, so the next load-more
 * asks for the same page again.
 */
package com.dalrenix.shop.view.zone;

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
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.UserBrokerageModel;
import com.dalrenix.shop.http.result.UserBrokerageResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.zone.HBRebateNoteSubView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的返利
 */
public class HBMyRebateFragment extends BaseFragment {

    @Bind(R.id.zoneTitleTextView)
    TextView zoneTitleTextView;
    @Bind(R.id.numberTextView)
    TextView moneyTextView;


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
     * Last successful response; null until the first one arrives and overwritten by each later
     * one.
     */
    private UserBrokerageResult userBrokerageResult;


    /**
     * Page number sent with each request, starting at 1. onRefresh resets it, onLoadMore raises it
     * before requesting, and a failed request lowers it again.
     */
    private int currentPage = 1;
    /**
     * This list is handed to the adapter and changed in place, never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<UserBrokerageModel> list = new ArrayList<UserBrokerageModel>();


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zone_myteam;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "我的返利";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        zoneTitleTextView.setText(windowTitleText);

        // The fragment itself receives the refresh callback, which arrives in onRefresh below.
        refresh.setOnRefreshListener(this);                 // 刷新
        refresh.setStyle(1,0);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

         // Each row gets the serial, type and money texts, and a new HBRebateNoteSubView is made
         // over the row's notes container with the model's notes as its data.
         CommonAdapter adapter = new CommonAdapter<UserBrokerageModel>(this.getContext(),R.layout.include_zon_rebate,list) {
             @Override
             protected void convert(ViewHolder holder, UserBrokerageModel model, int position) {
                 holder.setText(R.id.businessSnTextView,model.getAccount_log_sn());
                 holder.setText(R.id.typeTextView,model.getType_format());
                 holder.setText(R.id.moneyTextView,model.getMoneyTxt());

                 LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.notesLinearLayout);
                 HBRebateNoteSubView noteSubView = new HBRebateNoteSubView(HBMyRebateFragment.this.getContext(),linearLayout);
                 noteSubView.withDataSource(model.getNotes());

             }
         };
        recyclerView.setAdapter(adapter);


        // Load-more stays off until the first response shows that more pages exist.
        footer.attachTo(recyclerView, false);
        this.footerLoadEnable(false);


        // The progress dialog is shown only on this first load; refresh and load-more run without
        // it.
        this.showProgressDialog();
        requestUserBrokerage();
    }

    private void updateRebateView(UserBrokerageResult result) {
        // Only page 1 clears the list; later pages append to it.
        if (currentPage == 1) {
            list.clear();
        }
        // Example: with a page count of 3, pages 1 and 2 enable the footer and page 3 disables it;
        // a page count of 0 also disables it, because 1 < 0 is false.
        if (currentPage < result.getPageCount()){
            footerLoadEnable(true);
        }else{
            footerLoadEnable(false);
        }
        moneyTextView.setText(result.getMoney());
        list.addAll(result.getList());
        if (null != list) {
            // The size is taken after the append, so the empty view reflects the total number of
            // rows shown.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, list.size());
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Resets to page 1 before requesting, so the response replaces the list instead of adding
        // to it.
        currentPage = 1;
        requestUserBrokerage();
        this.footerLoadEnable(false);

    }
    /**
     * Enabling shows the progress bar, hides the load-more text and registers this fragment for
     * load-more. Disabling does the reverse and clears the listener, so the footer no longer calls
     * onLoadMore.
     */
    public void footerLoadEnable(boolean isEnable) {
        loadmoreTextView.setVisibility(isEnable == true ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable == true ? View.VISIBLE : View.GONE);

        footer.setLoadEnable(isEnable);
        if (isEnable == true) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        Printlog.i("-->onLoadMore<--");
        // The page is raised before the request so the request asks for the next page; onFailure
        // lowers it again.
        currentPage = currentPage + 1;

        requestUserBrokerage();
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

        // Skips rendering until a response has been stored.
        if (MMStringUtils.isEmpty(userBrokerageResult)){
            return;
        }
        updateRebateView(userBrokerageResult);
    }


    private void requestUserBrokerage() {
        BasePageRequest request = new BasePageRequest();
        request.setPage(currentPage);

        Router.userBrokerage.okHttpReuqest(request,  UserBrokerageResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int tag, String msg) {
                // Example: a failed load of page 2 sets the page back to 1, so the next load-more
                // asks for page 2 again; a failure on page 1 leaves it at 1.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                dismissProgressDialog();
                onLoadComplete();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult data, String msg) {
                dismissProgressDialog();
                // Loading ends before the message is posted; the list itself only changes when
                // handlerUpdateView runs.
                onLoadComplete();
                UserBrokerageResult result = (UserBrokerageResult) data;
                userBrokerageResult = result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


}
