/*
 * Activity-points screen: a header shows the user's pay points, and a paged list shows points
 * records. Each onResume starts a user-center request and, through refresh.autoRefresh and
 * onRefresh, a request for page 1 of the records; load more raises currentPage and asks for the
 * next page. Both request callbacks only store their result in a field and post message 3000 to
 * baseViewHandler. handlerUpdateView works from those stored fields. It redraws the header, and it
 * redraws the list only once user info is present.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.IntegralResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动积分
 */
public class UserActiviIntegralFragment extends BaseFragment {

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
    @Bind(R.id.linearlayout_bc)
    LinearLayout linearlayout_bc;
    @Bind(R.id.tv_profession_title)
    TextView tv_profession_title;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    /**
     * The latest page of records returned by the server; handlerUpdateView reads it from here.
     */
    private IntegralResult integralResult;

    /**
     * 1-based page number. onRefresh and onResume set it back to 1, and onLoadMore raises it
     * before each request.
     */
    private int currentPage = 1;
    /**
     * The adapter keeps this list object, so updateCommentView clears and refills it instead of
     * replacing it.
     */
    private List<IntegralResult.ListBean> infoArray = new ArrayList<>();
    /**
     * Filled by the user-center callback, and until then null; handlerUpdateView does nothing
     * while it is null.
     */
    private LoginResult userLoginResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_activi_integral;
    }

    @Override
    public void setupView(View rootView) {
        windowTitleText = "活动积分";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // The fragment itself handles refresh through its onRefresh override.
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.text_title_fontSize);
        int subtitleHeight = getResources().getDimensionPixelSize(R.dimen.text_subtitle_fontSize);
        int margin = getResources().getDimensionPixelSize(R.dimen.comm_margin_half);
        final int myOrderItemHeight = titleHeight * 2 + subtitleHeight * 2 + margin * 2;
        CommonAdapter<IntegralResult.ListBean> commonAdapter = new CommonAdapter<IntegralResult.ListBean>(getContext(), R.layout.item_integral, infoArray) {
            @Override
            protected void convert(ViewHolder holder, final IntegralResult.ListBean listBean, int position) {
                holder.setText(R.id.tv_business, listBean.getAccount_log_sn());
                holder.setText(R.id.tv_integra_type, listBean.getType_format());
                holder.setText(R.id.tv_business, "业务流水:" + listBean.getAccount_log_sn());
                holder.setText(R.id.tv_time, listBean.getCreated_at());
                // Status 1 shows "-" and status 0 shows "+"; any other value leaves the sign text
                // as the recycled row last had it.
                if (listBean.getStatus() == 1) {
                    holder.setText(R.id.tv_flow, "-");
                }
                if (listBean.getStatus() == 0) {
                    holder.setText(R.id.tv_flow, "+");
                }
                // For example, a money value of 20 shows as "20积分".
                holder.setText(R.id.integral_flow, listBean.getMoney() + "积分");
                ImageView imageView = holder.getView(R.id.im_intergral_detail);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_big_complete_order));
            }
        };

        // Load-more stays off until updateCommentView sees that more pages exist.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
    }

    private void updateZoneView(LoginResult loginResult) {
        loginResult.getLevel();
        // Concatenating with "" passes a string, so a numeric value shows as text instead of being
        // taken as a resource id.
        tv_integral.setText("" + loginResult.getPay_points());
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // While no user info has arrived, the method returns here, so the records list is not
        // drawn before the header.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            userLoginResult.updateSaveUserInfo();
            updateZoneView(userLoginResult);
        } else {
            return;
        }
        if (!MMStringUtils.isEmpty(integralResult)) {
            updateCommentView(integralResult);
            // The current item count goes along, so the empty-state view can depend on whether any
            // records are loaded.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }

    }


    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // The error view is added only when the message carries an object, and its text becomes
        // the error title.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String errorTitle = msg.obj.toString();
            addErrorEmptyView(errorTitle, null);
        }
    }


    private void updateCommentView(IntegralResult result) {
        // For example, on page 2 of 3 load-more stays on, and on page 3 of 3 it turns off.
        footerLoadEnable(currentPage < result.getPageCount());
        // Page 1 replaces the list, and every later page is appended to it.
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(result.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void blockAction(String block) {
        super.blockAction(block);
        // refresh is null before binding and after unbind, and the check skips the refresh then.
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserCenter();
        if (!MMStringUtils.isEmpty(refresh)) {
            // The page is reset before autoRefresh so that the reload starts from the first page.
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    /**
     * 获取用户等级信息
     */

    private void requestUserCenter() {
        final BaseRequest baseRequest = new BaseRequest();
        // Its result drives the header through userLoginResult and message 3000.
        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                dismissProgressDialog();
                userLoginResult = (LoginResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    @Override
    public  void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        // A refresh always reloads from page 1, and load-more is off until the new result shows
        // more pages.
        currentPage = 1;
        requestUserIntegral();
        footerLoadEnable(false);
    }

    @Override
    public  void onLoadMore() {
        super.onLoadMore();
        // The page number is raised before the request, which then asks the server for the new
        // page.
        currentPage = currentPage + 1;
        requestUserIntegral();
        refresh.setRefreshEnabled(true);
    }

    /**
     * Both request callbacks call this, success or failure, to stop the pull-to-refresh indicator
     * and the footer's loading state.
     */
    @Override
    public  void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    public void footerLoadEnable(boolean isEnable) {
        // When enabled, the progress bar shows and the text hides; when disabled, it is the other
        // way round, and the null listener stops load-more callbacks.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        footer.setLoadMoreListener(isEnable ? this : null);
    }


    private void requestUserIntegral() {
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(currentPage);
        Router.activiIntegral.okHttpReuqest(basePageRequest, IntegralResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String msg) {
                onLoadComplete();
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                // The loading indicators stop before the result is stored; on success the server's
                // message is also shown as a toast.
                onLoadComplete();
                dismissProgressDialog();
                showToast(msg);
                integralResult = (IntegralResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });

    }

}
