/*
 * Address management screen that lists the user's addresses and lets them add, edit or delete one,
 * or mark one as the default. It hides the add button once the server's limit is reached. Each
 * server call (the list load from onStart or blockAction, set default, delete) ends the same way
 * on success: it stores the returned AddressListResult in addressListResult and posts message 3000
 * on baseViewHandler. handlerUpdateView then copies that stored list into addressList, which backs
 * the adapter. Row controls carry the address id as a string tag, and addOnClickListener turns it
 * back into an int through getAddressId.
 */
package com.dalrenix.shop.view.address;

import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.AddressDefaultRequest;
import com.dalrenix.shop.http.request.AddressDeleteRequest;
import com.dalrenix.shop.http.result.AddressListModel;
import com.dalrenix.shop.http.result.AddressListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  地址管理
 */
public class HBAddressManageFragment extends AppBaseFragment{

    @Bind(R.id.listview)
    ListView listView;

    @Bind(R.id.addButton)
    Button addButton;

    /**
     * Holds the latest list response from any of the three requests. handlerUpdateView reads it
     * and skips the redraw while MMStringUtils.isEmpty reports it empty.
     */
    private AddressListResult addressListResult;
    private CommonAdapter commonAdapter;
    /**
     * Maximum number of addresses. It starts at 8 and is replaced by the server's limit on each
     * update.
     */
    private int limit = 8;

    /**
     * Backing list handed to the adapter. It is refilled in place, never replaced, so the adapter
     * keeps seeing the same instance.
     */
    private List<AddressListModel> addressList = new ArrayList<AddressListModel>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_address_manage;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "地址管理";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        addButton.setOnClickListener(getCommOnClickListener());

        // Each row shows the consignee, the masked mobile number and the full address, with a
        // checkbox showing whether the address is selected.
        commonAdapter = new CommonAdapter<AddressListModel>(getContext(), R.layout.fragment_address_item, addressList) {
            @Override
            protected void convert(ViewHolder viewHolder, AddressListModel item, int position) {
                viewHolder.setText(R.id.nameTextView, item.getConsignee());

                if(MMStringUtils.isEmpty(item.getMobile())){

                } else {
                    String mobile = item.getMobile();
                    // Masking keeps the first three characters and those at index 7 to 10, and
                    // drops anything past index 10; for example 13812345678 becomes 138****5678.
                    // Numbers shorter than 11 characters are shown unmasked.
                    if(mobile.length() >= 11){
                        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
                    }
                    viewHolder.setText(R.id.moblieTextView, mobile);
                }
                viewHolder.setText(R.id.addressTextView, item.fullAddressTxt());

                viewHolder.setChecked(R.id.checkbox, item.isSelected());
                Printlog.i("id: " + item.getId() + " isSelected: " + item.isSelected());
                // All three row controls share the fragment's listener, so the id switch in
                // addOnClickListener tells them apart.
                viewHolder.getView(R.id.checkbox).setOnClickListener(getCommOnClickListener());
                viewHolder.getView(R.id.editButton).setOnClickListener(getCommOnClickListener());
                viewHolder.getView(R.id.deleteButton).setOnClickListener(getCommOnClickListener());

                // The address id goes onto each control as a string tag, and getAddressId parses
                // it back when that control is tapped.
                String idStr = "" + item.getId();
                viewHolder.getView(R.id.checkbox).setTag(idStr);
                viewHolder.getView(R.id.editButton).setTag(idStr);
                viewHolder.getView(R.id.deleteButton).setTag(idStr);
            }
        };

        listView.setAdapter(commonAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Printlog.i(TAG , "--onStart--");
        // Reloading on every start also refreshes the list when the user comes back from the add
        // or edit screen.
        requestAddressList();
    }

    @Override
    public void onResume() {
        super.onResume();
        Printlog.i(TAG, "--onResume--");
    }

    /**
     * Shows the progress dialog before reloading; either callback of requestAddressList dismisses
     * it.
     */
    @Override
    public void blockAction(int num) {
        super.blockAction(num);
        showProgressDialog();
        requestAddressList();
    }

