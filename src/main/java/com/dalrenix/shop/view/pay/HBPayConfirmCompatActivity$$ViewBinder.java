/*
 * Wires each view field of the payment confirmation screen to its layout view, and releases them
 * again. bind looks up every id in the source through the finder and casts the view to the field's
 * type before storing it on the target. unbind nulls the same fifteen fields, so the target stops
 * holding on to the views.
 */
package com.dalrenix.shop.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * The type bound T lets one binder serve this activity or any subclass, since only the
 * package-visible fields it declares are touched.
 */
public class HBPayConfirmCompatActivity$$ViewBinder<T extends HBPayConfirmCompatActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair of lines first requires the view and then casts it. The quoted text names the
	 * field, so ButterKnife's error for a missing id or a wrong view type points to the field at
	 * fault. The single view variable is reused for every lookup.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.orderSnTextView, "field 'orderSnTextView'");
		target.orderSnTextView = finder.castView(view, R.id.orderSnTextView, "field 'orderSnTextView'");
		view = finder.findRequiredView(source, R.id.priceTextView, "field 'priceTextView'");
		target.priceTextView = finder.castView(view, R.id.priceTextView, "field 'priceTextView'");
		view = finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
		target.moneyTextView = finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
		view = finder.findRequiredView(source, R.id.balanceTextView, "field 'balanceTextView'");
		target.balanceTextView = finder.castView(view, R.id.balanceTextView, "field 'balanceTextView'");
		view = finder.findRequiredView(source, R.id.payLinearLayout, "field 'payLinearLayout'");
		target.payLinearLayout = finder.castView(view, R.id.payLinearLayout, "field 'payLinearLayout'");
		view = finder.findRequiredView(source, R.id.unionpayRelativeLayout, "field 'unionpayRelativeLayout'");
		target.unionpayRelativeLayout = finder.castView(view, R.id.unionpayRelativeLayout, "field 'unionpayRelativeLayout'");
		view = finder.findRequiredView(source, R.id.alipayRelativeLayout, "field 'alipayRelativeLayout'");
		target.alipayRelativeLayout = finder.castView(view, R.id.alipayRelativeLayout, "field 'alipayRelativeLayout'");
		view = finder.findRequiredView(source, R.id.weixinRelativeLayout, "field 'weixinRelativeLayout'");
		target.weixinRelativeLayout = finder.castView(view, R.id.weixinRelativeLayout, "field 'weixinRelativeLayout'");
		view = finder.findRequiredView(source, R.id.alipayButton, "field 'alipayButton'");
		target.alipayButton = finder.castView(view, R.id.alipayButton, "field 'alipayButton'");
		view = finder.findRequiredView(source, R.id.weixinButton, "field 'weixinButton'");
		target.weixinButton = finder.castView(view, R.id.weixinButton, "field 'weixinButton'");
		view = finder.findRequiredView(source, R.id.unionpayButton, "field 'unionpayButton'");
		target.unionpayButton = finder.castView(view, R.id.unionpayButton, "field 'unionpayButton'");
		view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
		target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
		// The balance switch and its row are bound like the other views. The activity shows the
		// row or hides it according to the server's balance flag.
		view = finder.findRequiredView(source, R.id.balanceSwitch, "field 'balanceSwitch'");
		target.balanceSwitch = finder.castView(view, R.id.balanceSwitch, "field 'balanceSwitch'");
		view = finder.findRequiredView(source, R.id.balanceRelativeLayout, "field 'balanceRelativeLayout'");
		target.balanceRelativeLayout = finder.castView(view, R.id.balanceRelativeLayout, "field 'balanceRelativeLayout'");
		// status_ff is the view the activity passes to setStatusBarHeight during setup.
		view = finder.findRequiredView(source, R.id.status_ff, "field 'status_ff'");
		target.status_ff = finder.castView(view, R.id.status_ff, "field 'status_ff'");
	}

	/**
	 * unbind clears exactly the fields that bind set. Any view reference added to bind needs a
	 * matching null here, or the target keeps it after unbinding.
	 */
	@Override public void unbind(T target) {
		target.orderSnTextView = null;
		target.priceTextView = null;
		target.moneyTextView = null;
		target.balanceTextView = null;
		target.payLinearLayout = null;
		target.unionpayRelativeLayout = null;
		target.alipayRelativeLayout = null;
		target.weixinRelativeLayout = null;
		target.alipayButton = null;
		target.weixinButton = null;
		target.unionpayButton = null;
		target.submitButton = null;
		target.balanceSwitch = null;
		target.balanceRelativeLayout = null;
		target.status_ff = null;
	}
}
