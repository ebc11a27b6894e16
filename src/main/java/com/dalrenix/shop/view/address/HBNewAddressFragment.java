/*
 * A form screen for creating an address or editing an existing one, with consignee, mobile, region
 * and street fields. setupView treats a non-empty argument as the id of an address to edit: it
 * switches the title and the submit path and asks the server for that address. The reply is kept
 * in addressDetail, and the form is filled from it through the base view handler. Tapping the
 * region row opens the region picker with this fragment as delegate, and the picker hands the
 * chosen region back through blockAction, which stores it and posts a message so the region text
 * and regionCode are refreshed. Submit sends an add or an update request, and a successful reply
 * posts a delayed message.
 */
package com.dalrenix.shop.view.address;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.AddAddressRequest;
import com.dalrenix.shop.http.request.AddressDetailRequest;
import com.dalrenix.shop.http.request.UpdateAddressRequest;
import com.dalrenix.shop.http.result.AddressListModel;
import com.dalrenix.shop.http.result.CountryRegionNamesModel;
import com.dalrenix.shop.subview.address.AddressBottomView;

public class HBNewAddressFragment extends AppBaseFragment {

    @Bind(R.id.submitButton)
    Button submitButton;//提交
    @Bind(R.id.consigneeEditText)
    EditText consigneeEditText;//收货人
    @Bind(R.id.mobileEditText)
    EditText mobileEditText;//手机号
    @Bind(R.id.regionNameEditText)
    EditText regionNameEditText;//地址 由代码获取
    @Bind(R.id.addressEditText)
    EditText addressEditText;//街道信息
    @Bind(R.id.regionNameLinearLayout)
    LinearLayout regionNameLinearLayout;
    @Bind(R.id.bottomLinear)
    LinearLayout bottomLinear;

    /**
     * Empty for a new address. Set from the fragment argument in setupView and sent as the id of
     * the update request.
     */
    private String addressId="";

