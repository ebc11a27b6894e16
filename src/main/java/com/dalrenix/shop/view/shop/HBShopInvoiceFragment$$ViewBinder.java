/*
 * Connects HBShopInvoiceFragment's annotated view fields to the inflated layout and later releases
 * them. bind looks up each view by its id under the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fourteen fields back to null. bind must
 * run after the layout exists and before the fragment touches any of these fields.
 */
package com.dalrenix.shop.view.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBShopInvoiceFragment$$ViewBinder<T extends HBShopInvoiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here, with the
   * quoted field description in the error, rather than leaving a field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each id; castView converts it to the field's type, so a
    // layout whose view has another class fails at this step.
    view = finder.findRequiredView(source, R.id.shop_invoice_type_paper, "field 'tPaper'");
    target.tPaper = finder.castView(view, R.id.shop_invoice_type_paper, "field 'tPaper'");
    view = finder.findRequiredView(source, R.id.shop_invoice_type_electronic, "field 'tElectronic'");
    target.tElectronic = finder.castView(view, R.id.shop_invoice_type_electronic, "field 'tElectronic'");
    view = finder.findRequiredView(source, R.id.shop_invoice_looked_up_person, "field 'tPerson'");
    target.tPerson = finder.castView(view, R.id.shop_invoice_looked_up_person, "field 'tPerson'");
    view = finder.findRequiredView(source, R.id.shop_invoice_looked_up_unit, "field 'tUnit'");
    target.tUnit = finder.castView(view, R.id.shop_invoice_looked_up_unit, "field 'tUnit'");
    view = finder.findRequiredView(source, R.id.shop_invoice_looked_up_et, "field 'eLookedUp'");
    target.eLookedUp = finder.castView(view, R.id.shop_invoice_looked_up_et, "field 'eLookedUp'");
    // vEin, vCancel and vConfirm are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.shop_invoice_ein_tv, "field 'vEin'");
    target.vEin = view;
    view = finder.findRequiredView(source, R.id.shop_invoice_ein_et, "field 'eEin'");
    target.eEin = finder.castView(view, R.id.shop_invoice_ein_et, "field 'eEin'");
    view = finder.findRequiredView(source, R.id.shop_invoice_content_detail, "field 'tConentDetail'");
    target.tConentDetail = finder.castView(view, R.id.shop_invoice_content_detail, "field 'tConentDetail'");
    view = finder.findRequiredView(source, R.id.shop_invoice_content_type, "field 'tConentType'");
    target.tConentType = finder.castView(view, R.id.shop_invoice_content_type, "field 'tConentType'");
    view = finder.findRequiredView(source, R.id.shop_invoice_phone_et, "field 'ePhone'");
    target.ePhone = finder.castView(view, R.id.shop_invoice_phone_et, "field 'ePhone'");
    view = finder.findRequiredView(source, R.id.shop_invoice_email_et, "field 'eEmail'");
    target.eEmail = finder.castView(view, R.id.shop_invoice_email_et, "field 'eEmail'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'vCancel'");
    target.vCancel = view;
    view = finder.findRequiredView(source, R.id.submitButton, "field 'vConfirm'");
    target.vConfirm = view;
    view = finder.findRequiredView(source, R.id.tv_invoce_close, "field 'tv_invoce_close'");
    target.tv_invoce_close = finder.castView(view, R.id.tv_invoce_close, "field 'tv_invoce_close'");
  }

  /**
   * Clears every field that bind set, so the fragment stops holding the views once its hierarchy
   * is released; any later access to them yields null.
   */
  @Override
  public void unbind(T target) {
    target.tPaper = null;
    target.tElectronic = null;
    target.tPerson = null;
    target.tUnit = null;
    target.eLookedUp = null;
    target.vEin = null;
    target.eEin = null;
    target.tConentDetail = null;
    target.tConentType = null;
    target.ePhone = null;
    target.eEmail = null;
    target.vCancel = null;
    target.vConfirm = null;
    target.tv_invoce_close = null;
  }
}
