/*
 * Lists the user's saved addresses and lets one be chosen for the order flow. Each onResume
 * empties addressList and refetches it through Router.addressList, then posts message 3000 to the
 * base handler; handlerUpdateView redraws the rows from that same list. Tapping a row sends that
 * row's id through Router.flowChangeAddress and shows the returned message. It also posts delayed
 * message 5001, and handlerDelayView leaves the screen. The add button opens the new-address
 * screen.
 */
package com.dalrenix.shop.view.goods;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.AddressListModel;
import com.dalrenix.shop.http.result.AddressListResult;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBConfirmAddressFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Backing list shared with commonAdapter. It is changed in place and never reassigned, so the
     * adapter always reads the current entries.
     */
    private List<AddressListModel> addressList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_address_manage;
    }

    @Override
    public void setupView(View rootView) {
        this.windowTitleText = "收货地址调整";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // The add button uses getCommOnClickListener. addOnClickListener(View) below has the case
        // for R.id.addButton.
        rootView.findViewById(R.id.addButton).setOnClickListener(getCommOnClickListener());

        commonAdapter = new CommonAdapter<AddressListModel>(getContext(), R.layout.fragment_confirm_address_item, addressList) {
            @Override
            protected void convert(ViewHolder holder, AddressListModel addressListModel, int position) {
                holder.setText(R.id.nameTextView, addressListModel.getConsignee());
                holder.setText(R.id.moblieTextView, addressListModel.getMobile());
                holder.setText(R.id.addressTextView, addressListModel.fullAddressTxt());
                // The listener is set again on every bind. A recycled row view therefore always
                // carries the id of the address it now shows.
                HBConfirmAddressFragment.this.addOnClickListener(holder.getConvertView(), addressListModel.getId());
            }
        };
        listView.setAdapter(commonAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressListModel addressListModel = addressList.get(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAddressList();
    }

    /**
     * 适配器点击事件
     *
     * @param view
     * @param addressId
     */
    public void addOnClickListener(View view, final int addressId) {
        // A click anywhere on the row starts the change request for the id captured when the row
        // was bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestflowChangeAddress(addressId);
            }
        });
    }

    /**
     * button click 事件
     *
     * @param v
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        // Only addButton has a case here. Other ids get just the base handling above.
        switch (v.getId()) {
            case R.id.addButton:
                gotoCompatActivity(AppFragmentManage.address_new, true);
                break;
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // After the base handling, leaves the page through backButtonOnClick, so any delayed
        // message that reaches here ends this screen.
        backButtonOnClick();
    }

    private void requestAddressList() {
        // Emptying the list and notifying before the request clears the old rows while the new
        // list loads. It also keeps repeated onResume calls from stacking duplicate entries.
        addressList.clear();
        commonAdapter.notifyDataSetChanged();
        BaseRequest request = new BaseRequest();
        Router.addressList.okHttpReuqest(request, AddressListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int httpCode, String resultInfo) {
                Printlog.i(resultInfo);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String netMessage) {
                AddressListResult listResult = (AddressListResult) baseResult;
                // Appends rather than replaces, relying on the clear done before the request. The
                // redraw is requested through baseViewHandler with message 3000 instead of here.
                addressList.addAll(listResult.getList());
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    private void requestflowChangeAddress(int id) {
        BaseIdRequest request = new BaseIdRequest();
        request.setId(id);
        request.setMethod(BaseRequest.HttpMethod.post);
        // Both callbacks dismiss the progress dialog, so every finished request closes it.
        showProgressDialog();
        Router.flowChangeAddress.okHttpReuqest(request, AddressListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int httpCode, String resultInfo) {
                dismissProgressDialog();
                showToast(resultInfo);
                Printlog.i(resultInfo);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String netMessage) {
                dismissProgressDialog();
                showToast(netMessage);
                // Message 5001 arrives 1000 ms later, so the returned message stays on screen that
                // long before the page reacts.
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }

    private Integer getAddressId(Object object) {
        int addressId = 0;
        if (!MMStringUtils.isEmpty(object)) {
            try {
                addressId = Integer.parseInt(String.valueOf(object));
            } catch (Exception e) {
                Printlog.e(TAG + e.toString());
            }
        }
        return addressId;
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Redraws the rows from addressList after the base handling.
        commonAdapter.notifyDataSetChanged();
    }

}
