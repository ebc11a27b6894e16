/*
 * Builds a free design-drawing request form inside a parent layout, with fields for name, phone,
 * province and city, and submits it to the server. Tapping the province or city row fetches a
 * region list over the network and stores it in modelList and nameList. It then posts message 3000
 * to baseViewHandler, and handlerUpdateView builds a single-choice dialog from those lists. A
 * dialog choice is written into provinceId or cityId only while isRight is set, and only the
 * positive button callback sets it; confirming a different province clears the city. The apply
 * button validates the fields and sends the contact, mobile and city code; on success it posts
 * message 3001, and handlerUpdateData clears the form back to its placeholders.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.subview.BaseView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.CountryParentRegionRequest;
import com.dalrenix.shop.http.request.CountryRegionRequest;
import com.dalrenix.shop.http.request.FreeDesignRequest;
import com.dalrenix.shop.http.result.CountryParentRegionModel;
import com.dalrenix.shop.http.result.CountryParentRegionResult;

import java.util.List;

/**
 * @描述 免费领取设计图子View
 */
public class HBFreeDesignSubView extends BaseView {

    private EditText usernameEditText;
    private EditText phoneNumberEditText;
    private LinearLayout provinceLinearLayout;
    private LinearLayout cityLinearLayout;
    private TextView provinceTextView;
    private TextView cityTextView;
    /**
     * Id of the confirmed province. The empty string means none is chosen, which blocks both
     * opening the city list and submitting.
     */
    private String provinceId = "";
    /**
     * Id of the confirmed city, sent as the region code on submit. It is cleared whenever a
     * different province is confirmed.
     */
    private String cityId = "";

    private CommOnItemClickDelegate onItemClickDelegate;
    private Context context;
    private View designView;

    //可用的城市详情
    private List<CountryParentRegionModel> modelList;
    //地址名称数组
    private List<String> nameList;

    /**
     * Last index passed to onSelection, recorded whether or not the choice is accepted; it starts
     * at -1.
     */
    private int tmpListWhich = -1;

    public HBFreeDesignSubView(Context context) {
        super(context);
    }

    public HBFreeDesignSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HBFreeDesignSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before the form is used, because it inflates the layout, adds it to superView at
     * full width and content height, and binds the child views that every other method reads.
     */
    public void withDataSource(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;
        // The layout is inflated without a parent, so its root layout params are dropped; the next
        // line supplies them.
        designView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_design, null);
        designView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(designView);

