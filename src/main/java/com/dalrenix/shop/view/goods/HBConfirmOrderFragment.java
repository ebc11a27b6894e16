/*
 * Runs the order-confirmation screen: it loads a checkout snapshot from the server, renders shops,
 * address, pickup store, delivery time, coupons, invoice choice and the price breakdown from it,
 * and submits the order. Every server call that changes the order (coupon, delivery mode, delivery
 * time, pickup store) replaces the shared checkoutResult and posts message 3000, the refresh
 * message, so the whole screen is rebuilt from the newest snapshot. Two endpoint sets are used:
 * when the GOTO_VALUE_KEY argument is empty the regular flow routes are called, otherwise the
 * alternate activity and "See" routes. Pickup mode is chained: choosing pickup sets isShowDialog2,
 * the refresh then fetches stores with isShowDialog set, and the store message opens the store
 * dialog. Submission picks one of three submit paths from the checkout flag and, on success,
 * finishes the activity and opens payment or the success page.
 */
package com.dalrenix.shop.view.goods;

import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.ChangeStoreAddressRequest;
import com.dalrenix.shop.http.request.FlowActivitySubmitRequest;
import com.dalrenix.shop.http.request.FlowChangeBestTimeRequest;
import com.dalrenix.shop.http.request.FlowChangePaymentByDeliveryNewRequest;
import com.dalrenix.shop.http.request.FlowChangePaymentByDeliveryRequest;
import com.dalrenix.shop.http.request.FlowChangePaymentRequest;
import com.dalrenix.shop.http.request.FlowCheckoutRequest;
import com.dalrenix.shop.http.request.FlowSubmitRequest;
import com.dalrenix.shop.http.request.PickUpMessageRequest;
import com.dalrenix.shop.http.result.FlowSubmitResult;
import com.dalrenix.shop.http.result.NewFlowCheckoutBonusListItem;
import com.dalrenix.shop.http.result.NewFlowCheckoutOrderModel;
import com.dalrenix.shop.http.result.NewFlowCheckoutResult;
import com.dalrenix.shop.http.result.NewFlowCheckoutShopGoodsModel;
import com.dalrenix.shop.http.result.StoreListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.goods.HBGoodsAddressSubView;
import com.dalrenix.shop.subview.goods.HBGoodsInvoiceSubView;
import com.dalrenix.shop.subview.goods.HBGoodsShopSubView;
import com.dalrenix.shop.subview.goods.HBRadioGroupSubView;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.shop.HBShopInvoiceFragment;
import com.dalrenix.shop.view.tabbar.property.StoreAddressSelectDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/***
 * 核实确认订单界面
 */
public class HBConfirmOrderFragment extends AppBaseFragment implements HBInvoiceDialogFragment.InvoiceUpdateView {
    /**
     * Latest checkout snapshot; it is null until the first checkout request succeeds, and each
     * later successful change request overwrites it before the refresh message is posted.
     */
    private NewFlowCheckoutResult checkoutResult;
    /**
     * Invoice dialog currently shown; update() dismisses it, so it must have been created by the
     * invoice row click first.
     */
    private HBInvoiceDialogFragment hbInvoiceDialogFragment;
    private HBGoodsAddressSubView addressSubView;
    private HBGoodsShopSubView shopSubView;
    @Bind(R.id.addressLinearLayout)
    LinearLayout addressLinearLayout;
    @Bind(R.id.deliveryLinearLayout)
    LinearLayout deliveryLinearLayout;
    @Bind(R.id.addressTextView)
    TextView addressTextView;
    @Bind(R.id.shopLinearLayout)
    LinearLayout shopLinearLayout;
    @Bind(R.id.invoiceLinearLayout)
    LinearLayout invoiceLinearLayout;
    @Bind(R.id.deliveryTimeLinearLayout)
    LinearLayout deliveryTimeLinearLayout;
    @Bind(R.id.bonusLinearLayout)
    LinearLayout bonusLinearLayout;
    @Bind(R.id.discountAmountRelativeLayout)
    RelativeLayout discountAmountRelativeLayout;
    @Bind(R.id.fullcutAmountRelativeLayout)
    RelativeLayout fullcutAmountRelativeLayout;
    @Bind(R.id.orderAmountTextView)
    TextView orderAmountTextView;//订单总金额

    @Bind(R.id.goodsAmountTextView)
    TextView goodsAmountTextView;//商品金额
    @Bind(R.id.nameTextView)
    TextView nameTextView;//收货人
    @Bind(R.id.shippingFeeTextView)
    TextView shippingFeeTextView;
    @Bind(R.id.deliveryCostTextView)
    TextView deliveryCostTextView;
    @Bind(R.id.totalBonusAmountTextView)
    TextView totalBonusAmountTextView;
    @Bind(R.id.discountAmountTextView)
    TextView discountAmountTextView;
    @Bind(R.id.fullcutAmountTextView)
    TextView fullcutAmountTextView;

