/*
 * Lists the user's withdrawal accounts page by page and lets a long press delete one. Loading
 * works as in UserAccountRecord: onRefresh resets currentPage to 1 and onLoadMore advances it. The
 * callback stores userDepositResult and posts message 3000, and handlerUpdateView merges that
 * result into infoArray, which the adapter reads. Deleting goes from a long press to a
 * DeleteAccountDialog, then through delete and deleteRequest to a HANDLER_DETELE_UPDATE_VIEW
 * message, which handlerUpdateOther answers by closing the dialog and refreshing.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dalrenix.shop.http.request.AccountDeleteRequest;
import com.dalrenix.shop.http.result.UserDepositResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment_withdrawal
 * 账户列表
 *
 */
public class UserDepositAccountListFragment extends BaseFragment implements DeleteAccountDialog.AccountDeleteListener {
    private int currentPage = 1;
    private List<UserDepositResult.UserDeposit> infoArray = new ArrayList<>();
    private UserDepositResult userDepositResult;
    /**
     * Replaced by each long press and read by handlerUpdateOther to close the dialog after a
     * delete succeeds.
     */
    private DeleteAccountDialog deleteAccountDialog;

    /**
     * Message what value that deleteRequest posts on success.
     */
    private static final int HANDLER_DETELE_UPDATE_VIEW = 1897;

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
    @Bind(R.id.btn_bind)
    Button btn_bind;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    public void setupView(View baseView) {
        windowTitleText = "提现账号";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        CommonAdapter<UserDepositResult.UserDeposit> adapter = new CommonAdapter<UserDepositResult.UserDeposit>(getContext(), R.layout.item_deposit_account, infoArray) {

            @Override
            protected void convert(ViewHolder holder, final UserDepositResult.UserDeposit userDeposit, int position) {
                holder.setText(R.id.tv_account_name, "账户名：" + userDeposit.getAccount_name());
                holder.setText(R.id.tv_account_number, "账户号：" + userDeposit.getAccount());
                // Only TYPE_ALIPAY gets the 支付宝 label and the ic_zfb_selector icon; every other
                // type is shown as a bank card with ic_bank_selector.
                if (userDeposit.getType() == BindIdFragment.TYPE_ALIPAY) {
                    holder.setText(R.id.tv_account_type, "支付宝");
                    holder.setImageDrawable(R.id.account_icon, (getResources().getDrawable(R.drawable.ic_zfb_selector)));

                } else {
                    holder.setText(R.id.tv_account_type, "银行卡");
                    holder.setImageDrawable(R.id.account_icon, (getResources().getDrawable(R.drawable.ic_bank_selector)));
                }

                // Each long press creates a new dialog for this row's id and registers the
                // fragment, whose delete method implements
                // DeleteAccountDialog.AccountDeleteListener.
                holder.setOnLongClickListener(R.id.ll_longclick_remove, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteAccountDialog = new DeleteAccountDialog(userDeposit.getId());
                        deleteAccountDialog.show(getFragmentManager());
                        deleteAccountDialog.setListener(UserDepositAccountListFragment.this);
                        return false;
                    }
                });
            }
        };

        footer.attachTo(recyclerView, false);
        footerLoadEnable(false); //禁止加载更多
        recyclerView.setAdapter(adapter);

        btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens fragment_bindId; any later onResume reloads from page 1, so a newly bound
                // account shows up then.
                gotoCompatActivity(AppFragmentManage.fragment_bindId);

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs only once refresh is bound; each resume restarts the list at page 1.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();
        }

    }

    @Override
    public void blockAction(String userCommand) {
        super.blockAction(userCommand);
        // currentPage is not reset here; onRefresh, the refresh listener set in setupView, resets
        // it.
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // Reset first so page 1 is requested and updateCommentView discards the old rows;
        // load-more is off until the response decides.
        currentPage = 1;
        requestUserDeposit();
        footerLoadEnable(false); //禁止加载更多

    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advanced before the request; onFailure steps it back.
        currentPage++;
        requestUserDeposit();
        refresh.setRefreshEnabled(true);
    }

    /**
     * 加载结束
     * 释放下拉刷新和上拉加载的Layout
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Re-enables pull-to-refresh and ends both the header and footer loading states, on
        // success and on failure.
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }


    /**
     * true hides loadmoreTextView, shows progressbar, enables loading and registers this fragment
     * as the load-more listener; false reverses each step and clears the listener.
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
        if (!MMStringUtils.isEmpty(userDepositResult)) {
            updateCommentView(userDepositResult);
        }
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        // Only the delete-success message is handled; any other what value does nothing.
        switch (msg.what) {
            case HANDLER_DETELE_UPDATE_VIEW:
                // Closes the dialog from the last long press, then reloads the list so the deleted
                // account disappears.
                deleteAccountDialog.dismiss();
                refresh.autoRefresh();
                break;



                default:
        }

    }

    /**
     * 更新数据
     */
    private void updateCommentView(UserDepositResult commentResult) {
        // Load-more is offered only while pages remain: with pageCount 4, pages 1 to 3 enable it
        // and page 4 turns it off.
        footerLoadEnable(currentPage < commentResult.getPageCount() ? true : false);//判断是否显示 加载更多
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(commentResult.getList());
       if (infoArray != null) {
            // Uses the no_account empty-view type with the current row count.
            addEmptyView(EmptyDataView.kEmptyViewType.no_account, infoArray.size());//数据为空
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 获取提现账号列表
     */
    private void requestUserDeposit() {

        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(currentPage);

        Router.user_deposit.okHttpReuqest(basePageRequest, UserDepositResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int result_code, String description) {
                // Steps back one page when above 1, so the load-more after a failed one asks for
                // the same page again; a failed page-1 refresh leaves it at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(description);

            }

            @Override
            public void onSuccess(BaseResult baseResult, String description) {
                // Ends the loading states, then stores the result and posts 3000 for
                // handlerUpdateView to render.
                onLoadComplete();
                dismissProgressDialog();
                userDepositResult = (UserDepositResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);

            }
        });

    }


    @Override
    public void delete(int Id) {
        // Sends the delete request for the account id passed to this listener method.
        deleteRequest(Id);
        Log.i(TAG, "delete: " + Id);

    }

    /**
     * 删除账户请求
     */
    private void deleteRequest(int id) {
        AccountDeleteRequest accountDeleteRequest = new AccountDeleteRequest();
        accountDeleteRequest.setId(id);

        // The progress dialog stays up until one of the callbacks dismisses it.
        showProgressDialog();
        Router.account_delete.okHttpReuqest(accountDeleteRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int result_code, String description) {
                dismissProgressDialog();
                showToast(description);

            }

            @Override
            public void onSuccess(BaseResult baseResult, String description) {
                dismissProgressDialog();
                showToast(description);
                // After the success toast, this message makes handlerUpdateOther close the delete
                // dialog and refresh the list.
                baseViewHandler.sendEmptyMessage(HANDLER_DETELE_UPDATE_VIEW);

            }
        });

    }
}
