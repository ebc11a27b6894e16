/*
 * Wires the six view fields of the comment-editing fragment to the layout views with the same IDs,
 * and clears them again. bind looks up each view in the given source, casts it to the field's type
 * and stores it on the target. unbind sets those same six fields back to null, so it belongs after
 * bind, once the views go away.
 */
package com.dalrenix.shop.view.comment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.shop.R;

public class HBEditShopCommentFragment$$ViewBinder<T extends HBEditShopCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from source; the quoted field name only serves
    // to describe that failure.
    view = finder.findRequiredView(source, R.id.shippingRatingBarView, "field 'shippingRatingBarView'");
    target.shippingRatingBarView = finder.castView(view, R.id.shippingRatingBarView, "field 'shippingRatingBarView'");
    view = finder.findRequiredView(source, R.id.deliveryRatingBarView, "field 'deliveryRatingBarView'");
    target.deliveryRatingBarView = finder.castView(view, R.id.deliveryRatingBarView, "field 'deliveryRatingBarView'");
    view = finder.findRequiredView(source, R.id.serviceyRatingBarView, "field 'serviceyRatingBarView'");
    target.serviceyRatingBarView = finder.castView(view, R.id.serviceyRatingBarView, "field 'serviceyRatingBarView'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.shop_navBackButton, "field 'shop_navBackButton'");
    target.shop_navBackButton = finder.castView(view, R.id.shop_navBackButton, "field 'shop_navBackButton'");
    view = finder.findRequiredView(source, R.id.shop_comment_publish, "field 'shop_comment_publish'");
    target.shop_comment_publish = finder.castView(view, R.id.shop_comment_publish, "field 'shop_comment_publish'");
  }

  /**
   * Nulling the fields drops the target's references to the layout's views, and any later use of
   * them sees null.
   */
  @Override public void unbind(T target) {
    target.shippingRatingBarView = null;
    target.deliveryRatingBarView = null;
    target.serviceyRatingBarView = null;
    target.submitButton = null;
    target.shop_navBackButton = null;
    target.shop_comment_publish = null;
  }
}
