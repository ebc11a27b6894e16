/*
 * Shows a bottom sheet listing a goods item's coupons and lets a logged-in user claim them.
 * withDataSource keeps the list and binds it with the adapter built by getNewCouponCommonAdapter.
 * Each row's button in that adapter calls requestReceiveBonusWithCouponId, which sends the claim
 * through Router.receiveBonus. On success the model is marked received and message 3000 is posted
 * to baseViewHandler. The handlerUpdateView override redraws every row from the models. Both the
 * mask and the close button report coupons_close to the delegate.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.subview.BaseView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ReceiveBonusRequest;
import com.dalrenix.shop.http.result.CollectToggleResult;
import com.dalrenix.shop.http.result.GoodsCouponModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBCouponsBottomSubView extends BaseView implements MMConfigKey {

    private Context context;
    private BaseFragment baseFragment;
    private CommOnItemClickDelegate fragmentDelegate;

    private View couponsView;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list, so the position checks before withDataSource simply fail.
     */
    private List<GoodsCouponModel> couponModelList = new ArrayList<>();

    public HBCouponsBottomSubView(Context context, BaseFragment baseFragment, CommOnItemClickDelegate fragmentDelegate, LinearLayout superView) {
        super(context);
        this.context = context;
        this.baseFragment = baseFragment;
        this.fragmentDelegate = fragmentDelegate;

        // MATCH_PARENT in both directions so the mask covers the whole parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        couponsView = LayoutInflater.from(context).inflate(R.layout.include_goods_coupons, null);
        couponsView.setLayoutParams(layoutParams);
        superView.addView(couponsView);
        couponsView.findViewById(R.id.couponsMaskLinearLayout).setOnClickListener(onClickListener);
        couponsView.findViewById(R.id.couponsCloseButton).setOnClickListener(onClickListener);
        recyclerView = (RecyclerView) couponsView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }


    public void withDataSource(List<GoodsCouponModel> couponList) {

        // When MMStringUtils.isEmpty reports the list empty, the method returns and the previous
        // list and adapter stay shown.
        if (MMStringUtils.isEmpty(couponList)) {
            return;
        }
        // Keeps the caller's list reference, so setIs_receive on a model changes the very item the
        // adapter draws.
        this.couponModelList = couponList;
        CommonAdapter commonAdapter = getNewCouponCommonAdapter(couponList);
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Binds the list layout with a coloured status strip. Unclaimed coupons get the main color and
     * "立即领取"; claimed ones get light gray and "已领取".
     */
    private CommonAdapter getCouponCommonAdapter(List<GoodsCouponModel> dataList) {
        CommonAdapter commonAdapter = new CommonAdapter<GoodsCouponModel>(getContext(), R.layout.fragment_coupon_list_item, dataList) {

            @Override
            protected void convert(ViewHolder holder, GoodsCouponModel item, int position) {
                holder.setText(R.id.rangeTextView, item.getShop_name());
                holder.setText(R.id.priceTextView, item.getAmount());
                holder.setText(R.id.timeTextView, item.validTimeTxt());

                TextView desTextView = holder.getView(R.id.couponDesTextView);
                desTextView.setText(item.nameSpannableStringBuilder(getContext()));

                LinearLayout statusLinearLayout = holder.getView(R.id.statusLinearLayout);
                if (!item.isReceive()) {
                    Integer color = ContextCompat.getColor(getContext(), R.color.app_main_color);
                    statusLinearLayout.setBackgroundColor(color);
                    holder.setText(R.id.statusTextView, "立即领取");
                } else {
                    Integer color = ContextCompat.getColor(getContext(), R.color.light_gray);
                    statusLinearLayout.setBackgroundColor(color);
                    holder.setText(R.id.statusTextView, "已领取");
                }

                holder.setText(R.id.priceTextView, item.getAmount());
            }
        };
        return commonAdapter;

    }

    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Taps are ignored without a fragment or when checkLoginSuccess returns false.
            if (MMStringUtils.isEmpty(baseFragment) || !baseFragment.checkLoginSuccess()) {
                return;
            }

            // Positions outside the list do nothing. A claimed coupon only shows a toast; an
            // unclaimed one starts a claim request.
            if (couponModelList.size() > position) {
                GoodsCouponModel couponModel = couponModelList.get(position);
                if (couponModel.isReceive()) {
                    showToast("已领取优惠券，请使用");
                } else {
                    requestReceiveBonus(position);
                }
            }

        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };


    /**
     * Rows use the newer layout. Each row's button is enabled only while its coupon is unclaimed,
     * and its label matches that state.
     */
    private CommonAdapter getNewCouponCommonAdapter(List<GoodsCouponModel> dataList) {
        CommonAdapter commonAdapter = new CommonAdapter<GoodsCouponModel>(getContext(), R.layout.fragment_coupon_list_new_item, dataList) {

            @Override
            protected void convert(ViewHolder holder, GoodsCouponModel item, int position) {
                holder.setText(R.id.couponPriceTextView, item.getAmount());
                holder.setText(R.id.couponTimeTextView, item.validTimeTxt());
                holder.setText(R.id.tv_user_condition, item.getName());

                Button receiveButton = holder.getView(R.id.receiveButton);
                receiveButton.setEnabled(!item.isReceive());
                if (!item.isReceive()) {
                    receiveButton.setText("立即领取");
                } else {
                    receiveButton.setText("已领取");
                }

                // The listener is set again on every bind so that a recycled row's button acts on
                // the model now shown in it.
                addReciveOnClickListener(receiveButton, item);

            }
        };
        return commonAdapter;

    }

    private void addReciveOnClickListener(View receiveButton, final GoodsCouponModel model) {
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MMStringUtils.isEmpty(baseFragment) || !baseFragment.checkLoginSuccess()) {
                    return;
                }

                // A model already marked received sends no request.
                if (!model.isReceive()) {
                    requestReceiveBonusWithCouponId(model);
                }

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MMStringUtils.isEmpty(fragmentDelegate)) {
                return;
            }

            // The close button and the mask send the same name and index, so the delegate cannot
            // tell them apart.
            switch (v.getId()) {
                case R.id.couponsCloseButton:
                    fragmentDelegate.onItemClick(kDetailViewType.coupons_close.name(), 0);
                    break;
                case R.id.couponsMaskLinearLayout:
                    fragmentDelegate.onItemClick(kDetailViewType.coupons_close.name(), 0);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Redraws every row, so models changed by a successful claim show disabled buttons.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 领取优惠券
     */
    private void requestReceiveBonus(int position) {
        // An out-of-range position sends nothing.
        if (couponModelList.size() > position) {
            GoodsCouponModel model = couponModelList.get(position);
            requestReceiveBonusWithCouponId(model);
        }

    }

    /**
     * 领取指定的优惠券
     */
    private void requestReceiveBonusWithCouponId(final GoodsCouponModel model) {

        if (MMStringUtils.isEmpty(model)) {
            return;
        }

        // The coupon's id is sent as the bonus id.
        ReceiveBonusRequest receiveBonusRequest = new ReceiveBonusRequest();
        receiveBonusRequest.setBonus_id(model.getId());

        // The dialog is shown before the request and dismissed in both the failure and the success
        // callback.
        showProgressDialog();

        Router.receiveBonus.okHttpReuqest(receiveBonusRequest, CollectToggleResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                dismissProgressDialog();
                showToast(msg);
                // Marks the model received locally with 1, without reloading the list, so the next
                // redraw disables its button.
                model.setIs_receive(1);
                baseViewHandler.sendEmptyMessage(3000);


                Printlog.i("onSuccess" + msg);
            }
        });

    }


}
