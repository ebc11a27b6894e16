/*
 * Shows the signed-in user's shopping cart as an expandable list of groups and items, with a
 * select-all box, a total price and a bottom bar. It sends each change (select, add, reduce,
 * delete, clear, checkout) to the server through Router calls. Each cart call that succeeds
 * replaces the shared cartListResult and posts message 3000 on baseViewHandler, and updateView,
 * reached through handlerUpdateView, redraws the screen from that one field. The key argument
 * picks between tab mode (empty key) and a pushed page, which changes the title style, status-bar
 * padding, badge refresh and empty-view type.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.http.request.DeleteCommodityRequest;
import com.dalrenix.shop.http.request.SelectedCartRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.CartListSubModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.subview.tabbar.cart.SDCartExpandableListViewAdapter;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.StatusBarFit;

public class HBCartTabFragment extends HBBaseTabFragment {


    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_tabbar_cart;
    }

    @Override
    public void backButtonOnClick() {

        // The delegate is told "0" only when one is set, and always before the base class handles
        // the back press.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("0");
        }

        super.backButtonOnClick();
    }

    @Override
    public void setupView(View view) {

        windowTitleText = "购物车";
        // An empty key means the fragment sits in the tab bar: it gets the title-style header and
        // status-bar padding. Any other key gives the normal header with a back button.
        key = getArgumentsValue();

        if (MMStringUtils.isEmpty(key)) {
            windowTitleType = MMConfigKey.kWindowTitleType.title;
            StatusBarFit.setStatusBarHeight(status, getActivity());
        } else {
            windowTitleType = MMConfigKey.kWindowTitleType.normal;
        }

        // The clear-all button stays hidden until updateView finds at least one item.
        navDeleteButton.setVisibility(View.INVISIBLE);
        navDeleteButton.setOnClickListener(getCommOnClickListener());

        // Every button here shares one listener, but addOnClickListener below only has cases for
        // navDeleteButton and goCheckOutButton; the other ids reach no case in its switch.
        view.findViewById(R.id.addCartButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.minusCartButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.delButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.clearButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.goCheckOutButton).setOnClickListener(getCommOnClickListener());

        view.findViewById(R.id.checkOutButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.submitButton).setOnClickListener(getCommOnClickListener());

        allCheckbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;

                // Nothing happens until a cart with items has loaded, so the loop and
                // requestSelectedCart never see a null cart.
                if (MMStringUtils.isEmpty(checkBox) || MMStringUtils.isEmpty(cartListResult)
                        || MMStringUtils.isEmpty(cartListResult.getList()))
                    return;

                checkBox.setChecked(checkBox.isChecked());
                boolean isChecked = checkBox.isChecked();

                // Every item is flagged to match the box first, because requestSelectedCart builds
                // its id list from these flags.
                for (CartListSubModel goodInfo : cartListResult.getList()) {
                    goodInfo.changeCheckSelected(isChecked);
                }

                requestSelectedCart();

            }
        });

        // Runs after the bound views exist, since it sets the adapter on cartExpandableListView.
        expandableListViewInit();
    }

    @Override
    public void againSetupView(View view) {
        super.againSetupView(view);
    }

    private void updateView() {

        int goodCount = 0;
        navDeleteButton.setVisibility(View.INVISIBLE);

        // Only in tab mode is the host activity cast to MMAppCompatActivity to refresh the cart
        // badge.
        if (MMStringUtils.isEmpty(key)) {
            MMAppCompatActivity appActivity = ((MMAppCompatActivity) getActivity());
            appActivity.upateBadgeView();
        }

        // With no cart loaded the bottom bar is hidden and goodCount stays 0.
        if (cartListResult == null) {
            bottomLinear.setVisibility(View.GONE);
        } else {
            if (!MMStringUtils.isEmpty(cartListResult.getList())) {
                navDeleteButton.setVisibility(View.VISIBLE);
                // goodCount comes from the server's getNumber, not from the list size, and is
                // passed to the empty-view logic.
                goodCount = cartListResult.getNumber();
                bottomLinear.setVisibility(View.VISIBLE);

                allCheckbox.setChecked(cartListResult.isAllSelected());
                totalTextView.setText(cartListResult.getPriceFormat());
                cartExpandableListViewAdapter.dataSetChanged(cartListResult.getList());

                // Every group is expanded on each redraw; because the group listener consumes
                // clicks, groups cannot be collapsed.
                for (int i = 0; i < cartListResult.getList().size(); i++) {
                    cartExpandableListView.expandGroup(i);
                }

            } else {
                // An empty list clears the adapter so items left from an earlier cart do not
                // remain on screen.
                cartExpandableListViewAdapter.dataSetChanged(null);
                bottomLinear.setVisibility(View.GONE);
            }
        }

        addCartEmptyView(goodCount);
    }

    private void addCartEmptyView(int goodCount) {

        // The cart-style empty view is used in tab mode and the default style otherwise.
        if (MMStringUtils.isEmpty(key)) {
            addEmptyView(EmptyDataView.kEmptyViewType.cart, goodCount);
        } else {
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, goodCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the page shows, the shared message map is cleared and the invoice title and
        // content are reset to a single space. The cart then reloads, or a login prompt is shown
        // if no one is signed in.
        MMAccountManager.share().getMessageMap().clear();

        MMAccountManager.share().setInvoiceTitle(" ");
        MMAccountManager.share().setInvoiceContent(" ");

        if (MMAccountManager.share().isLoginSuccess()) {
            requestCartList();
        } else {
            addErrorEmptyView("请登录", "去登录");
        }
    }


    //    分组点击事件
    private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            // Returning true consumes the click, so the list's default expand/collapse never runs.
            Printlog.i(TAG, "groupPosition: " + groupPosition);
            return true;
        }
    };

    //    子类点击事件
    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            // Returning false leaves child clicks to the list's default handling.
            Printlog.i(TAG, "groupPosition: " + groupPosition);
            Printlog.i(TAG, "childPosition: " + childPosition);
            return false;
        }
    };

    private void expandableListViewInit() {
        // The adapter starts with null data and holds this fragment, whose onItemClick overloads
        // take the kCartExpandableType keys.
        cartExpandableListViewAdapter = new SDCartExpandableListViewAdapter(getContext(), this, null);
        cartExpandableListView.setAdapter(cartExpandableListViewAdapter);
        cartExpandableListView.setOnGroupClickListener(onGroupClickListener);
        cartExpandableListView.setOnChildClickListener(onChildClickListener);
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Redraws from the current cartListResult.
        updateView();
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);

        // Reloads the cart from the server.
        requestCartList();
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);

        // Only a non-empty msg.obj is shown, as error text in the empty view with an empty button
        // label.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String text = msg.obj.toString();
            addErrorEmptyView(text, "");
        }
    }

    @Override
    public void emptyViewClick(int postion) {
        // The position is not used: a signed-in user goes to the category page, anyone else to
        // login.
        super.emptyViewClick(postion);

        if (MMAccountManager.share().isLoginSuccess()) {
            MMAppCompatActivity activity = (MMAppCompatActivity) getActivity();
            if (!MMStringUtils.isEmpty(activity)) {
                activity.gotoCategoryFragment();
            }
        } else {
            gotoCompatActivity(AppFragmentManage.login);
        }
    }

    @Override
    public void onItemClick(String key, int[] values) {
        super.onItemClick(key, values);

        // values[0] is the sku id and values[1] its current quantity. For {12, 3} the request asks
        // for quantity 2 on sku 12. For {12, 1} nothing is sent, so this path never takes a
        // quantity below 1.
        String minuaKey = MMConfigKey.kCartExpandableType.miuns.name();
        if (minuaKey.equals(key) && !MMStringUtils.isEmpty(values) && values.length > 1) {
            int skuId = values[0];
            int number = values[1];

            if (skuId > 0 && number > 1) {
                requestMinusCart(skuId, number - 1);
            }
        }
    }

    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);

        // The int is not always a position. Delete and add use it as the sku id, grounp passes it
        // to the shop detail page, and child passes it as a string. check ignores it and sends
        // every selected id.
        if (MMStringUtils.isEmpty(key))
            return;

        String checkKey = MMConfigKey.kCartExpandableType.check.name();
        String delKey = MMConfigKey.kCartExpandableType.delete.name();
        String addKey = MMConfigKey.kCartExpandableType.add.name();
        String grounpKey = MMConfigKey.kCartExpandableType.grounp.name();
        String childKey = MMConfigKey.kCartExpandableType.child.name();

        final int skuId = postion;

        if (checkKey.equals(key)) {
            requestSelectedCart();
        } else if (delKey.equals(key)) {

            // Deletion is only requested after the user confirms the dialog; skuId is final so the
            // callback can capture it.
            MMDialogViewsUtil.share().showDialog(getContext(), "是否确认删除?", null, new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    requestDelCart(skuId);
                }
            });

        } else if (addKey.equals(key)) {
            requestAddCart(skuId);
        } else if (grounpKey.equals(key)) {
            gotoShopHomeActivity(AppFragmentManage.shop_detail, postion);
        } else if (childKey.equals(key)) {
            gotoCompatActivity(AppFragmentManage.goods_manage, postion + "");
        }

    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);

        switch (view.getId()) {
            case R.id.navDeleteButton:

                // The whole cart is only cleared after the user confirms.
                MMDialogViewsUtil.share().showDialog(getContext(), "是否清空购物车?", null, new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        requestRmoveAllCart();
                    }
                });

                break;

            case R.id.goCheckOutButton:

                // Checkout needs a loaded cart with at least one selected item. The checkout
                // request itself sends an empty BaseRequest with no ids.
                if (!MMStringUtils.isEmpty(cartListResult)) {

                    String selectedSkuIds = cartListResult.getSelectedSkuIds();
                    if (MMStringUtils.isEmpty(selectedSkuIds)) {
                        showToast("选择您要结算的商品");
                        return;
                    }

                    requestFlowGoCheckout();

                }

                break;
        }

    }


    // 请求获得购物车
    private void requestCartList() {
        // Clears any earlier empty or error view before reloading. No progress dialog is opened
        // here, though both callbacks dismiss one.
        clearEmptyView();

        Router.cartList.okHttpReuqest(new BaseRequest(), CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failure text goes through sendErrorMessageByHandler, not a toast.
                sendErrorMessageByHandler(strMsg);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                dismissProgressDialog();
                CartListResult result = (CartListResult) data;
                // The server's cart replaces the shared field before the redraw message is posted.
                cartListResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + result.getMessage());
            }
        });
    }


    // 请求进行选择购物车
    private void requestSelectedCart() {
        // Precondition: cartListResult is not null. The ids come from the local selected flags, so
        // callers must update those flags first.
        SelectedCartRequest request = new SelectedCartRequest();
        request.setCart_ids(cartListResult.getSelectedSkuIds());

        showProgressDialog();

        Router.selectedCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
                Printlog.i(strMsg);
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                dismissProgressDialog();
                CartListResult result = (CartListResult) data;
                cartListResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + result.getMessage());
            }
        });
    }

    // 请求增加购物车
    private void requestAddCart(int skuId) {
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(skuId);

        Router.addCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                dismissProgressDialog();
                CartListResult result = (CartListResult) data;
                cartListResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + result.getMessage());
            }
        });
    }

    // 请求减少购物车
    private void requestMinusCart(int skuId, int number) {
        // number is the target quantity, not an amount to subtract; onItemClick passes the current
        // quantity minus one. The add request type is reused for the minus route.
        AddCartRequest request = new AddCartRequest();
        request.setSku_id(skuId);
        request.setNumber(number);

        Router.minusCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
                Printlog.i(strMsg);
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                dismissProgressDialog();
                CartListResult result = (CartListResult) data;
                cartListResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + result.getMessage());
            }
        });
    }

    // 请求进行删除购物之中的商品
    private void requestDelCart(int skuId) {
        DeleteCommodityRequest request = new DeleteCommodityRequest();
        // Removes the sku given by the adapter's delete callback; the reply carries the updated
        // cart.
        request.setSku_id(skuId);

        showProgressDialog();

        Router.delCart.okHttpReuqest(request, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
                Printlog.i(strMsg);
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                dismissProgressDialog();
                CartListResult result = (CartListResult) data;
                cartListResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + result.getMessage());
            }
        });
    }


    // 清除购物车
    private void requestRmoveAllCart() {
        showProgressDialog();

        Router.removeAllCart.okHttpReuqest(new DeleteCommodityRequest(), CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
                Printlog.i(strMsg);
            }

            @Override
            public void onSuccess(BaseResult data, String strMsg) {
                // On success no cart is stored; message 3001 is posted instead of 3000, so
                // cartListResult keeps its old value here.
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }


    //立即去结算
    private void requestFlowGoCheckout() {

        showProgressDialog();

        Router.flowGoCheckout.okHttpReuqest(new BaseRequest(), BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                showToast(strMsg);
                Printlog.i(strMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String strMsg) {
                dismissProgressDialog();
                // The order confirmation page only opens after the server accepts checkout.
                gotoCompatActivity(AppFragmentManage.commodity_confirmOrder, true);
            }
        });
    }


    /**
     * Taken from the fragment arguments in setupView; empty means tab mode.
     */
    private String key;

    /**
     * These views are filled by the view binder at bind time and set back to null on unbind.
     */
    @Bind(R.id.navDeleteButton)
    Button navDeleteButton;
    @Bind(R.id.bottomLinear)
    LinearLayout bottomLinear;
    @Bind(R.id.cartExpandableListView)
    ExpandableListView cartExpandableListView;
    @Bind(R.id.status)
    RelativeLayout status;

    /**
     * Bound to the layout's R.id.checkbox id.
     */
    @Bind(R.id.checkbox)
    CheckBox allCheckbox;
    @Bind(R.id.totalTextView)
    TextView totalTextView;

    private SDCartExpandableListViewAdapter cartExpandableListViewAdapter;
    /**
     * Null until the first successful load, then replaced by each cart call that succeeds. Read by
     * updateView, the select-all box, checkout and requestSelectedCart.
     */
    private CartListResult cartListResult;

}
