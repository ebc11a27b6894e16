/*
 * Shows the user's paged account ledger in a pull-to-refresh list. onRefresh resets currentPage to
 * 1 and requests that page, and onLoadMore advances it and requests the next. The network callback
 * stores the response in userAccountResult and posts message 3000 to baseViewHandler.
 * handlerUpdateView merges the stored result into infoArray, the list the adapter reads, and
 * decides whether load-more stays on. currentPage is shared by the request, the failure rollback
 * and the merge, so it must still name the requested page when the result is rendered.
 */
package com.dalrenix.shop.view.tabbar.property;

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
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.UserAccountResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment_user_account_list
 * 资金明细
 */
public class UserAccountRecord extends BaseFragment {
    /**
     * Page sent with the next request; page 1 means the rows are rebuilt from scratch.
     */
    private int currentPage = 1;
    private List<UserAccountResult.ListBean> infoArray = new ArrayList<>();
    /**
     * Latest successful response, kept for handlerUpdateView; null until the first success.
     */
    private UserAccountResult userAccountResult;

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
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_account_list;
    }

    @Override
    public void setupView(View baseView) {
        windowTitleText = "资金明细";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
 // The adapter holds infoArray itself, so rows change only when that list is edited and
 // notifyDataSetChanged runs.
 CommonAdapter adapter=new CommonAdapter<UserAccountResult.ListBean>(getContext(), R.layout.item_user_account,infoArray) {
     @Override
     protected void convert(ViewHolder holder, UserAccountResult.ListBean userDeposit, int position) {

         Log.d(TAG, "UserAccountRecord: "+userDeposit.getCreated_at());


         // The label is the first note cut at its first '<', otherwise type_format; e.g. a note
         // "Refund<br>" shows as "[Refund]".
         if(!MMStringUtils.isEmpty(userDeposit.getNotes())) {
             String string=userDeposit.getNotes().get(0);

             // 只显示第一个 "<" 之前的内容
             if(string.contains("<")) {

                 String string1=string.substring(0,string.indexOf("<"));
                 holder.setText(R.id.f_detail_explain,"["+string1+"]");

             }else{
                 holder.setText(R.id.f_detail_explain,"["+string+"]");
             }

         }else {
             holder.setText(R.id.f_detail_explain,"["+userDeposit.getType_format()+"]");

         }

         holder.setText(R.id.f_detail_water,"业务流水:"+userDeposit.getAccount_log_sn());
         holder.setText(R.id.f_detail_balance,"余额:"+userDeposit.getBalance());
         holder.setText(R.id.f_detail_time,userDeposit.getCreated_at());
         holder.setText(R.id.f_detail_name,userDeposit.getType_format());

         // Status 1 shows the amount with a minus sign and status 0 with a plus; any other status
         // leaves f_detail_account untouched.
         if(userDeposit.getStatus()==1) {
             holder.setText(R.id.f_detail_account, "-" + userDeposit.getMoney());
         }
         if(userDeposit.getStatus()==0){
             holder.setText(R.id.f_detail_account, "+" + userDeposit.getMoney());


         }

     }
 };

  // The footer starts with load-more off; updateCommentView turns it on once a response shows more
  // pages.
  footer.attachTo(recyclerView, false);
        footerLoadEnable(false); //禁止加载更多
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped when refresh is not bound; otherwise every resume restarts the list at page 1.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }

    }

    @Override
    public void blockAction(String userCommand) {
        super.blockAction(userCommand);
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Reset before the request so page 1 is asked for and updateCommentView clears the old
        // rows; load-more stays off until the response decides.
        currentPage = 1;
        requestUserDepositList();
        footerLoadEnable(false); //禁止加载更多

    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request; onFailure undoes this if the request fails.
        currentPage++;
        requestUserDepositList();
        refresh.setRefreshEnabled(true);
    }

    /**
     * 加载结束
     * 释放下拉刷新和上拉加载的Layout
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }


    /**
     * Swaps the footer between idle text and a spinner: true hides loadmoreTextView, shows
     * progressbar and registers this fragment for load-more; false reverses each step and clears
     * the listener.
     */
    public void footerLoadEnable(boolean enable) {
        loadmoreTextView.setVisibility(enable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(!enable ? View.GONE : View.VISIBLE);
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
        if (!MMStringUtils.isEmpty(userAccountResult)) {
            updateCommentView(userAccountResult);
        }

    }

    /**
     * 更新数据
     */
    private void updateCommentView(UserAccountResult commentResult) {
        // Load-more stays on only while pages remain: page 2 of 3 enables it, page 3 of 3 disables
        // it.
        footerLoadEnable(currentPage < commentResult.getPageCount() ? true : false);//判断是否显示 加载更多
        // Page 1 replaces the rows; later pages append.
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(commentResult.getList());
        if (infoArray != null) {
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());//数据为空
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 获取账户明细
     */
    private void  requestUserDepositList(){

        BasePageRequest basePageRequest=new BasePageRequest();
        basePageRequest.setPage(currentPage);
        // Captures the page this request asks for, since currentPage may change before the
        // callback runs.
        final int requestPage = currentPage;

        Router.user_account.okHttpReuqest(basePageRequest, UserAccountResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int result_code, String description) {
                // Rolls back only a failed load-more that is still the latest: if page 3 fails
                // while currentPage is 3, it drops to 2 and the next load-more retries page 3; if
                // a refresh has meanwhile reset currentPage to 1, nothing changes.
                if (requestPage > 1 && currentPage == requestPage) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(description);

            }

            @Override
            public void onSuccess(BaseResult baseResult, String description) {
                onLoadComplete();
                dismissProgressDialog();
                userAccountResult=(UserAccountResult)baseResult;
                baseViewHandler.sendEmptyMessage(3000);

            }
        });

    }
}
