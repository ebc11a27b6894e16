/*
 * Binds the views of HBGoodsGridFragment's layout to its fields and releases them again, following
 * ButterKnife's Finder and ViewBinder contract. bind looks up each required view by resource id in
 * the given source and casts it to the field's declared type. unbind sets those same fields back
 * to null. The two methods must stay in step with the fragment's @Bind fields: a field set in bind
 * but not cleared in unbind keeps its view referenced after unbinding.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBGoodsGridFragment$$ViewBinder<T extends HBGoodsGridFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view, where findRequiredView fails with an error naming the
   * quoted field if the id is absent from source. castView then assigns it with the field's type
   * and reports the same description on a type mismatch. No view depends on another, so the order
   * of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationLayout, "field 'navigationLayout'");
    target.navigationLayout = finder.castView(view, R.id.navigationLayout, "field 'navigationLayout'");
    view = finder.findRequiredView(source, R.id.filterLinearLayout, "field 'filterLinearLayout'");
    target.filterLinearLayout = finder.castView(view, R.id.filterLinearLayout, "field 'filterLinearLayout'");
    view = finder.findRequiredView(source, R.id.filterCloseButton, "field 'filterCloseButton'");
    target.filterCloseButton = finder.castView(view, R.id.filterCloseButton, "field 'filterCloseButton'");
    view = finder.findRequiredView(source, R.id.filterResetButton, "field 'filterResetButton'");
    target.filterResetButton = finder.castView(view, R.id.filterResetButton, "field 'filterResetButton'");
    view = finder.findRequiredView(source, R.id.filterRightButton, "field 'filterRightButton'");
    target.filterRightButton = finder.castView(view, R.id.filterRightButton, "field 'filterRightButton'");
    view = finder.findRequiredView(source, R.id.goodsFilterLinearLayout, "field 'goodsFilterLinearLayout'");
    target.goodsFilterLinearLayout = finder.castView(view, R.id.goodsFilterLinearLayout, "field 'goodsFilterLinearLayout'");
    view = finder.findRequiredView(source, R.id.filterNameTextView, "field 'filterNameTextView'");
    target.filterNameTextView = finder.castView(view, R.id.filterNameTextView, "field 'filterNameTextView'");
    view = finder.findRequiredView(source, R.id.filterNameImageView, "field 'filterNameImageView'");
    target.filterNameImageView = finder.castView(view, R.id.filterNameImageView, "field 'filterNameImageView'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.floatballFrameLayout, "field 'floatballFrameLayout'");
    target.floatballFrameLayout = finder.castView(view, R.id.floatballFrameLayout, "field 'floatballFrameLayout'");
    view = finder.findRequiredView(source, R.id.complexFilterLinearLayout, "field 'complexFilterLinearLayout'");
    target.complexFilterLinearLayout = finder.castView(view, R.id.complexFilterLinearLayout, "field 'complexFilterLinearLayout'");
    // The layout id is viewpager in lower case while the field is viewPager, so a rename must
    // change the id, the field and the description string together.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_min_price, "field 'et_min_price'");
    target.et_min_price = finder.castView(view, R.id.et_min_price, "field 'et_min_price'");
    view = finder.findRequiredView(source, R.id.et_max_price, "field 'et_max_price'");
    target.et_max_price = finder.castView(view, R.id.et_max_price, "field 'et_max_price'");
  }

  /**
   * Clears the same fifteen fields that bind sets, so the fragment holds no references into the
   * released view tree; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.navigationLayout = null;
    target.filterLinearLayout = null;
    target.filterCloseButton = null;
    target.filterResetButton = null;
    target.filterRightButton = null;
    target.goodsFilterLinearLayout = null;
    target.filterNameTextView = null;
    target.filterNameImageView = null;
    target.drawerLayout = null;
    target.contentLayout = null;
    target.floatballFrameLayout = null;
    target.complexFilterLinearLayout = null;
    target.viewPager = null;
    target.et_min_price = null;
    target.et_max_price = null;
  }
}
