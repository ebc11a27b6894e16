/*
 * Lets the user write a reply to a complaint, attach images and submit it. setupView takes the
 * order number from the fragment arguments, builds the image picker strip inside
 * imagesLinearLayout and routes submit clicks to addOnClickListener. Tapping the strip reaches
 * onItemClick, which opens MMPhotoFragment when another image is allowed, and image keys delivered
 * to blockAction are added to the strip. A successful submit shows the server message, then posts
 * a delayed message that handlerDelayView answers by going back.
 */
package com.dalrenix.shop.view.complaint;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ComplaintReplyRequest;
import com.dalrenix.shop.subview.refund.HBCommImagesSubView;
import com.dalrenix.shop.view.image.MMPhotoFragment;

public class HBComplaintReplyFragment extends BaseFragment {

    /**
     * Starts empty, so no request is sent unless the arguments supplied an order number.
     */
    private String                     orderSn       = "";
    private HBCommImagesSubView        imagesSubView;

    @Bind(R.id.replyEditText)
    EditText                           replyEditText;

    @Bind(R.id.submitButton)
    Button                             submitButton;

    @Bind(R.id.imagesLinearLayout)
    LinearLayout                       imagesLinearLayout;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_complaint_reply;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "回复投诉";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        orderSn = getArgumentsValue();

        // The sub view is given this fragment as its host and the bound container to draw into.
        imagesSubView = new HBCommImagesSubView(getContext(), this, imagesLinearLayout);
        imagesSubView.withDataSource();

        // Clicks go through the shared listener, which ends in addOnClickListener below.
        submitButton.setOnClickListener(getCommOnClickListener());

    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);

        switch (v.getId()) {
            case R.id.submitButton:
                String replyDes = replyEditText.getText().toString();

                // A missing order number ends the click with no feedback, while an empty reply
                // shows a toast.
                if (!MMStringUtils.isEmpty(orderSn)) {
                    if (!MMStringUtils.isEmpty(replyDes)) {
                        hideSoftInput(replyEditText);

                        ComplaintReplyRequest complaintReplyRequest = new ComplaintReplyRequest();
                        complaintReplyRequest.setOrder_sn(orderSn);
                        complaintReplyRequest.setDescription(replyDes);
                        // The chosen images are sent as a single text value built by the sub view.
                        complaintReplyRequest.setImages(imagesSubView.imagesPathTxt());

                        complaintReplyRequest.setMethod(BaseRequest.HttpMethod.post);

                        requestComplaintReply(complaintReplyRequest);

                    } else {
                        showToast("请输入回复内容");
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);
        hideSoftInput(replyEditText);

        // isAddImage decides whether another image may be picked; otherwise a toast explains that
        // none can be added.
        if (imagesSubView.isAddImage()) {

            // The photo fragment is built with this fragment as its argument.
            gotoOtherFragment(new MMPhotoFragment(this));
        } else {
            showToast("暂不能添加图片");
        }
    }

    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        Printlog.i("key: " + key);
        // The check skips the update if the image sub view has not been created yet.
        if (!MMStringUtils.isEmpty(imagesSubView)) {
            imagesSubView.updateImagesData(key);
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // Leaves the reply screen once the delayed success message arrives.
        backButtonOnClick();
    }

    /** 投诉回复请求 */
    private void requestComplaintReply(ComplaintReplyRequest replyRequest) {

        showProgressDialog();

        Router.complaintReply.okHttpReuqest(replyRequest, BaseResult.class,
                new CallBackInterface() {

                    @Override
                    public void onFailure(int code, String message) {

                        dismissProgressDialog();
                        showToast(message);
                        Printlog.i(message);
                    }

                    @Override
                    public void onSuccess(BaseResult data, String message) {

                        dismissProgressDialog();
                        showToast(message);

                        // The 1000 ms delay keeps the screen open while the success toast appears
                        // before the fragment goes back.
                        baseViewHandler.sendEmptyMessageDelayed(5001, 1000L);
                        Printlog.i("onSuccess" + message);
                    }

                });
    }

}
