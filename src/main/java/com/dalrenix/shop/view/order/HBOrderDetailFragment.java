/*
 * Shows one order's detail screen and runs the follow-up actions on it. setupView takes the order
 * number from the arguments. Each onStart fetches the detail and stores it in orderDetailResult,
 * and handlerUpdateView redraws every section from it through updateDetailView. Taps on this
 * screen's buttons and callbacks from the goods, shipped and finished sub-views arrive through
 * addOnClickListener, onItemClick and blockAction. They lead to dialogs or to requests for cancel,
 * pay, confirm with a pay password, delay, delete, urge and customer service. Most successful
 * changes call requestOrderDetail again so the screen matches the server. A single CountDownTimer
 * shows the time left for pending-payment and receiving orders.
 */
package com.dalrenix.shop.view.order;

import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.dialog.ConfirmOrderDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMTimeUtil;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseOrderSnRequest;
import com.dalrenix.shop.http.request.CancelOrderRequest;
import com.dalrenix.shop.http.request.GoodsCustomerRequest;
import com.dalrenix.shop.http.request.OrderDelayRequest;
import com.dalrenix.shop.http.request.OrderDetailConfirmRequest;
import com.dalrenix.shop.http.request.OrderDetailRequest;
import com.dalrenix.shop.http.result.ComplaintOrderModel;
import com.dalrenix.shop.http.result.GoodsCustomerResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.http.result.OrderDetailModel;
import com.dalrenix.shop.http.result.OrderDetailResult;
import com.dalrenix.shop.http.result.OrderListResult;
import com.dalrenix.shop.http.result.UserOrderResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.order.HBFinishBottomSubView;
import com.dalrenix.shop.subview.order.HBOrderGoodsSubView;
import com.dalrenix.shop.subview.order.HBOrderInfoSubView;
import com.dalrenix.shop.subview.order.HBShippedBottomSubView;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.goods.HBDetailImageTextFragment;

import java.util.List;

public class HBOrderDetailFragment extends HBDetailImageTextFragment {

    
    /** 订单状态 */
    @Bind(R.id.statusTextView)
    TextView statusTextView;
	
	/** 详情按钮布局视图 */
    @Bind(R.id.detailBottomLinearLayout_ll)
    View vBottom;
	
	/** 自提地址 */
    @Bind(R.id.zt_addressTextView)
    TextView zt_addressTextView;
    
    @Bind(R.id.zt_nameTextView)
    TextView zt_nameTextView;
    
    /**
     * Filled with the order's consignee name in updateDetailView.
     */
    @Bind(R.id.zt_tv_tihuoren)
    TextView zt_tv_tihuoren;
    
    
    /**
     * Filled with the order's consignee mobile number in updateDetailView.
     */
    @Bind(R.id.zt_th_number)
    TextView zt_th_number;
    
    
    /**
     * Row for the invoice title; updateMessageView shows it only when the order's is_invoice flag
     * is exactly "1".
     */
    @Bind(R.id.invoiceTitle_ll)
    View vInvoiceTitle_ll;
    
    /**
     * Row for the invoice content; shown and hidden together with the invoice title row.
     */
    @Bind(R.id.invoiceContent_ll)
    View vInvoiceContent_ll;
    
    
    /** 物流描述布局 */
    @Bind(R.id.shippingDesLinearLayout)
    LinearLayout shippingDesLinearLayout;
    /** 物流描述信息*/
    @Bind(R.id.shippingDesTextView)
    TextView shippingDesTextView;
    /** 用户收货人信息布局 */
    @Bind(R.id.shippingUserLinearLayout)
    LinearLayout shippingUserLinearLayout;
    /** 收货人名称 */
    @Bind(R.id.consigneeTextView)
    TextView consigneeTextView;
    /** 收货人联系方式 */
    @Bind(R.id.moblieTextView)
    TextView moblieTextView;
    /** 收货人地址 */
    @Bind(R.id.addressTextView)
    TextView addressTextView;
    /** 到店自提布局 */
    @Bind(R.id.pickUpLinearLayout)
    LinearLayout pickUpLinearLayout;
    /** 支付方式布局 */
    @Bind(R.id.payNameLinearLayout)
    LinearLayout payNameLinearLayout;
    /** 支付方式 */
    @Bind(R.id.payNameTextView)
    TextView payNameTextView;
    /** 收货人的商品列表展示 */
    @Bind(R.id.orderGoodsLinearLayout)
    LinearLayout orderGoodsLinearLayout;
    /** 商品总价 */
    @Bind(R.id.goodsAmountTextView)
    TextView goodsAmountTextView;
    /** 物流费用 */
    @Bind(R.id.shippingFeeTextView)
    TextView shippingFeeTextView;
    /** 优惠券 */
    @Bind(R.id.bonusAmountTextView)
    TextView bonusAmountTextView;
    /** 店铺优惠券 */
    @Bind(R.id.shopBonusAmountTextView)
    TextView shopBonusAmountTextView;
    /**
     * Express fee row; updateDetailPriceView hides it whenever the express amount is empty.
     */
    @Bind(R.id.expressFee_Rl)
    View expressFeeRl;
    // 精致优惠
    @Bind(R.id.discountAmountRelativeLayout)
    RelativeLayout discountAmountRelativeLayout;
    /**
     * Holds the discount amount with a leading "-"; its row is made visible only when the discount
     * is above zero.
     */
    @Bind(R.id.discountAmountTextView)
    TextView discountAmountTextView;
    // 满「元」立减
    @Bind(R.id.fullCutAmountRelativeLayout)
    RelativeLayout fullCutAmountRelativeLayout;
    /**
     * Holds the full-cut amount with a leading "-"; its row is made visible only when that amount
     * is above zero.
     */
    @Bind(R.id.fullCutAmountTextView)
    TextView fullCutAmountTextView;
    /** 实付款 */
    @Bind(R.id.orderAmountTextView)
    TextView orderAmountTextView;
    /** 待付款 实付款*/
    @Bind(R.id.orderAmountTitleTextView)
    TextView orderAmountTitleTextView;
    /**
     * Receives the raw express amount prefixed with "+￥", unlike the other price fields, which use
     * the model's preformatted strings.
     */
    @Bind(R.id.expressFeeTextView)
    TextView expressFeeTextView;
    /** 订单信息展示 */
    @Bind(R.id.orderInfosLinearLayout)
    LinearLayout orderInfosLinearLayout;
    /** 商品留言信息 */
    @Bind(R.id.messageTextView)
    TextView messageTextView;

