/*
 * Asks the user to confirm a login for a key passed in through the fragment arguments; the title
 * shows the app name. The confirm button sends the key to the login_qr route. Both buttons share
 * one listener and are told apart by id in addOnClickListener. Cancel and handlerDelayView both
 * leave the screen through backButtonOnClick.
 */
package com.dalrenix.shop.view.zxing;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.LoginQRRequest;

public class HBScanLoginFragment extends BaseFragment {


    @Bind(R.id.scanLoginTitleTextView)
    TextView scanLoginTitleTextView;
    @Bind(R.id.scanLoginButton)
    Button scanLoginButton;
    @Bind(R.id.scanCancelButton)
    Button scanCancelButton;

    private String scanKey = "";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_scan_login;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "扫码登录";
        windowTitleType = MMConfigKey.kWindowTitleType.title;

        // The key is read once here and kept for every later confirm tap.
        scanKey = getArgumentsValue();

        String appname = getContext().getResources().getString(R.string.app_name);


        StringBuffer buffer = new StringBuffer();
        buffer.append(appname).append("商城登录确认");

        scanLoginTitleTextView.setText(buffer.toString());


        scanLoginButton.setOnClickListener(getCommOnClickListener());
        scanCancelButton.setOnClickListener(getCommOnClickListener());

    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId())
        {
            case R.id.scanLoginButton:
            {

                // Without a key, a confirm tap is ignored: no request is sent and no message is
                // shown.
                if(!MMStringUtils.isEmpty(scanKey))
                {
                    requestLoginQR(scanKey);
                }
                break;
            }
            case R.id.scanCancelButton:
            {
                backButtonOnClick();
                break;
            }
        }

    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);

        backButtonOnClick();

    }

    private void requestLoginQR(String scanValue)
    {
        LoginQRRequest request = new LoginQRRequest();
        request.setLoginKey(scanValue);

        // Both callbacks dismiss the progress dialog, so every request ends with it closed.
        showProgressDialog();
        Router.login_qr.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();

                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();

                showToast(msg);

                // Success shows the server's message and posts message 5001 after 1000 ms. Failure
                // only shows the message and stays on this screen, so the user can tap confirm
                // again.
                baseViewHandler.sendEmptyMessageDelayed(5001,1000);

                Printlog.i("onSuccess"+msg);
            }
        });
    }

}
