/*
 * Runs the user feedback form. A tap on submit checks login, requires a non-empty title and
 * content, disables the button and sends both strings to the feedback endpoint. On failure the
 * error is shown as a toast and passed to sendErrorMessageByHandler, and handlerUpdateError
 * re-enables the button. On success the server message is shown as a toast and message 5001 is
 * posted a second later. handlerDelayView re-enables the button and leaves the screen through
 * backButtonOnClick.
 */
package com.dalrenix.shop.view.setting;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.FeedbackRequest;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * 用户反馈
 *
 */
public class HBFeedBackFragment extends BaseFragment {
    @Bind(R.id.feedbackTitleEditText)
    EditText feedbackTitleEditText;
    @Bind(R.id.feedbackContentEditText)
    EditText feedbackContentEditText;
    @Bind(R.id.feedbackSubmitButton)
    Button feedbackSubmitButton;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_setting_feedback;
    }

    @Override
    public void setupView(View view) {
        this.windowTitleText = "用户反馈";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // Only the submit button is given the shared click listener here.
        this.feedbackSubmitButton.setOnClickListener(this.getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        // The login check runs before the id check, so any click routed here sends a logged-out
        // user to the login screen, whichever view was tapped.
        if (!MMAccountManager.share().isLoginSuccess()) {
            this.gotoCompatActivity(AppFragmentManage.login);
            return;
        }
        // Submission also needs MMCommConfigure.isTemporaryInvalid() to return true. When it
        // returns false, a tap does nothing beyond the base handling.
        if (v.getId() == R.id.feedbackSubmitButton && MMCommConfigure.isTemporaryInvalid()) {
            String tit = this.feedbackTitleEditText.getText().toString();
            String cont = this.feedbackContentEditText.getText().toString();
            // Only emptiness, as MMStringUtils.isEmpty defines it, is checked; the text is not
            // trimmed, and either field being empty stops the request.
            if (MMStringUtils.isEmpty(tit) || MMStringUtils.isEmpty(cont)) {
                this.showToast("反馈信息不能为空");
                return;
            }
            // Disabling the button before the request keeps repeated taps from sending duplicate
            // feedback while one request is in flight.
            this.feedbackSubmitButton.setEnabled(false);
            this.requestUserFeedback(tit, cont);
        }
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        this.feedbackSubmitButton.setEnabled(true);
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        this.feedbackSubmitButton.setEnabled(true);
        this.backButtonOnClick();
    }

    /**
     * 用户反馈
     */
    private void requestUserFeedback(String feedbackTitle, String feedbackContent) {
        FeedbackRequest request = new FeedbackRequest();
        request.setTitle(feedbackTitle);
        request.setContent(feedbackContent);
        this.showProgressDialog();
        Router.userFeedback.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                HBFeedBackFragment.this.dismissProgressDialog();
                HBFeedBackFragment.this.showToast(errorMessage);
                HBFeedBackFragment.this.sendErrorMessageByHandler(errorMessage);

                Printlog.i(errorMessage);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBFeedBackFragment.this.dismissProgressDialog();
                HBFeedBackFragment.this.showToast(message);
                // Because of the 1000 ms delay, message 5001 is posted one second after the
                // success toast appears.
                HBFeedBackFragment.this.baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }
}
