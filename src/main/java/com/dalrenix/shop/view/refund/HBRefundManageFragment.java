/*
 * Lists refunds page by page: setupView builds a RecyclerView adapter over infoArray and requests
 * page 1. Each successful request stores its RefundListResult and posts message 3000, and
 * handlerUpdateView merges the stored page into infoArray. Page 1 replaces the list and later
 * pages append to it; pull-to-refresh resets currentPage to 1, load-more raises it, and a failed
 * request steps it back. Tapping a row's refund button opens the refund detail screen with that
 * refund's id.
 */
package com.dalrenix.shop.view.refund;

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
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.http.result.RefundListModel;
import com.dalrenix.shop.http.result.RefundListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.order.HBOrderGoodsSubView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBRefundManageFragment extends BaseFragment {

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
     * Adapter over infoArray; the list is changed in place and the adapter is notified, so the
     * list is never replaced.
     */
    private CommonAdapter commonAdapter;
    /**
     * Latest page returned, null until the first success.
     */
    private RefundListResult refundListResult;

    private List<RefundListModel> infoArray = new ArrayList<RefundListModel>();
    /**
     * One-based page number sent with each request.
     */
    private int currentPage = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_refund_manage;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "退款单列表";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        commonAdapter = new CommonAdapter<RefundListModel>(getContext(), R.layout.fragment_refund_item, infoArray) {
            @Override
            protected void convert(ViewHolder holder, RefundListModel response, int position) {
                holder.setText(R.id.shopNameTextView, response.getShop_name());
                holder.setText(R.id.statusTextView,response.getStatus_format());
                holder.setText(R.id.refundMoneyTextView, response.getRefund_money_format());

                final LinearLayout refundGoodsLinearLayout = holder.getView(R.id.refundGoodsLinearLayout);
                addGoodsView(refundGoodsLinearLayout, response.getGoods());

                // The row's refund button opens the detail screen for this refund's id.
                addOnClickListener(holder.getView(R.id.kRefundButton),response.getId());
            }
        };

        // Load-more starts disabled and is enabled once a page reports that more pages follow.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);

        showProgressDialog();
        requestRefundList();
    }

    private void addGoodsView(LinearLayout goodsLinearLayout, final List<GoodsListSubModel> data){
        // Null or empty goods data returns before the layout is touched; otherwise one
        // HBOrderGoodsSubView is built per item.
        if (MMStringUtils.isEmpty(data)) return;
        final int size = data.size();
        goodsLinearLayout.removeAllViews();
        for (int i = 0; i <size; i++){
            HBOrderGoodsSubView commoditySubView = new HBOrderGoodsSubView(getContext(), this, goodsLinearLayout, false, 0, 0);
            commoditySubView.withDataSource(data.get(i), 0);
            commoditySubView.addOnClickListener(data.get(i));
        }
    }

    private void addOnClickListener(View view, final int refundId){
        // Ids below 1 attach no listener.
        if (refundId >= 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Printlog.i("refundId: " + refundId);
                    gotoOtherFragment(AppFragmentManage.refund_detail, refundId);
                }
            });
        }
    }

    private void updateRefundView(final RefundListResult data){
        // For example, page 2 of 3 keeps load-more on, while page 3 of 3 turns it off.
        if (currentPage < data.getPageCount()){
            footerLoadEnable(true);
        } else {
            footerLoadEnable(false);
        }
        // Page 1 replaces the rows, so a refresh does not append to old data.
        if (currentPage == 1) infoArray.clear();
        infoArray.addAll(data.getList());
        commonAdapter.notifyDataSetChanged();

        // The empty view is chosen from the total row count, not from the size of this page.
        addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
    }

    @Override
    public void onItemClick(final String type, final int id) {
        super.onItemClick(type, id);
        String orderItemType = MMConfigKey.kOrderItemType.goods.name();
        // Only goods items with a positive id open the goods screen, which receives the id as a
        // string.
        if (type.equals(orderItemType) && id > 0) {
            gotoCompatActivity(AppFragmentManage.goods_manage, "" + id);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Resetting to page 1 makes the next result replace the list.
        currentPage = 1;
        requestRefundList();
        footerLoadEnable(false);
    }

    public void footerLoadEnable(final boolean enable) {
        // While enabled, the progress bar shows and the text hides; disabling reverses this and
        // removes the listener, so the footer cannot request another page.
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
    public void onLoadMore() {
        super.onLoadMore();
        Printlog.i("-->onLoadMore<--");
        // The page is raised before the request, and onFailure lowers it again: a failed load of
        // page 3 leaves currentPage at 2, so the next load-more asks for page 3 again.
        currentPage++;
        requestRefundList();
        refresh.setRefreshEnabled(true);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Runs from both request callbacks to end the refresh and load-more states and re-enable
        // pull-to-refresh.
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Skips the merge until a result has arrived.
        if (!MMStringUtils.isEmpty(refundListResult)) {
            updateRefundView(refundListResult);
        }
    }

    private void requestRefundList(){
        // Any empty view is cleared before each request; updateRefundView may add it back.
        clearEmptyView();
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(currentPage);

        Router.refundList.okHttpReuqest(basePageRequest, RefundListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String msg) {
                // Page 1 is never lowered, so currentPage stays at least 1.
                if (currentPage > 1) currentPage--;
                sendErrorMessageByHandler(msg);
                dismissProgressDialog();
                onLoadComplete();
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String resultString) {
                dismissProgressDialog();
                onLoadComplete();
                RefundListResult data = (RefundListResult) result;
                // The page is stored in refundListResult and applied after message 3000, not
                // inside this callback.
                refundListResult = data;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + resultString);
            }
        });
    }
}
