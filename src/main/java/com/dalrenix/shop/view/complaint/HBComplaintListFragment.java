/*
 * Shows the user's complaints as a paged list with pull-to-refresh and a load-more footer.
 * setupView wires the refresh layout, the adapter over infoArray and the footer, then requests
 * page 1. requestComplaintList sends the page held in currentPage. On success it stores the
 * response in complaintListResult and posts to baseViewHandler, and handlerUpdateView reads that
 * shared field to merge the rows into the list. currentPage is state shared by all paths:
 * onRefresh resets it to 1, onLoadMore increments it, and a failed load-more rolls it back.
 */
package com.dalrenix.shop.view.complaint;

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
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.ComplaintListModel;
import com.dalrenix.shop.http.result.ComplaintListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBComplaintListFragment extends BaseFragment {

    /**
     * Pages are 1-based. Page 1 replaces the list, and any higher page is appended to it.
     */
    private int        currentPage     = 1;

    private CommonAdapter        commonAdapter;
    /**
     * The adapter is built on this same list instance, so updates must change it in place and then
     * notify; assigning a new list would leave the adapter showing stale rows.
     */
    private List<ComplaintListModel> infoArray = new ArrayList<>();
    /**
     * Holds the last successful response. It is written in the network callback and read later in
     * handlerUpdateView.
     */
    private ComplaintListResult complaintListResult;

    @Bind(R.id.can_content_view)
    RecyclerView                 recyclerView;

    @Bind(R.id.refresh)
    CanRefreshLayout             refresh;

    @Bind(R.id.progressbar)
    ProgressBar                  progressbar;

    @Bind(R.id.loadmoreTextView)
    TextView                     loadmoreTextView;

    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter  footer;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_complaint_list;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "我的投诉";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The fragment itself receives pull-to-refresh events in onRefresh.
        refresh.setOnRefreshListener(this);
        // 设置刷新的样式
        refresh.setStyle(1, 0);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));

        commonAdapter = new CommonAdapter<ComplaintListModel>(getContext(),
                R.layout.fragment_complaint_item, infoArray) {

            @Override
            protected void convert(ViewHolder viewHolder, ComplaintListModel item, int position) {
                viewHolder.setText(R.id.complaintSnTextView, item.getComplaint_sn());
                viewHolder.setText(R.id.complaintContentTextView, item.getType());
                viewHolder.setText(R.id.complaintShopTextView, item.getShop_name());
                viewHolder.setText(R.id.complaintStatusTextView, item.getStatus_format());

                LinearLayout complaintLinearLayout = viewHolder
                        .getView(R.id.complaintLinearLayout);
                // The whole row container opens the complaint detail for this item's id.
                addOnItemClickListener(complaintLinearLayout, item.getId());

            }
        };

        // Load-more stays disabled until the first response reports more than one page.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);

        /** load data */
        showProgressDialog();
        requestComplaintList();
    }

    private void addOnItemClickListener(View view, final int complaint) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint id is passed as the argument of the detail fragment.
                gotoOtherFragment(AppFragmentManage.complaint_detail, true, complaint);
            }
        });
    }

    private void updateComplaintView(ComplaintListResult complaintListResult) {
        // With pageCount 3, pages 1 and 2 enable load-more, and page 3 disables it, since 3 < 3 is
        // false.
        if (currentPage < complaintListResult.getPageCount()) {
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }

        // Clearing only on page 1 makes a refresh replace the rows instead of duplicating them.
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(complaintListResult.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        currentPage = 1;
        requestComplaintList();

        // Load-more stays off while a refresh runs, and the response turns it back on through
        // updateComplaintView.
        footerLoadEnable(false);
    }

    /**
     * 是否 可以加载更多
     * @param isEnable
     */
    public void footerLoadEnable(boolean isEnable) {
        // The text view and the progress bar swap visibility: enabled shows the progress bar,
        // disabled shows the text.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            // The listener is attached only while loading is enabled, so a disabled footer never
            // calls onLoadMore.
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Printlog.i("-->onLoadMore<--");

        // The page advances before the request, and onFailure undoes it if this request fails.
        currentPage++;
        requestComplaintList();

        refresh.setRefreshEnabled(true);

    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Runs after every response, success or failure, to stop both the refresh and the
        // load-more indicators.
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // 使用投诉列表数据刷新
        if (!MMStringUtils.isEmpty(complaintListResult)) {

            updateComplaintView(complaintListResult);

            // Receives the list size after merging.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }

    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);


        // An error view is shown only when the message object is non-empty.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String message = msg.obj.toString();
            addErrorEmptyView(message, null);
        }

    }

    /** 投诉列表请求 */
    private void requestComplaintList() {
        BasePageRequest baseRequest = new BasePageRequest();
        baseRequest.setPage(currentPage);
        // The requested page is captured because currentPage can change before the response
        // arrives.
        final int page = currentPage;

        Router.complaintList.okHttpReuqest(baseRequest, ComplaintListResult.class,
                new CallBackInterface() {

                    @Override
                    public void onFailure(int code, String message) {
                        // Example: a load-more from page 2 to 3 fails while currentPage is still
                        // 3, so it drops back to 2 and the next load-more asks for 3 again. Page 1
                        // is never decremented. A refresh that reset currentPage in the meantime
                        // fails the equality test, so it is left alone.
                        if (page > 1 && currentPage == page) {
                            currentPage--;
                        }
                        sendErrorMessageByHandler(message);
                        onLoadComplete();

                        dismissProgressDialog();
                        Printlog.i(message);
                    }

                    @Override
                    public void onSuccess(BaseResult data, String message) {
                        onLoadComplete();

                        dismissProgressDialog();
                        // The cast matches the ComplaintListResult.class passed to the request.
                        ComplaintListResult resultData = (ComplaintListResult) data;
                        complaintListResult = resultData;
                        baseViewHandler.sendEmptyMessage(3000);
                        Printlog.i("onSuccess" + message);
                    }

                });

    }

}