    /**
     * Invoice title text; a null title is passed through MMStringUtils.setNotNull before display.
     */
    @Bind(R.id.invoiceTitleTextView)
    TextView invoiceTitleTextView;

    /**
     * Invoice content text, filled the same way as the title.
     */
    @Bind(R.id.invoiceContentTextView)
    TextView invoiceContentTextView;

    /** left Button 按钮 */
    @Bind(R.id.leftOrderButton)
    Button leftOrderButton;
    /** right Button 按钮 */
    @Bind(R.id.rightOrderButton)
    Button rightOrderButton;
    /**
     * Customer-service button; it only sends a request after a login check and once a loaded
     * detail gives a shop id of at least 1.
     */
    @Bind(R.id.navServiceButton)
    Button navServiceButton;
    /**
     * Bottom action bar. For receiving or finished orders its children are replaced by a sub-view.
     * Otherwise the left and right buttons are used, and the bar is made INVISIBLE, keeping its
     * space, when the order has no button types.
     */
    @Bind(R.id.detailBottomLinearLayout)
    LinearLayout detailBottomLinearLayout;

    /**
     * Last successful detail response; null until the first request succeeds, so every reader
     * checks it before use.
     */
    private OrderDetailResult orderDetailResult;
    /**
     * Action bound to the right button: the first entry of the order's button array, set in
     * updateButtonView and read when the button is tapped.
     */
    private MMConfigKey.kOrderItemType rightOrderType;
    /**
     * Action bound to the left button: the second entry of the button array, set only when the
     * array has more than one entry.
     */
    private MMConfigKey.kOrderItemType leftOrderType;

