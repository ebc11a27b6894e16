/*
 * Runs the first step of password recovery. The user enters a mobile number, and the submit button
 * is enabled only while isMobile holds. A tap checks the number again, stores it in moblie and
 * posts it to the verify-phone-number service. A successful reply posts message 3000 to
 * baseViewHandler, and handlerUpdateView opens forget_update with the stored number.
 */
package com.dalrenix.shop.view.user;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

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
 * 找回密码
 */

public class HBForgetPhoneFragment extends AppEditTextBaseFragment {
    @Bind(R.id.accountEditText)
    EditText accountEditText;
    @Bind(R.id.submitButton)
    Button submitButton;

    //----------------变量----------------------------------
    private String moblie;
    //----------------变量----------------------------------


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_forget_phone;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "找回密码";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        submitButton.setOnClickListener(getCommOnClickListener());
        accountEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        addTextChangedListener(accountEditText,1001);
        updateEnabledFromEditText();
    }

    @Override
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        // Only the enabled state depends on isMobile; both branches set the same background
        // drawable.
        if(isMobile()){
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }else{
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }
    }

    /**
     * 按钮点击事件
     * @param v
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()){
            case R.id.submitButton:
                // Kept in a field rather than a local because handlerUpdateView reads it later to
                // pass to forget_update.
                moblie = accountEditText.getText().toString();

                // Empty input shows "请输入" and an invalid number shows "手机号是无效的"; neither sends a
                // request.
                if(MMStringUtils.isEmpty(moblie)){
                    showToast("请输入");
                    return;
                }else if(!MMStringUtils.isMobile(moblie)){
                    showToast("手机号是无效的");
                    return;
                }
                requestVerifyPhoneNumber();
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message message) {
        super.handlerUpdateView(message);
        // Passes whatever moblie held at the last submit tap; text edited after that tap is not
        // used.
        gotoOtherFragment(AppFragmentManage.forget_update,moblie);
    }

    //-----------------http request---------------------------------
    private void requestVerifyPhoneNumber(){

        VerifyPhoneNumberRequest request = new VerifyPhoneNumberRequest();
        request.setMobile(moblie);

        showProgressDialog();

        Router.verifyPhoneNumber.okHttpReuqest(request, BaseResult.class, new CallBackInterface<BaseResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissProgressDialog();
                showToast(errMsg);
                Printlog.i(errMsg);
            }

            @Override
            public void onSuccess(BaseResult handObject, String extMsg) {
                dismissProgressDialog();
                // Only success posts message 3000. Failure shows the server message and stays on
                // this screen.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess"+handObject.getMessage());
            }
        });
    }
}
