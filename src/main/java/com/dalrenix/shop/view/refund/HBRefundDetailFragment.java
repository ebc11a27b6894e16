/*
 * Shows one refund request: it fetches the refund's detail by id, fills three text views and three
 * sub-view containers from the returned RefundListModel, and runs a one-second countdown on the
 * text subview when an expiry time is set. Fetching starts in onResume and again in blockAction;
 * the success callback stores the model in refundListModel and posts message 3000, and
 * handlerUpdateView cancels any running timer and rebuilds the screen from that model. Button
 * clicks reach addOnClickListener, which opens the tracking or edit screen, or asks for
 * confirmation before sending a revoke or platform-involvement PUT; after either succeeds a
 * delayed message 5001 is posted, and handlerDelayView leaves through backButtonOnClick.
 */
package com.dalrenix.shop.view.refund;

import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.RefundListModel;
import com.dalrenix.shop.subview.refund.HBRefundButtonSubView;
import com.dalrenix.shop.subview.refund.HBRefundInfoSubView;
import com.dalrenix.shop.subview.refund.HBRefundTextSubView;

public class HBRefundDetailFragment extends AppBaseFragment {

    @Bind(R.id.refundTimeTextView)
    TextView refundTimeTextView;

    @Bind(R.id.refundStatusTextView)
    TextView refundStatusTextView;

    @Bind(R.id.refundReasonTextView)
    TextView refundReasonTextView;

    @Bind(R.id.refundTextLinearLayout)
    LinearLayout refundTextLinearLayout;

    @Bind(R.id.refundButtonLinearLayout)
    LinearLayout refundButtonLinearLayout;

    @Bind(R.id.refundInfoLinearLayout)
    LinearLayout refundInfoLinearLayout;

    /**
     * Refund id sent with every request; it stays 0 unless setupView reads a positive argument.
     */
    private int refundId = 0;
    /**
     * Last detail result, null until the first fetch succeeds; handlerUpdateView skips the rebuild
     * while it is null.
     */
    private RefundListModel refundListModel;
    /**
     * Timer created by countDownTimeAction; it is cancelled in onPause and before each rebuild, so
     * only the newest one updates the text subview.
     */
    private CountDownTimer countDownTimer;

