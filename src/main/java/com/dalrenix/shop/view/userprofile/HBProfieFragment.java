/*
 * Shows the signed-in user's profile (avatar, phone, name, nickname, sex) and sends taps on its
 * rows to editors. setupView wires the four rows and starts requestUserCenter. Each successful
 * request stores the returned LoginResult in userLoginResult and posts to baseViewHandler, and
 * handlerUpdateView then renders that field through updateProfileView. Row taps are ignored until
 * userLoginResult is set. Edits come back through the two blockAction overloads: the int form
 * reloads the whole profile, and the String form uploads a new avatar whose response again
 * replaces userLoginResult.
 */
package com.dalrenix.shop.view.userprofile;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.UpdateUserAvatarRequest;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.image.MMPhotoFragment;

/**
 * 个人信息
 */

public class HBProfieFragment extends AppEditTextBaseFragment {
    //--------------------------------- VIEW -----------------------------------//
    @Bind(R.id.photoLinearLayout)
    LinearLayout photoLinearLayout;

    @Bind(R.id.nameLinearLayout)
    LinearLayout nameLinearLayout;

    @Bind(R.id.nickNameLinearLayout)
    LinearLayout nickNameLinearLayout;

    @Bind(R.id.sexLinearLayout)
    LinearLayout sexLinearLayout;

    @Bind(R.id.photoImageView)
    ImageViewRoundOval photoImageView;

    @Bind(R.id.phoneNumberTextView)
    TextView phoneNumberTextView;

    @Bind(R.id.nameTextView)
    TextView nameTextView;

    @Bind(R.id.nickNameTextView)
    TextView nickNameTextView;

    @Bind(R.id.sexTextView)
    TextView sexTextView;


    //------------------------------ Request / Result ---------------------------------//
    private LoginResult userLoginResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void setupView(View view) {
        photoImageView.setRoundRadius(20);

        windowTitleText = "个人信息";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The switch in addOnClickListener handles exactly these four ids, so a new clickable row
        // also needs a case there.
        photoLinearLayout.setOnClickListener(getCommOnClickListener());
        nameLinearLayout.setOnClickListener(getCommOnClickListener());
        nickNameLinearLayout.setOnClickListener(getCommOnClickListener());
        sexLinearLayout.setOnClickListener(getCommOnClickListener());

        //请求数据
        requestUserCenter();
    }

    /**
     * Fills the views from one LoginResult; a null or empty result leaves whatever is currently
     * shown. The phone number goes through phoneNumberShow rather than being set raw.
     */
    private void updateProfileView(LoginResult loginResult) {
        if (!MMStringUtils.isEmpty(loginResult)) {
            MMImageUtil.showUserNetImage(getContext(), photoImageView, loginResult.getAvatar());
            MMCommConfigure.setImageViewWH(photoImageView, 5);

            phoneNumberTextView.setText(phoneNumberShow(loginResult.getMobile()));

            nameTextView.setText(loginResult.getUsername());
            nickNameTextView.setText(loginResult.getAlias());
            sexTextView.setText(loginResult.getSexText());
        }
    }

    //重新获取用户信息
    @Override
    public void blockAction(int mark) {
        super.blockAction(mark);

        // The mark value is not examined, so any call reloads from the server.
        // HBUpdateNickNameFragment and HBUpdateSexFragment call blockAction(0) on their delegate,
        // so a saved edit shows up here when this fragment is that delegate.
        requestUserCenter();
    }

    @Override
    public void addOnClickListener(View onClick) {
        super.addOnClickListener(onClick);

        // Until requestUserCenter has succeeded once, userLoginResult is null and every row tap is
        // dropped; the editors below need the current alias or sex code to start from.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            switch (onClick.getId()) {
                case R.id.photoLinearLayout: {
                    // blockAction(String) is the path by which an avatar string reaches
                    // requestUpdateUserAvatar.
                    gotoOtherFragment(new MMPhotoFragment(this));
                    break;
                }

                case R.id.nameLinearLayout: {
                    showToast("不可修改");
                    break;
                }

                case R.id.nickNameLinearLayout: {
                    // The current alias and sex code are passed as the editors' arguments.
                    // HBUpdateNickNameFragment reads the alias with getArgumentsValue, and
                    // HBUpdateSexFragment reads the code with getArgumentsValueInt.
                    gotoOtherFragment(AppFragmentManage.user_update_nickname, true, userLoginResult.getAlias());
                    break;
                }

                case R.id.sexLinearLayout: {
                    gotoOtherFragment(AppFragmentManage.user_update_sex, true, userLoginResult.getSex());
                    break;
                }

                default:
                    break;
            }
        }
    }

    //执行传递数据
    @Override
    public void blockAction(String avatar) {
        super.blockAction(avatar);

        // A null or empty avatar string is skipped, so no upload request is sent for it.
        if (!MMStringUtils.isEmpty(avatar)) {
            requestUpdateUserAvatar(avatar);
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Renders only once data has arrived; a message handled before the first successful
        // request changes nothing.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            updateProfileView(userLoginResult);
        }
    }

    //--------------------------------- ACTION -----------------------------------//

    //获取用户信息
    private void requestUserCenter() {
        BaseRequest request = new BaseRequest();
        showProgressDialog();
        // The callback does not touch views. It stores the result and posts to baseViewHandler so
        // that rendering happens in handlerUpdateView. On failure it closes the progress dialog,
        // shows and logs the server message, and leaves userLoginResult at its previous value.
        Router.userCenter.okHttpReuqest(request, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();

                // The cast relies on LoginResult.class having been passed as the result type
                // above.
                LoginResult loginResult = (LoginResult) data;
                HBProfieFragment.this.userLoginResult = loginResult;
                baseViewHandler.sendEmptyMessage(3000);

                Printlog.i("onSuccess" + data.getMessage());
            }
        });

    }

    //修改用户头像
    private void requestUpdateUserAvatar(String avatar) {
        UpdateUserAvatarRequest request = new UpdateUserAvatarRequest();
        request.setAvatar(avatar);

        showProgressDialog();
        Router.updateUserAvatar.okHttpReuqest(request, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                // The avatar endpoint's reply is parsed as a LoginResult and replaces
                // userLoginResult as a whole. The redraw therefore shows the profile as this
                // response describes it, not just the new avatar.
                LoginResult loginResult = (LoginResult) data;
                HBProfieFragment.this.userLoginResult = loginResult;
                baseViewHandler.sendEmptyMessage(3000);

                Printlog.i("onSuccess" + data.getMessage());
            }
        });
    }
}
