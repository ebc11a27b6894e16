/*
 * Connects HBEditGoodsCommentFragment's thirteen view fields to the views of its layout. bind
 * finds each view by id in the source, casts it to the field's type and assigns it to the target.
 * unbind sets all thirteen fields back to null. The fragment uses these fields in setupView and
 * its click handling, so bind must complete first, and after unbind any use of them meets null.
 */
package com.dalrenix.shop.view.comment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.shop.R;

public class HBEditGoodsCommentFragment$$ViewBinder<T extends HBEditGoodsCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source instead of returning null. The
   * quoted text names the field in that error message, so binding stops at the first absent id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsImageView, "field 'goodsImageView'");
    target.goodsImageView = finder.castView(view, R.id.goodsImageView, "field 'goodsImageView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    // Field names and ids need not match: ratingBarView is read from starView here, and
    // anonymousCt below from anonymous_submit.
    view = finder.findRequiredView(source, R.id.starView, "field 'ratingBarView'");
    target.ratingBarView = finder.castView(view, R.id.starView, "field 'ratingBarView'");
    view = finder.findRequiredView(source, R.id.serviceyRatingBarView, "field 'serviceyRatingBarView'");
    target.serviceyRatingBarView = finder.castView(view, R.id.serviceyRatingBarView, "field 'serviceyRatingBarView'");
    view = finder.findRequiredView(source, R.id.deliveryRatingBarView, "field 'deliveryRatingBarView'");
    target.deliveryRatingBarView = finder.castView(view, R.id.deliveryRatingBarView, "field 'deliveryRatingBarView'");
    view = finder.findRequiredView(source, R.id.shippingRatingBarView, "field 'shippingRatingBarView'");
    target.shippingRatingBarView = finder.castView(view, R.id.shippingRatingBarView, "field 'shippingRatingBarView'");
    view = finder.findRequiredView(source, R.id.contentEditText, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, R.id.contentEditText, "field 'contentEditText'");
    view = finder.findRequiredView(source, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    target.imagesLinearLayout = finder.castView(view, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    // anonymousCt is a CheckedTextView whose checked state the fragment flips on each click and
    // later sends as is_anonymous.
    view = finder.findRequiredView(source, R.id.anonymous_submit, "field 'anonymousCt'");
    target.anonymousCt = finder.castView(view, R.id.anonymous_submit, "field 'anonymousCt'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.ll_shop_shop_comment, "field 'll_shop_shop_comment'");
    target.ll_shop_shop_comment = finder.castView(view, R.id.ll_shop_shop_comment, "field 'll_shop_shop_comment'");
    view = finder.findRequiredView(source, R.id.navBackButton, "field 'navBackButton'");
    target.navBackButton = finder.castView(view, R.id.navBackButton, "field 'navBackButton'");
    view = finder.findRequiredView(source, R.id.comment_publish, "field 'comment_publish'");
    target.comment_publish = finder.castView(view, R.id.comment_publish, "field 'comment_publish'");
  }

  /**
   * Clears exactly the fields bind set and leaves the fragment's own state, such as commentId and
   * the loaded goods result, untouched.
   */
  @Override public void unbind(T target) {
    target.goodsImageView = null;
    target.nameTextView = null;
    target.ratingBarView = null;
    target.serviceyRatingBarView = null;
    target.deliveryRatingBarView = null;
    target.shippingRatingBarView = null;
    target.contentEditText = null;
    target.imagesLinearLayout = null;
    target.anonymousCt = null;
    target.submitButton = null;
    target.ll_shop_shop_comment = null;
    target.navBackButton = null;
    target.comment_publish = null;
  }
}
