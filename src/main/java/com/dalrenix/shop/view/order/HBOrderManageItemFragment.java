/*
 * Shows one tab of the user's order list, filtered by a status key, with pull-to-refresh, paged
 * loading and action buttons on each order. requestUserOrder fetches the page held in currentPage
 * into infoArray, which is the same list the RecyclerView adapter renders, and then posts a
 * message to baseViewHandler. handlerUpdateView redraws the list and enables load-more only while
 * pages remain. Each row's right and left buttons carry their order as a tag and map to the first
 * and second entries of currentButtonArray, which orderButtonAction turns into pay, cancel,
 * confirm, comment, delete or urge actions. Successful actions post message 3001, and
 * handlerUpdateData closes the confirm dialog and refreshes.
 */
package com.dalrenix.shop.view.order;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.dialog.ConfirmOrderDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.BaseOrderSnRequest;
import com.dalrenix.shop.http.request.CancelOrderRequest;
import com.dalrenix.shop.http.request.ConfirmOrderRequest;
import com.dalrenix.shop.http.request.OrderListRequest;
import com.dalrenix.shop.http.request.PaymentPayRequest;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.http.result.OrderDetailModel;
import com.dalrenix.shop.http.result.OrderListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.order.HBOrderGoodsSubView;
import com.dalrenix.shop.util.MMAccountManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBOrderManageItemFragment extends AppBaseFragment {

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;

    private CommonAdapter commonAdapter;
    /**
     * Status filter sent with both the list request and the cancel request. The no-argument
     * constructor leaves it empty.
     */
    private String orderKey = "";

    /**
     * This is the same instance the adapter is built on, so clearing or appending here shows up
     * after notifyDataSetChanged. Replacing the reference would detach the adapter.
     */
    private List<OrderDetailModel> infoArray = new ArrayList<>();
    /**
     * One-based page number for the next list request. It is reset to 1 on refresh and resume,
     * raised on load-more, and stepped back on failure.
     */
    private int currentPage = 1;

    /**
     * Total pages reported by the last successful list response. Its starting value of 0 keeps
     * load-more off until the first page arrives.
     */
    private int pageCount = 0;

    public HBOrderManageItemFragment() {
    }

    public HBOrderManageItemFragment(String key) {
        this.orderKey = key;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_manage_item;
    }

    @Override
    public void setupView(View contentView) {

        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each row is filled from the OrderDetailModel at its position. Holders are reused, so
        // every visible element is set or reset on each call.
        commonAdapter = new CommonAdapter<OrderDetailModel>(getContext(), R.layout.fragment_order_list_item, infoArray) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel orderDetailModel, int position) {

                holder.setText(R.id.shopNameTextView,orderDetailModel.getShop().getName());
                holder.setText(R.id.statusTextView,orderDetailModel.getStatus_formt());
                holder.setText(R.id.orderAmountTextView,orderDetailModel.getOrder_amount_format());
                // Concatenating with an empty string turns the int count into text for setText.
                holder.setText(R.id.goodsNumberTextView,""+orderDetailModel.getGoodArrayMaxNumber());

                String cost = "";
                String costShip = orderDetailModel.getShipping_amount_format();
                // A missing or non-numeric express amount throws inside the try, and the exception
                // is swallowed, so the fee stays 0 and adds nothing to the cost line.
                float costExpress = 0; try {
                    String exp = orderDetailModel.getExpress_amount();
                    costExpress = Float.valueOf(exp);
                } catch (Exception ignored) {
                }
                if (!MMStringUtils.isEmpty(costShip)) { cost += "快递"+costShip; }
                if (costExpress > 0) {
                    // Example: with shipping "￥10" and express "5", cost becomes "快递￥10，配送费￥5.0".
                    // With no shipping and express "5", it becomes "配送费5.0". Float's string form
                    // always adds the ".0".
                    cost += MMStringUtils.isEmpty(cost)?"配送费"+costExpress:"，配送费￥"+costExpress;
                }
                if (!MMStringUtils.isEmpty(cost)) {
                    holder.setText(R.id.shippingAmountTextView,getString(R.string.cost_,cost));
                    holder.setVisible(R.id.shippingAmountTextView,true);
                }else{
                    holder.setVisible(R.id.shippingAmountTextView,false);
                }

                // Unpaid orders label the amount "待付" (to pay) and all other orders label it "实付"
                // (paid).
                if (orderDetailModel.isPendingPayment()) {
                    holder.setText(R.id.priceTitleTextView,"待付:");
                }else{
                    holder.setText(R.id.priceTitleTextView,"实付:");
                }

                LinearLayout shopLinearLayout = holder.getView(R.id.shopLinearLayout);
                LinearLayout orderGoodsLinearLayout = holder.getView(R.id.orderGoodsLinearLayout);
                LinearLayout bottomLinearLayout = holder.getView(R.id.bottomLinearLayout);

                Button rightOrderButton = holder.getView(R.id.rightOrderButton);
                Button leftOrderButton = holder.getView(R.id.leftOrderButton);

                // Both buttons and the bar are hidden first, because a reused holder may still
                // show buttons from a different order. They are shown again below only as the
                // button array requires.
                rightOrderButton.setVisibility(View.GONE);
                leftOrderButton.setVisibility(View.GONE);
                bottomLinearLayout.setVisibility(View.GONE);

                addGoodsView(orderGoodsLinearLayout,orderDetailModel.getGoods(),orderDetailModel.getIs_refund());

                addOnClickListener(orderGoodsLinearLayout,orderDetailModel.getOrder_sn());
                addOnClickListener(shopLinearLayout,orderDetailModel.getShop_id());

                rightOrderButton.setOnClickListener(getCommOnClickListener());
                leftOrderButton.setOnClickListener(getCommOnClickListener());

                // The order is stored on both buttons so the click handler can recover it from the
                // view, since the shared listener carries no row data.
                rightOrderButton.setTag(orderDetailModel);
                leftOrderButton.setTag(orderDetailModel);

                // first button type goes on the right button, second on the left
                MMConfigKey.kOrderItemType[] currentButtonArray = orderDetailModel.currentButtonArray();
                // When MMStringUtils reports the array non-empty, the bar and the right button
                // show entry 0, and the left button is added only if there is an entry 1.
                // orderButtonAction uses the same index mapping when the buttons are pressed.
                if (!MMStringUtils.isEmpty(currentButtonArray)) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    MMConfigKey.kOrderItemType buttonTypeFirst = currentButtonArray[0];
                    rightOrderButton.setText(orderDetailModel.getButtonTypeName(buttonTypeFirst));
                    rightOrderButton.setVisibility(View.VISIBLE);
                    if (currentButtonArray.length > 1) {
                        buttonTypeFirst = currentButtonArray[1];
                        leftOrderButton.setText(orderDetailModel.getButtonTypeName(buttonTypeFirst));
                        leftOrderButton.setVisibility(View.VISIBLE);
                    }

                }

            }
        };
        recyclerView.setAdapter(commonAdapter);

        // The footer is attached to the list so the load-more indicator sits below the order rows.
        footer.attachTo(recyclerView, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list is reloaded from page 1, so changes made on
        // other screens, such as payment or order detail, are picked up. The guard skips this when
        // the bound view is missing.
        if (!MMStringUtils.isEmpty(refresh)) {
            this.currentPage = 1;
            refresh.autoRefresh();
        }

    }

    /**
     * The returned height is the item count times the fixed height of one goods row. For example,
     * three goods at a height of 100 give 300.
     */
    private int addGoodsView(LinearLayout orderGoodsLinearLayout, List<GoodsListSubModel> goods,int isRund) {
        int height = 0;
        if (!MMStringUtils.isEmpty(goods)) {
            int size = goods.size();
            int singleHeight = HBOrderGoodsSubView.viewHeight();
            height = size * singleHeight;
            // Old goods rows are removed before new ones are built, so a reused holder does not
            // stack rows from a previous order.
            orderGoodsLinearLayout.removeAllViews();
            for (int i=0;i<size;i++) {
                // Each goods sub view is constructed with the goods layout as its parent, then
                // filled with its item and the order's refund flag.
                HBOrderGoodsSubView view = new HBOrderGoodsSubView(getContext(),this,orderGoodsLinearLayout,false,0,0);
                view.withDataSource(goods.get(i),isRund);
            }
        }
        return height;
    }

    /**
     * The String overload opens the order detail screen for an order number. The int overload
     * below opens the shop detail screen for a shop id, and Java picks between them by the
     * argument type.
     */
    private void addOnClickListener(View view, final String orderSn) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOtherFragment(AppFragmentManage.order_detail,orderSn);
            }
        });
    }

    private void addOnClickListener(View view, final int shopId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOtherFragment(AppFragmentManage.shop_detail,shopId);
            }
        });
    }

    /**
     * A pull-to-refresh starts again at page 1 and turns load-more off while the request is in
     * flight. handlerUpdateView turns it back on if more pages remain.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        requestUserOrder();
        footerLoadEnable(false);
    }

    /**
     * The page is advanced before the request. If the request fails, onFailure steps it back, so a
     * failed load of page 2 leaves currentPage at 1.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currentPage = currentPage + 1;
        requestUserOrder();
        refresh.setRefreshEnabled(true);
    }

    /**
     * When enabled, the footer shows the progress bar and listens for load-more. When disabled, it
     * shows the text view instead and the listener is removed, so scrolling to the end cannot
     * trigger another request.
     */
    public void footerLoadEnable(boolean enable){

        // hide and show
        loadmoreTextView.setVisibility(enable?View.GONE:View.VISIBLE);
        progressbar.setVisibility(enable?View.VISIBLE:View.GONE);
        footer.setLoadEnable(enable);
        if (enable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }

    /**
     * Both the pull-to-refresh header and the footer are stopped together, whichever of the two
     * started the request.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }

    /**
     * Kept as a field so handlerUpdateData can dismiss the dialog after the confirm request
     * succeeds.
     */
    private ConfirmOrderDialog confirmOrderDialog;

    /**
     * Handles a cancel key whose args are the order number at index 0 and the reason at index 1.
     * It sends a cancel request only when at least two args are present and both of these are
     * non-empty.
     */
    @Override
    public void blockAction(String key, String... args) {
        super.blockAction(key, args);
        if (MMConfigKey.kOrderItemType.cancel.name().equals(key)) {
            //取消操作
            if (!MMStringUtils.isEmpty(args) && args.length>1) {
                String orderSn = args[0];
                String reason = args[1];
                if (!MMStringUtils.isEmpty(orderSn) && !MMStringUtils.isEmpty(reason)) {
                    requestCancelOrder(orderSn, reason);
                }
            }
        }
    }

    /**
     * Only the two order buttons are handled here. The order comes back from the tag that convert
     * set on the button.
     */
    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        if (view.getId() == R.id.rightOrderButton || view.getId() == R.id.leftOrderButton) {
            OrderDetailModel orderDetailModel = (OrderDetailModel) view.getTag();
            orderButtonAction(view.getId(),orderDetailModel);
        }
    }

    /**
     * Returns early when the order has no buttons or no order number. The right button maps to
     * entry 0 and the left button to entry 1, matching the layout in convert, and a left press
     * with only one entry does nothing.
     */
    private void orderButtonAction(int buttonId,OrderDetailModel orderDetailModel) {
        MMConfigKey.kOrderItemType[] currentButtonArray = orderDetailModel.currentButtonArray();
        if (currentButtonArray.length < 1 || MMStringUtils.isEmpty(orderDetailModel.getOrder_sn())) {return;}
        if (buttonId == R.id.rightOrderButton) {
            MMConfigKey.kOrderItemType buttonTypeFirst = currentButtonArray[0];
            orderButtonAction(buttonTypeFirst,orderDetailModel.getOrder_sn());
        }else if (buttonId == R.id.leftOrderButton && currentButtonArray.length>1) {
            MMConfigKey.kOrderItemType buttonTypeFirst = currentButtonArray[1];
            orderButtonAction(buttonTypeFirst,orderDetailModel.getOrder_sn());
        }

    }

    /**
     * Any type without a case here does nothing. Delete and urge act only after the user confirms
     * in a dialog, and cancel acts only after the user picks a reason.
     */
    private void orderButtonAction(MMConfigKey.kOrderItemType itemType,final String orderSn) {
        switch (itemType) {
            case pay:
                payAction(orderSn);
                break;
            case cancel:
                showCancelDialog(orderSn);
                break;
            case confirm://确认收货
                // Confirming receipt needs a payment password. Without one, the user is sent to
                // the password setup screen and no dialog opens.
                if (!MMAccountManager.share().isSurplusPassword()) {
                    gotoCompatActivity(AppFragmentManage.setting_pay_password, "");
                    return;
                }
                // A new dialog is created on each press, and the entered password goes straight
                // into the confirm request.
                confirmOrderDialog = new ConfirmOrderDialog();
                confirmOrderDialog.setIPwdListener(new ConfirmOrderDialog.IPwdListener() {
                    @Override
                    public void pwd(String pwd) {
                        requestConfirmOrder(orderSn,pwd);
                    }
                });
                confirmOrderDialog.show(getChildFragmentManager());
                break;
            case comment://去评价
                gotoCompatActivity(AppFragmentManage.comment_manage,orderSn);
                break;
            case delete://删除
                MMDialogViewsUtil.share().showDialog(getContext(), "确认删除此订单？", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestOrderRemove(orderSn);
                    }
                });
                break;
            case urge_delivery://催促发货
                MMDialogViewsUtil.share().showDialog(getContext(), "您确定要催促商家发货", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestOrderUrge(orderSn);
                    }
                });
                break;
        }
    }
    private void payAction(String orderSn) {
        gotoPayConfirmConpatActivity(orderSn);
    }

    private void showCancelDialog(final String orderSn) {

        // The reasons come from the app configuration and are copied into an array because the
        // dialog takes the items as an array.
        List<String> reasonList = MMAccountManager.share().getConfigResult().getClose_trad_reason();
        final String[] array = new String[reasonList.size()];
        reasonList.toArray(array);


        MMDialogViewsUtil.share().showDialog(getContext(), "取消订单原因", null, 0, array, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Printlog.i(TAG, "onSelection index: " + which);
                // The index is checked against the array before use, so an out-of-range selection
                // sends nothing.
                if (array.length > which) {
                    requestCancelOrder(orderSn, array[which]);
                }
                return false;
            }
        }, null, null);
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // The order empty view is shown or hidden based on the current list size, and pageCount
        // decides whether load-more stays available. For example, with currentPage 3 and pageCount
        // 3, load-more is turned off.
        if (infoArray != null) {
            addEmptyView(EmptyDataView.kEmptyViewType.order, infoArray.size());
        }
        footerLoadEnable(currentPage<pageCount);
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // isAdded keeps dismiss from being called on a dialog that was never shown or has already
        // closed. The list is then reloaded so the changed order shows its new state.
        if (confirmOrderDialog != null && confirmOrderDialog.isAdded()) {
            confirmOrderDialog.dismiss();
        }
        refresh.autoRefresh();
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // On a failure with a message, the error replaces the list area with a button labelled
        // "去购物" (go shopping). emptyViewClick handles that button by going to the main tab screen.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String errorString = msg.obj.toString();
            addErrorEmptyView(errorString, "去购物");
        }
    }

    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);
        HBMainApplication application = (HBMainApplication) getActivity().getApplication();
        if (!MMStringUtils.isEmpty(application)) {
            application.gotoAppMainTabActivity();
        }
    }

    /**
     * Any earlier empty or error view is cleared first so it does not stay over newly loaded rows.
     */
    public void requestUserOrder() {

        clearEmptyView();

        OrderListRequest request = new OrderListRequest();
        request.setStatus(orderKey);
        request.setPage(currentPage);

        Router.userOrder.okHttpReuqest(request, OrderListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The page is only stepped back above 1, so a failed first page leaves currentPage
                // at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                sendErrorMessageByHandler(errorMsg);
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                onLoadComplete();
                dismissProgressDialog();

                OrderListResult orderListResult = (OrderListResult) result;
                // Page 1 replaces the list and later pages append to it. Clearing must happen
                // before addAll, or a refresh would duplicate the rows.
                if (currentPage == 1) {
                    infoArray.clear();
                }
                pageCount = orderListResult.getPageCount();

                infoArray.addAll(orderListResult.getList());
                // The views are not touched in this callback. The result is posted as message 3000
                // to baseViewHandler instead.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });

    }

    private void requestCancelOrder(String orderSn, String reason) {

        String reasonbase64 = "";
        if (!MMStringUtils.isEmpty(reason)) {
            // The chosen reason is sent Base64-encoded, and an empty reason is sent as an empty
            // string. The status key and type "list" go along with it.
            reasonbase64 = Base64Utils.stringToBase64(reason);
        }
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrder_sn(orderSn);
        request.setReason(reasonbase64);
        request.setStatus(orderKey);
        request.setType("list");

        showProgressDialog();

        Router.cancelOrder.okHttpReuqest(request, OrderListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                // On success, message 3001 is posted, the same code the confirm, pay, remove and
                // urge requests send on success.
                baseViewHandler.sendEmptyMessage(3001);
            }
        });


    }

    private void requestConfirmOrder(String orderSn,String password) {

        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setOrder_sn(orderSn);
        request.setType("list");
        // The password entered in ConfirmOrderDialog travels with the order number in this
        // request.
        request.setPassword(password);

        showProgressDialog();

        Router.confirmOrder.okHttpReuqest(request, OrderListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }

    private void requestPaymentPay(String orderSn) {

        PaymentPayRequest request = new PaymentPayRequest();
        request.setOrder_sn(orderSn);
        request.setType("list");

        // This request shows no progress dialog, and a failure is only logged, with no message
        // shown to the user.
        Router.paymentPay.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                baseViewHandler.sendEmptyMessage(3001);

            }
        });
    }

    private void requestOrderRemove(String orderSn) {
        BaseOrderSnRequest request = new BaseOrderSnRequest();
        request.setOrder_sn(orderSn);
        // Remove and urge both send a BaseOrderSnRequest carrying only the order number, using the
        // PUT method, and differ only in the Router endpoint.
        request.setMethod(BaseRequest.HttpMethod.put);

        showProgressDialog();

        Router.orderRemove.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
                dismissProgressDialog();
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                dismissProgressDialog();
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }

    /**
     * Runs only after the user confirms the urge dialog. On failure it shows a toast and closes
     * the progress dialog, and on success it closes the progress dialog and posts 3001.
     */
    private void requestOrderUrge(String orderSn) {
        BaseOrderSnRequest request = new BaseOrderSnRequest();
        request.setOrder_sn(orderSn);
        request.setMethod(BaseRequest.HttpMethod.put);

        showProgressDialog();

        Router.orderUrge.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
                dismissProgressDialog();
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String successMsg) {
                dismissProgressDialog();
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }
}
