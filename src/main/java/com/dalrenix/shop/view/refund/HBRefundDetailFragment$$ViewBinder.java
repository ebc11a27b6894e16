/*
 * Copies six views from the inflated refund detail layout into the fields of an
 * HBRefundDetailFragment, and clears them again. bind looks up each view by its resource id
 * through the Finder. unbind sets every field back to null, so the fragment holds no view after
 * unbinding.
 */
package com.dalrenix.shop.view.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBRefundDetailFragment$$ViewBinder<T extends HBRefundDetailFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for each lookup. findRequiredView takes the field
        // description to report when the id is absent, and castView converts the view to the
        // field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.refundTimeTextView, "field 'refundTimeTextView'");
        target.refundTimeTextView = finder.castView(view, R.id.refundTimeTextView, "field 'refundTimeTextView'");


        view = (View) finder.findRequiredView(source, R.id.refundStatusTextView, "field 'refundStatusTextView'");
        target.refundStatusTextView = finder.castView(view, R.id.refundStatusTextView, "field 'refundStatusTextView'");

        view = (View) finder.findRequiredView(source, R.id.refundReasonTextView, "field 'refundReasonTextView'");
        target.refundReasonTextView = finder.castView(view, R.id.refundReasonTextView, "field 'refundReasonTextView'");

        view = (View) finder.findRequiredView(source, R.id.refundTextLinearLayout, "field 'refundTextLinearLayout'");
        target.refundTextLinearLayout = finder.castView(view, R.id.refundTextLinearLayout, "field 'refundTextLinearLayout'");

        view = (View) finder.findRequiredView(source, R.id.refundButtonLinearLayout, "field 'refundButtonLinearLayout'");
        target.refundButtonLinearLayout = finder.castView(view, R.id.refundButtonLinearLayout, "field 'refundButtonLinearLayout'");

        view = (View) finder.findRequiredView(source, R.id.refundInfoLinearLayout, "field 'refundInfoLinearLayout'");
        target.refundInfoLinearLayout = finder.castView(view, R.id.refundInfoLinearLayout, "field 'refundInfoLinearLayout'");

    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the six fields that bind fills, so both methods must change together when
        // a bound field is added or removed.
        target.refundTimeTextView = null;
        target.refundStatusTextView = null;
        target.refundReasonTextView = null;
        target.refundTextLinearLayout = null;
        target.refundButtonLinearLayout = null;
        target.refundInfoLinearLayout = null;
    }
}
