/*
 * Shows the user's coupons of one status as a paged list with pull-to-refresh and load-more.
 * requestUserBonus sends the status and currentPage. On success it stores bonusResult and posts
 * message 3000, and handlerUpdateView then merges the page into infoArray and adjusts the footer.
 * Refresh and resume restart from page 1, and load-more asks for the next page. A failed load-more
 * steps the page back, and a failure message is shown through an error empty view with a reload
 * option.
 */
package com.dalrenix.shop.view.coupon;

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
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.CouponListRequest;
import com.dalrenix.shop.http.result.UserBonusModel;
import com.dalrenix.shop.http.result.UserBonusResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 优惠券列表界面
 * </pre>
 */

public class HBCouponListFragment extends AppBaseFragment {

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
   * Page to request, starting at 1. It is reset to 1 on refresh or resume, raised on load-more and
   * lowered again when a later page fails.
   */
  private int currentPage = 1;

  private UserBonusResult bonusResult;

  private CommonAdapter commonAdapter;
  /**
   * Backing list for the adapter. Page 1 replaces its contents, and later pages are appended.
   */
  private List<UserBonusModel> infoArray = new ArrayList<UserBonusModel>();

  /**
   * Status sent with every request; the no-argument constructor leaves it at 0.
   */
  private int couponStatus = 0;


  public HBCouponListFragment(){
  }

  public HBCouponListFragment(int status){
    super();
    couponStatus = status;
  }
  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_coupon_list;
  }

  @Override
  public void setupView(View view) {

    refresh.setOnRefreshListener(this);
    refresh.setStyle(1, 0);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false));
    commonAdapter = new CommonAdapter<UserBonusModel>(this.getContext(),
        R.layout.fragment_coupon_list_item, infoArray) {
      @Override
      protected void convert(ViewHolder holder, final UserBonusModel model, int position) {
        // upateBonusModel runs on every bind, before the formatted fields are read.
        model.upateBonusModel();
        holder.setText(R.id.couponDesTextView, model.getUse_range_format());
        holder.setText(R.id.rangeTextView, model.getShop_name());
        holder.setText(R.id.timeTextView, model.validTimeTxt());
        holder.setText(R.id.couponUseRuleTextView, model.getUse_rule_format());

        LinearLayout statusLinearLayout = holder.getView(R.id.statusLinearLayout);
        // Status 0 and status 2 each get their own red background, and any other status uses the
        // plain one.
        if (model.getStatus() == 0) {
          statusLinearLayout.setBackgroundResource(R.drawable.wxone_red_semicircle_radius);
        } else if (model.getStatus() == 2) {
          statusLinearLayout.setBackgroundResource(R.drawable.wxone_thin_red_semicircle_radius);
        } else {
          statusLinearLayout.setBackgroundResource(R.drawable.wxone_semicircle_radius);
        }

        holder.setText(R.id.priceTextView, model.getAmount());
        holder.setText(R.id.statusTextView, model.getStatus_format());

        addOnClickListener(statusLinearLayout, model.getShop_id());
      }
    };
    // Load-more starts disabled until a loaded page reports that more pages exist.
    footer.attachTo(recyclerView, false);
    footerLoadEnable(false);
    recyclerView.setAdapter(commonAdapter);
  }

  /**
   * A tap opens the shop page only when this list shows status 0 and the shop id is positive. For
   * example, shopId 0 sets no listener.
   */
  private void addOnClickListener(View view, final int shopId) {
    if (couponStatus == 0 && shopId > 0) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          gotoShopHomeActivity(AppFragmentManage.shop_detail, shopId);
        }
      });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // refresh is null before the views are bound. When it exists, the list restarts from page 1.
    if (!MMStringUtils.isEmpty(refresh)) {
      currentPage = 1;
      refresh.autoRefresh();
    }
  }

  // 更新优惠券数据
  private void updateCouponView(UserBonusResult result) {
    // For example, page 2 of 3 enables load-more, while page 3 of 3 disables it.
    if (currentPage < result.getPageCount()) {
      footerLoadEnable(true);
    } else {
      footerLoadEnable(false);
    }
    if (currentPage == 1) {
      infoArray.clear();
    }
    infoArray.addAll(result.getList());
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  /*********************** handler *************************/
  @Override
  public void onRefresh() {
    super.onRefresh();
    Printlog.i("-->onRefresh<--");
    currentPage = 1;
    this.requestUserBonus();
    footerLoadEnable(false);
  }

  public void footerLoadEnable(boolean enable) {
    // When load-more is enabled the progress bar shows and the text hides; when disabled it is the
    // reverse, and the load-more listener is cleared.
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
    // The page advances before the request, and onFailure steps it back.
    currentPage++;
    this.requestUserBonus();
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
    // Does nothing until a result has arrived. After merging, the total item count is passed to
    // addEmptyView.
    if (!MMStringUtils.isEmpty(bonusResult)) {
      this.updateCouponView(bonusResult);
      this.addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
    }
  }

  @Override
  public void handlerUpdateError(Message msg) {
    super.handlerUpdateError(msg);
    // A failure message is shown in an error view with a reload label.
    if (!MMStringUtils.isEmpty(msg.obj)) {
      String errorString = msg.obj.toString();
      this.addErrorEmptyView(errorString, "重新加载");
    }
  }

  @Override
  public void emptyViewClick(int postion) {
    super.emptyViewClick(postion);
    // Retry keeps currentPage as it is, so the same page is requested again.
    this.showProgressDialog();
    this.requestUserBonus();
  }

  /**** 获取用户优惠券 ****/
  private void requestUserBonus() {
    // Any empty or error view is cleared before each request.
    this.clearEmptyView();
    CouponListRequest request = new CouponListRequest();
    request.setStatus(couponStatus);
    request.setPage(currentPage);

    Router.userBonus.okHttpReuqest(request, UserBonusResult.class,
        new CallBackInterface() {
          @Override
          public void onFailure(int code, String errMsg) {
            // Rolls back a failed later page so the next load-more asks for it again; page 1 never
            // goes below 1.
            if (currentPage > 1) {
              currentPage--;
            }
            sendErrorMessageByHandler(errMsg);
            onLoadComplete();
            dismissProgressDialog();
            Printlog.i(errMsg);
          }

          @Override
          public void onSuccess(BaseResult baseResult, String message) {
            onLoadComplete();
            dismissProgressDialog();
            UserBonusResult result = (UserBonusResult) baseResult;
            bonusResult = result;
            baseViewHandler.sendEmptyMessage(3000);
            Printlog.i("onSuccess" + baseResult.getMessage());
          }
        });
  }
}