    public  void addOnClickListener(View v){
        super.addOnClickListener(v);

        switch (v.getId()){
            case R.id.addButton:
                // An empty extra opens the address form without an id, while edit passes the row's
                // id string instead.
                gotoCompatActivity(AppFragmentManage.address_new,true,"");
                break;
            case R.id.editButton:
                gotoCompatActivity(AppFragmentManage.address_new,true,v.getTag().toString());
                break;
            case R.id.deleteButton:
                // Deletion waits for a confirmation dialog first.
                checkDeleteAddress(v.getTag());
                break;
            case R.id.checkbox:
                // Tapping the checkbox asks the server to make this address the default.
                requestAddressDefault(v.getTag());
                break;
        }
    }

    /**
     * Fetches the address list with a plain BaseRequest. On failure the error message is shown as
     * a toast. On success the result is kept and message 3000 is posted, so the view update runs
     * through the handler.
     */
    private void requestAddressList(){
        BaseRequest baseRequest = new BaseRequest();

        Router.addressList.okHttpReuqest(baseRequest, AddressListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
                Printlog.i(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                AddressListResult addResult = (AddressListResult) result;
                addressListResult =  addResult;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess"+msg);
            }
        });
    }

    /**
     * Ids below 1 send nothing, and that includes the 0 that getAddressId returns for an empty or
     * unparsable tag. The reply is parsed as AddressListResult and handled exactly like a list
     * load, so the list redraws with the new default.
     */
    private void requestAddressDefault(Object object){
        Integer value = getAddressId(object);
        if(value >= 1){
            AddressDefaultRequest request = new AddressDefaultRequest();
            request.setId(value);

            showProgressDialog();
            Router.addressDefault.okHttpReuqest(request, AddressListResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    dismissProgressDialog();
                    showToast(errorMsg);
                    Printlog.i(errorMsg);
                }

                @Override
                public void onSuccess(BaseResult responseInfo, String msg) {
                    dismissProgressDialog();
                    AddressListResult addResult = (AddressListResult) responseInfo;
                    addressListResult =  addResult;

                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess"+msg);
                }
            });
        }
    }

    private void  checkDeleteAddress(final Object object){
        // Only a confirm callback is given, and the delete request is sent from its onClick.
        MMDialogViewsUtil.share().showDialog(getContext(), "是否确认删除?", null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                reqeustDeleteAddress(object);
            }
        });
    }

    private void reqeustDeleteAddress(Object object){
        Integer value = getAddressId(object);
        // Works like requestAddressDefault: an id under 1 sends no request, and the list in the
        // reply replaces the one shown.
        if(value >= 1){

            AddressDeleteRequest request = new AddressDeleteRequest();
            request.setId(value);
            showProgressDialog();

            Router.deleteAddress.okHttpReuqest(request, AddressListResult.class, new CallBackInterface() {

                @Override
                public void onFailure(int errorCode, String msg) {
                    dismissProgressDialog();
                    showToast(msg);
                    Printlog.i(msg);
                }

                @Override
                public void onSuccess( BaseResult responseInfo, String msg) {
                    dismissProgressDialog();
                    AddressListResult addResult = (AddressListResult) responseInfo;
                    addressListResult =  addResult;

                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess"+msg);
                }
            });
        }
    }

    //将对象转换为int类型
    private Integer getAddressId(Object object){
        // The value starts at 0, so empty input and a parse failure both give 0, which callers
        // treat as no id. For example the tag "12" gives 12, while "abc" logs the exception and
        // gives 0.
        Integer value = 0;
        if(!MMStringUtils.isEmpty(object)){
            try {
                value =  Integer.parseInt(String.valueOf(object));
            }catch (Exception e){
                Printlog.e(TAG + e.toString());
            }
        }
        return value;
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Skipped until a response has been stored.
        if(!MMStringUtils.isEmpty(addressListResult)){
            // Clearing and refilling addressList in place keeps it the same list the adapter was
            // built on.
            addressList.clear();
            addressList.addAll(addressListResult.getList());

            // With a server limit of 8, seven addresses keep the add button visible, and eight or
            // more hide it.
            limit = addressListResult.getLimit();
            if(addressList.size() < limit){
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
            }

            if(addressList != null){
                addEmptyView(EmptyDataView.kEmptyViewType.defaultType, addressList.size());
            }
            // The adapter redraws now that addressList holds the new rows.
            commonAdapter.notifyDataSetChanged();
        }
    }
}
