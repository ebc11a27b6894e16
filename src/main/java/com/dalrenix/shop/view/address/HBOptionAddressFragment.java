/*
 * Region picker screen opened from the address form. setupView stores the delegate that opened it,
 * reads the starting region code from its argument, and shows the region panel in
 * optionAddressLinearLayout. The panel reports back through the two blockAction overloads. A plain
 * close hides the panel and leaves; a close carrying a region forwards that region to the delegate
 * before leaving.
 */
package com.dalrenix.shop.view.address;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CountryRegionNamesModel;
import com.dalrenix.shop.subview.address.AddressBottomView;

public class HBOptionAddressFragment extends BaseFragment {

    @Bind(R.id.optionAddressLinearLayout)
    LinearLayout optionAddressLinearLayout;

    private BaseFragmentDelegate baseFragmentDelegate;

    private AddressBottomView bottomView ;

    private CountryRegionNamesModel regionNamesModel;
    private String regionCode = "";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_address_option;
    }


    @Override
    public void setupView(View view) {
        // The delegate is stored first because blockAction(String, Object) forwards the chosen
        // region to it.
        baseFragmentDelegate = getFragmentDelegate();
        regionCode = getArgumentsValue();
        showBottomAddressView();

    }

    /**
     * On a fresh fragment bottomView is null, so the call from setupView builds the panel for
     * regionCode. The else branch only runs if this method is called again on the same fragment.
     */
    private void showBottomAddressView() {

        //隐藏中间的软件盘
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        if (bottomView == null) {
            bottomView = new AddressBottomView(getContext());
            View view = bottomView.getAddressView(this,getChildFragmentManager(),regionCode);
            optionAddressLinearLayout.addView(view);

        }else{
            bottomView.updateRegionView(regionCode);
            optionAddressLinearLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void blockAction(String message) {
        super.blockAction(message);
        // Closing without a choice hides the panel and goes back, and the delegate receives no
        // region.
        if (MMConfigKey.kAddressViewType.close.name()== message){
            optionAddressLinearLayout.setVisibility(View.GONE);
            backButtonOnClick();
        }

    }

    /**
     * A null model does nothing, so the picker stays open. Otherwise the region is passed on under
     * the same close name, which the address form's blockAction(String, Object) accepts, and then
     * the picker goes back.
     */
    @Override
    public void blockAction(String message, Object model) {
        super.blockAction(message, model);

        if (MMConfigKey.kAddressViewType.close.name()== message ){
            CountryRegionNamesModel regionNamesModel = (CountryRegionNamesModel) model;
            if (regionNamesModel != null){
                this.regionNamesModel = regionNamesModel;
                baseFragmentDelegate.blockAction(MMConfigKey.kAddressViewType.close.name(),regionNamesModel);
                backButtonOnClick();
            }

        }
    }
}
