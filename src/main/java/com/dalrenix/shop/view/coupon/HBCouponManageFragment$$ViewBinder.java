/*
 * Copies two buttons from an inflated layout into a HBCouponManageFragment and sets them back to
 * null on unbind. bind must finish before the fragment uses either field.
 */
package com.dalrenix.shop.view.coupon;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBCouponManageFragment$$ViewBinder<T extends HBCouponManageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches only under source. findRequiredView stops with an error quoting the field
   * description if the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponback, "field 'couponback'");
    target.couponback = finder.castView(view, R.id.couponback, "field 'couponback'");
    view = finder.findRequiredView(source, R.id.getcoupon_center, "field 'getcoupon_center'");
    target.getcoupon_center = finder.castView(view, R.id.getcoupon_center, "field 'getcoupon_center'");
  }

  @Override public void unbind(T target) {
    target.couponback = null;
    target.getcoupon_center = null;
  }
}
