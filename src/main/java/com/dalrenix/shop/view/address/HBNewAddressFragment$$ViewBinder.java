/*
 * Wires the views of HBNewAddressFragment to its fields. bind looks up each of the seven views by
 * resource id in the given source, casts it to the field's widget type and stores it on the
 * target. unbind sets the same seven fields back to null. The fragment reads these fields
 * directly, so bind must run before any of them is used.
 */
package com.dalrenix.shop.view.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBNewAddressFragment$$ViewBinder<T extends HBNewAddressFragment> implements ButterKnife.ViewBinder<T> {
    public HBNewAddressFragment$$ViewBinder() {
    }

    /**
     * findRequiredView is ButterKnife's required lookup, so a layout missing any of these ids
     * fails here instead of leaving a field null. The quoted field name is the description
     * reported when the lookup or the cast fails.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.submitButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'"), R.id.submitButton, "field 'submitButton'");
        target.consigneeEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.consigneeEditText, "field 'consigneeEditText'"), R.id.consigneeEditText, "field 'consigneeEditText'");
        target.mobileEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mobileEditText, "field 'mobileEditText'"), R.id.mobileEditText, "field 'mobileEditText'");
        target.regionNameEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.regionNameEditText, "field 'regionNameEditText'"), R.id.regionNameEditText, "field 'regionNameEditText'");
        target.addressEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.addressEditText, "field 'addressEditText'"), R.id.addressEditText, "field 'addressEditText'");
        target.regionNameLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.regionNameLinearLayout, "field 'regionNameLinearLayout'"), R.id.regionNameLinearLayout, "field 'regionNameLinearLayout'");
        target.bottomLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomLinear, "field 'bottomLinear'"), R.id.bottomLinear, "field 'bottomLinear'");
    }

    /**
     * Drops every view reference so the target no longer holds the old view tree. After this, any
     * of these fields read in the fragment is null until bind runs again.
     */
    public void unbind(T target) {
        target.submitButton = null;
        target.consigneeEditText = null;
        target.mobileEditText = null;
        target.regionNameEditText = null;
        target.addressEditText = null;
        target.regionNameLinearLayout = null;
        target.bottomLinear = null;
    }
}
