/*
 * Lets the user pick the province used as the home region, either from the device's location fix
 * or from a server-supplied province list. setupView fills the header from the saved province
 * name, binds the list to regionList and starts locating. loadNetData then fetches the provinces
 * into regionList and sends the update message, whose handling in handlerUpdateView refreshes the
 * rows. doneLocationChanged keeps the latest fix that has a province in currentLocation, and a tap
 * on the header turns that fix into a selection. Every selection path ends in selectCity, which
 * saves the name and code to the account manager and leaves the page.
 */
package com.dalrenix.shop.view.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.CountryRegionRequest;
import com.dalrenix.shop.http.result.CountryParentRegionModel;
import com.dalrenix.shop.http.result.CountryRegionResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择当前城市(省份)：显示定位结果，可从省份列表选择，选择结果保存为首页地区
 */
public class HBCurrentCityFragment extends BaseLocationFragment {

    /**
     * Header text: the saved province, a placeholder while locating, the located province, or a
     * retry prompt after a failed fix.
     */
    private TextView currentCityTextView;
    private CommonAdapter<CountryParentRegionModel> commonAdapter;
    /**
     * Backing list shared with commonAdapter; it is only cleared and refilled, never reassigned,
     * so the adapter keeps seeing the same instance.
     */
    private List<CountryParentRegionModel> regionList = new ArrayList<>();
    /**
     * Set only by a successful fix that carries a province. It is null until then, so a header tap
     * retries locating instead of selecting.
     */
    private AMapLocation currentLocation;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_current_city;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "选择城市";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        currentCityTextView = (TextView) view.findViewById(R.id.currentCityTextView);
        // An empty saved name shows the locating placeholder, so a province chosen earlier stays
        // visible while a new fix is pending.
        currentCityTextView.setText(MMStringUtils.isEmpty(MMAccountManager.share().getRegionProvinceName())
                ? "定位中..." : MMAccountManager.share().getRegionProvinceName());
        currentCityTextView.setOnClickListener(getCommOnClickListener());

        ListView listView = (ListView) view.findViewById(R.id.listview);
        commonAdapter = new CommonAdapter<CountryParentRegionModel>(getContext(), R.layout.fragment_address_region_item, regionList) {
            @Override
            protected void convert(ViewHolder viewHolder, CountryParentRegionModel item, int position) {
                viewHolder.setText(R.id.textview, item.getName());
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List rows map one to one onto regionList, so the position picks the region whose
                // name and id become the saved province.
                CountryParentRegionModel model = regionList.get(position);
                selectCity(model.getName(), model.getId());
            }
        });

        // Location is initialised before it is started; the fix arrives later through
        // doneLocationChanged.
        initLocation();
        startLocation();
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        requestProvinceList();
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.currentCityTextView) {
            if (currentLocation != null && !MMStringUtils.isEmpty(currentLocation.getProvince())) {
                // The location's adcode is saved as the province code, the same slot that the list
                // path fills with a region id.
                selectCity(currentLocation.getProvince(), currentLocation.getAdCode());
            } else {
                startLocation();
            }
        }
    }

    @Override
    public void doneLocationChanged(boolean isSuccess, AMapLocation aMapLocation) {
        super.doneLocationChanged(isSuccess, aMapLocation);
        if (isSuccess && !MMStringUtils.isEmpty(aMapLocation.getProvince())) {
            currentLocation = aMapLocation;
            currentCityTextView.setText(aMapLocation.getProvince());
        } else if (MMStringUtils.isEmpty(MMAccountManager.share().getRegionProvinceName())) {
            currentCityTextView.setText("定位失败，点击重试");
        }
    }

    /**
     * Both values are stored before going back, so the previous page can read the new region.
     */
    private void selectCity(String name, String code) {
        MMAccountManager.share().setRegionProvinceName(name);
        MMAccountManager.share().setRegionProvinceCode(code);
        backButtonOnClick();
    }

    @Override
    public void handlerUpdateView(android.os.Message msg) {
        super.handlerUpdateView(msg);
        commonAdapter.notifyDataSetChanged();
    }

    private void requestProvinceList() {
        CountryRegionRequest request = new CountryRegionRequest();
        showProgressDialog();
        Router.countryRegion.okHttpReuqest(request, CountryRegionResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                CountryRegionResult result = (CountryRegionResult) data;
                // The list is cleared before the null checks, so a response without regions
                // empties the list rather than keeping stale rows.
                regionList.clear();
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getRegion())) {
                    regionList.addAll(result.getRegion());
                }
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });
    }
}
