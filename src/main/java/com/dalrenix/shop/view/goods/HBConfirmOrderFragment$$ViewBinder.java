/*
 * Looks up twenty-four views of the order-confirmation layout by id and stores each in the
 * same-named field of a HBConfirmOrderFragment. unbind sets them all back to null. Every field is
 * written directly, so each must be visible to this class from the same package. bind has to
 * finish before the fragment reads any of them.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBConfirmOrderFragment$$ViewBinder<T extends HBConfirmOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches, so every id below must exist under it.
   * findRequiredView stops binding with an error that quotes the field description when an id is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable, reused for each lookup. It holds the untyped view until castView
    // returns it as the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.addressLinearLayout, "field 'addressLinearLayout'");
    // castView takes its return type from the field it is assigned to. The layout's view class
    // must therefore match the field's declared type.
    target.addressLinearLayout = finder.castView(view, R.id.addressLinearLayout, "field 'addressLinearLayout'");
    view = finder.findRequiredView(source, R.id.shopLinearLayout, "field 'shopLinearLayout'");
    target.shopLinearLayout = finder.castView(view, R.id.shopLinearLayout, "field 'shopLinearLayout'");
    view = finder.findRequiredView(source, R.id.deliveryTimeLinearLayout, "field 'deliveryTimeLinearLayout'");
    target.deliveryTimeLinearLayout = finder.castView(view, R.id.deliveryTimeLinearLayout, "field 'deliveryTimeLinearLayout'");
    view = finder.findRequiredView(source, R.id.bonusLinearLayout, "field 'bonusLinearLayout'");
    target.bonusLinearLayout = finder.castView(view, R.id.bonusLinearLayout, "field 'bonusLinearLayout'");
    // Each lookup-and-cast pair stands alone. If one fails, the lines after it never run and the
    // fragment is left partly bound.
    view = finder.findRequiredView(source, R.id.orderAmountTextView, "field 'orderAmountTextView'");
    target.orderAmountTextView = finder.castView(view, R.id.orderAmountTextView, "field 'orderAmountTextView'");
    view = finder.findRequiredView(source, R.id.goodsAmountTextView, "field 'goodsAmountTextView'");
    target.goodsAmountTextView = finder.castView(view, R.id.goodsAmountTextView, "field 'goodsAmountTextView'");
    view = finder.findRequiredView(source, R.id.shippingFeeTextView, "field 'shippingFeeTextView'");
    target.shippingFeeTextView = finder.castView(view, R.id.shippingFeeTextView, "field 'shippingFeeTextView'");
    view = finder.findRequiredView(source, R.id.deliveryCostTextView, "field 'deliveryCostTextView'");
    target.deliveryCostTextView = finder.castView(view, R.id.deliveryCostTextView, "field 'deliveryCostTextView'");
    view = finder.findRequiredView(source, R.id.totalBonusAmountTextView, "field 'totalBonusAmountTextView'");
    target.totalBonusAmountTextView = finder.castView(view, R.id.totalBonusAmountTextView, "field 'totalBonusAmountTextView'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.discountAmountRelativeLayout, "field 'discountAmountRelativeLayout'");
    target.discountAmountRelativeLayout = finder.castView(view, R.id.discountAmountRelativeLayout, "field 'discountAmountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.discountAmountTextView, "field 'discountAmountTextView'");
    target.discountAmountTextView = finder.castView(view, R.id.discountAmountTextView, "field 'discountAmountTextView'");
    view = finder.findRequiredView(source, R.id.fullcutAmountRelativeLayout, "field 'fullcutAmountRelativeLayout'");
    target.fullcutAmountRelativeLayout = finder.castView(view, R.id.fullcutAmountRelativeLayout, "field 'fullcutAmountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.fullcutAmountTextView, "field 'fullcutAmountTextView'");
    target.fullcutAmountTextView = finder.castView(view, R.id.fullcutAmountTextView, "field 'fullcutAmountTextView'");
    view = finder.findRequiredView(source, R.id.invoiceLinearLayout, "field 'invoiceLinearLayout'");
    target.invoiceLinearLayout = finder.castView(view, R.id.invoiceLinearLayout, "field 'invoiceLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_input_code, "field 'll_input_code'");
    target.ll_input_code = finder.castView(view, R.id.ll_input_code, "field 'll_input_code'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'et_input_code'");
    target.et_input_code = finder.castView(view, R.id.et_input_code, "field 'et_input_code'");
    view = finder.findRequiredView(source, R.id.deliveryLinearLayout, "field 'deliveryLinearLayout'");
    target.deliveryLinearLayout = finder.castView(view, R.id.deliveryLinearLayout, "field 'deliveryLinearLayout'");
    // Names such as spinner_simple_ziti, tv_tihuoren and th_number must match the fragment's
    // fields exactly. Renaming one side without the other breaks the direct assignment at compile
    // time.
    view = finder.findRequiredView(source, R.id.spinner_simple_ziti, "field 'spinner_simple_ziti'");
    target.spinner_simple_ziti = finder.castView(view, R.id.spinner_simple_ziti, "field 'spinner_simple_ziti'");
    // R.id.nameTextView and R.id.addressTextView also appear in the address list rows. Since the
    // search is limited to source, the two layouts do not clash.
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.ll_zt_address, "field 'll_zt_address'");
    target.ll_zt_address = finder.castView(view, R.id.ll_zt_address, "field 'll_zt_address'");
    view = finder.findRequiredView(source, R.id.tv_tihuoren, "field 'tv_tihuoren'");
    target.tv_tihuoren = finder.castView(view, R.id.tv_tihuoren, "field 'tv_tihuoren'");
    view = finder.findRequiredView(source, R.id.th_number, "field 'th_number'");
    target.th_number = finder.castView(view, R.id.th_number, "field 'th_number'");
    // The quoted description strings only appear in error messages; the id constant alone selects
    // the view.
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
  }

  /**
   * Clears all twenty-four fields set in bind, so the fragment keeps no views once its layout is
   * gone. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.addressLinearLayout = null;
    target.shopLinearLayout = null;
    target.deliveryTimeLinearLayout = null;
    target.bonusLinearLayout = null;
    target.orderAmountTextView = null;
    target.goodsAmountTextView = null;
    target.shippingFeeTextView = null;
    target.deliveryCostTextView = null;
    target.totalBonusAmountTextView = null;
    target.submitButton = null;
    target.discountAmountRelativeLayout = null;
    target.discountAmountTextView = null;
    target.fullcutAmountRelativeLayout = null;
    target.fullcutAmountTextView = null;
    target.invoiceLinearLayout = null;
    target.ll_input_code = null;
    target.et_input_code = null;
    target.deliveryLinearLayout = null;
    target.spinner_simple_ziti = null;
    target.nameTextView = null;
    target.ll_zt_address = null;
    target.tv_tihuoren = null;
    target.th_number = null;
    target.addressTextView = null;
  }
}
