/*
 * Shows one complaint's details and lets the user act on it. On every start, the fragment fetches
 * the complaint for the id in its arguments, stores the result in complaintDetailResult and posts
 * a message through baseViewHandler. handlerUpdateView then rebuilds the reply list, info text,
 * goods list, note and countdown banner from that stored result. Button clicks start further
 * requests: revoking reloads the detail, asking for platform handling leads back out of the page
 * after a delay, and the service button fetches shop customer-service data and passes it to
 * openIM. A CountDownTimer held in a field redraws the banner every second and is cancelled in
 * onStop.
 */
package com.dalrenix.shop.view.complaint;

import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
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
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.request.GoodsCustomerRequest;
import com.dalrenix.shop.http.result.ComplaintDetailResult;
import com.dalrenix.shop.http.result.ComplaintReplayModel;
import com.dalrenix.shop.http.result.GoodsCustomerResult;
import com.dalrenix.shop.subview.complaint.HBComplaintDetailSubView;
import com.dalrenix.shop.subview.complaint.HBComplaintGoodsView;
import com.dalrenix.shop.view.goods.HBDetailImageTextFragment;

public class HBComplaintDetailFragment extends HBDetailImageTextFragment {
    @Bind(R.id.navServiceButton)
    Button navServiceButton;
    @Bind(R.id.detailLinearLayout)
    LinearLayout detailLinearLayout;
    @Bind(R.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @Bind(R.id.updateButton)
    Button updateButton;
    @Bind(R.id.revokeButton)
    Button revokeButton;
    @Bind(R.id.complaintStepLinearLayout)
    LinearLayout complaintStepLinearLayout;
    @Bind(R.id.complaintSnTextView)
    TextView complaintSnTextView;
    @Bind(R.id.complaintShopTextView)
    TextView complaintShopTextView;
    @Bind(R.id.complaintAppealTextView)
    TextView complaintAppealTextView;
    @Bind(R.id.complaintStatusTextView)
    TextView complaintStatusTextView;
    @Bind(R.id.complaintTypeTextView)
    TextView complaintTypeTextView;
    @Bind(R.id.complaintDesTextView)
    TextView complaintDesTextView;
    @Bind(R.id.complaintTimeTextView)
    TextView complaintTimeTextView;
    @Bind(R.id.complaintGoodsLinearLayout)
    LinearLayout complaintGoodsLinearLayout;
    @Bind(R.id.platformButton)
    Button platformButton;
    @Bind(R.id.platformButtonLinearLayout)
    LinearLayout platformButtonLinearLayout;
    @Bind(R.id.complaintTimerLinearLayout)
    LinearLayout complaintTimerLinearLayout;
    @Bind(R.id.complaintTimerTextView)
    TextView complaintTimerTextView;
    @Bind(R.id.complaintNoteLinearLayout)
    LinearLayout complaintNoteLinearLayout;
    @Bind(R.id.complaintNoteTextView)
    TextView complaintNoteTextView;

    /**
     * Complaint id taken from the fragment arguments. It stays 0 if none is given, and every
     * request method then does nothing because of its ">= 1" check.
     */
    private int complaintId = 0;
    /**
     * Latest detail result, written in the detail request callback and read by the handler and the
     * click code. It stays null until the first load succeeds.
     */
    private ComplaintDetailResult complaintDetailResult;
    private GoodsCustomerResult goodsCustomerResult;
    /**
     * At most one timer is live at a time. countDownTimeAction cancels the old timer before
     * creating a new one, so reloads do not stack timers writing to the same banner.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds a resolved color value from ContextCompat.getColor, not a resource id, and is passed
     * straight to ForegroundColorSpan.
     */
    private int timeOutcColorId;
    /**
     * Order number copied from the detail in handlerUpdateView. The edit and reply screens are
     * opened with it.
     */
    private String orderSn;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_complaint_detail;
    }

    /**
     * The platform row, platform button, bottom bar and note row start hidden. Later code only
     * ever shows the platform row, the platform button and the note row, so once shown they stay
     * shown across reloads. The bottom bar is hidden again whenever a loaded complaint is done.
     */
    @Override
    public void setupView(View view) {

        windowTitleText = "投诉详情";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        complaintId = getArgumentsValueInt();

        // All four buttons share the listener from getCommOnClickListener, and the action for each
        // id is handled in addOnClickListener.
        updateButton.setOnClickListener(getCommOnClickListener());
        revokeButton.setOnClickListener(getCommOnClickListener());
        platformButton.setOnClickListener(getCommOnClickListener());
        navServiceButton.setOnClickListener(getCommOnClickListener());

        platformButtonLinearLayout.setVisibility(View.GONE);
        platformButton.setVisibility(View.INVISIBLE);
        bottomLinearLayout.setVisibility(View.GONE);
        complaintNoteLinearLayout.setVisibility(View.GONE);

        timeOutcColorId = ContextCompat.getColor(getContext(),
                R.color.app_main_color);

    }


