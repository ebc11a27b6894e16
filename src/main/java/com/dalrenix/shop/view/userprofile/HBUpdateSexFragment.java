/*
 * Lets the user pick a sex from three rows and save it. setupView puts the three indicator images
 * in imageViewList, so an image's index is the sex code sent to the server: 0 secrecy, 1 man, 2
 * woman. The starting code comes from the fragment's int argument. Row taps pass their code to
 * selectedImageView(int), which records it in selectedSex and shows only that row's image. The
 * right nav button sends selectedSex, and after success the screen closes a second later through
 * handlerDelayView.
 */
package com.dalrenix.shop.view.userprofile;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.UpdateUserSexRequest;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改性别
 */

public class HBUpdateSexFragment extends BaseFragment {
    //--------------------------------- VIEW -----------------------------------//
    @Bind(R.id.secrecyLinearLayout)
    LinearLayout secrecyLinearLayout;

    @Bind(R.id.manLinearLayout)
    LinearLayout manLinearLayout;

    @Bind(R.id.womanLinearLayout)
    LinearLayout womanLinearLayout;

    @Bind(R.id.secrecyImageView)
    ImageView secrecyImageView;

    @Bind(R.id.manImageView)
    ImageView manImageView;

    @Bind(R.id.womanImageView)
    ImageView womanImageView;

    //--------------------------------- Data -----------------------------------//
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Sex code that the confirm button sends; it stays 0 unless a valid argument or a row tap
     * changes it.
     */
    private int selectedSex = 0;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_profile_sex;
    }

    @Override
    public void blockAction(String string) {
        // Notifies the delegate, when one is set, with blockAction(0) before super runs.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction(0);
        }

        super.blockAction(string);
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "修改性别";
        windowTitleType = MMConfigKey.kWindowTitleType.normalAddRightButton;

        secrecyLinearLayout.setOnClickListener(getCommOnClickListener());
        manLinearLayout.setOnClickListener(getCommOnClickListener());
        womanLinearLayout.setOnClickListener(getCommOnClickListener());

        // The list is rebuilt rather than appended to, so a repeated setupView does not leave
        // duplicate entries. The add order fixes the index-to-code mapping.
        imageViewList = new ArrayList<>();
        imageViewList.add(secrecyImageView);
        imageViewList.add(manImageView);
        imageViewList.add(womanImageView);

        // Example: an argument of 2 selects index 2, womanImageView, and sets selectedSex to 2.
        int sex = getArgumentsValueInt();
        selectedImageView(sex);
    }

    @Override
    public void againSetupView(View view) {
        super.againSetupView(view);

        if (!MMStringUtils.isEmpty(navRightButton)) {
            navRightButton.setText("确定");
            navRightButton.setCompoundDrawables(null, null, null, null);
            navRightButton.setBackground(null);
        }
    }

    @Override
    public void rightButtonOnClick() {
        // The tap is ignored unless MMCommConfigure.isTemporaryInvalid() returns true.
        if (!MMCommConfigure.isTemporaryInvalid()) {
            return;
        }

        super.rightButtonOnClick();

        // Sends whatever selectedSex holds, even if the user changed nothing.
        requestUpdateUserAvatar(selectedSex);
    }

    @Override
    public void addOnClickListener(View onClick) {
        super.addOnClickListener(onClick);

        switch (onClick.getId()) {
            case R.id.secrecyLinearLayout: {
                selectedImageView(0);
                break;
            }

            case R.id.manLinearLayout: {
                selectedImageView(1);
                break;
            }

            case R.id.womanLinearLayout: {
                selectedImageView(2);


                break;
            }

            default:
                break;
        }
    }

    private void selectedImageView(int positon) {
        // A position at or beyond the list size is ignored and leaves selectedSex as it was. For
        // example, with three images a position of 3 changes nothing.
        if (!MMStringUtils.isEmpty(imageViewList) && imageViewList.size() > positon) {
            selectedSex = positon;
            ImageView selectedImageView = imageViewList.get(positon);
            selectedImageView(selectedImageView);
        }
    }

    /**
     * Hides every indicator and then shows the given one. INVISIBLE rather than GONE keeps each
     * row's layout from shifting.
     */
    private void selectedImageView(ImageView selectedImageView) {
        if (!MMStringUtils.isEmpty(imageViewList)) {
            for (ImageView imageView : imageViewList) {
                imageView.setVisibility(View.INVISIBLE);
            }

            selectedImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // Any delayed message leaves the screen without checking msg.
        backButtonOnClick();
    }

    //--------------------------------- ACTION -----------------------------------//

    //更改性别
    private void requestUpdateUserAvatar(int sex) {
        UpdateUserSexRequest request = new UpdateUserSexRequest();
        request.setSex(sex);

        showProgressDialog();
        Router.updateUserSex.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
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
                // Posting with a 1000 ms delay keeps the screen up long enough for the success
                // toast to be seen; on failure the screen stays open.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }
}
