/*
 * Shows a form for creating or editing a refund request for one order item, identified by order
 * number and goods id. On setup it loads refund data from the server; the result is stored in
 * getDataResult, and handlerUpdateView fills the three spinners, the text fields and the image
 * list from it. Each spinner selection turns a list position into the server id of that entry,
 * kept as a string. Submit requires an explanation, then sends either a create or an edit request
 * with the same fields, depending on getDataResult.isCreateRefund(). After a successful submit a
 * delayed handler message leads to handlerDelayView, which leaves the screen.
 */
package com.dalrenix.shop.view.refund;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.RefundCreateRequest;
import com.dalrenix.shop.http.request.RefundEditRequest;
import com.dalrenix.shop.http.request.RefundGetDataRequest;
import com.dalrenix.shop.http.result.RefundGetDataModel;
import com.dalrenix.shop.http.result.RefundGetDataResult;
import com.dalrenix.shop.http.result.RefundListModel;
import com.dalrenix.shop.subview.refund.HBCommImagesSubView;
import com.dalrenix.shop.view.image.MMPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Project:shop
 * <p>
 * Comments: 编辑退款，修改退款申请信息
 * <p>
 */

public class HBEditRefundFragment extends BaseFragment {

    /**
     * Order number read from the fragment arguments in setupView; it is sent with every request.
     */
    private String orderSn = "";

    /**
     * Goods id from the arguments. Bundle.getInt gives 0 when the key is missing, so the requests
     * would then carry goods id 0.
     */
    private int goodsId = 0;

    @Bind(R.id.typeRefundSpinner)
    Spinner typeRefundSpinner;

    @Bind(R.id.causesRefundSpinner)
    Spinner causesRefundSpinner;

    @Bind(R.id.numberLinearLayout)
    LinearLayout numberLinearLayout;

    @Bind(R.id.numberEditText)
    EditText numberEditText;

    @Bind(R.id.priceEditText)
    EditText priceEditText;

    @Bind(R.id.modeRefundSpinner)
    Spinner modeRefundSpinner;

    @Bind(R.id.explainEditText)
    EditText explainEditText;

    @Bind(R.id.imagesLinearLayout)
    LinearLayout imagesLinearLayout;

    @Bind(R.id.submitButton)
    Button submitButton;

    @Bind(R.id.cancelButton)
    Button cancelButton;

    private HBCommImagesSubView imagesSubView; // 图片列表

    /**
     * Server id of the chosen type, as a string. It stays null until the type spinner's listener
     * fires, and it is sent as-is in create and edit requests.
     */
    private String selectedType;

    private String selectedRefundType;

    private String selectedRefundReason;

    /**
     * Explanation text, captured only when submit is pressed and checked to be non-empty before
     * any request is built.
     */
    private String editReason;