    @Bind(R.id.submitButton)
    Button submitButton;
    /**
     * Result of the last submit call, read by handlerUpdateData to decide where to navigate.
     */
    private FlowSubmitResult submitResult;
    private HBGoodsInvoiceSubView invoiceSubView;
    /**
     * Starts true so the first onResume writes the invoice summary; after that it is only set
     * again when the invoice row is tapped.
     */
    private boolean isChooseInvoice = true;
    /**
     * Text view inside the invoice row that shows the chosen invoice summary or "不开发票".
     */
    private TextView selectedTextView;
    /**
     * Last non-empty platform coupon list; coupon changes are only requested while it holds
     * entries.
     */
    private List<NewFlowCheckoutBonusListItem> checkoutBonusList = new ArrayList<>();
    /**
     * Posted after a store list arrives; handled in handlerUpdateOther.
     */
    private final int HANDLER_UPDATE_STORE=4000;
    /**
     * Posted after the server accepts a pickup store choice; handled by re-fetching the checkout.
     */
    private final int HANDLER_UPDATE_CHOOSE_STORE_SUCCESS=4001;
    private final int HANDLER_UPDATE_SEND_ZIMESSAGE_SUCCESS=4002;
    /**
     * Set by the store-list requests; when true the store message opens the pickup dialog right
     * after the list arrives.
     */
    private boolean isShowDialog;
    /**
     * Set by every checkout-changing request; when true and the refreshed order is in pickup mode,
     * the refresh fetches stores again and opens the dialog.
     */
    private boolean isShowDialog2;
    private StoreListResult storeListResult;
    private StoreAddressSelectDialog storeAddressSelectDialog;
    /**
     * Store last picked in the dialog, redrawn by updateStoreView on every pickup-mode refresh.
     */
    private StoreListResult.ItemsBean itemsBean;
    @Bind(R.id.th_number)
    TextView th_number;
    @Bind(R.id.tv_tihuoren)
    TextView tv_tihuoren;