    /**
     * Customer-service data from requestGoodsCustomer, consumed by handlerUpdateOther to open the
     * chat.
     */
    private GoodsCustomerResult goodsCustomerResult;
    /**
     * Kept in a field so handlerUpdateView can dismiss the password dialog after a confirm request
     * has refreshed the order.
     */
    private ConfirmOrderDialog confirmOrderDialog;
    /**
     * Order number used by every request; stays "" when no argument was passed, and most actions
     * return early in that case.
     */
    private String orderSn = "";
    /**
     * The single running countdown; it is cancelled before each redraw and in onDestroyView so
     * that only one timer writes to shippingDesTextView.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied from the model in updateDetailView before addGoodsView runs, because addGoodsView
     * reads it to decide whether each goods row gets a refund button.
     */
    private boolean isShowRefund = false;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void setupView(View fragemntView) {
        windowTitleText = "订单详情";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        colorId = ContextCompat.getColor(getContext(), R.color.app_main_color);
        statusTextView.setText("");
        shippingDesTextView.setText("");
        consigneeTextView.setText("");
        moblieTextView.setText("");
        addressTextView.setText("");
        payNameTextView.setText("");
        // These rows start hidden because updateDetailPriceView only ever switches them to
        // visible.
        discountAmountRelativeLayout.setVisibility(View.GONE);
        fullCutAmountRelativeLayout.setVisibility(View.GONE);

        // All three buttons share one common listener, so behaviour per button has to branch on
        // the view id, as addOnClickListener does.
        leftOrderButton.setOnClickListener(getCommOnClickListener());
        rightOrderButton.setOnClickListener(getCommOnClickListener());
        navServiceButton.setOnClickListener(getCommOnClickListener());

        // This local shadows the field; the field is overwritten only for a non-empty argument and
        // otherwise keeps its initial "".
        String orderSn = getArgumentsValue();
        if (!MMStringUtils.isEmpty(orderSn)) {
            this.orderSn = orderSn;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        addErrorEmptyView("正在加载中...", "");
        requestOrderDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Fills every section from one model. updateDetailModel runs first so the derived values are
     * ready. isShowRefund is read before addGoodsView uses it. updateDetailTimeView may start a
     * new timer, which is why callers cancel the old one first.
     */
    private void updateDetailView(OrderDetailModel orderDetailModel) {
        orderDetailModel.updateDetailModel();
        isShowRefund = orderDetailModel.isShowRefund();
        statusTextView.setText(orderDetailModel.getStatus_format());
        zt_tv_tihuoren.setText(orderDetailModel.getConsignee());
        zt_th_number.setText(orderDetailModel.getMobile());
        StringBuffer addressSb = new StringBuffer();
        addressSb.append(orderDetailModel.getRegion_code_name());
        // Pick-up text is region name, then store address, then the store name and phone in
        // parentheses; for example region "R", address "A", store "S", phone "T" gives
        // 自提地址：RA(S-门店电话：T). This runs for every order, so getStore() must be non-null.
        zt_addressTextView.setText("自提地址："+addressSb+orderDetailModel.getStore().getAddress()+"("+orderDetailModel.getStore().getStore_name()+"-门店电话："+orderDetailModel.getStore().getTel()+")");
        Log.d("ADDRESS","address"+addressSb+orderDetailModel.getStore().getAddress());
        updatePayNameView(orderDetailModel.getPay_name());
        updateShippingView(orderDetailModel);
        addGoodsView(orderGoodsLinearLayout, orderDetailModel.getGoods(), orderDetailModel);
        updateDetailTimeView(orderDetailModel);
        updateDetailPriceView(orderDetailModel);
        updateOrderInfoView(orderDetailModel);
        updateButtonView(orderDetailModel);
        updateMessageView(orderDetailModel);
    }

    /**
     * 留言列表
     */
    private void updateMessageView(OrderDetailModel orderDetailModel) {

        // The postscript is written only when non-empty; otherwise the message view keeps whatever
        // text it already had.
        if (!MMStringUtils.isEmpty(orderDetailModel.getPostscript())) {
            messageTextView.setText(orderDetailModel.getPostscript());
        }
        // Comparing with the literal first also covers a null flag, which falls into the hidden
        // branch.
        if("1".equals(orderDetailModel.getIs_invoice())){
            vInvoiceContent_ll.setVisibility(View.VISIBLE);
            vInvoiceTitle_ll.setVisibility(View.VISIBLE);
            invoiceTitleTextView.setText(MMStringUtils.setNotNull(orderDetailModel.getInvoice_title()));
            invoiceContentTextView.setText(MMStringUtils.setNotNull(orderDetailModel.getInvoice_content()));
        }else {
            vInvoiceContent_ll.setVisibility(View.GONE);
            vInvoiceTitle_ll.setVisibility(View.GONE);
        }
        
    }

    /**
     * 更新支付方式
     *
     * @param payName
     */
    private void updatePayNameView(String payName) {
        // The text is set before the visibility check, so an empty or null name still clears the
        // view while its row is hidden.
        payNameTextView.setText(payName);
        if (!MMStringUtils.isEmpty(payName)) {
            payNameLinearLayout.setVisibility(View.VISIBLE);
        } else {
            payNameLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新配送信息
     */
    private void updateShippingView(OrderDetailModel orderDetailModel) {

        // Delivery orders show the consignee block and hide the pick-up block; pick-up orders do
        // the reverse and put the model's pick-up text into consigneeTextView.
        if (!orderDetailModel.isUserPickUp()) {
            shippingUserLinearLayout.setVisibility(View.VISIBLE);
            pickUpLinearLayout.setVisibility(View.GONE);
            consigneeTextView.setText("收货人：" + orderDetailModel.getConsignee());
            moblieTextView.setText(orderDetailModel.getMobile());
            StringBuffer addressSb = new StringBuffer();
            addressSb.append(orderDetailModel.getRegion_code_name());
            // Region name and street address are joined with no separator, so region "R" and
            // address "A" display as 收货地址：RA.
            addressSb.append(orderDetailModel.getAddress());
            addressTextView.setText("收货地址：" + addressSb.toString());
        } else {
            shippingUserLinearLayout.setVisibility(View.GONE);
            pickUpLinearLayout.setVisibility(View.VISIBLE);
            consigneeTextView.setText(orderDetailModel.userPickUpText());
        }

    }
    
    /**
     * addGoodsView:添加商品列表
     *
     * @param goodsLinearLayout
     * @param goodslist
     * @return
     */
    private int addGoodsView(LinearLayout goodsLinearLayout, List<GoodsListSubModel> goodslist,
            OrderDetailModel orderDetailModel) {
        // Returns the total goods height as count times the fixed row height; 3 goods with a row
        // height of 100 give 300. An empty or null list returns 0 and leaves the old rows
        // untouched, because removeAllViews only runs for a non-empty list.
        int total_h = 0;

        if (!MMStringUtils.isEmpty(goodslist)) {
            goodsLinearLayout.removeAllViews();
            int goodsSize = goodslist.size();
            int height = HBOrderGoodsSubView.viewHeight();
            total_h = goodsSize * height;
            for (int i = 0; i < goodsSize; i++) {
                // Each row is built with the container, order status and refund flag passed to its
                // constructor; no addView call is made here.
                HBOrderGoodsSubView orderGoodsSubView = new HBOrderGoodsSubView(getContext(), this,
                        goodsLinearLayout, true, orderDetailModel.getOrder_status(), orderDetailModel.getIs_refund());
                orderGoodsSubView.withDataSource(goodslist.get(i),orderDetailModel.getIs_refund());
                orderGoodsSubView.addOnClickListener(goodslist.get(i));
                if (isShowRefund){
                    orderGoodsSubView.showRefundButton(goodslist.get(i));
                }

            }

        }
        return total_h;

    }

    /**
     * Fees are prefixed "+" and reductions "-" before the model's formatted strings. The total's
     * title reads 待付款 for pending payment and 实付款 otherwise.
     */
    private void updateDetailPriceView(OrderDetailModel orderDetailModel) {
        goodsAmountTextView.setText(orderDetailModel.getGoods_amount_format());
        shippingFeeTextView.setText("+" + orderDetailModel.getShipping_amount_format());
        if (!MMStringUtils.isEmpty(orderDetailModel.getExpress_amount())){
            expressFeeTextView.setText("+￥"+orderDetailModel.getExpress_amount());
            expressFeeRl.setVisibility(View.VISIBLE);
        }else {
            expressFeeRl.setVisibility(View.GONE);
        }

        shopBonusAmountTextView.setText("-" + orderDetailModel.getShop_bonus_amount_format());
        bonusAmountTextView.setText("-" + orderDetailModel.getBonus_amount_format());
        orderAmountTextView.setText(orderDetailModel.getOrder_amount_format());
        orderAmountTitleTextView.setText(orderDetailModel.isPendingPayment() ? "待付款:":"实付款:");
        
        // Both promotion rows are only ever switched on here; their hidden starting state comes
        // from setupView.
        if (orderDetailModel.getDiscount_amount() > 0){
            discountAmountRelativeLayout.setVisibility(View.VISIBLE);
            discountAmountTextView.setText("-"+orderDetailModel.getDiscount_amount_format());
        }
        
        if (orderDetailModel.getFull_cut_amount() > 0){
            fullCutAmountRelativeLayout.setVisibility(View.VISIBLE);
            fullCutAmountTextView.setText("-"+orderDetailModel.getFull_cut_amount_format());
        }

    }

    /**
     * 订单信息
     *
     * @param orderDetailModel
     */
    private void updateOrderInfoView(OrderDetailModel orderDetailModel) {
        // Clearing first keeps repeated refreshes from stacking several info blocks.
        orderInfosLinearLayout.removeAllViews();
        HBOrderInfoSubView orderInfoSubView = new HBOrderInfoSubView(getContext(), orderInfosLinearLayout);
        orderInfoSubView.withDataSource(orderDetailModel);
    }

    /**
     * 更新订单配送信息
     */
    private void updateDetailTimeView(OrderDetailModel orderDetailModel) {
        // Hides the description row first, then picks one case. A closed order shows its cancel
        // time from updated_at. A pending-payment or receiving order starts a countdown, and the
        // row is shown only when a timer actually started.
        shippingDesLinearLayout.setVisibility(View.GONE);
        if (orderDetailModel.isOrderClose()) {
            shippingDesLinearLayout.setVisibility(View.VISIBLE);
            StringBuilder closeTextBuilder = new StringBuilder();
            closeTextBuilder.append("订单取消时间: ").append(orderDetailModel.getUpdated_at());
            shippingDesTextView.setText(closeTextBuilder.toString());
        } else if (orderDetailModel.isPendingPayment()) {
            if (countDownTimeAction(orderDetailModel))
                shippingDesLinearLayout.setVisibility(View.VISIBLE);
        } else if (orderDetailModel.isReceiving()) {
            if (countDownTimeAction(orderDetailModel))
                shippingDesLinearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Converts the model's countdown from seconds to milliseconds and starts a one-second ticking
     * timer. For example, 1800 gives 1,800,000 ms and 1800 ticks. Below 2000 ms, meaning a
     * countdown of 0 or 1 second, no timer is made and false is returned. Any exception is logged
     * and also yields false.
     */
    private boolean countDownTimeAction(final OrderDetailModel orderDetailModel) {
        boolean isCor = false;
        try {
            LogUtils.d("时间" + orderDetailModel.getCountdown());
            // The long literal makes the multiplication happen in long arithmetic.
            final long timer = orderDetailModel.getCountdown() * 1000l;
            if (timer < 2000)
                return isCor;
            // Plain time text shown right away, because the first onTick call writes the full
            // sentence in its place.
            String mt = MMTimeUtil.getMatcherTime(timer);
            shippingDesTextView.setText(mt);
            countDownTimer = new CountDownTimer(timer, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String mt = MMTimeUtil.getMatcherTime(millisUntilFinished);
                    updateTimerTxt(orderDetailModel, mt);
                }

                @Override
                public void onFinish() {
                    updateTimerTxt(orderDetailModel, "已超时");
                }

            };
            countDownTimer.start();
            isCor = true;
        } catch (Exception e) {
            Printlog.e(TAG + e.toString());
        }

        return isCor;
    }

    /**
     * Span bounds reused by updateTimerTxt. start is always 3, the length of "还有 ", and end is 3
     * plus the length of the time text; an 8-character time gives an end of 11.
     */
    int start = 0, end = 0;
    private int colorId;

    /**
     * Rebuilds the sentence on each tick and colours only the time part with colorId. The order's
     * status is checked every time, so a status that is neither pending payment nor receiving
     * leaves the text unchanged.
     */
    private void updateTimerTxt(OrderDetailModel orderDetailModel, String mt) {
        // 还有 00:30:00 付款，超时订单将自动关闭
        if (orderDetailModel.isPendingPayment()) {
            final StringBuffer sb = new StringBuffer();
            sb.append("还有 ");
            start = sb.toString().length();
            sb.append(mt);
            end = sb.toString().length();
            sb.append(" 付款，超时订单将自动关闭");

            SpannableStringBuilder sstxt = new SpannableStringBuilder(sb.toString());
            sstxt.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            shippingDesTextView.setText(sstxt);
        } else if (orderDetailModel.isReceiving()) {
            final StringBuffer sb = new StringBuffer();
            sb.append("还有 ");
            start = sb.toString().length();
            sb.append(mt);
            end = sb.toString().length();
            sb.append(" 确认收货，超时订单将自动确认收货");

            SpannableStringBuilder sstxt = new SpannableStringBuilder(sb.toString());
            sstxt.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            shippingDesTextView.setText(sstxt);
        }
    }

    /**
     * 更新按钮展示
     */
    private void updateButtonView(OrderDetailModel orderDetailModel) {
        // A receiving order gets the shipped bottom sub-view and a finished order gets the
        // finished sub-view. Every other state uses the two bound buttons, driven by
        // currentButtonArray.
        if (orderDetailModel.isReceiving()) {
            // 已发货
            detailBottomLinearLayout.removeAllViews();
            HBShippedBottomSubView shippedBottomSubView = new HBShippedBottomSubView(getContext(), this,
                    detailBottomLinearLayout);
            shippedBottomSubView.withDataSource(orderDetailModel);
        } else if (orderDetailModel.isOrderFinish()) {
            // 已完成订单
            detailBottomLinearLayout.removeAllViews();
            HBFinishBottomSubView finishBottomSubView = new HBFinishBottomSubView(getContext(), this,
                    detailBottomLinearLayout);
            finishBottomSubView.withDataSource(orderDetailModel);
        } else {
            // 待付款 和 其他类型处理
            leftOrderButton.setVisibility(View.GONE);
            rightOrderButton.setVisibility(View.GONE);
            // The first type goes to the right button and the second to the left; any further
            // entries are ignored.
            MMConfigKey.kOrderItemType[] kItemTypes = orderDetailModel.currentButtonArray();
            if (!MMStringUtils.isEmpty(kItemTypes)) {
                MMConfigKey.kOrderItemType rKOrderItemType = kItemTypes[0];
                rightOrderType = rKOrderItemType;
                String rText = orderDetailModel.getButtonTypeName(rKOrderItemType);
                rightOrderButton.setText(rText);
                rightOrderButton.setVisibility(View.VISIBLE);
                if (kItemTypes.length > 1) {
                    MMConfigKey.kOrderItemType lKOrderItemType = kItemTypes[1];
                    leftOrderType = lKOrderItemType;
                    String lText = orderDetailModel.getButtonTypeName(lKOrderItemType);
                    leftOrderButton.setText(lText);
                    leftOrderButton.setVisibility(View.VISIBLE);
                }
            } else {
                detailBottomLinearLayout.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * 创建订单后续操作
     */
    private void orderButtonAction(int resourceId) {
        // Maps the tapped button's id to the action type stored for it in updateButtonView;
        // nothing happens while orderSn is empty.
        if (!MMStringUtils.isEmpty(orderSn)) {
            if (resourceId == R.id.rightOrderButton) {
                // 右边按钮
                orderButtonAction(rightOrderType, orderSn);
            } else if (resourceId == R.id.leftOrderButton) {
                // 左边按钮
                orderButtonAction(leftOrderType, orderSn);
            }
        }
    }

    /**
     * kItemType must be non-null, since switching on a null enum throws NullPointerException.
     * Delete and urge ask for confirmation first, while cancel, pay and confirm go straight to
     * their own flows. Types not listed do nothing.
     */
    private void orderButtonAction(final MMConfigKey.kOrderItemType kItemType, final String orderSn) {

        switch (kItemType) {
            case cancel:
                showCancelDialog(orderSn);
                break;
            case pay:
                payAction(orderSn);
                break;
            case confirm:
                // 确认收货
                confirmOrderByPwd(orderSn);
                break;
            case delete:
                MMDialogViewsUtil.share().showDialog(getContext(), "确认删除此订单？", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestOrderRemove(orderSn);

                    }
                });

                break;
            case urge_delivery:
                // 催发货
                MMDialogViewsUtil.share().showDialog(getContext(), "您确定要催促商家发货", null, new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestOrderUrge(orderSn);
                    }
                });

                break;
            default:
                break;
        }

    }

    private void payAction(final String orderSn) {
        // Opens the payment confirmation screen with the order number.
        gotoOtherFragment(AppFragmentManage.pay_confirm, orderSn);
    }


    @Override
    public void blockAction(int seltype) {
        super.blockAction(seltype);
        // 加载
        showProgressDialog();
        requestOrderDetail();
    }

    @Override
    public void blockAction(String keyName, String... strings) {
        super.blockAction(keyName, strings);
        String cancelName = MMConfigKey.kOrderItemType.cancel.name();
        String delayName = MMConfigKey.kOrderItemType.delay.name();

        if (cancelName.equals(keyName)) {
            // 取消订单回调

        } else if (delayName.equals(keyName)) {
            // 延长收货时间
            if (MMStringUtils.isEmpty(strings) || strings.length <= 1)
                return;
            String order_sn = strings[0];
            String delay_days = strings[1];
            if (MMStringUtils.isEmpty(order_sn) || MMStringUtils.isEmpty(delay_days))
                return;
            requestOrderDelay(order_sn, delay_days);
        }
    }

    @Override
    public void onItemClick(Object object) {
        GoodsListSubModel goods = (GoodsListSubModel) object;
        if (MMStringUtils.isEmpty(goods.getRefund()) || MMStringUtils.isEmpty(goods.getRefund().getStatus_format())){
            gotoEditRefundFragment(AppFragmentManage.refund_edit,this,orderSn,goods.getSku_id());
        }else{
            gotoRefundDetailFragment(AppFragmentManage.refund_detail,this,goods.getRefund().getId());
        }
    }
    
    
    
    @Override
    public void onItemClick(String keyName, int[] ints) {
        super.onItemClick(keyName, ints);
        String install = MMConfigKey.kOrderItemType.install.name();

        if (keyName.equals(install)) {
            // 安装服务：ints[0] 为安装类型，ints[1] 为 skuid
            if (ints.length > 1 && !MMStringUtils.isEmpty(orderSn)) {
                int type = ints[0];
                int skuid = ints[1];
                // Install types below the query type's value open the page for creating a service,
                // built from the order number and sku. Any other type opens the view page built
                // from the type alone.
                if (type < GoodsListSubModel.kGoodsInstallType.query.installTypeValue()) {
                    String subUrl = MMConfigKey.kBaseWebUrlType.services_create.servicesCreateSubUrl(orderSn, skuid);
                    gotoCompatActivity(AppFragmentManage.base_webview, subUrl);

                } else {
                    String subUrl = MMConfigKey.kBaseWebUrlType.look_services_create.lookServicesCreateSubUrl(type);
                    gotoCompatActivity(AppFragmentManage.base_webview, subUrl);
                }

            }
        }

    }

    @Override
    public void onItemClick(String keyName, int postion) {
        super.onItemClick(keyName, postion);
        if (MMStringUtils.isEmpty(orderSn))
            return;
        String confirm = MMConfigKey.kOrderItemType.confirm.name();
        String query = MMConfigKey.kOrderItemType.query.name();
        String delay = MMConfigKey.kOrderItemType.delay.name();
        String comment = MMConfigKey.kOrderItemType.comment.name();
        String complaint = MMConfigKey.kOrderItemType.complaint.name();
        String goods = MMConfigKey.kOrderItemType.goods.name();

        if (keyName.equals(confirm)) {
            // 确认收货
            confirmOrderByPwd(orderSn);
        } else if (keyName.equals(query)) {
            gotoOtherFragment(AppFragmentManage.order_query_shipping, orderSn);
        } else if (keyName.equals(delay)) {
            // 延长收货时间
            if (!MMStringUtils.isEmpty(orderDetailResult) && !MMStringUtils.isEmpty(orderDetailResult.getDelay_days()))
                showDelayDialog(orderSn);
        } else if (keyName.equals(comment)) {
            // 商品评价
            gotoCompatActivity(AppFragmentManage.comment_manage, orderSn);
        } else if (keyName.equals(complaint)) {
            // 投诉
            if (MMStringUtils.isEmpty(orderDetailResult) || MMStringUtils.isEmpty(orderDetailResult.getOrder()))
                return;
            ComplaintOrderModel complaintOrderModel = orderDetailResult.getOrder().getComplaint();
            if (!MMStringUtils.isEmpty(complaintOrderModel)) {
                int comPlaintId = complaintOrderModel.getId();
                gotoOtherFragmentWithDelegate(AppFragmentManage.complaint_detail, this, comPlaintId);
            } else {
                gotoOtherFragmentWithDelegate(AppFragmentManage.complaint_edit, this, orderSn);
            }
        } else if (keyName.equals(goods)) {
            gotoCompatActivity(AppFragmentManage.goods_manage, postion + "");
        }

    }

    private void showCancelDialog(final String orderSn) {
        // Reasons come from the account's config result and are copied into an array so the dialog
        // callback can index them.
        List<String> reasons = MMAccountManager.share().getConfigResult().getClose_trad_reason();
        final String[] rsArray = new String[reasons.size()];
        reasons.toArray(rsArray);

        MMDialogViewsUtil.share().showDialog(getContext(), "请选择取消订单的原因",
                null, 0, rsArray, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Printlog.i(TAG, "onSelection index: " + which);
                        // The index is bounds-checked against the reason array before the chosen
                        // text is sent.
                        if (rsArray.length > which)
                            requestDetailCancelOrder(orderSn, rsArray[which]);
                        return false;
                    }
                }, null, null);

    }

    /**
     * Dialog labels come from getDelayDaysTxtArray while the value sent comes from getDelay_days
     * at the same index, so the two lists must line up. Choosing the second label sends
     * delay_daysAray[1]. The caller has already checked that orderDetailResult is loaded.
     */
    private void showDelayDialog(final String order_sn) {
        List<String> delay_days = orderDetailResult.getDelay_days();
        final String[] delay_daysAray = new String[delay_days.size()];
        delay_days.toArray(delay_daysAray);

        String title = "请选择延长收货时间";
        String content = "您可以延长该订单收货时间，延长收货时间可以有更多时间来“确定收货”。 注意：收货时间只能延长1次！";
        MMDialogViewsUtil.share().showDialog(getContext(), title, content, 0, orderDetailResult.getDelayDaysTxtArray(),
                new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Printlog.i(TAG, "onSelection index: " + which);
                        if (delay_daysAray.length > which)
                            requestOrderDelay(order_sn, delay_daysAray[which]);
                        return false;
                    }
                }, null, null);

    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        switch (view.getId()) {
            case R.id.leftOrderButton:
            case R.id.rightOrderButton:
                orderButtonAction(view.getId());
                break;
            case R.id.navServiceButton:
                if (checkLoginSuccess() && !MMStringUtils.isEmpty(orderDetailResult)
                        && orderDetailResult.getShopId() >= 1) {
                    requestGoodsCustomer(orderDetailResult.getShopId());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // 关闭支付密码输入框
        if (confirmOrderDialog != null && confirmOrderDialog.isAdded())
            confirmOrderDialog.dismiss();
        if (!MMStringUtils.isEmpty(orderDetailResult) && !MMStringUtils.isEmpty(orderDetailResult.getOrder())) {
            orderDetailResult.getOrder().updateDetailModel();
            if (countDownTimer != null)
                countDownTimer.cancel();
            
            updateDetailView(orderDetailResult.getOrder());
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, 1);
        }
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        if (!MMStringUtils.isEmpty(goodsCustomerResult)) {
            openIM(goodsCustomerResult, null);
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // 网络错误时，显示错误描述
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String errorMsg = msg.obj.toString();
            addErrorEmptyView(errorMsg, "重新加载");
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // 延时任务，
        backButtonOnClick();
    }

    /** 请求订单详情 **/
    private void requestOrderDetail() {
        OrderDetailRequest detailRequest = new OrderDetailRequest();
        detailRequest.setOrder_sn(orderSn);
        Router.orderDetail.okHttpReuqest(detailRequest, OrderDetailResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                // Passes the error text on to the handler for the reload placeholder, in addition
                // to the toast.
                sendErrorMessageByHandler(error_msg);
                showToast(error_msg);
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                dismissProgressDialog();
                orderDetailResult = (OrderDetailResult) result;
                baseViewHandler.sendEmptyMessage(3000);
            }

        });
    }

