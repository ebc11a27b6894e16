package com.dalrenix.shop.view.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.UserAboutResult;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * 关于我们的界面
 *
 */
public class HBAboutFragment extends BaseFragment {
    /**
     * Last successful reply from the about request; it stays null until onSuccess runs and is read
     * only by handlerUpdateView.
     */
    private UserAboutResult aboutResult;

    @Bind(R.id.aboutIconImageView)
    ImageView aboutIconImageView;

    @Bind(R.id.versionTextView)
    TextView versionTextView;

    @Bind(R.id.copyrightTextView)
    TextView copyrightTextView;
    @Bind(R.id.aboutwxImageView)
    ImageView aboutwxImageView;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    public void setupView(View view) {
        this.windowTitleText = "关于我们";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // Starts empty so that a failure to read the package info still yields a label, which then
        // reads 当前版本号: v with nothing after it. Otherwise the version name follows the v directly.
        String versionname = "";
        try {
            versionname = this.getVersionName();
        } catch (Exception e) {
            Printlog.e(TAG + e.toString());
        }
        StringBuffer buffer = new StringBuffer(" v");
        buffer.append(versionname);
        this.versionTextView.setText("当前版本号:" + buffer.toString());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.aboutIconImageView.getLayoutParams();
        // Uses integer division, so on a 1080-pixel-wide screen the logo's width param becomes
        // 540.
        params.width = MMCommConfigure.screenWidth / 2;
        this.requestUserAbout();
    }

    /**
     * 获得应用的版本号
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = this.getContext().getPackageManager();
        // getPackageName()是应用的包名，0表示不附加任何标志
        PackageInfo packInfo = packageManager.getPackageInfo(this.getContext().getPackageName(), 0);
        // versionName comes from the package manifest and can be null, in which case
        // StringBuffer.append writes the text null into the label.
        return packInfo.versionName;
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (MMStringUtils.isEmpty(this.aboutResult) || MMStringUtils.isEmpty(this.aboutResult.getData())) {
            return;
        }
        MMImageUtil.loadImageFitWidth(this.getContext(), this.aboutIconImageView, this.aboutResult.getData().getLogo());
        MMImageUtil.loadImageFitWidth(this.getContext(), this.aboutwxImageView, this.aboutResult.getData().getWx_logo());
        this.tv_contact_phone.setText(this.aboutResult.getData().getService_tel());
        if (!MMStringUtils.isEmpty(aboutResult.getData().getCopyright())) {
            this.copyrightTextView.setText(this.aboutResult.getData().getCopyright());
        }
    }


    /**
     * 用户关于
     */
    private void requestUserAbout() {
        BaseIdRequest request = new BaseIdRequest();
        // The dialog opened here is dismissed in both callbacks, on success and on failure.
        this.showProgressDialog();
        Router.userAbout.okHttpReuqest(request, UserAboutResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                HBAboutFragment.this.dismissProgressDialog();
                HBAboutFragment.this.showToast(errorMessage);
                Printlog.i(errorMessage);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                HBAboutFragment.this.dismissProgressDialog();
                HBAboutFragment.this.aboutResult = (UserAboutResult) data;
                HBAboutFragment.this.baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
}