    @Bind(R.id.ll_zt_address)
    LinearLayout ll_zt_address;
    @Bind(R.id.spinner_simple_ziti)
    Spinner spinner_simple_ziti;
    /**
     * Ship type of the first shop order: 1 shows the delivery address, 2 shows the pickup store
     * section.
     */
    private int ship_type;
    /**
     * JSON array of shop ids as strings, e.g. shops 3 and 7 give ["3","7"].
     */
    private String shopidsstore;
    @Bind(R.id.ll_input_code)
    LinearLayout ll_input_code;
    @Bind(R.id.et_input_code)
    EditText et_input_code;
    /**
     * Navigation argument; empty selects the regular checkout routes, any other value the
     * alternate activity routes.
     */
    private String goto_value_key;
    private HBShopInvoiceFragment hbShopInvoiceFragment;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_commodity_confirm;
    }

    @Override
    public void backButtonOnClick() {
        this.clearInvoiceView();
        super.backButtonOnClick();
    }


    /**
     * Prepares static parts before data arrives: hides the delivery-time and coupon sections,
     * disables submit until handlerUpdateView enables it, builds the address, shop and invoice
     * subviews, and preloads the store list without opening the dialog.
     */
    @Override
    public void setupView(View view) {
        windowTitleText = "订单确认";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // Arguments may be absent; goto_value_key then stays null and the regular routes are used.
        if (!MMStringUtils.isEmpty(getArguments()))
        {
            goto_value_key=getArguments().getString("GOTO_VALUE_KEY");
        }
        deliveryTimeLinearLayout.setVisibility(View.GONE);
        bonusLinearLayout.setVisibility(View.GONE);
        submitButton.setOnClickListener(getCommOnClickListener());
        submitButton.setEnabled(false);
        ll_zt_address.setOnClickListener(getCommOnClickListener());
        addressSubView = new HBGoodsAddressSubView(getContext(), this, addressLinearLayout);
        shopSubView = new HBGoodsShopSubView(getContext(), shopLinearLayout, this, true);
        this.addErrorEmptyView("正在加载中...", "");
        this.updateInvoiceView();
        if (MMStringUtils.isEmpty(goto_value_key))
        {
            this.requestStoreList(false);
        }else
        {
            this.requestStoreListSee(false);
        }
    }

    /**
     * The checkout is fetched on every start, so returning from the address pages reloads the
     * order with the new address.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MMStringUtils.isEmpty(goto_value_key))
        {
        this.requestFlowCheckout(false);}
        else
        {
            this.requestActivityPayment(false);
        }
    }

    /**
     * 配送时间，配送方式等选项
     *
     * @param checkoutResult
     */
    private void updateDeliveryTimeView(NewFlowCheckoutResult checkoutResult) {
        String title = getResources().getString(R.string.confirm_order_deliveryTime_title);
        String selectedTxt = checkoutResult.getOrder().getOrderBestTime();
        String[] array = checkoutResult.getBestTimeList();
        boolean isOpen = checkoutResult.isDeliveryTime();
        if (!MMStringUtils.isEmpty(array)) {
            deliveryTimeLinearLayout.setVisibility(View.VISIBLE);
            deliveryTimeLinearLayout.removeAllViews();
            HBRadioGroupSubView radioGroupSubView = new HBRadioGroupSubView(getContext(), deliveryTimeLinearLayout, title);
            // The group is tagged delivery_time, so a selection comes back through
            // onItemClick(String, int[]) with that key.
            radioGroupSubView.withDataSource(MMConfigKey.kDetailRadioGroupType.delivery_time.name(), title, selectedTxt, array, isOpen);
            radioGroupSubView.setOnItemClickDelegate(this);
            // "YES" is passed when at least one pickup store exists, "NO_ZITI" when the store list
            // is missing or empty.
            if (!MMStringUtils.isEmpty(storeListResult) && storeListResult.getItems()!=null&&storeListResult.getItems().size()>0)
            {
                shopSubView.addDeliveryView(deliveryLinearLayout, checkoutResult.getShopOrders().get(0),"YES");
            }else
            {
                shopSubView.addDeliveryView(deliveryLinearLayout, checkoutResult.getShopOrders().get(0),"NO_ZITI");
            }
            if (!MMStringUtils.isEmpty(checkoutResult.getShopOrders()))
            {
                ship_type = checkoutResult.getShopOrders().get(0).getShip_type();
            }
            // The consignee and mobile of the delivery address become the default pickup name and
            // phone shown in the store section and passed to the dialog.
            if (!MMStringUtils.isEmpty(checkoutResult.getOrder().getAddress()))
            {
                ztName = checkoutResult.getOrder().getAddress().getConsignee();
                ztPhone = checkoutResult.getOrder().getAddress().getMobile();
            }
            if (ship_type==1)
            {
                ll_zt_address.setVisibility(View.GONE);
                addressLinearLayout.setVisibility(View.VISIBLE);
            }
            if (ship_type==2)
            {
                ll_zt_address.setVisibility(View.VISIBLE);
                addressLinearLayout.setVisibility(View.GONE);
                // Only a change request that asked for the dialog (choosing pickup) reaches here
                // with true; a plain reload leaves it false so the dialog does not reopen.
                if (isShowDialog2)
                {
                    if (MMStringUtils.isEmpty(goto_value_key))
                    {
                        this.requestStoreList(true);
                    }else
                    {
                        this.requestStoreListSee(true);
                    }

                }
                // Redraws the pickup section with the store picked earlier, or only the name and
                // phone if none was picked.
                this.updateStoreView(itemsBean);
            }

        }
    }

    /**
     * 商家自提
     * @param storeListResult
     */
    private void ztStroeMessage(StoreListResult storeListResult)
    {
        List<StoreListResult.ItemsBean> items = storeListResult.getItems();
        CommonAdapter<StoreListResult.ItemsBean> commonAdapter = new CommonAdapter<StoreListResult.ItemsBean>(getContext(), R.layout.fragment_zt_address_item, items) {
            @Override
            protected void convert(ViewHolder viewHolder, StoreListResult.ItemsBean item, int position) {
                viewHolder.setText(R.id.nameTextView,item.getStore_name());
                viewHolder.setText(R.id.moblieTextView,item.getTel());
                viewHolder.setText(R.id.addressTextView,item.getAddress());
            }
        };
        spinner_simple_ziti.setAdapter(commonAdapter);
    }
    /**
     * 根据选项更新费用信息
     *
     * @param orderModel
     */
    private void updatePriceView(NewFlowCheckoutOrderModel orderModel) {
        if (orderModel != null) {
            addressSubView.withDataSource(orderModel.getAddress());
            this.updateBounsView(orderModel.getBonusList());
            //用户优惠费用
            if (orderModel.getUser_discount_amount() > 0) {
                discountAmountRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                discountAmountRelativeLayout.setVisibility(View.GONE);
            }
            //用户满减费用
            if (orderModel.getFull_cut_amount() > 0) {
                fullcutAmountRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                fullcutAmountRelativeLayout.setVisibility(View.GONE);
            }
            orderAmountTextView.setText(orderModel.getOrder_amount_format());
            goodsAmountTextView.setText(orderModel.getGoods_amount_format());
            // Fees are prefixed with "+" and deductions with "-" around the server's formatted
            // amounts.
            shippingFeeTextView.setText("+" + orderModel.getShipping_amount_format());
            deliveryCostTextView.setText("+" + orderModel.getExpress_amount_format());
            totalBonusAmountTextView.setText("-" + orderModel.getTotal_bonus_amount_format());
            discountAmountTextView.setText("-" + orderModel.getUser_discount_amount_format());
            fullcutAmountTextView.setText("-" + orderModel.getFull_cut_amount_format());
        }
    }

    /**
     * 发票信息
     */
    private void updateInvoiceView() {
        invoiceSubView = new HBGoodsInvoiceSubView(getContext(), this, invoiceLinearLayout);
        View radioGroupView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_commodity_confirm_radiogroup, null);
        radioGroupView.findViewById(R.id.radioTitleRelativeLayout).setOnClickListener(getCommOnClickListener());
        ((TextView) radioGroupView.findViewById(R.id.radioTitleTextView)).setText("发票信息");
        selectedTextView = (TextView) radioGroupView.findViewById(R.id.selectedTextView);
        selectedTextView.setText("不开发票");
        invoiceLinearLayout.addView(radioGroupView);
    }

    private void clearInvoiceView() {
    }

    /***
     * 更新优惠券
     *
     * @param list
     */
    private void updateBounsView(List<NewFlowCheckoutBonusListItem> list) {
        if (!MMStringUtils.isEmpty(list)) {
            checkoutBonusList = list;
            bonusLinearLayout.setVisibility(View.VISIBLE);
            bonusLinearLayout.removeAllViews();
            HBRadioGroupSubView radioGroupSubView = new HBRadioGroupSubView(getContext(), bonusLinearLayout, "商城优惠券");
            // Tagged app_bonus, so a selection triggers requestFlowChangePayment with the shop and
            // bonus ids.
            radioGroupSubView.withDataSource(MMConfigKey.kDetailRadioGroupType.app_bonus.name(), 0, "商城优惠券", list, false);
            radioGroupSubView.setOnItemClickDelegate(this);
        }
    }

    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        if (!MMStringUtils.isEmpty(this.checkoutResult) && !MMStringUtils.isEmpty(this.checkoutResult.getOrder())) {
            if (!MMStringUtils.isEmpty(this.checkoutResult.getOrder().getAddress()) && this.checkoutResult.getOrder().getAddress().getRegion_code() == 0) {
                this.gotoOtherFragment(AppFragmentManage.address_new, true, "");
            } else {
                this.gotoOtherFragment(AppFragmentManage.goods_confirAddress, true);
            }
        }
    }

    /**
     * Rewrites the invoice summary from the account settings only when an invoice choice may have
     * changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isChooseInvoice)
        {
            // Both flags must be set for a summary; otherwise the row falls back to "不开发票".
            if (MMAccountManager.share().isInvoiceNeed()
                    && MMAccountManager.share().isInvoiceNetSync()) {
                String content = "";
                // Type "0" is paper and "1" electronic, matching the values written in
                // onItemClick; an empty invoice number means a personal invoice, e.g. type "1", no
                // number and content X gives "电子发票  个人  X".
                if ("0".equals(MMAccountManager.share().getInvoice_type())) {//纸质
                    content += "纸质发票  ";
                } else if ("1".equals(MMAccountManager.share().getInvoice_type())) {//电子
                    content += "电子发票  ";
                }
                content += (MMStringUtils.isEmpty(MMAccountManager.share().getInvoice_number()) ? "个人" : "单位") + "  ";
                content += MMAccountManager.share().getEnterInvoiceContent();
                selectedTextView.setText(content);
            } else {
                selectedTextView.setText("不开发票");
            }
            isChooseInvoice=false;
        }
    }

    /**
     * Central click handler for submit, the pickup store row and the invoice row.
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.submitButton://提交
                //自提必须填写门店和联系人电话和手机号
                if (checkoutResult.getShopOrders().get(0).getShip_type()==2)
                {
                    if (MMStringUtils.isEmpty(addressTextView.getText().toString())||MMStringUtils.isEmpty(th_number.getText().toString())||MMStringUtils.isEmpty(tv_tihuoren.getText().toString())){
                        showToast("自提请填写门店信息");
                        return;
                    }
                }
                Log.d(TAG, "getFlag: "+checkoutResult.getFlag());
                // The checkout flag selects which submit path requestInvoiceInfo uses.
                this.requestInvoiceInfo(checkoutResult.getFlag());
                break;
            case R.id.ll_zt_address:
                // Opens the store dialog with the current default pickup name and phone.
                this.showAddressDialog(storeListResult,ztName,ztPhone);
                break;
            case R.id.radioTitleRelativeLayout://选择发票
                isChooseInvoice = true;
                hbInvoiceDialogFragment = new HBInvoiceDialogFragment();
                hbInvoiceDialogFragment.show(getFragmentManager());
                // The listener is this fragment, so the dialog reports back through update().
                hbInvoiceDialogFragment.setIdListener(this);
                break;

        }
    }

    /**
     * Default pickup contact, taken from the delivery address on each refresh and shown in the
     * store section.
     */
    private String ztName="";
    private String ztPhone="";
    /**
     * Rebuilds the screen from checkoutResult: enables submit, fills shops, delivery options and
     * prices, records shop ids, and reveals the invitation-code field when the flag is 0.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (checkoutResult != null) {
            submitButton.setEnabled(true);
            shopSubView.withDataSource(checkoutResult.getShopOrders(), checkoutResult.getOrder());
            updateDeliveryTimeView(checkoutResult);
            this.updatePriceView(checkoutResult.getOrder());
            if (!MMStringUtils.isEmpty(checkoutResult.getShopOrders()))
            {
                List<NewFlowCheckoutShopGoodsModel> shopOrders = checkoutResult.getShopOrders();
                // Shop ids are appended as strings, then serialized with fastjson into
                // shopidsstore.
                for (int i=0;i<shopOrders.size();i++)
                {
                    shopidList.add(shopOrders.get(i).getShop_id()+"");
                }
                shopidsstore =JSONObject.toJSONString(shopidList);
            }
            this.addEmptyView(EmptyDataView.kEmptyViewType.defaultType,1);

            Log.d(TAG, "getFlag2: "+checkoutResult.getFlag());
            // Flag 0 makes the invitation code mandatory, which requestInvoiceInfo enforces on
            // submit.
            if (checkoutResult.getFlag()==0)
            {
                ll_input_code.setVisibility(View.VISIBLE);
                et_input_code.setHint("请输入邀请码(必填)");
            }
        }
    }
/***
 * 商品是否在限购范围
 */
    private boolean limitGoodsAction(NewFlowCheckoutResult checkoutResult) {
        boolean isLimit = false;
        String text = checkoutResult.limitGoodsNames();
        if (!MMStringUtils.isEmpty(text)) {
            isLimit = true;
            MMDialogViewsUtil.share().showDialog(getContext(), text, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                }
            });
        }
        return isLimit;
    }
    /**
     * 提交订单成功之后跳转
     */
    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // Runs only when a submit returned an order number; the activity is finished before the
        // next screen opens.
        if (!MMStringUtils.isEmpty(submitResult) && !MMStringUtils.isEmpty(submitResult.getOrder_sn())) {
            String unpayedKey = FlowSubmitResult.MMPaymentType.unpayed.name();
            String unshippedKey = FlowSubmitResult.MMPaymentType.unshipped.name();
            // An unpaid order goes to the payment screen; any other type goes to the success page
            // with the order number.
            if (unpayedKey.equals(submitResult.getType())) {//未付款状态区跳转到支付页面
                this.getActivity().finish();
                this.gotoPayConfirmConpatActivity(submitResult.getOrder_sn());
            } else {//其他
                this.getActivity().finish();
                this.gotoCompatActivity(AppFragmentManage.pay_success, submitResult.getOrder_sn());
            }

        }
    }
    /**
     * Handles the store and pickup messages posted by the store requests.
     */
    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        switch (msg.what)
        {
            case HANDLER_UPDATE_STORE:
                    if (!MMStringUtils.isEmpty(storeListResult)){
                        // The first store is shown as the default pickup store as soon as the list
                        // arrives.
                        if (storeListResult.getItems().size() != 0) {
                            this.updateStoreView(storeListResult.getItems().get(0));//如果有门店就显示第一个
                        }
                        if (isShowDialog) {
                            this.showAddressDialog(storeListResult,ztName,ztPhone);
                        }

                    }
                break;
            // After the server records the chosen store, the checkout is fetched again through the
            // route matching the current mode, then the dialog is closed.
            case HANDLER_UPDATE_CHOOSE_STORE_SUCCESS:
                //更新订单中门店的实时数据
                if (MMStringUtils.isEmpty(goto_value_key))
                {
                    requestFlowCheckout(false);
                }else
                {
                    this.requestActivityPayment(false);
                }
                storeAddressSelectDialog.dismissAllowingStateLoss();

                break;
            case HANDLER_UPDATE_SEND_ZIMESSAGE_SUCCESS:

                break;
        }
    }

    private List<String> shopidList = new ArrayList<>();

    /**
     * 自提门店信息弹框
     * @param storeListResult
     * @param ztName
     * @param ztPhone
     */
    private void showAddressDialog(final StoreListResult storeListResult, String ztName, String ztPhone) {
        if (storeListResult == null) return;
        storeAddressSelectDialog = new StoreAddressSelectDialog(storeListResult.getItems(),ztName,ztPhone);
        storeAddressSelectDialog.show(getFragmentManager());
        storeAddressSelectDialog.setIdListener(new StoreAddressSelectDialog.IsetStoreAddressListener() {
            @Override
            public void storeId(int id,String ztName,String ztPhone) {
                // The dialog reports the row index, which is mapped back to the store entry to get
                // its sid.
                itemsBean = storeListResult.getItems().get(id);
                if (MMStringUtils.isEmpty(goto_value_key))
                {
                    requestChangePick(itemsBean.getSid(),ztName,ztPhone);//设置选择门店
                }else
                {
                    requestChangePickSee(itemsBean.getSid(),ztName,ztPhone);//设置选择门店
                }


               }
        });
    }


    /**
     * 跟新视图
     * @param itemsBean
     */
    private void updateStoreView(StoreListResult.ItemsBean itemsBean)
    {
        String aa=ztPhone;
        // An empty phone leaves the previous phone text in place, while the name is always
        // overwritten.
        if (!MMStringUtils.isEmpty(ztPhone)){
             if (aa.length() >= 11) aa= aa.substring(0,3)+"****"+aa.substring(7,11);

            th_number.setText(aa);
        }
        tv_tihuoren.setText(ztName);
        if (!MMStringUtils.isEmpty(itemsBean))
        {
            addressTextView.setText("自提地址："+itemsBean.getAddress()+"("+itemsBean.getStore_name()+"-"+"门店电话："+itemsBean.getTel()+")");
        }
    }
    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        if (!MMStringUtils.isEmpty(msg)  && !MMStringUtils.isEmpty(msg.obj)) {
            this.addErrorEmptyView(msg.obj.toString(),"");
        }
    }

    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);
        String openKey = HBRadioGroupSubView.RadioGroupType.open.name();
        String closeKey = HBRadioGroupSubView.RadioGroupType.close.name();
        String grounpKey = MMConfigKey.kCartExpandableType.grounp.name();
        String childKey = MMConfigKey.kCartExpandableType.child.name();
        if (key.equals(openKey)) {//选择配送信息
            checkoutResult.setDeliveryTime(true);
        } else if (key.equals(closeKey)) {//取消选择配送信息
            checkoutResult.setDeliveryTime(false);
        } else if (grounpKey.equals(key)) {
            this.gotoShopHomeActivity(AppFragmentManage.shop_detail, postion);
        } else if (childKey.equals(key)) {
            this.gotoCompatActivity(AppFragmentManage.goods_manage, postion + "");
        }
    }

    /**
     * Handles selections from the radio groups; the array carries shop id and bonus id, and both
     * default to 0 when fewer than two values arrive.
     */
    @Override
    public void onItemClick(String key, int[] array) {
        super.onItemClick(key, array);
        String deliveryTimeKey = MMConfigKey.kDetailRadioGroupType.delivery_time.name();
        String appBonusKey = MMConfigKey.kDetailRadioGroupType.app_bonus.name();
        String shopBonusKey = MMConfigKey.kDetailRadioGroupType.shop_bonus.name();
        List<NewFlowCheckoutShopGoodsModel> shopOrders = checkoutResult.getShopOrders();
        List<String> shopidList = new ArrayList<>();
        if (!MMStringUtils.isEmpty(shopOrders))
        {
            for (int i=0;i<shopOrders.size();i++)
            {
                shopidList.add(shopOrders.get(i).getShop_id()+"");
            }
            String shopidStr = JSONObject.toJSONString(shopidList);
        }
        int shopId = 0;
        int bonusId = 0;
        if (array.length > 1) {
            shopId = array[0];
            bonusId = array[1];
        }
        if (key.equals(appBonusKey)) {//平台优惠劵
            if (!MMStringUtils.isEmpty(checkoutBonusList)) {
                this.requestFlowChangePayment(shopId, bonusId, false);
            }
        }else if (key.equals(MMConfigKey.kDetailRadioGroupType.shop_delivery_type.name()))//配送方式
        {
            // For the delivery-mode row the second value is the option index: 0 switches to
            // logistics (ship type 1), 1 to pickup (ship type 2) and asks the refresh to open the
            // store dialog.
            switch (bonusId) {
                    case 0://物流
                        if (MMStringUtils.isEmpty(goto_value_key))
                        {
                            this.requestFlowChargeByPaymentNew(1, false);
                        }else
                        {
                            this.requestFlowChargeByPaymentSee(1, false);
                        }

                        break;
                    case 1://自提
                        if (MMStringUtils.isEmpty(goto_value_key))
                        {
                            this.requestFlowChargeByPaymentNew(2, true);
                        }else
                        {
                            this.requestFlowChargeByPaymentSee(2, true);
                        }

                        break;
                }


        } else if (key.equals(shopBonusKey)) {//商家优惠劵
            this.requestFlowChangePayment(shopId, bonusId, false);
        } else if (key.equals(deliveryTimeKey)) {//配送时间
            // The second value indexes the best-time list; a request is sent only when the chosen
            // time differs from the order's current time, and the time group is closed first.
            String currentBestTimeTxt = checkoutResult.getOrder().getOrderBestTime();
            String selectedTxt = checkoutResult.getBestTimeList()[bonusId];
            if (!MMStringUtils.isEmpty(currentBestTimeTxt) && !MMStringUtils.isEmpty(selectedTxt)) {
                if (!currentBestTimeTxt.equals(selectedTxt)) {
                    checkoutResult.setDeliveryTime(false);
                    this.requestFlowChangeBestTime(selectedTxt, false);
                }
            }
        } else if (key.equals(MMConfigKey.kDetailRadioGroupType.invoice_type.name())) {//是否开发票
            // Index 0 removes the invoice, 1 asks for a paper invoice (type "0"), 2 for an
            // electronic one (type "1").
            switch (bonusId) {
                case 0:
                    invoiceSubView.donotNeedInvoice();
                    break;
                case 1:
                    invoiceSubView.needInvoice();
                    MMAccountManager.share().setInvoice_type("0");
                    break;
                case 2:
                    invoiceSubView.needInvoice();
                    MMAccountManager.share().setInvoice_type("1");
                    break;
            }
        }
    }

    /**
     * 获取订单结算信息
     */
    private void requestFlowCheckout(boolean isShowDialog2) {
        this.isShowDialog2=isShowDialog2;
        FlowCheckoutRequest request = new FlowCheckoutRequest();
        this.showProgressDialog();
        Router.flowCheckout.okHttpReuqest(request, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.sendErrorMessageByHandler(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message); 
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);//刷新视图
            }
        });
    }
    /*isShowDialog 显示自提选择弹窗的标志位
    * 创建弹框前就先请求门店信息*/
    private void requestStoreList(final boolean isShowDialog){
        this.isShowDialog=isShowDialog;
        BasePageRequest basePageRequest = new BasePageRequest();
        Router.store_lists.okHttpReuqest(basePageRequest, StoreListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                storeListResult = (StoreListResult) data;
                //门店数据

                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_STORE);
            }
        });
    }
    /**
     * Sends the pickup name and phone to the pickup-address route and posts
     * HANDLER_UPDATE_SEND_ZIMESSAGE_SUCCESS on success.
     */
    private void sendNameAndPhone(String name,String phone)
    {
        PickUpMessageRequest pickUpMessageRequest = new PickUpMessageRequest();
        pickUpMessageRequest.setPickup_name(name);
        pickUpMessageRequest.setPickup_tel(phone);
        Router.pick_up_address.okHttpReuqest(pickUpMessageRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.showToast(message);

            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.showToast(message);
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_SEND_ZIMESSAGE_SUCCESS);
            }
        });
    }
    /**
     * Registers the chosen store and pickup contact on the regular route; success triggers a
     * checkout reload via HANDLER_UPDATE_CHOOSE_STORE_SUCCESS, failure only shows a toast and
     * leaves the dialog open.
     */
    private void requestChangePick(int sid,String name,String phone)
    {
        ChangeStoreAddressRequest changeStoreAddressRequest =new ChangeStoreAddressRequest();
        changeStoreAddressRequest.setPid(sid);
        changeStoreAddressRequest.setPmobile(phone);
        changeStoreAddressRequest.setPname(name);
        Router.change_pick.okHttpReuqest(changeStoreAddressRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.showToast(message);

            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_CHOOSE_STORE_SUCCESS);//更新门店地址视图

            }
        });
    }
    /**
     * 获取发票信息
     * 判断是3种支付方式中的哪一种
     */
    private void requestInvoiceInfo(int pay_type) {
        if (!MMStringUtils.isEmpty(shopSubView) && !this.limitGoodsAction(this.checkoutResult)) {//判断是否在限购范围内
            if (checkoutResult.getOrder().getAddress().getRegion_code() == 0) {
                this.showToast("请添加收货地址");
            } else {
                // Flag -1 uses the regular submit; 1 submits through the activity route with
                // whatever code was entered, even empty; 0 demands a non-empty code. Other values
                // submit nothing.
                if (pay_type==-1)
                {
                    this.requestFlowSubmit();
                }
                if (pay_type==1)
                {
                    this.requestFlowActivitySubmit(et_input_code.getText().toString());
                }
                if (pay_type==0)
                {
                    if (MMStringUtils.isEmpty(et_input_code.getText().toString()))
                    {
                        showToast("请输入邀请码");
                    }else
                    {
                        this.requestFlowActivitySubmit(et_input_code.getText().toString());
                    }

                }
            }
        }
    }

    /***
     * 根据支付方式传递参数去接口
     */
    private void requestFlowSubmit() {
        FlowSubmitRequest request = new FlowSubmitRequest();
        try {
            // The messages JSON is URL-encoded as UTF-8, which every Java platform must support;
            // if encoding still failed the request is sent without a postscript.
            String urlencoder = URLEncoder.encode(shopSubView.messageJson(), "UTF-8");
            request.setPostScript(urlencoder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Printlog.e(TAG + e.toString());
        }

        this.showProgressDialog();
        Router.flowSubmit.okHttpReuqest(request, FlowSubmitResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.submitResult = (FlowSubmitResult) data;
                baseViewHandler.sendEmptyMessage(3001);//跳转页面
            }
        });
    }
    /**
     * 邀请码
     */
    private void requestFlowActivitySubmit(String code)
    {
        FlowActivitySubmitRequest flowActivitySubmitRequest = new FlowActivitySubmitRequest();
        flowActivitySubmitRequest.setCm_code(code);
        this.showProgressDialog();
        Router.activity_submit_payment.okHttpReuqest(flowActivitySubmitRequest, FlowSubmitResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();

                HBConfirmOrderFragment.this.submitResult = (FlowSubmitResult) data;
                baseViewHandler.sendEmptyMessage(3001);//跳转页面
            }
        });


    }

    /**
     * 选择配送时间
     */
    private void requestFlowChangeBestTime(String timeTxt, boolean isShowDialog2) {
        this.isShowDialog2=isShowDialog2;
        FlowChangeBestTimeRequest request = new FlowChangeBestTimeRequest();
        request.setSend_time(timeTxt);
        this.showProgressDialog();
        Router.flowChangeBestTime.okHttpReuqest(request, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    /**
     * 修改支付结果
     * 选择优惠券post金额
     */

    private void requestFlowChangePayment(final int shopId, final int bonusId, boolean isShowDialog2) {
        this.isShowDialog2=isShowDialog2;
        FlowChangePaymentRequest request = new FlowChangePaymentRequest();
        request.setShop_id(shopId);
        request.setBonus_id(bonusId);
        this.showProgressDialog();
        Router.flowChangePayment.okHttpReuqest(request, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }
            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
    /**
     * 配送方式
     */

    private void requestFlowChangeByPayment(int shopId,int bonusId)
    {
        FlowChangePaymentByDeliveryRequest request = new FlowChangePaymentByDeliveryRequest();
        request.setShop_id(shopId);
        request.setShipping_id(bonusId);
        Printlog.idata(request.toString());
        this.showProgressDialog();
        Router.flowChangePayment.okHttpReuqest(request, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });

    }private void requestFlowChargeByPaymentNew(int ship_type,boolean isShowDialog2)
    {
        this.isShowDialog2=isShowDialog2;
        FlowChangePaymentByDeliveryNewRequest flowChangePaymentByDeliveryNewRequest = new FlowChangePaymentByDeliveryNewRequest();
        flowChangePaymentByDeliveryNewRequest.setShip_type(ship_type);
        this.showProgressDialog();
        Router.change_ship_type.okHttpReuqest(flowChangePaymentByDeliveryNewRequest, NewFlowCheckoutResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
    /**
     * Same ship-type switch on the alternate route used when goto_value_key is set.
     */
    private void requestFlowChargeByPaymentSee(int ship_type,boolean isShowDialog2)
    {
        this.isShowDialog2=isShowDialog2;
        FlowChangePaymentByDeliveryNewRequest flowChangePaymentByDeliveryNewRequest = new FlowChangePaymentByDeliveryNewRequest();
        flowChangePaymentByDeliveryNewRequest.setShip_type(ship_type);
        Log.d(TAG, "bonusId: "+ship_type);
        this.showProgressDialog();
        Router.change_ship_type688.okHttpReuqest(flowChangePaymentByDeliveryNewRequest, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
    /**
     * Registers the chosen store and pickup contact on the alternate route, with the same
     * follow-up as requestChangePick.
     */
    private void requestChangePickSee(int sid,String name,String phone)
    {
        ChangeStoreAddressRequest changeStoreAddressRequest =new ChangeStoreAddressRequest();
        changeStoreAddressRequest.setPid(sid);
        changeStoreAddressRequest.setPmobile(phone);
        changeStoreAddressRequest.setPname(name);
        Router.change_pick_up_688.okHttpReuqest(changeStoreAddressRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.showToast(message);

            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_CHOOSE_STORE_SUCCESS);//更新门店地址视图

            }
        });
    }
    /**
     * Store list on the alternate route; unlike requestStoreList it never touches the progress
     * dialog.
     */
    private void requestStoreListSee(final boolean isShowDialog)
    {
        this.isShowDialog = isShowDialog;
        BasePageRequest basePageRequest = new BasePageRequest();
        Router.flow688_store_lists.okHttpReuqest(basePageRequest, StoreListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                storeListResult = (StoreListResult)data;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_STORE);

            }
        });
    }
    /**
     * Fetches the checkout snapshot on the alternate route used when goto_value_key is set, with
     * the same success and failure handling as requestFlowCheckout.
     */
    private void requestActivityPayment(boolean isShowDialog2) {
        this.isShowDialog2 = isShowDialog2;
        FlowCheckoutRequest request = new FlowCheckoutRequest();
        this.showProgressDialog();
        Router.activity_flowChangePayment.okHttpReuqest(request, NewFlowCheckoutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.showToast(message);
                HBConfirmOrderFragment.this.sendErrorMessageByHandler(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBConfirmOrderFragment.this.dismissProgressDialog();
                HBConfirmOrderFragment.this.checkoutResult = (NewFlowCheckoutResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
    //更新发票
    @Override
    public void update() {
        this.onResume();
        hbInvoiceDialogFragment.dismissAllowingStateLoss();
    }
}
