/*
 * Shows the current user's invitation data: the avatar, the promotion link and code, an
 * invitation-code line and a QR code of the link, plus two share buttons. setupView prepares the
 * header, the listeners and the avatar, then starts one request. The success callback stores the
 * response in userPromcodeResult and posts message 3000 to baseViewHandler. handlerUpdateView then
 * renders from that stored field, so the views are filled through the handler and not inside the
 * callback. Share clicks read the same field and do nothing until a response has been stored.
 */
package com.dalrenix.shop.view.zone;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.WriterException;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppShareFragment;
import com.dalrenix.shop.http.result.UserPromcodeResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * 推广
 */

public class HBInvitationFragment extends  AppShareFragment {
    @Bind(R.id.promotionLinkLinearLayout)
    LinearLayout promotionLinkLinearLayout;
    @Bind(R.id.promotionLinkTextView)
    TextView promotionLinkTextView;
    @Bind(R.id.promotionCodeTextView)
    TextView promotionCodeTextView;
    @Bind(R.id.invitaionShareButton)
    Button invitaionShareButton;
    @Bind(R.id.invitationCodeTextView)
    TextView invitationCodeTextView;
    @Bind(R.id.userIconImageView)
    ImageViewRoundOval userIconImageView;
    @Bind(R.id.qrcodeImageView)
    ImageView qrcodeImageView;
    @Bind(R.id.invitationNewShareButton)
    Button invitationNewShareButton;
    @Bind(R.id.invitationDesTextView)
    TextView invitationDesTextView;
    /**
     * Null until the first successful response and replaced on each one; both handlerUpdateView
     * and addOnClickListener check it before using it.
     */
    private UserPromcodeResult userPromcodeResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zone_invitaion;
    }

    @Override
    public void setupView(View root) {
        windowTitleText = "邀请店长";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // Both buttons share the base class's common listener, and addOnClickListener below tells
        // them apart by id.
        invitaionShareButton.setOnClickListener(getCommOnClickListener());
        invitationNewShareButton.setOnClickListener(getCommOnClickListener());
        userIconImageView.setRoundRadius(30);


        String avatar = MMAccountManager.share().getUserAvatar();
        MMImageUtil.showUserNetImage(getContext(),userIconImageView,avatar);
        MMCommConfigure.setImageViewWH(userIconImageView);

        invitationDesTextView.setText(getArgumentsValue());



        // Only shows the progress dialog and sends the request; the views get their data later,
        // when the handler message arrives.
        requestUserPromcode(0);
    }

    /**
     * For affiliates, it shows the link and pCode as selectable text and shows the first share
     * button; for others, it shows the server message in both fields and hides that button, while
     * the second share button stays visible. The invitation-code line and the QR code are then
     * built for both cases.
     */
    private void updateInvitatioView(UserPromcodeResult result) {
        if(result.isAffiliate()) {
            // This early return also skips the invitation-code line and the QR code, so an
            // affiliate with an empty URL sees none of them updated.
            if(MMStringUtils.isEmpty(result.getUrl().getUrl())){
                return;
            }
            promotionLinkTextView.setTextIsSelectable(true);
            promotionCodeTextView.setTextIsSelectable(true);
            promotionLinkTextView.setText(result.getUrl().getUrl());
            promotionCodeTextView.setText(result.getpCode());
            invitaionShareButton.setVisibility(View.VISIBLE);

        }
        else {
            promotionLinkTextView.setText(result.getMessage());
            promotionCodeTextView.setText(result.getMessage());
            invitaionShareButton.setVisibility(View.GONE);
        }

        // The line is the localized title followed directly by pCode; for example, a pCode of
        // "AB12" is shown as the title text with "AB12" appended.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getResources().getString(R.string.invitation_code_title));
        buffer.append(result.getpCode());
        invitationCodeTextView.setText(buffer.toString());


        // The QR code is built from the URL even for non-affiliates, as long as the URL is not
        // empty.
        updatePromotionLinkView(result.getUrl().getUrl());
    }

    /**
     * An empty URL leaves the current image untouched. If encoding fails, the stack trace is
     * printed, a toast is shown and the previous image is kept.
     */
    private void updatePromotionLinkView(String prcodeurl) {


        if(!MMStringUtils.isEmpty(prcodeurl)) {
            try {
                Bitmap bitmap = MMImageUtil.createQRCode(prcodeurl);
                qrcodeImageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
                showToast("邀请码生成有误");
            }

        }

    }

    @Override
    public void addOnClickListener(View v) {
        // The base class handles the click first; the share branch runs only for the two share
        // button ids.
        super.addOnClickListener(v);
        if (v.getId() == R.id.invitaionShareButton
                || v.getId() == R.id.invitationNewShareButton
                ) {
            // Returns without sharing while no response has been stored or the response has no URL
            // object.
            if (MMStringUtils.isEmpty(userPromcodeResult))
                return;

            if (MMStringUtils.isEmpty(userPromcodeResult.getUrl()))
                return;

            // Passes the URL object from the result to showShare, not its inner URL string.
            showShare(userPromcodeResult.getUrl());
        }

    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        if (MMStringUtils.isEmpty(userPromcodeResult)) {
            return;
        }
        updateInvitatioView(userPromcodeResult);
    }


    private void requestUserPromcode(int currenPage) {
        BaseRequest request = new BaseRequest();

        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog();
        Router.userPromcode.okHttpReuqest(request,  UserPromcodeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int tag, String msg) {
                dismissProgressDialog();
                // On failure the stored result is left as it was, and the server message is shown
                // as a toast and logged.
                showToast(msg);
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult data, String msg) {
                dismissProgressDialog();
                UserPromcodeResult result = (UserPromcodeResult) data;
                // The result must be stored before the message is posted, because
                // handlerUpdateView reads this field and not the message.
                userPromcodeResult = result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


}
