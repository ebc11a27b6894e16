/*
 * Lets the user type a return-shipment tracking number for a refund and send it to the server.
 * setupView reads the refund id from the fragment arguments and points both buttons at the shared
 * click listener, which leads to addOnClickListener. Submit sends a PUT request. On success, a
 * delayed handler message reaches handlerDelayView, which leaves the screen the same way cancel
 * does at once.
 */
package com.dalrenix.shop.view.refund;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.RefundShippingRequest;

/**
 * 描述:
 *  退货物流单填写
 */
public class HBRefundTrackingFragment extends BaseFragment {

    /**
     * Stays 0 until setupView reads the argument; a value below 1 blocks submission.
     */
    private int refundId=0;

    @Bind(R.id.trackingEditText)
    EditText trackingEditText;

    @Bind(R.id.submitButton)
    Button submitButton;

    @Bind(R.id.cancelButton)
    Button cancelButton;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_refund_tracking;
    }

    @Override
    public void setupView(View view) {
        windowTitleText="填写退货物流单";
        windowTitleType= MMConfigKey.kWindowTitleType.normal;

        // Read here, so the arguments must be set before the view is set up.
        refundId=getArgumentsValueInt();
        submitButton.setOnClickListener(getCommOnClickListener());
        cancelButton.setOnClickListener(getCommOnClickListener());

    }

    @Override
    public void backButtonOnClick() {
        hideSoftInput(trackingEditText);
        super.backButtonOnClick();
    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        switch (view.getId()){
            case R.id.submitButton:
                String trackingNumber=trackingEditText.getText().toString();
                // Both checks must pass: an empty field or a refundId of 0 sends nothing and shows
                // no message.
                if (!MMStringUtils.isEmpty(trackingNumber) && refundId>=1){
                    requestRefundShipping(trackingNumber);
                }
                break;
            case R.id.cancelButton:
                backButtonOnClick();
                break;
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        backButtonOnClick();
    }

    private void requestRefundShipping(String shippingId){
        RefundShippingRequest request=new RefundShippingRequest();
        request.setId(refundId);
        request.setShipping(shippingId);
        request.setMethod(BaseRequest.HttpMethod.put);
        // Dismissed in both callbacks, so it never stays on screen after the request ends.
        showProgressDialog();
        Router.refundShipping.okHttpReuqest(request, BaseResult.class, new CallBackInterface<BaseResult>() {
            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the screen stays open with the server message shown, so the user can
                // edit and submit again.
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                dismissProgressDialog();
                showToast(message);
                // go back after a short delay, via handlerDelayView
                baseViewHandler.sendEmptyMessageDelayed(5001,1000);
                Printlog.i("onSuccess"+message);
            }
        });
    }


}