    /**
     * Loaded refund data. It is null until requestRefundGetData succeeds; submit does nothing and
     * the spinner listeners change nothing while it is empty.
     */
    private RefundGetDataResult getDataResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_refund_edit;
    }

    @Override
    public void backButtonOnClick() {
        // Tells the delegate, if any, before the base class handles leaving, so the delegate is
        // notified on both the cancel path and the post-submit path.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction(0);
        }
        super.backButtonOnClick();
    }

    @Override
    public void setupView(View view) {

        windowTitleText = "退款退货申请";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // Bundle.getString returns null for a missing key, which replaces the "" default.
        orderSn = getArguments().getString("GOTO_ORDER_SN");
        goodsId = getArguments().getInt("GOTO_ORDER_SKUID");
        Log.d(TAG, "orderSn: "+orderSn);
        Log.d(TAG, "goodsId: "+goodsId);

        submitButton.setOnClickListener(getCommOnClickListener());
        cancelButton.setOnClickListener(getCommOnClickListener());

        // The image sub view must exist before the data request, because updateEditRefundView and
        // blockAction both write into it.
        imagesSubView = new HBCommImagesSubView(getContext(), this, imagesLinearLayout);
        imagesSubView.withDataSource();

        // Started last, once the listeners and image view are in place; the response arrives later
        // through a callback.
        requestRefundGetData();
    }

    private void updateEditRefundView() {
        if (!MMStringUtils.isEmpty(getDataResult)) {
            RefundListModel refundListModel = getDataResult.getRefund();
            if (!MMStringUtils.isEmpty(refundListModel)) {
                // Number and money are shown with + "" string concatenation, so a numeric value of
                // 3 is shown as "3".
                numberEditText.setText(refundListModel.getNumber() + "");
                priceEditText.setText(refundListModel.getRefund_money() + "");
                if (!MMStringUtils.isEmpty(refundListModel.getReason()))
                    explainEditText.setText(refundListModel.getRefund_reason() + "");
                if (getDataResult.selectedTypeIndex == 0) {
                    numberLinearLayout.setVisibility(View.GONE);
                } else {
                    numberLinearLayout.setVisibility(View.VISIBLE);
                }
                // Each update method attaches a fresh adapter and then applies the server's
                // selected index. The listener is attached after setSelection, and it is the
                // listener that sets selectedType, selectedRefundReason and selectedRefundType.
                updateNumberLayout(getDataResult.selectedTypeIndex);
                updateTypeView(getDataResult.typeNameList, getDataResult.selectedTypeIndex);
                updateCausesView(getDataResult.reasonNameList, getDataResult.selectedReasonIndex);
                updateModeView(getDataResult.refundTypeNameList, getDataResult.selectedRefundTypeIndex);
                // Server-side images are loaded only when the refund has files; otherwise the
                // image view keeps whatever withDataSource set up.
                if (!MMStringUtils.isEmpty(refundListModel.getFiles())) {
                    imagesSubView.updateImagesData(refundListModel.getFiles());
                }
            }
        }

    }

    private void updateNumberLayout(int index) {
        // Position 0 of the type list hides the quantity row. Any other position shows it; for
        // example, position 1 makes numberLinearLayout visible.
        if (index == 0) {
            // 仅退款
            numberLinearLayout.setVisibility(View.GONE);
        } else {
            // 退款退货
            numberLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateTypeView(List<String> list, int index) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.include_spinner_item, list);

        // 为适配器设置下拉列表下拉时的菜单样式
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将适配器添加到spinner中去
        typeRefundSpinner.setAdapter(arrayAdapter);
        typeRefundSpinner.setSelection(index);
        typeRefundSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    private void updateCausesView(List<String> list, int index) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.include_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        causesRefundSpinner.setAdapter(arrayAdapter);
        causesRefundSpinner.setSelection(index);
        causesRefundSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    private void updateModeView(List<String> list, int index) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.include_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeRefundSpinner.setAdapter(arrayAdapter);
        modeRefundSpinner.setSelection(index);
        modeRefundSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    private List<String> getStringArray(List<RefundGetDataModel> list) {
        List<String> mString = new ArrayList<>();
        if (!MMStringUtils.isEmpty(list)) {
            for (RefundGetDataModel mModel : list) {
                mString.add(mModel.getName());
            }
        }
        return mString;
    }

    private void updateTypeSelected(int position) {

        if (!MMStringUtils.isEmpty(getDataResult)) {
            // Position indexes getTypeList() directly, so typeNameList, which the spinner shows,
            // must list the same entries in the same order, or the wrong id is sent.
            selectedType = "" + getDataResult.getTypeList().get(position).getId();
        }
    }

    private void updateCausesSelected(int position) {

        if (!MMStringUtils.isEmpty(getDataResult)) {
            selectedRefundReason = "" + getDataResult.getReasonList().get(position).getId();
        }
    }

    private void updateModeSelected(int position) {

        if (!MMStringUtils.isEmpty(getDataResult)) {
            selectedRefundType = "" + getDataResult.getRefundTypeList().get(position).getId();
        }
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves all three spinners and tells them apart by view id.
            switch (parent.getId()) {
                case R.id.typeRefundSpinner:
                    updateTypeSelected(position);
                    // The type position also decides whether the quantity field is shown, so
                    // changing the type changes the layout.
                    updateNumberLayout(position);
                    break;
                case R.id.causesRefundSpinner:
                    updateCausesSelected(position);
                    break;
                case R.id.modeRefundSpinner:
                    updateModeSelected(position);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onItemClick(String key, int postion) {
        super.onItemClick(key, postion);

        // Closes the keyboard first so it does not stay over the photo screen or the toast.
        hideSoftInput(priceEditText);

        // The image sub view decides whether more images may be added; when it says no, only a
        // toast is shown.
        if (imagesSubView.isAddImage()) {
            gotoOtherFragment(new MMPhotoFragment(this));
        } else {
            showToast("暂不能添加图片");
        }

    }

    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        Printlog.i("key: " + key);
        if (!MMStringUtils.isEmpty(imagesSubView)) {
            // The received key is passed to the image sub view, the same method that loads server
            // file lists in updateEditRefundView.
            imagesSubView.updateImagesData(key);
        }

    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.submitButton:

                // Submit is ignored until refund data has loaded, since the create/edit choice and
                // the selected ids depend on it.
                if (!MMStringUtils.isEmpty(getDataResult)) {

                    editReason = explainEditText.getText().toString();

                    if (MMStringUtils.isEmpty(editReason)) {
                        showToast("请输入退款说明");
                        // Breaks out of the switch without sending, so an empty explanation blocks
                        // the request.
                        break;
                    }

                    // Both requests carry the same fields; only the route differs.
                    if (getDataResult.isCreateRefund()) {
                        requestRefundCreate();
                    } else {
                        requestRefundEdit();
                    }

                }

                break;
            case R.id.cancelButton:

                backButtonOnClick();

                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        updateEditRefundView();
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);

        // Runs after the one-second delay posted on a successful submit, so the success toast is
        // visible before the screen closes.
        backButtonOnClick();

    }

    private void requestRefundCreate() {

        RefundCreateRequest mRequest = new RefundCreateRequest();

        mRequest.setOrder_sn(orderSn);
        mRequest.setGoods_id("" + goodsId);
        mRequest.setType(selectedType);
        mRequest.setRefund_type(selectedRefundType);
        // Quantity and money are sent as raw field text, without any parsing or range check here.
        mRequest.setNumber(numberEditText.getText().toString());
        mRequest.setRefund_money(priceEditText.getText().toString());
        mRequest.setReason(selectedRefundReason);
        mRequest.setRefund_reason(editReason);
        // Attachments come from the image sub view as text produced by imagesPathTxt().
        mRequest.setFiles(imagesSubView.imagesPathTxt());

        // The progress dialog is dismissed in both callbacks, so it does not stay open after
        // either outcome.
        showProgressDialog();
        Router.refundCreate.okHttpReuqest(mRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int error, String failureMsg) {
                dismissProgressDialog();
                showToast(failureMsg);
                Printlog.i(failureMsg);
            }

            @Override
            public void onSuccess(BaseResult objects, String failureMsg) {
                dismissProgressDialog();
                showToast(failureMsg);
                // Message 5001 is posted 1000 ms later instead of leaving right away, which gives
                // the toast time to show.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000L);
                Printlog.i("onSuccess" + failureMsg);
            }
        });
    }

    private void requestRefundEdit() {

        RefundEditRequest mRequest = new RefundEditRequest();

        mRequest.setOrder_sn(orderSn);
        // goodsId is sent as a string here; 42 becomes "42".
        mRequest.setGoods_id("" + goodsId);
        mRequest.setType(selectedType);
        mRequest.setRefund_type(selectedRefundType);
        mRequest.setNumber(numberEditText.getText().toString());
        mRequest.setRefund_money(priceEditText.getText().toString());
        mRequest.setReason(selectedRefundReason);
        mRequest.setRefund_reason(editReason);
        mRequest.setFiles(imagesSubView.imagesPathTxt());

        showProgressDialog();
        Router.refundEdit.okHttpReuqest(mRequest, BaseResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int error, String failureMsg) {
                dismissProgressDialog();
                showToast(failureMsg);
                Printlog.i(failureMsg);
            }

            @Override
            public void onSuccess(BaseResult objects, String failureMsg) {
                dismissProgressDialog();
                showToast(failureMsg);
                // Same delayed exit as for create, so both submit paths end the same way.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000L);
                Printlog.i("onSuccess" + failureMsg);
            }
        });
    }


    private void requestRefundGetData() {

        RefundGetDataRequest mRequest = new RefundGetDataRequest();
        mRequest.setOrder_sn(orderSn);
        // Unlike create and edit, this request takes goodsId as an int.
        mRequest.setGoods_id(goodsId);
        Printlog.i("orderSn:" + orderSn + "我是商品ID" + goodsId);

        Router.refundGetData.okHttpReuqest(mRequest, RefundGetDataResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int error, String failureMsg) {
                showToast(failureMsg);
                Printlog.i(failureMsg);
            }

            @Override
            public void onSuccess(BaseResult objects, String failureMsg) {
                showToast(failureMsg);
                RefundGetDataResult dataResult = (RefundGetDataResult) objects;
                // updateResult() runs before the result is stored and before the redraw message,
                // so whatever it prepares is ready when getDataResult is read.
                dataResult.updateResult();
                getDataResult = dataResult;

                // Redrawing is left to baseViewHandler rather than done in this callback.
                // getDataResult must be assigned first, because updateEditRefundView reads only
                // that field.
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + failureMsg);
            }
        });

    }

}
