/*
 * Lets the user enter a phone number and has the server verify it before binding. The submit
 * button is enabled only while the base class's isMobile() returns true. A click checks the text
 * again, keeps it in moblie and sends it to the verify-phone endpoint. handlerUpdateView then
 * opens the share-bind screen with that number. handlerUpdateError turns a non-empty error text
 * into a dialog whose button opens registration.
 */
package com.dalrenix.shop.view.user;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.listener.CommOnEditorActionListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.VerifyPhoneNumberRequest;

/**
 * 名称: 绑定账号
 */
public class HBShareLoginPhoneFragment extends AppEditTextBaseFragment
{

    @Bind(R.id.accountEditText)
    EditText accountEditText;
    @Bind(R.id.submitButton)
    Button submitButton;

    //定义登录的手机号
    private String moblie;

    @Override
    public int getFragmentLayoutId()
    {
        return R.layout.fragment_user_forget_phone;
    }

    @Override
    public void setupView(View view)
    {
        windowTitleText = "绑定帐号";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        submitButton.setOnClickListener(getCommOnClickListener());
        accountEditText.setOnEditorActionListener(new CommOnEditorActionListener());

        // Registers the field with the base class's change listener. The updateEnabledFromEditText
        // call after it sets the button state once for the initial text, before any edit.
        addTextChangedListener(accountEditText, 1001);
        //更新按钮
        updateEnabledFromEditText();
    }

    @Override
    public void updateEnabledFromEditText()
    {
        super.updateEnabledFromEditText();
        // The enabled flag and the background are always switched together, so the look matches
        // whether a click will be delivered.
        boolean isMobile = isMobile();
        if(isMobile){
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_gc_selector));
        }else{
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_gradual_change_selected));    //按不可点击的时候的按钮颜色
        }
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()){
            case R.id.submitButton:
            {
                // The text is checked again here with MMStringUtils. Empty input or a non-mobile
                // string shows a toast and returns before any request is sent.
                moblie = accountEditText.getText().toString();
                if(MMStringUtils.isEmpty(moblie)){
                    showToast("请输入");
                    return;
                }
                if(!MMStringUtils.isMobile(moblie)){
                    showToast("手机号是无效的");
                    return;
                }
                requestVerifyPhoneNumber();
                break;
            }
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Does not read msg.what. Any message that reaches here moves on to the share-bind screen
        // with the number stored by the last click.
        gotoOtherFragment(AppFragmentManage.user_shareBind, moblie);
    }
    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // msg, msg.obj and its string form must each be non-empty before the dialog shows;
        // otherwise the error is dropped without any feedback.
        if(!MMStringUtils.isEmpty(msg)){
            if(!MMStringUtils.isEmpty(msg.obj))
            {
                String messsage = msg.obj.toString();
                if(!MMStringUtils.isEmpty(messsage)){
                    MMDialogViewsUtil.share().showDialog(getContext(), messsage, "去注册", null, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //跳转至注册页面
                            gotoCompatActivity(AppFragmentManage.register, "BINDACCOUNT");
                        }
                    });
                }
            }
        }
    }

    private void requestVerifyPhoneNumber()
    {
        VerifyPhoneNumberRequest request = new VerifyPhoneNumberRequest();
        request.setMobile(moblie);

        // Both callbacks dismiss the progress dialog first, so it closes whatever the outcome.
        showProgressDialog();
        Router.verifyPhoneNumber.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                Printlog.i(message);
                //code 1100 且有提示信息时弹出去注册对话框，其余情况直接提示
                if(code == 1100 && !MMStringUtils.isEmpty(message)){
                    sendErrorMessageByHandler(message);
                }else{
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                // Only signals the handler. Navigation happens later in handlerUpdateView, using
                // moblie rather than anything from data.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + data.getMessage());
            }
        });
    }
}
