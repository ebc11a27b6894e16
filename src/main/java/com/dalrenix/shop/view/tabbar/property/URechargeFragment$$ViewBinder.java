/*
 * ButterKnife binder that connects URechargeFragment's submit button, payment-method list and
 * amount field to their views by resource id, and clears those fields again on unbind.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class URechargeFragment$$ViewBinder<T extends URechargeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is missing from the
        // layout; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.btn_recharge_submit, "field 'btn_recharge_submit'");
        target.btn_recharge_submit = finder.castView(view, R.id.btn_recharge_submit, "field 'btn_recharge_submit'");
        view = finder.findRequiredView(source, R.id.recharge_recycleView, "field 'recharge_recycleView'");
        target.recharge_recycleView = finder.castView(view, R.id.recharge_recycleView, "field 'recharge_recycleView'");
        view = finder.findRequiredView(source, R.id.et_m_number, "field 'et_m_number'");
        target.et_m_number = finder.castView(view, R.id.et_m_number, "field 'et_m_number'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the fragment holds no view references once it is unbound.
        target.btn_recharge_submit = null;
        target.recharge_recycleView = null;
        target.et_m_number = null;
    }
}