    /**
     * The detail is requested on every start, not just the first, so coming back from another
     * screen shows fresh data.
     */
    @Override
    public void onStart() {
        super.onStart();

        requestComplaintDetail();
    }

    /**
     * Cancelling here stops ticks from writing to complaintTimerTextView while the fragment is
     * stopped. The reload in onStart creates a new timer if one is still needed.
     */
    @Override
    public void onStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }


    /**
     * Clears detailLinearLayout, then creates a sub view on it for each reply with flag false, and
     * finally one for the complaint's own model with flag true. A done complaint hides the timer
     * row and bottom bar. Otherwise both rows are shown, the update button is relabelled for
     * replying when isComplaintReply is set, the platform controls appear when isComplaintTimeOut
     * is set, and the countdown is started.
     */
    private void udpateDetailView(ComplaintDetailResult result) {
        detailLinearLayout.removeAllViews();
        if (!MMStringUtils.isEmpty(result.getReplay())) {

            for (ComplaintReplayModel subResult : result.getReplay()) {
                HBComplaintDetailSubView subView = new HBComplaintDetailSubView(
                        getContext(), detailLinearLayout);
                subView.withDataSource(subResult, false);
            }

        }

        HBComplaintDetailSubView subView = new HBComplaintDetailSubView(
                getContext(), detailLinearLayout);
        subView.withDataSource(result.getComplaintReplayModel(), true);


        if(result.isComplaintDone){

            complaintTimerLinearLayout.setVisibility(View.GONE );
            bottomLinearLayout.setVisibility(View.GONE);

        }else{

            complaintTimerLinearLayout.setVisibility(View.VISIBLE );
            bottomLinearLayout.setVisibility(View.VISIBLE);
            if(result.isComplaintReply){
                updateButton.setText("回复投诉");
            }

            if(result.isComplaintTimeOut){
                platformButton.setVisibility(View.VISIBLE);
                platformButtonLinearLayout.setVisibility(View.VISIBLE);
            }


            // This call is only made in the not-done branch, so inside countDownTimeAction the
            // hiding branch is reached only when isPlatforming is set.
            countDownTimeAction(result);
        }

        complaintInfoViewInit(result);

        updateComplaintGoodsView(result);

        updateCompliaintNoteView(result.getNote());

    }


    /**
     * An empty note leaves the row as it was: hidden from setupView, or still visible if an
     * earlier load showed it.
     */
    public void updateCompliaintNoteView(String note){

        if ( ! MMStringUtils.isEmpty(note)) {
            complaintNoteLinearLayout.setVisibility(View.VISIBLE);
            complaintNoteTextView.setText(note);
        }
    }




    /**
     * Builds a new HBComplaintGoodsView for complaintGoodsLinearLayout on every load, passing this
     * fragment along with the container. Unlike detailLinearLayout, this container is not cleared
     * here first.
     */
    private void updateComplaintGoodsView(ComplaintDetailResult result) {
        HBComplaintGoodsView subView = new HBComplaintGoodsView(
                getContext(), this,complaintGoodsLinearLayout);
        subView.withDataSource(result.getGoods_list());
    }


    /**
     * getStatus_format fills both the type view and the status view, while the appeal view gets
     * getType.
     */
    private void complaintInfoViewInit(ComplaintDetailResult result) {
        complaintTypeTextView.setText(result.getStatus_format());

        complaintSnTextView.setText(result.getComplaint_sn());
        complaintShopTextView.setText(result.getShop_name());

        complaintAppealTextView.setText(result.getType());
        complaintStatusTextView.setText(result.getStatus_format());
        complaintTimeTextView.setText(result.getCreated());

        complaintDesTextView.setText(result.getDescription());

    }






    /**
     * Returns true only when a timer was started. The server's countdown is scaled from seconds to
     * milliseconds, and anything under two seconds is shown as timed out at once. For example,
     * getCountDown() of 90 gives 90000 ms: the banner is drawn at 90000, then a timer redraws it
     * every 1000 ms until onFinish shows the timed-out text. An exception along the way is only
     * logged, and the banner keeps its last text.
     */
    private boolean countDownTimeAction(ComplaintDetailResult result) {
        boolean action = false;
        if( (! result.isComplaintDone) && (!result.isPlatforming) ){


            try {
                // The 1000L literal keeps the multiplication in long arithmetic.
                long countDown = result.getCountDown() * 1000L;

                // A countdown of 1 second gives 1000 ms, which is below 2000, so the banner shows
                // the timed-out text and no timer is created.
                if(countDown < 2000){
                    updateComplaintTimeOut(0);
                } else {
                    updateComplaintTimeOut(countDown);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(countDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            updateComplaintTimeOut(millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            updateComplaintTimeOut(0);
                        }
                    };
                    countDownTimer.start();

                    action = true;
                }


            } catch (Exception e) {
                Printlog.e(TAG + e.toString());
            }

        }else{
            // Reached when the platform is handling the complaint: the banner text is cleared and
            // its row hidden.
            complaintTimerTextView.setText("");
            complaintTimerLinearLayout.setVisibility(View.GONE);
        }

        return action;
    }


    /**
     * Builds the banner as prefix, then the time part, then the suffix, and colors only the time
     * part. timerStartMat is the prefix length and timerEndMat is the length after the time part
     * is appended. So with a prefix of N characters and an 8-character time string, the span
     * covers N to N+8. A value of zero or less puts the timed-out text into the same colored slot.
     */
    private void updateComplaintTimeOut(long millisUntilFinished) {

        StringBuffer sb = new StringBuffer();
        sb.append("您已发起了投诉，如果卖家没有处理本次投诉或者买家不满意协商结果，可以在 ");

        int timerStartMat = sb.toString().length();
        if (millisUntilFinished > 0) {
            String timerStr = MMTimeUtil.getMatcherTime(millisUntilFinished);
            sb.append(timerStr);
        } else {
            sb.append("已超时");
        }

        int timerEndMat = sb.toString().length();

        sb.append(" 后申请“ 平台方介入处理 ”。 ");

        SpannableStringBuilder builder = new SpannableStringBuilder(
                sb.toString());

        ForegroundColorSpan timeForegroundColorSpan = new ForegroundColorSpan(
                timeOutcColorId);
        // The span flags only affect later edits to the builder. The builder is handed to the view
        // at once, and the whole text is rebuilt on each tick.
        builder.setSpan(timeForegroundColorSpan, timerStartMat, timerEndMat,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        complaintTimerTextView.setText(builder);

    }







    /**
     * ---------------------------- 按钮事件 ----------------------------
     */


    @Override
    public void onItemClick(String templateId, int targetId) {
        super.onItemClick(templateId, targetId);
        // Only goods items react here. A target id of 0 or less opens nothing, while a positive id
        // opens goods_manage with the id as a string, so 42 becomes "42".
        if (templateId.equals(MMConfigKey.kOrderItemType.goods.name())) {

            if(targetId > 0){
                gotoCompatActivity(
                        AppFragmentManage.goods_manage,
                        "" + targetId);
            }
        }
    }


    @Override
    public void addOnClickListener(View view) {
        // The superclass handler runs first for every click, and the switch then handles this
        // fragment's four buttons.
        super.addOnClickListener(view);

        switch (view.getId()) {
            case R.id.navServiceButton:
                if (checkLoginSuccess()) {
                    // Customer service needs a logged-in user, a loaded detail and a shop id of at
                    // least 1.
                    if (!MMStringUtils.isEmpty(complaintDetailResult) && complaintDetailResult.getShop_id() >= 1) {
                        requestGoodsCustomer(complaintDetailResult.getShop_id());
                    }
                }
                break;
            case R.id.updateButton:



                // orderSn is only set once a loaded detail has been handled, so a click before
                // that does nothing.
                if ( !MMStringUtils.isEmpty(complaintDetailResult) &&  !MMStringUtils.isEmpty(orderSn) ) {


                    if ( ! complaintDetailResult.isComplaintReply) {

                        // 新建投诉

                        gotoCompatActivity(AppFragmentManage.complaint_edit, orderSn);
                    } else {

                        // 回复投诉
                        gotoCompatActivity(
                                AppFragmentManage.complaint_reply,
                                orderSn);

                    }

                }

                break;
            case R.id.revokeButton:

                // The close request is sent only from the dialog's confirm callback, and its
                // success reloads the detail.
                MMDialogViewsUtil.share().showDialog(getContext(), "是否确认撤销投诉?", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestComplaintClose();
                    }
                });
            break;

            case R.id.platformButton:

                // The platform request is sent only after confirmation, and its success schedules
                // the delayed message that closes the page.
                MMDialogViewsUtil.share().showDialog(getContext(), "是否确认申请平台处理?", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestComplaintPlatform();
                    }
                });

            break;

        }

    }


    /**
     * Follows the same progress-dialog pattern as the other requests: the dialog is shown before
     * sending and dismissed in both callbacks. On success the result is kept in
     * goodsCustomerResult and message 3002 is posted, and handlerUpdateOther opens customer
     * service from that stored field.
     */
    private void requestGoodsCustomer(int shopId) {

        GoodsCustomerRequest request = new GoodsCustomerRequest();
        request.setShop_id(shopId);

        showProgressDialog();
        Router.goodsCustomer.okHttpReuqest(request,
                GoodsCustomerResult.class, new CallBackInterface() {
                    @Override
                    public void onFailure(int failCode, String obj) {
                        dismissProgressDialog();
                        showToast(obj);
                        Printlog.i(obj);
                    }

                    @Override
                    public void onSuccess(BaseResult obj, String method) {
                        dismissProgressDialog();
                        goodsCustomerResult = (GoodsCustomerResult) obj;
                        baseViewHandler.sendEmptyMessage(3002);
                    }
                });

    }


    @Override
    public void handlerUpdateView(Message msg) {
        // The order number is copied before the views are rebuilt, so the update button can use
        // it. Nothing happens while no detail is stored.
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(complaintDetailResult)) {


            orderSn = complaintDetailResult.getOrder_sn();

            udpateDetailView(complaintDetailResult);
        }

    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        // openIM receives the stored customer-service result and null as its second argument.
        if (!MMStringUtils.isEmpty(goodsCustomerResult)) {

            // 启动客服
            openIM(goodsCustomerResult, null);

        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        // Goes back through backButtonOnClick, which closes this page.
        super.handlerDelayView(msg);

        backButtonOnClick();
    }




    /**
     * ---------------------------- 投诉相关接口 ----------------------------
     */

    private void requestComplaintDetail() {

        // An id below 1 sends nothing and shows no progress dialog.
        if (complaintId >= 1) {

            BaseIdRequest request = new BaseIdRequest();

            request.setId(complaintId);

            showProgressDialog();
            Router.complaintDetail
                    .okHttpReuqest(request,ComplaintDetailResult.class, new CallBackInterface() {
                        @Override
                        public void onFailure(int failCode, String obj) {
                            dismissProgressDialog();
                            showToast(obj);
                            Printlog.i(obj);
                        }

                        @Override
                        public void onSuccess(BaseResult obj, String method) {
                            dismissProgressDialog();

                            ComplaintDetailResult result = (ComplaintDetailResult) obj;
                            // updateResult runs before the result is stored, so every later reader
                            // of complaintDetailResult, including the checks in udpateDetailView,
                            // sees the result after that call.
                            result.updateResult();
                            complaintDetailResult = result;

                            // The callback does not touch any views; the rebuild goes through
                            // baseViewHandler with code 3000.
                            baseViewHandler.sendEmptyMessage(3000);

                            Printlog.i("onSuccess" + method);
                        }
                    });
        }

    }

    private void requestComplaintClose() {

        if (complaintId >= 1) {

            BaseIdRequest request = new BaseIdRequest();

            request.setId(complaintId);
            // The close request is sent as a PUT with only the complaint id set.
            request.setMethod(BaseRequest.HttpMethod.put);

            showProgressDialog();
            Router.complaintClose
                    .okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
                        @Override
                        public void onFailure(int failCode, String obj) {
                            dismissProgressDialog();
                            showToast(obj);
                            Printlog.i(obj);
                        }

                        @Override
                        public void onSuccess(BaseResult obj, String method) {
                            dismissProgressDialog();

                            showToast(method);
                            // Reloading after a close redraws the screen from the server's new
                            // state, for example hiding the bottom bar once the complaint is done.
                            requestComplaintDetail();
                            Printlog.i("onSuccess" + method);
                        }
                    });
        }

    }



    private void requestComplaintPlatform() {

        if (complaintId >= 1) {

            BaseIdRequest request = new BaseIdRequest();

            request.setId(complaintId);
            // Also sent as a PUT, with the same id-only body as the close request.
            request.setMethod(BaseRequest.HttpMethod.put);

            showProgressDialog();
            Router.complaintPlatform
                    .okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
                        @Override
                        public void onFailure(int failCode, String obj) {
                            dismissProgressDialog();
                            showToast(obj);
                            Printlog.i(obj);
                        }

                        @Override
                        public void onSuccess(BaseResult obj, String method) {
                            dismissProgressDialog();

                            showToast(method);

                            // 延迟 销毁页面
                            baseViewHandler.sendEmptyMessageDelayed(5001, 1000L);

                            Printlog.i("onSuccess" + method);
                        }
                    });
        }

    }



}