    /**
     * Region last chosen in the picker. Set only in blockAction(String, Object) and read in
     * handlerUpdateOther.
     */
    private CountryRegionNamesModel regionNamesModel;
    /**
     * Code of the selected region, kept as text. It is filled from the loaded address or from the
     * picker's choice, passed to the picker so it opens on the current region, and must be
     * non-empty before an add request is sent.
     */
    private String regionCode = "";
    /**
     * Region panel built lazily by showBottomView. Cleared in setupView together with
     * bottomLinear's children, so a rebuilt view starts without a stale panel.
     */
    private AddressBottomView bottomView;
    /**
     * Address loaded from the server in edit mode. The form is filled from it only when it is
     * non-empty and its id is above zero.
     */
    private AddressListModel addressDetail;
    /**
     * True only when setupView received a non-empty argument. Chooses the update request over the
     * add request on submit.
     */
    private boolean isEdit=false;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_address_new;
    }

    /**
     * Before the normal back handling, sends blockAction(0) to the delegate that opened this
     * fragment, if one is set, so that screen learns this one is closing.
     */
    @Override
    public void backButtonOnClick() {

        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction(0);
        }

        super.backButtonOnClick();

    }

    @Override
    public void setupView(View view) {
        windowTitleText = "新增地址";
        // When present, the argument is the id of the address to edit. An empty value keeps the
        // new-address title and the add path.
        String addressId_ = getArgumentsValue();
        if (!MMStringUtils.isEmpty(addressId_)){
            addressId=addressId_;
            isEdit=true;
            windowTitleText = "编辑地址";
        }
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // Discards any region panel from an earlier setup, so showBottomView builds a fresh one
        // into the emptied bottomLinear.
        bottomView = null;
        bottomLinear.removeAllViews();
        submitButton.setOnClickListener(getCommOnClickListener());
        consigneeEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        mobileEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        regionNameEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        addressEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        regionNameLinearLayout.setOnClickListener(getCommOnClickListener());

        // Only edit mode loads the stored address. A new address starts with empty fields and an
        // empty regionCode.
        if (!MMStringUtils.isEmpty(addressId)){
            requestAddressDetail(addressId);
        }


    }

    /**
     * Submit picks its request by isEdit. The region row opens the picker with this fragment as
     * delegate and the current regionCode, and the chosen region comes back through
     * blockAction(String, Object).
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);

        switch (v.getId()){
            case R.id.submitButton:

                if(isEdit){
                    requestUpdateAddress();
                }else{
                    requestAddAddress();
                }
                break;

            case R.id.regionNameLinearLayout:
                gotoOptionAddressFragmentWithDelegate(AppFragmentManage.address_option, this,regionCode);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard first, then shows the region panel in bottomLinear. The first call builds
     * the panel for regionCode and adds it; later calls only move it to the current regionCode and
     * make bottomLinear visible again.
     */
    private void showBottomView() {
        //隐藏中间的软件盘
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        if (bottomView == null) {
            bottomView = new AddressBottomView(getContext());
            View view = bottomView.getAddressView(this,getChildFragmentManager(),regionCode);
            bottomLinear.addView(view);
        }else{
            bottomView.updateRegionView(regionCode);
            bottomLinear.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * A close message without a model hides the panel and leaves the selection unchanged.
     */
    @Override
    public void blockAction(String message) {
        super.blockAction(message);
        if (MMConfigKey.kAddressViewType.close.name()== message){
            bottomLinear.setVisibility(View.GONE);
        }

    }

    /**
     * A close message carrying a region records it and posts 3002, so the region text is updated
     * through the handler rather than inside this callback. A null model leaves the current
     * selection untouched.
     */
    @Override
    public void blockAction(String message, Object model) {
        super.blockAction(message, model);

        if (MMConfigKey.kAddressViewType.close.name()== message ){
            CountryRegionNamesModel regionNamesModel = (CountryRegionNamesModel) model;
            if (regionNamesModel != null){
                this.regionNamesModel = regionNamesModel;
                //通知刷新数据
                baseViewHandler.sendEmptyMessage(3002);
            }

        }
    }

    /**
     * Fills the form from addressDetail once it has loaded. The id check stops an unset or empty
     * result from overwriting the fields. For example, region code 310101 becomes the string
     * "310101" in regionCode, which the update request then sends.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(addressDetail) && addressDetail.getId()>0){
            //地区编码
            regionCode = ""+addressDetail.getRegion_code();
            consigneeEditText.setText(addressDetail.getConsignee());
            mobileEditText.setText(addressDetail.getMobile());
            regionNameEditText.setText(addressDetail.getRegion_name());
            addressEditText.setText(addressDetail.getAddress());

        }
    }

    /**
     * Applies the region chosen in the picker: hides the panel, then takes both regionCode and the
     * displayed region name from regionNamesModel.
     */
    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        //隐藏弹层
        bottomLinear.setVisibility(View.GONE);

        regionCode = ""+ regionNamesModel.getRegion_code();
        regionNameEditText.setText(regionNamesModel.getRegion_name());

    }

    /**
     * Leaves the screen through backButtonOnClick, so the delegate is notified as well.
     */
    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);

        backButtonOnClick();
    }

    /**
     * Loads one address by id. Only a result with an id above zero is kept and announced with
     * 3000; a failure is only logged, and the form stays as it was.
     */
    private void requestAddressDetail(String addressId) {
        AddressDetailRequest request = new AddressDetailRequest();
        request.setId(addressId);
        Router.addressDetail.okHttpReuqest(request, AddressListModel.class, new CallBackInterface() {
            @Override
            public void onFailure(int httpCode, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                AddressListModel result = (AddressListModel) data;
                if (result.getId()>0){
                    addressDetail=result;
                    baseViewHandler.sendEmptyMessage(3000);
                }
                Printlog.i("message: " + message);
            }
        });
    }

    /**
     * Checks run in order and stop at the first one that fails, each with its own toast: first any
     * empty consignee, mobile or street field, then a missing region, then a mobile number
     * rejected by isMobile. An empty mobile therefore gets the generic prompt, not the
     * invalid-number message.
     */
    private void requestAddAddress() {
        //检查
        String consignee= consigneeEditText.getText().toString();
        String mobile= mobileEditText.getText().toString();
        String address= addressEditText.getText().toString();
        if (MMStringUtils.isEmpty(consignee) || MMStringUtils.isEmpty(mobile) || MMStringUtils.isEmpty(address) ){
            showToast("请输入");
            return;
        }
        if (MMStringUtils.isEmpty(regionCode)){
            showToast("请选择地址");
            return;
        }
        if (!MMStringUtils.isMobile(mobile)){
            showToast("手机号是无效的");
            return;
        }

        AddAddressRequest request = new AddAddressRequest();
        request.setConsignee(consigneeEditText.getText().toString());
        request.setMobile(mobileEditText.getText().toString());
        request.setRegion_code(regionCode);
        request.setAddress(addressEditText.getText().toString());
        Router.addAddress.okHttpReuqest(request, BaseResult.class, true,new CallBackInterface() {
            @Override
            public void onFailure(int httpCode, String message) {
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                showToast(message);
                // On success, shows the server's message and posts 3001 after a 10 ms delay.
                baseViewHandler.sendEmptyMessageDelayed(3001,10);
                Printlog.i("message: " + message);
            }
        });
    }


    /**
     * Sends the current field values and regionCode under addressId. A failure is only logged;
     * success shows a toast and posts 3001 after 10 ms, as the add path does.
     */
    private void requestUpdateAddress() {
        UpdateAddressRequest request = new UpdateAddressRequest();
        request.setId(addressId);
        request.setConsignee(consigneeEditText.getText().toString());
        request.setMobile(mobileEditText.getText().toString());
        request.setRegion_code(regionCode);
        request.setAddress(addressEditText.getText().toString());
        Router.updateAddress.okHttpReuqest(request, BaseResult.class, true,new CallBackInterface() {
            @Override
            public void onFailure(int httpCode, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult result, String message) {
                showToast(message);
                baseViewHandler.sendEmptyMessageDelayed(3001,10);
                Printlog.i("message: " + message);
            }
        });
    }


}
