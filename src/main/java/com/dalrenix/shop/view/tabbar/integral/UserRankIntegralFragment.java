/*
 * Shows the user's rank-points level in a header and a paged list of point transactions below it.
 * A pull-to-refresh or onResume sets currentPage to 1 and the refresh layout's callback calls
 * requestUserIntegral; load-more increments currentPage first. Each successful response is stored
 * in integralResult before message 3000 is posted to baseViewHandler. handlerUpdateView then
 * paints the header with updateView and merges the page into infoArray, the list the adapter
 * reads. The network callbacks and the UI methods share currentPage, integralResult and infoArray.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class UserRankIntegralFragment extends BaseFragment {

    @Bind(R.id.class_logo)
    TextView class_logo;

    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;

    @Bind(R.id.linearlayout_bc)
    LinearLayout linearlayout_bc;

    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.tv_profession_title)
    TextView tv_profession_title;
    @Bind(R.id.tv_integral)
    TextView tv_integral;

    /**
     * 1-based page index sent with every integral request; reset to 1 on refresh and resume,
     * raised by load-more, and lowered again when a page above 1 fails.
     */
    private int currentPage = 1;

    /**
     * Latest successful integral response; null until the first success, so handlerUpdateView
     * draws nothing before then.
     */
    private IntegralResult integralResult;
    /**
     * Set only by the success callback of requestUserCenter.
     */
    private LoginResult userLoginResult;


        /**
         * The adapter receives this exact list instance, so rows change by clearing and refilling
         * it, followed by notifyDataSetChanged, and never by replacing the field.
         */
        private List<IntegralResult.ListBean> infoArray = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_rank_integral;
    }

    @Override
    public void setupView(View rootView) {
        windowTitleText = "等级积分";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The fragment itself is the refresh listener, so pulls arrive in onRefresh.
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        int titleFontSize = getResources().getDimensionPixelSize(R.dimen.text_title_fontSize);
        int detailFontSize = getResources().getDimensionPixelSize(R.dimen.text_subtitle_fontSize);
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.comm_margin_half);
        // Two title sizes, two subtitle sizes and two half-margins; for example 16+16+12+12+8+8
        // gives 72 px.
        int fixeHeight = (titleFontSize * 2) + (detailFontSize * 2) + (defaultMargin * 2);
        // Each row binds the ListBean at its position in infoArray into R.layout.item_integral.
        CommonAdapter adapter = new CommonAdapter<IntegralResult.ListBean>(getContext(), R.layout.item_integral, infoArray) {
            @Override
            protected void convert(ViewHolder holder, IntegralResult.ListBean integral, int position) {


                holder.setText(R.id.tv_business, integral.getAccount_log_sn());
                holder.setText(R.id.tv_integra_type, integral.getType_format());
                holder.setText(R.id.tv_business, "业务流水:" + integral.getAccount_log_sn());
                holder.setText(R.id.tv_time, integral.getCreated_at());

                // Status 1 shows a minus sign and status 0 a plus sign; any other status sets
                // nothing, so tv_flow keeps whatever text the reused holder last had.
                if (integral.getStatus() == 1) {
                    holder.setText(R.id.tv_flow, "-");
                }
                if (integral.getStatus() == 0) {
                    holder.setText(R.id.tv_flow, "+");
                }
                holder.setText(R.id.integral_flow,integral.getMoney() );

                ImageView im_intergral_detail = holder.getView(R.id.im_intergral_detail);
                im_intergral_detail.setImageDrawable(getResources().getDrawable(R.drawable.icon_big_complete_order));

            }
        };

        // The footer is attached to the list and load-more starts switched off; only
        // updateCommentView turns it on, once a response reports more pages.
        footer.attachTo(recyclerView, false);
        footerLoadEnable(false);

        recyclerView.setAdapter(adapter);


    }

    /**
     * Matches the level name as an exact string against five names and sets the matching icon and
     * header background; any other name updates only the two texts. A null level throws
     * NullPointerException at the switch.
     */
    private void updateZoneView(LoginResult userObject) {



        String level = userObject.getLevel();
        tv_integral.setText("等级积分:"+userObject.getRank_points());
        tv_profession_title.setText(level);
        Log.i(TAG, "updateZoneView: " + level);

        switch (level){
            case "预备店长":
                class_logo.setBackgroundResource(R.mipmap.icon_level_one);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_level_one);
                break;
            case "普通会员":
                Drawable level_ling = getResources().getDrawable(R.mipmap.icon_level_ling);
                class_logo.setBackground(level_ling);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_regular_member);
                break;

            case "特约合伙人":
                class_logo.setBackgroundResource(R.mipmap.icon_level_four);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_contributpartner);
                break;
            case "钻石店长":
                class_logo.setBackgroundResource(R.mipmap.icon_level_three);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_diamond);

                break;
            case "金牌店长":
                class_logo.setBackgroundResource(R.mipmap.icon_level_two);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_gold);
                break;


        }


    }

    /**
     * Maps the numeric level to an icon and a header background: level 3, for example, gives
     * icon_level_two on bg_gold. The default branch covers 0, negatives and values of 5 or more,
     * and uses the same images as level 1.
     */
    private void updateView(IntegralResult userObject) {

        int level = userObject.getLevel().getLevel();

        tv_integral.setText("等级积分:"+userObject.getLevel().getRankPoints());
        tv_profession_title.setText(userObject.getLevel().getLevelName());

        switch (level){
            case 1:
                Drawable level_ling = getResources().getDrawable(R.mipmap.icon_level_ling);
                class_logo.setBackground(level_ling);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_regular_member);


                break;
            case 2:
                class_logo.setBackgroundResource(R.mipmap.icon_level_one);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_level_one);


                break;
            case 3:
                class_logo.setBackgroundResource(R.mipmap.icon_level_two);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_gold);


                break;
            case 4:
                class_logo.setBackgroundResource(R.mipmap.icon_level_three);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_diamond);


                break;
            default:
                class_logo.setBackgroundResource(R.mipmap.icon_level_ling);
                linearlayout_bc.setBackgroundResource(R.mipmap.bg_regular_member);
                break;
        }



    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Nothing is drawn until a success has stored integralResult.
        if (!MMStringUtils.isEmpty(integralResult)) {
            updateView(integralResult);
            updateCommentView(integralResult);

            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String obj = msg.obj.toString();
            addErrorEmptyView(obj, null);
        }
    }

    /**
     * Load-more stays on only while currentPage is below pageCount: page 2 of 3 enables it, and
     * page 3 of 3 disables it. Page 1 clears the list first, so a refresh replaces the rows while
     * later pages append to them.
     */
    private void updateCommentView(IntegralResult loginResult) {

        footerLoadEnable(currentPage < loginResult.getPageCount());
        if (currentPage == 1) {
            infoArray.clear();
        }

        infoArray.addAll(loginResult.getList());

        if (infoArray != null) {
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }

        // This is the adapter set in setupView, which reads infoArray directly.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void blockAction(String viewState) {
        super.blockAction(viewState);
        // autoRefresh runs only when MMStringUtils.isEmpty reports refresh as non-empty.
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!MMStringUtils.isEmpty(refresh)) {
            // The page is reset before autoRefresh so that a resumed screen reloads from the first
            // page.
            currentPage = 1;
            refresh.autoRefresh();
        }
    }

    private void requestUserCenter() {
        BaseRequest baseRequest = new BaseRequest();
        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int error_code, String error_message) {
                dismissProgressDialog();
                showToast(error_message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                dismissProgressDialog();
                userLoginResult = (LoginResult) result;
                // Posts the same message code that requestUserIntegral uses on success.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        currentPage = 1;
        requestUserIntegral();
        // Load-more stays disabled until the response's page count reaches updateCommentView.
        footerLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is raised before the request, and onFailure undoes the increase if the request
        // fails.
        currentPage += 1;
        requestUserIntegral();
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
     * When enabled, the progress bar shows, the text hides and this fragment becomes the load-more
     * listener. When disabled, the text shows, the bar hides and the listener is cleared, so
     * further onLoadMore calls stop.
     */
    public void footerLoadEnable(boolean loadEnable) {

        loadmoreTextView.setVisibility(loadEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(loadEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(loadEnable);

        if (loadEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }

    }

    private void requestUserIntegral() {
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(currentPage);
        Router.rankIntegral.okHttpReuqest(basePageRequest, IntegralResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int error_code, String error_message) {
                // Rolls back only above page 1, so a failed load-more retries the same page next
                // time and currentPage never falls below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(error_message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                // Stops both the refresh indicator and the load-more indicator, whichever of them
                // started this request.
                onLoadComplete();
                dismissProgressDialog();
                showToast(message);
                // Stored before the message is posted, so the handler reads this response.
                integralResult = (IntegralResult) result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
}
