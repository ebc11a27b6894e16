/*
 * Connects the views of an order detail layout to fields of HBOrderDetailFragment through
 * ButterKnife. bind looks up every view by its id in the given source, checks it exists, casts it
 * to its field's type and stores it on the target. unbind later clears each of those same fields.
 * The two calls must come in that order around the life of one view tree: bind when the layout has
 * been inflated, and unbind when that tree is no longer in use.
 */
package com.dalrenix.shop.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * The type bound T lets one binder serve HBOrderDetailFragment and any subclass of it. The fields
 * are written directly on the target, so they must not be private in the fragment.
 */
public class HBOrderDetailFragment$$ViewBinder<T extends HBOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each value is copied into its field before
    // the next lookup overwrites it, so it holds nothing once bind returns.
    View view;
    // findRequiredView fails with an exception when the id is not in the source tree. The quoted
    // description names the field in that error message. A layout without navServiceButton
    // therefore stops binding here, and every later field stays unset.
    view = finder.findRequiredView(source, R.id.navServiceButton, "field 'navServiceButton'");
    // castView converts the found View to the declared type of navServiceButton. If the layout
    // holds a different widget class under this id, it throws an exception that carries the same
    // field description, rather than a bare ClassCastException.
    target.navServiceButton = finder.castView(view, R.id.navServiceButton, "field 'navServiceButton'");
    view = finder.findRequiredView(source, R.id.statusTextView, "field 'statusTextView'");
    target.statusTextView = finder.castView(view, R.id.statusTextView, "field 'statusTextView'");
    view = finder.findRequiredView(source, R.id.shippingDesLinearLayout, "field 'shippingDesLinearLayout'");
    target.shippingDesLinearLayout = finder.castView(view, R.id.shippingDesLinearLayout, "field 'shippingDesLinearLayout'");
    view = finder.findRequiredView(source, R.id.shippingDesTextView, "field 'shippingDesTextView'");
    target.shippingDesTextView = finder.castView(view, R.id.shippingDesTextView, "field 'shippingDesTextView'");
    view = finder.findRequiredView(source, R.id.shippingUserLinearLayout, "field 'shippingUserLinearLayout'");
    target.shippingUserLinearLayout = finder.castView(view, R.id.shippingUserLinearLayout, "field 'shippingUserLinearLayout'");
    view = finder.findRequiredView(source, R.id.consigneeTextView, "field 'consigneeTextView'");
    target.consigneeTextView = finder.castView(view, R.id.consigneeTextView, "field 'consigneeTextView'");
    view = finder.findRequiredView(source, R.id.moblieTextView, "field 'moblieTextView'");
    target.moblieTextView = finder.castView(view, R.id.moblieTextView, "field 'moblieTextView'");
    view = finder.findRequiredView(source, R.id.addressTextView, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.addressTextView, "field 'addressTextView'");
    view = finder.findRequiredView(source, R.id.pickUpLinearLayout, "field 'pickUpLinearLayout'");
    target.pickUpLinearLayout = finder.castView(view, R.id.pickUpLinearLayout, "field 'pickUpLinearLayout'");
    view = finder.findRequiredView(source, R.id.orderGoodsLinearLayout, "field 'orderGoodsLinearLayout'");
    target.orderGoodsLinearLayout = finder.castView(view, R.id.orderGoodsLinearLayout, "field 'orderGoodsLinearLayout'");
    view = finder.findRequiredView(source, R.id.goodsAmountTextView, "field 'goodsAmountTextView'");
    target.goodsAmountTextView = finder.castView(view, R.id.goodsAmountTextView, "field 'goodsAmountTextView'");
    view = finder.findRequiredView(source, R.id.shippingFeeTextView, "field 'shippingFeeTextView'");
    target.shippingFeeTextView = finder.castView(view, R.id.shippingFeeTextView, "field 'shippingFeeTextView'");
    // The id and the field name differ here: expressFee_Rl is stored in expressFeeRl. Renaming
    // either one means editing both the lookup and the description string.
    view = finder.findRequiredView(source, R.id.expressFee_Rl, "field 'expressFeeRl'");
    // No castView call is made, so expressFeeRl is held as a plain View and the layout may use any
    // widget class for it. The same holds for vBottom, vInvoiceTitle_ll and vInvoiceContent_ll.
    target.expressFeeRl = view;
    view = finder.findRequiredView(source, R.id.expressFeeTextView, "field 'expressFeeTextView'");
    target.expressFeeTextView = finder.castView(view, R.id.expressFeeTextView, "field 'expressFeeTextView'");
    view = finder.findRequiredView(source, R.id.shopBonusAmountTextView, "field 'shopBonusAmountTextView'");
    target.shopBonusAmountTextView = finder.castView(view, R.id.shopBonusAmountTextView, "field 'shopBonusAmountTextView'");
    view = finder.findRequiredView(source, R.id.bonusAmountTextView, "field 'bonusAmountTextView'");
    target.bonusAmountTextView = finder.castView(view, R.id.bonusAmountTextView, "field 'bonusAmountTextView'");
    view = finder.findRequiredView(source, R.id.orderAmountTitleTextView, "field 'orderAmountTitleTextView'");
    target.orderAmountTitleTextView = finder.castView(view, R.id.orderAmountTitleTextView, "field 'orderAmountTitleTextView'");
    view = finder.findRequiredView(source, R.id.orderAmountTextView, "field 'orderAmountTextView'");
    target.orderAmountTextView = finder.castView(view, R.id.orderAmountTextView, "field 'orderAmountTextView'");
    view = finder.findRequiredView(source, R.id.orderInfosLinearLayout, "field 'orderInfosLinearLayout'");
    target.orderInfosLinearLayout = finder.castView(view, R.id.orderInfosLinearLayout, "field 'orderInfosLinearLayout'");
    view = finder.findRequiredView(source, R.id.detailBottomLinearLayout, "field 'detailBottomLinearLayout'");
    target.detailBottomLinearLayout = finder.castView(view, R.id.detailBottomLinearLayout, "field 'detailBottomLinearLayout'");
    // The id detailBottomLinearLayout_ll is stored in vBottom. It is a separate view from
    // detailBottomLinearLayout, which was bound just before, so the layout must define both ids.
    view = finder.findRequiredView(source, R.id.detailBottomLinearLayout_ll, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.leftOrderButton, "field 'leftOrderButton'");
    target.leftOrderButton = finder.castView(view, R.id.leftOrderButton, "field 'leftOrderButton'");
    view = finder.findRequiredView(source, R.id.rightOrderButton, "field 'rightOrderButton'");
    target.rightOrderButton = finder.castView(view, R.id.rightOrderButton, "field 'rightOrderButton'");
    view = finder.findRequiredView(source, R.id.payNameLinearLayout, "field 'payNameLinearLayout'");
    target.payNameLinearLayout = finder.castView(view, R.id.payNameLinearLayout, "field 'payNameLinearLayout'");
    view = finder.findRequiredView(source, R.id.payNameTextView, "field 'payNameTextView'");
    target.payNameTextView = finder.castView(view, R.id.payNameTextView, "field 'payNameTextView'");
    view = finder.findRequiredView(source, R.id.discountAmountRelativeLayout, "field 'discountAmountRelativeLayout'");
    target.discountAmountRelativeLayout = finder.castView(view, R.id.discountAmountRelativeLayout, "field 'discountAmountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.discountAmountTextView, "field 'discountAmountTextView'");
    target.discountAmountTextView = finder.castView(view, R.id.discountAmountTextView, "field 'discountAmountTextView'");
    view = finder.findRequiredView(source, R.id.fullCutAmountRelativeLayout, "field 'fullCutAmountRelativeLayout'");
    target.fullCutAmountRelativeLayout = finder.castView(view, R.id.fullCutAmountRelativeLayout, "field 'fullCutAmountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.fullCutAmountTextView, "field 'fullCutAmountTextView'");
    target.fullCutAmountTextView = finder.castView(view, R.id.fullCutAmountTextView, "field 'fullCutAmountTextView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    // The id invoiceTitle_ll goes into vInvoiceTitle_ll. Its text view, invoiceTitleTextView, is
    // bound as its own field next, and the invoice content pair below follows the same pattern.
    view = finder.findRequiredView(source, R.id.invoiceTitle_ll, "field 'vInvoiceTitle_ll'");
    target.vInvoiceTitle_ll = view;
    view = finder.findRequiredView(source, R.id.invoiceTitleTextView, "field 'invoiceTitleTextView'");
    target.invoiceTitleTextView = finder.castView(view, R.id.invoiceTitleTextView, "field 'invoiceTitleTextView'");
    view = finder.findRequiredView(source, R.id.invoiceContent_ll, "field 'vInvoiceContent_ll'");
    target.vInvoiceContent_ll = view;
    view = finder.findRequiredView(source, R.id.invoiceContentTextView, "field 'invoiceContentTextView'");
    target.invoiceContentTextView = finder.castView(view, R.id.invoiceContentTextView, "field 'invoiceContentTextView'");
    // The four zt_ fields are bound like the others, so every one of them must exist in the
    // layout, even when a given order never shows them.
    view = finder.findRequiredView(source, R.id.zt_tv_tihuoren, "field 'zt_tv_tihuoren'");
    target.zt_tv_tihuoren = finder.castView(view, R.id.zt_tv_tihuoren, "field 'zt_tv_tihuoren'");
    view = finder.findRequiredView(source, R.id.zt_th_number, "field 'zt_th_number'");
    target.zt_th_number = finder.castView(view, R.id.zt_th_number, "field 'zt_th_number'");
    view = finder.findRequiredView(source, R.id.zt_nameTextView, "field 'zt_nameTextView'");
    target.zt_nameTextView = finder.castView(view, R.id.zt_nameTextView, "field 'zt_nameTextView'");
    view = finder.findRequiredView(source, R.id.zt_addressTextView, "field 'zt_addressTextView'");
    target.zt_addressTextView = finder.castView(view, R.id.zt_addressTextView, "field 'zt_addressTextView'");
  }

  /**
   * Clears exactly the fields that bind assigns, and in the same order. This drops the target's
   * references to the old view tree. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    // After unbind, any code in the fragment that reads these fields sees null until bind runs
    // again.
    target.navServiceButton = null;
    target.statusTextView = null;
    target.shippingDesLinearLayout = null;
    target.shippingDesTextView = null;
    target.shippingUserLinearLayout = null;
    target.consigneeTextView = null;
    target.moblieTextView = null;
    target.addressTextView = null;
    target.pickUpLinearLayout = null;
    target.orderGoodsLinearLayout = null;
    target.goodsAmountTextView = null;
    target.shippingFeeTextView = null;
    target.expressFeeRl = null;
    target.expressFeeTextView = null;
    target.shopBonusAmountTextView = null;
    target.bonusAmountTextView = null;
    target.orderAmountTitleTextView = null;
    target.orderAmountTextView = null;
    target.orderInfosLinearLayout = null;
    target.detailBottomLinearLayout = null;
    target.vBottom = null;
    target.leftOrderButton = null;
    target.rightOrderButton = null;
    target.payNameLinearLayout = null;
    target.payNameTextView = null;
    target.discountAmountRelativeLayout = null;
    target.discountAmountTextView = null;
    target.fullCutAmountRelativeLayout = null;
    target.fullCutAmountTextView = null;
    target.messageTextView = null;
    target.vInvoiceTitle_ll = null;
    target.invoiceTitleTextView = null;
    target.vInvoiceContent_ll = null;
    target.invoiceContentTextView = null;
    target.zt_tv_tihuoren = null;
    target.zt_th_number = null;
    target.zt_nameTextView = null;
    target.zt_addressTextView = null;
  }
}
