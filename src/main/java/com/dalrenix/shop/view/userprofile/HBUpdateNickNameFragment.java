/*
 * Lets the user edit their nickname and save it to the server. setupView prefills the text box
 * from the fragment's argument value. The nav bar's right button, restyled as a text button in
 * againSetupView, triggers the save. A non-empty nickname is sent by requestUpdateUserNickName,
 * and after success the screen closes a second later through handlerDelayView. blockAction(String)
 * passes blockAction(0) to the delegate, which HBProfieFragment answers by reloading the profile.
 */
package com.dalrenix.shop.view.userprofile;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.UpdateUserNickNameRequest;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * 更改昵称
 */

public class HBUpdateNickNameFragment extends BaseFragment {
    //--------------------------------- VIEW -----------------------------------//
    @Bind(R.id.nickNameEditText)
    EditText nickNameEditText;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_profile_nickname;
    }

    @Override
    public void blockAction(String string) {
        // The delegate is notified before super.blockAction runs; when no delegate is set, the
        // notification is skipped.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction(0);
        }

        super.blockAction(string);
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "修改昵称";
        windowTitleType = MMConfigKey.kWindowTitleType.normalAddRightButton;

        String nickName = getArgumentsValue();
        nickNameEditText.setText(nickName);

    }

    @Override
    public void againSetupView(View view) {
        super.againSetupView(view);
        // navRightButton can be absent, hence the check. Its icon and background are cleared so
        // only the label shows.
        if (!MMStringUtils.isEmpty(navRightButton)) {
            navRightButton.setText("确定");
            navRightButton.setCompoundDrawables(null, null, null, null);
            navRightButton.setBackground(null);
        }
    }

    @Override
    public void rightButtonOnClick() {
        // The tap is dropped unless MMCommConfigure.isTemporaryInvalid() returns true.
        if (!MMCommConfigure.isTemporaryInvalid()) {
            return;
        }

        super.rightButtonOnClick();
        String nickname = nickNameEditText.getText().toString();

        // An empty entry shows a prompt toast and sends nothing.
        if (MMStringUtils.isEmpty(nickname)) {
            showToast("请输入");
        } else {
            requestUpdateUserNickName(nickname);
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        // Every message that reaches here leaves the screen; msg is not inspected.
        super.handlerDelayView(msg);
        backButtonOnClick();
    }

    //--------------------------------- ACTION -----------------------------------//

    //更改昵称
    private void requestUpdateUserNickName(String nickname) {
        UpdateUserNickNameRequest request = new UpdateUserNickNameRequest();
        request.setAlias(nickname);

        showProgressDialog();
        Router.updateUserNickName.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                // Leaving is delayed by 1000 ms so the server's success message can be seen; on
                // failure the screen stays open for another try.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }
}