    /**
     * Text subview made by addRefundTextView; the countdown writes to it, so it must exist before
     * countDownTimeAction runs.
     */
    private HBRefundTextSubView infoSubView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_refund_detail;
    }

    @Override
    public void backButtonOnClick() {
        // The delegate, when present, receives blockAction(0) before the fragment goes back.
        if (!MMStringUtils.isEmpty(getFragmentDelegate()))
            getFragmentDelegate().blockAction(0);
        super.backButtonOnClick();
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "退款退货详情";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // Only a positive argument replaces the default id of 0.
        final int rid = getArgumentsValueInt();
        if (rid > 0) refundId = rid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detail is refetched each time the fragment resumes, so changes made on screens opened
        // from here show on return.
        requestRefundDetail();
    }

    @Override
    public void onPause() {
        // Stops ticks while paused; onResume refetches, and the rebuild starts a new timer from
        // fresh data.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onPause();
    }

    private void updateRefundView(final RefundListModel model) {

        refundTimeTextView.setText(model.getCreated());
        refundStatusTextView.setText(model.getStatus_format());
        refundReasonTextView.setText(model.getRefund_reason());

        // The text subview is built before countDownTimeAction, which reads the infoSubView field
        // this call sets.
        addRefundTextView(model);
        addRefundButtonView(model);
        addRefundInfoView(model);
        updateShopReasonView(model.getShop_reason());

        countDownTimeAction(model);
    }

    private void updateShopReasonView(final String shopReason) {

    }

    private void addRefundTextView(final RefundListModel model) {
        // Each container is cleared first because it is refilled on every detail update.
        refundTextLinearLayout.removeAllViews();
        infoSubView = new HBRefundTextSubView(getContext(), refundTextLinearLayout);
        infoSubView.withDataSource(model);
    }

    private void addRefundButtonView(final RefundListModel model) {
        refundButtonLinearLayout.removeAllViews();
        // A finished refund hides the button row; otherwise the buttons get
        // getCommOnClickListener, so their clicks arrive in addOnClickListener.
        if (model.isFinish) {
            refundButtonLinearLayout.setVisibility(View.GONE);
        } else {
            refundButtonLinearLayout.setVisibility(View.VISIBLE);
            HBRefundButtonSubView buttonSubView = new HBRefundButtonSubView(getContext(), refundButtonLinearLayout, getCommOnClickListener());
            buttonSubView.withDataSource(model);
        }
    }

    private void addRefundInfoView(final RefundListModel model) {
        refundInfoLinearLayout.removeAllViews();
        // This local variable shadows the infoSubView field, which keeps pointing at the text
        // subview the countdown updates.
        HBRefundInfoSubView infoSubView = new HBRefundInfoSubView(getContext(), refundInfoLinearLayout);
        infoSubView.withDataSource(model);
    }

    private void clickUpdateApply() {

        if (!MMStringUtils.isEmpty(refundListModel)) {
            final int status = refundListModel.getStatus();
            // Confirmed or shipped refunds open tracking with the refund id; every other status
            // opens the edit screen with the order number and sku ids.
            if (status == RefundListModel.STATUS_CONFIRM || status == RefundListModel.STATUS_SHIP) {
                gotoOtherFragment(AppFragmentManage.refund_tracking, true, refundListModel.getId());
            } else {
                gotoEditRefundFragment(AppFragmentManage.refund_edit, this, refundListModel.getOrder_sn(), refundListModel.getSku_ids());
            }
        }
    }

    private void clickRefundRevoked() {
        // The revoke request is sent only from the dialog's button callback.
        MMDialogViewsUtil.share().showDialog(getContext(), "确定要撤销退款申请吗？", null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                requestRefundRevoked();
            }
        });
    }

    private void clickRefundInvolving() {
        MMDialogViewsUtil.share().showDialog(getContext(), "是否确认申请平台介入?", null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                requestRefundInvolving();
            }
        });
    }

    /**
     * Returns true only when a timer was started: an empty expiry time, a missing text subview, a
     * countdown under two seconds or an exception each return false.
     */
    private boolean countDownTimeAction(final RefundListModel model) {
        boolean result = false;
        final String expiredTime = model.getExpired_time();
        if (MMStringUtils.isEmpty(expiredTime) || MMStringUtils.isEmpty(infoSubView)) return result;
        try {
            // countdown is given in seconds
            long countDown = model.getCountDown() * 1000L;

            // The long literal makes the product a long; anything under 2000 ms, such as a count
            // of 1 giving 1000, starts no timer.
            if (countDown < 2000) return result;
            if (countDown < 2000) return result;

            // The first value is shown at once rather than after one tick: for a count of 90,
            // countDown is 90000 ms, later ticks pass about 89000, 88000 and so on, and onFinish
            // passes 0.
            infoSubView.updateTextView(model, countDown);

            countDownTimer = new CountDownTimer(countDown, 1000) {
                public void onTick(long millisUntilFinished) {
                    infoSubView.updateTextView(model, millisUntilFinished);
                }

                public void onFinish() {
                    infoSubView.updateTextView(model, 0);
                }
            };

            countDownTimer.start();

            result = true;
        } catch (Exception e) {
            // Any exception is logged and leaves the result false.
            Printlog.e(TAG + e.toString());
            return result;
        }
        return result;
    }

    @Override
    public void blockAction(int key) {
        super.blockAction(key);
        // The progress dialog shown here is dismissed in either callback of requestRefundDetail.
        showProgressDialog();
        requestRefundDetail();
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        Printlog.i("vId: " + v.getId());
        // Dispatches on the ids of the buttons built by HBRefundButtonSubView.
        switch (v.getId()) {
            case R.id.updateApplyButton:
                clickUpdateApply();
                break;

            case R.id.revokeApplyButton:
                clickRefundRevoked();
                break;

            case R.id.refundInvolvingButton:
                clickRefundInvolving();
                break;

            default:
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(refundListModel)) {
            // The old timer is cancelled first, since updateRefundView creates a new one.
            if (countDownTimer != null) countDownTimer.cancel();
            updateRefundView(refundListModel);
        }

    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // Leaving through backButtonOnClick also notifies the delegate, as a manual back press
        // does.
        backButtonOnClick();
    }

    private void requestRefundDetail() {

        BaseIdRequest baseIdRequest = new BaseIdRequest();
        baseIdRequest.setId(refundId);

        Router.refundDetail.okHttpReuqest(baseIdRequest, RefundListModel.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String resultString) {
                dismissProgressDialog();
                RefundListModel data = (RefundListModel) result;
                // updateModel runs before the model is stored, so every rebuild reads the updated
                // model.
                data.updateModel();
                refundListModel = data;
                // Views are not touched in this callback; the model stays in the field that
                // handlerUpdateView reads, and message 3000 is posted to baseViewHandler.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + resultString);
            }
        });

    }

    private void requestRefundRevoked() {

        BaseIdRequest baseIdRequest = new BaseIdRequest();
        baseIdRequest.setId(refundId);
        // The revoke request is a PUT that carries only the refund id.
        baseIdRequest.setMethod(BaseRequest.HttpMethod.put);
        showProgressDialog();

        Router.refundRevoked.okHttpReuqest(baseIdRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String resultString) {
                dismissProgressDialog();
                showToast(resultString);
                // On success the server's text is shown as a toast, and message 5001 is posted one
                // second later.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
                Printlog.i("onSuccess" + resultString);
            }
        });
    }

    private void requestRefundInvolving() {

        BaseIdRequest baseIdRequest = new BaseIdRequest();
        baseIdRequest.setId(refundId);
        // Has the same PUT-by-id shape as the revoke request, sent to the involvement route
        // instead.
        baseIdRequest.setMethod(BaseRequest.HttpMethod.put);
        showProgressDialog();

        Router.refundInvolving.okHttpReuqest(baseIdRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String resultString) {
                dismissProgressDialog();
                showToast(resultString);
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
                Printlog.i("onSuccess" + resultString);
            }
        });
    }

}
