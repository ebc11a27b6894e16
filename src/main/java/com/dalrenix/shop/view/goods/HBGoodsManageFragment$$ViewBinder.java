/*
 * Binds the four title-bar views of the goods manage fragment. bind finds each one by id in the
 * source and casts it into the target field, and unbind sets all four fields back to null.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBGoodsManageFragment$$ViewBinder<T extends HBGoodsManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails during bind. setupView
    // sets click listeners on the three buttons as soon as it runs, so it depends on them being
    // bound.
    view = finder.findRequiredView(source, R.id.navBackButton, "field 'navBackButton'");
    target.navBackButton = finder.castView(view, R.id.navBackButton, "field 'navBackButton'");
    view = finder.findRequiredView(source, R.id.navRightButton, "field 'navRightButton'");
    target.navRightButton = finder.castView(view, R.id.navRightButton, "field 'navRightButton'");
    view = finder.findRequiredView(source, R.id.navShareButton, "field 'navShareButton'");
    target.navShareButton = finder.castView(view, R.id.navShareButton, "field 'navShareButton'");
    view = finder.findRequiredView(source, R.id.rightLinearLayout, "field 'rightLinearLayout'");
    target.rightLinearLayout = finder.castView(view, R.id.rightLinearLayout, "field 'rightLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.navBackButton = null;
    target.navRightButton = null;
    target.navShareButton = null;
    target.rightLinearLayout = null;
  }
}
