/*
 * Copies the views of the comment-tab layout into the fields of an HBGoodsCommentFragment, and
 * clears them again. bind looks up each id in the source with findRequiredView, casts the view to
 * the field's type with castView, and stores it. The quoted field text names the field when a view
 * is missing. unbind sets the same eleven fields back to null.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBGoodsCommentFragment$$ViewBinder<T extends com.dalrenix.shop.view.goods.HBGoodsCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the five tab titles first, then the five count labels, then the pager. Each of these
   * views must exist in the layout, because findRequiredView is used for all of them. The cast
   * target comes from the declared type of the field being assigned, so a view whose class does
   * not match that type fails at castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsAllRadioButton, "field 'goodsAllTitle'");
    target.goodsAllTitle = finder.castView(view, R.id.goodsAllRadioButton, "field 'goodsAllTitle'");
    view = finder.findRequiredView(source, R.id.goodsGoodRadioButton, "field 'goodsGoodTitle'");
    target.goodsGoodTitle = finder.castView(view, R.id.goodsGoodRadioButton, "field 'goodsGoodTitle'");
    view = finder.findRequiredView(source, R.id.goodsMiddleRadioButton, "field 'goodsMiddleTitle'");
    target.goodsMiddleTitle = finder.castView(view, R.id.goodsMiddleRadioButton, "field 'goodsMiddleTitle'");
    view = finder.findRequiredView(source, R.id.goodsBadRadioButton, "field 'goodsBadTitle'");
    target.goodsBadTitle = finder.castView(view, R.id.goodsBadRadioButton, "field 'goodsBadTitle'");
    view = finder.findRequiredView(source, R.id.goodsImgRadioButton, "field 'goodsImgTitle'");
    target.goodsImgTitle = finder.castView(view, R.id.goodsImgRadioButton, "field 'goodsImgTitle'");
    view = finder.findRequiredView(source, R.id.goodsAllTextView, "field 'goodsAllTextView'");
    target.goodsAllTextView = finder.castView(view, R.id.goodsAllTextView, "field 'goodsAllTextView'");
    view = finder.findRequiredView(source, R.id.goodsGoodTextView, "field 'goodsGoodTextView'");
    target.goodsGoodTextView = finder.castView(view, R.id.goodsGoodTextView, "field 'goodsGoodTextView'");
    view = finder.findRequiredView(source, R.id.goodsMiddleTextView, "field 'goodsMiddleTextView'");
    target.goodsMiddleTextView = finder.castView(view, R.id.goodsMiddleTextView, "field 'goodsMiddleTextView'");
    view = finder.findRequiredView(source, R.id.goodsBadTextView, "field 'goodsBadTextView'");
    target.goodsBadTextView = finder.castView(view, R.id.goodsBadTextView, "field 'goodsBadTextView'");
    view = finder.findRequiredView(source, R.id.goodsImgTextView, "field 'goodsImgTextView'");
    target.goodsImgTextView = finder.castView(view, R.id.goodsImgTextView, "field 'goodsImgTextView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Clears every field that bind sets, so the fragment keeps no view references after unbinding. A
   * field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.goodsAllTitle = null;
    target.goodsGoodTitle = null;
    target.goodsMiddleTitle = null;
    target.goodsBadTitle = null;
    target.goodsImgTitle = null;
    target.goodsAllTextView = null;
    target.goodsGoodTextView = null;
    target.goodsMiddleTextView = null;
    target.goodsBadTextView = null;
    target.goodsImgTextView = null;
    target.viewPager = null;
  }
}