        withDataSource();
    }

    /**
     * Looks up the inputs and rows in the inflated form, then routes the two picker rows and the
     * apply button to one shared listener that dispatches by view id.
     */
    private void withDataSource() {
        usernameEditText = designView.findViewById(R.id.usernameEditText);
        phoneNumberEditText = designView.findViewById(R.id.phoneNumberEditText);
        provinceLinearLayout = designView.findViewById(R.id.provinceLinearLayout);
        cityLinearLayout = designView.findViewById(R.id.cityLinearLayout);
        provinceTextView = designView.findViewById(R.id.provinceTextView);
        cityTextView = designView.findViewById(R.id.cityTextView);
        Button applyButton = designView.findViewById(R.id.designApplyButton);

        provinceLinearLayout.setOnClickListener(onClickListener);
        cityLinearLayout.setOnClickListener(onClickListener);
        applyButton.setOnClickListener(onClickListener);
    }

    /**
     * Submits only when all four values are present and the phone passes MMStringUtils.isMobile;
     * otherwise it shows a toast and returns without sending a request.
     */
    private void designApplyAction() {
        String username = usernameEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();
        if (MMStringUtils.isEmpty(username) || MMStringUtils.isEmpty(phoneNumber) || MMStringUtils.isEmpty(provinceId) ||
                MMStringUtils.isEmpty(cityId)) {
            // Focus moves to the name field only when both text fields are empty. A missing
            // province or city on its own just shows the toast.
            if (MMStringUtils.isEmpty(username) && MMStringUtils.isEmpty(phoneNumber)) {
                usernameEditText.requestFocus();
            }
            showToast("请完善内容");
            return;
        }
        // The keyboard is hidden before the phone format check, so it is gone even when that check
        // fails.
        hideSoftInput(phoneNumberEditText);
        if (!MMStringUtils.isMobile(phoneNumber)) {
            showToast("手机号是无效的");
            return;
        }
        FreeDesignRequest designRequest = new FreeDesignRequest();
        designRequest.setContact(username);
        designRequest.setMobile(phoneNumber);
        // Only the city id is sent as the region code; the province id serves only to load the
        // city list.
        designRequest.setRegion_code(cityId);
        requestUserDesign(designRequest);
    }

    /**
     * Opens the picker for whichever list was fetched last, and does nothing if
     * MMStringUtils.isEmpty reports either list empty. The dialog shows nameList, but a confirmed
     * index is looked up in modelList, so the two lists must be in the same order.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (MMStringUtils.isEmpty(modelList) || MMStringUtils.isEmpty(nameList)) {
            return;
        }
        String[] array = new String[nameList.size()];
        nameList.toArray(array);

        String title = currentSelectedTitle();
        // Preselects the current province or city. The index is -1 when nothing matches, for
        // example right after a reset, when the id is the empty string.
        int index = currentSelectedIndex();
        MMDialogViewsUtil.share().showDialog(getContext(), title, null, index,
                array, listCallbackSingleChoice, singleButtonCallback, positiveButtonCallback);
    }

    /**
     * Clears both inputs, restores the placeholder labels and empties both ids. Until a province
     * is chosen again, a city tap is refused and submit fails validation.
     */
    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        usernameEditText.setText("");
        phoneNumberEditText.setText("");
        provinceTextView.setText("-省-");
        cityTextView.setText("-市-");
        provinceId = "";
        cityId = "";
    }

    /**
     * The title follows isSelectProvince, which the row click sets before the fetch starts.
     */
    private String currentSelectedTitle() {
        String title = "请选择省";
        if (!isSelectProvince) {
            title = "请选择市";
        }
        return title;
    }

    /**
     * Both lookups search modelList, which holds whichever list was fetched last: provinces when
     * picking a province, or the chosen province's cities when picking a city.
     */
    private int currentSelectedIndex() {
        int index = selectedIndexFromId(modelList, provinceId);
        if (!isSelectProvince) {
            index = selectedIndexFromId(modelList, cityId);
        }
        return index;
    }

    /**
     * A linear scan that keeps the last match and returns -1 for an empty list or no match; for
     * example, ids ["a","b"] with fromId "b" give 1.
     */
    private int selectedIndexFromId(List<CountryParentRegionModel> list, String fromId) {
        int index = -1;
        if (!MMStringUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(fromId)) {
                    index = i;
                }
            }
        }
        return index;
    }

    //region 点击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap clears isRight first, so a confirmation left over from an earlier dialog
            // cannot apply a selection to the next list.
            isRight = false;
            hideSoftInput(usernameEditText);
            switch (v.getId()) {
                case R.id.provinceLinearLayout:
                    isSelectProvince = true;
                    // The province list is requested with an empty region code.
                    requestCountryParentRegion("");
                    break;
                case R.id.cityLinearLayout:
                    // The city list needs the province id as its region code, so the tap is
                    // refused with a toast until a province is chosen.
                    if (MMStringUtils.isEmpty(provinceId)) {
                        showToast("请选择省");
                        return;
                    }
                    isSelectProvince = false;
                    requestCountryParentRegion(provinceId);
                    break;
                case R.id.designApplyButton:
                    designApplyAction();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True only after the dialog's positive button callback has run; onSelection ignores indices
     * while it is false.
     */
    private boolean isRight = false;

    /**
     * Applies a dialog index to the province or city, but only when the index is non-negative,
     * isRight is set and the index falls inside modelList.
     */
    private MaterialDialog.ListCallbackSingleChoice listCallbackSingleChoice = new MaterialDialog.ListCallbackSingleChoice() {
        @Override
        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            tmpListWhich = which;
            int index = which;
            if (index >= 0 && isRight) {
                if (isSelectProvince) {
                    if (modelList.size() > index) {
                        // Reconfirming the same province keeps the chosen city. A different
                        // province replaces the id and label and resets the city to its
                        // placeholder.
                        if (!provinceId.equals(modelList.get(index).getId())) {
                            provinceId = modelList.get(index).getId();
                            provinceTextView.setText(modelList.get(index).getName());
                            //更改省份以后，重置city
                            cityId = "";
                            cityTextView.setText("-市-");
                        }
                    }
                } else {
                    if (modelList.size() > index) {
                        cityId = modelList.get(index).getId();
                        cityTextView.setText(modelList.get(index).getName());
                    }
                }
            }
            return false;
        }
    };

    /**
     * The positive button marks the pending choice as confirmed.
     */
    private MaterialDialog.SingleButtonCallback positiveButtonCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            isRight = true;
        }
    };

    /**
     * The other button callback withdraws confirmation, so no index is applied.
     */
    private MaterialDialog.SingleButtonCallback singleButtonCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            isRight = false;
        }
    };
    //endregion

    private boolean isSelectProvince = true;

    //region 网络请求操作
    private void requestCountryParentRegion() {
        // Fetches regions with a CountryRegionRequest fixed at region code "0". On success it
        // replaces the lists and posts 3000, exactly as the parameterised variant does.
        CountryRegionRequest countryParentRegionRequest = new CountryRegionRequest();
        countryParentRegionRequest.setRegion_code("0");
        showProgressDialog();
        Router.countryParentRegion.okHttpReuqest(countryParentRegionRequest, CountryParentRegionResult.class,
                new CallBackInterface() {
                    @Override
                    public void onFailure(int statusCode, String content) {
                        dismissProgressDialog();
                        showToast(content);
                        Printlog.i(content);
                    }

                    @Override
                    public void onSuccess(BaseResult result, String message) {
                        dismissProgressDialog();
                        CountryParentRegionResult regionResult = (CountryParentRegionResult) result;
                        modelList = regionResult.getRegion();
                        nameList = regionResult.getRegionNameArray();
                        baseViewHandler.sendEmptyMessage(3000);
                        Printlog.i("message: " + message);
                    }
                });
    }

    /**
     * Shows a progress dialog and requests the regions under regionCode. On success it replaces
     * modelList and nameList with the response, then posts message 3000. On failure it dismisses
     * the dialog, toasts the returned content and leaves the previous lists in place.
     */
    private void requestCountryParentRegion(String regionCode) {
        CountryParentRegionRequest countryParentRegionRequest = new CountryParentRegionRequest();
        countryParentRegionRequest.setRegion_code(regionCode);
        showProgressDialog();
        Router.countryParentRegion.okHttpReuqest(countryParentRegionRequest, CountryParentRegionResult.class,
                new CallBackInterface() {
                    @Override
                    public void onFailure(int statusCode, String content) {
                        dismissProgressDialog();
                        showToast(content);
                        Printlog.i(content);
                    }

                    @Override
                    public void onSuccess(BaseResult result, String message) {
                        dismissProgressDialog();
                        CountryParentRegionResult regionResult = (CountryParentRegionResult) result;
                        modelList = regionResult.getRegion();
                        nameList = regionResult.getRegionNameArray();
                        baseViewHandler.sendEmptyMessage(3000);
                        Printlog.i("message: " + message);
                    }
                });
    }

    /**
     * Posts the form. Success toasts the server message and posts message 3001; failure toasts the
     * error content and leaves the fields filled, so the user can send again.
     */
    private void requestUserDesign(FreeDesignRequest freeDesignRequest) {
        showProgressDialog();
        Router.userDesign.okHttpReuqest(freeDesignRequest, BaseResult.class,
                new CallBackInterface() {
                    @Override
                    public void onFailure(int statusCode, String content) {
                        dismissProgressDialog();
                        showToast(content);
                        Printlog.i(content);
                    }

                    @Override
                    public void onSuccess(BaseResult result, String message) {
                        dismissProgressDialog();
                        showToast(message);
                        baseViewHandler.sendEmptyMessage(3001);
                        Printlog.i("message: " + message);
                    }
                });
    }

    //endregion

}
