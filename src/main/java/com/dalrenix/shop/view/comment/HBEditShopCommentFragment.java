/*
 * Lets the user rate a shop for one order on three star bars and send those ratings to the server,
 * then leaves the page. setupView takes the order number from the fragment arguments, starts each
 * bar at five editable stars and routes the three buttons to the shared click listener. Either
 * submit button sends the request. On success a delayed message is posted to the view handler, and
 * handlerDelayView, whatever message it gets, backs out of the page.
 */
package com.dalrenix.shop.view.comment;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ShopEvaluateCommentRequest;

/**
 * 店铺评论编辑页
 */
public class HBEditShopCommentFragment extends BaseFragment {

    @Bind(R.id.shippingRatingBarView)
    RatingBarView shippingRatingBarView;
    @Bind(R.id.deliveryRatingBarView)
    RatingBarView deliveryRatingBarView;
    @Bind(R.id.serviceyRatingBarView)
    RatingBarView serviceyRatingBarView;
    @Bind(R.id.submitButton)
    Button submitButton;
    @Bind(R.id.shop_navBackButton)
    Button shop_navBackButton;
    @Bind(R.id.shop_comment_publish)
    Button shop_comment_publish;
    /**
     * Order number read in setupView; a request is only sent while it is non-empty.
     */
    private String orderSn;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_edit_shop;
    }

    @Override
    public void setupView(View view) {
        orderSn = getArgumentsValue();
        // Every bar starts at five stars and is clickable, so the user adjusts from the top
        // rating.
        shippingRatingBarView.setStar(5);
        shippingRatingBarView.setmClickable(true);
        deliveryRatingBarView.setStar(5);
        deliveryRatingBarView.setmClickable(true);
        serviceyRatingBarView.setStar(5);
        serviceyRatingBarView.setmClickable(true);

        shop_navBackButton.setOnClickListener(getCommOnClickListener());
        shop_comment_publish.setOnClickListener(getCommOnClickListener());
        submitButton.setOnClickListener(getCommOnClickListener());

    }

    @Override
    public void addOnClickListener(View v) {
        // The base handling runs first, and the checks are separate ifs, so submitButton and
        // shop_comment_publish start the same request.
        super.addOnClickListener(v);
        if (v.getId() == R.id.submitButton) {
            this.requestShopEvaluateComment();
        }
        if (v.getId() == R.id.shop_comment_publish) {
            this.requestShopEvaluateComment();
        }
        if (v.getId() == R.id.shop_navBackButton) {
            backButtonOnClick();
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // Only when MMStringUtils.isEmpty reports the delegate as non-empty is it sent blockAction
        // with an empty string before going back.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
    }

    /**
     * 提交评论
     */
    private void requestShopEvaluateComment() {
        // A null or empty order number sends nothing and shows no dialog or message.
        if (!MMStringUtils.isEmpty(orderSn)) {
            ShopEvaluateCommentRequest request = new ShopEvaluateCommentRequest();
            request.setOrder_sn(orderSn);
            // The shipping bar fills express, the delivery bar desc and the servicey bar service.
            request.setExpress(shippingRatingBarView.getRatingScore());
            request.setDesc(deliveryRatingBarView.getRatingScore());
            request.setService(serviceyRatingBarView.getRatingScore());
            showProgressDialog();
            // Both callbacks close the progress dialog opened above before showing the server's
            // message.
            Router.shopEvaluateComment.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int status, String message) {
                    dismissProgressDialog();
                    showToast(message);
                    Printlog.i(message);
                }

                @Override
                public void onSuccess(BaseResult result, String message) {
                    dismissProgressDialog();
                    showToast(message);
                    // Message 5001 goes out with a 1000 ms delay, so the page stays up for a
                    // second after the success toast.
                    baseViewHandler.sendEmptyMessageDelayed(5001, 1000l);//退出页面
                    Printlog.i("onSuccess" + message);
                }

            });
        }
    }
}