    /**
     * The chosen reason is Base64-encoded before sending; an empty reason is sent as "".
     */
    private void requestDetailCancelOrder(final String order_sn, final String reason) {
        String base64Reason = "";
        if (!MMStringUtils.isEmpty(reason))
            base64Reason = Base64Utils.stringToBase64(reason);
        CancelOrderRequest detailRequest = new CancelOrderRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setReason(base64Reason);
        showProgressDialog();
        Router.cancelOrder.okHttpReuqest(detailRequest, OrderListResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                // The progress dialog is not dismissed here; the detail refresh closes it when it
                // finishes.
                requestOrderDetail();
            }

        });
    }

    /**
     * Without a pay password the user is sent to set one. Otherwise the password dialog opens, and
     * the entered password goes to requestDetailConfirmOrder together with the order number.
     */
    private void confirmOrderByPwd(final String order_sn) {
        if (!MMAccountManager.share().isSurplusPassword()) {
            gotoCompatActivity(AppFragmentManage.setting_pay_password, "");
        } else {
            confirmOrderDialog = new ConfirmOrderDialog();
            confirmOrderDialog.setIPwdListener(new ConfirmOrderDialog.IPwdListener() {
                @Override
                public void pwd(String pwd) {
                    requestDetailConfirmOrder(order_sn, pwd);
                }
            });
            confirmOrderDialog.show(getChildFragmentManager());
        }
    }

    /**
     * 确认订单
     * 
     * @param order_sn
     */
    private void requestDetailConfirmOrder(final String order_sn) {

        BaseOrderSnRequest detailRequest = new BaseOrderSnRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setMethod(BaseRequest.HttpMethod.put);
        showProgressDialog();
        Router.confirmOrder.okHttpReuqest(detailRequest, UserOrderResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                showToast(error_msg);
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                // 统入订单详情接口
                requestOrderDetail();
            }

        });
    }

    /**
     * Same confirm request as above, with the entered password added to the body.
     */
    private void requestDetailConfirmOrder(final String order_sn, final String pwd) {

        OrderDetailConfirmRequest detailRequest = new OrderDetailConfirmRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setMethod(BaseRequest.HttpMethod.put);
        detailRequest.setPassword(pwd);
        showProgressDialog();
        Router.confirmOrder.okHttpReuqest(detailRequest, UserOrderResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                showToast(error_msg);
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                // 统入订单详情接口
                requestOrderDetail();
            }

        });
    }

    /**
     * Sends the payment request without a progress dialog. On success it only posts message 3000,
     * which redraws from the detail already held without fetching again. Failures are only logged.
     */
    private void requestDetailPaymentPay(final String order_sn) {
        BaseOrderSnRequest detailRequest = new BaseOrderSnRequest();
        detailRequest.setOrder_sn(order_sn);
        Router.paymentPay.okHttpReuqest(detailRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                baseViewHandler.sendEmptyMessage(3000);
            }

        });
    }

    /**
     * On success the detail is refreshed so the new receive deadline and countdown appear; the
     * progress dialog stays open until that refresh finishes.
     */
    private void requestOrderDelay(final String order_sn, final String delay_days) {

        OrderDelayRequest detailRequest = new OrderDelayRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setDelay_days(delay_days);
        showProgressDialog();
        Router.orderDelay.okHttpReuqest(detailRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                showToast(error_msg);
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                requestOrderDetail();
            }

        });
    }

    /**
     * On success the server's message is shown and a message is posted with a one-second delay,
     * giving the toast time to appear before leaving the screen.
     */
    private void requestOrderRemove(final String order_sn) {

        BaseOrderSnRequest detailRequest = new BaseOrderSnRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setMethod(BaseRequest.HttpMethod.put);
        showProgressDialog();
        Router.orderRemove.okHttpReuqest(detailRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                showToast(error_msg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                dismissProgressDialog();
                showToast(msg);
                // 延时返回上一页
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }

        });
    }

    /**
     * Asks the server to urge delivery with a PUT, then refreshes the detail on success.
     */
    private void requestOrderUrge(final String order_sn) {

        BaseOrderSnRequest detailRequest = new BaseOrderSnRequest();
        detailRequest.setOrder_sn(order_sn);
        detailRequest.setMethod(BaseRequest.HttpMethod.put);
        showProgressDialog();
        Router.orderUrge.okHttpReuqest(detailRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                showToast(error_msg);
                dismissProgressDialog();
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                // 统入订单详情接口
                requestOrderDetail();
            }

        });
    }

    /**
     * Fetches customer-service data for the shop. The result is stored in a field and message 3002
     * is posted, so opening the chat happens outside this callback.
     */
    private void requestGoodsCustomer(int shop_id) {
        GoodsCustomerRequest goodRequest = new GoodsCustomerRequest();
        goodRequest.setShop_id(shop_id);
        showProgressDialog();
        Router.goodsCustomer.okHttpReuqest(goodRequest, GoodsCustomerResult.class, new CallBackInterface() {

            @Override
            public void onFailure(final int statusCode, final String error_msg) {
                dismissProgressDialog();
                showToast(error_msg);
                Printlog.i(error_msg);
            }

            @Override
            public void onSuccess(BaseResult result, final String msg) {
                dismissProgressDialog();
                goodsCustomerResult = (GoodsCustomerResult) result;
                baseViewHandler.sendEmptyMessage(3002);
            }
        });
    }

}
