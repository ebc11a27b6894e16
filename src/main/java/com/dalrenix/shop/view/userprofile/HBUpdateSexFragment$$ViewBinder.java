/*
 * Binds HBUpdateSexFragment's three selectable rows and their three indicator images to fields by
 * resource id, and nulls all six on unbind. Each lookup fails with an error naming the field when
 * the id is missing, so the layout must contain all six. bind must finish before setupView, which
 * attaches listeners to the rows and gathers the images into a list.
 */
package com.dalrenix.shop.view.userprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBUpdateSexFragment$$ViewBinder<T extends HBUpdateSexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secrecyLinearLayout, "field 'secrecyLinearLayout'");
    target.secrecyLinearLayout = finder.castView(view, R.id.secrecyLinearLayout, "field 'secrecyLinearLayout'");
    view = finder.findRequiredView(source, R.id.manLinearLayout, "field 'manLinearLayout'");
    target.manLinearLayout = finder.castView(view, R.id.manLinearLayout, "field 'manLinearLayout'");
    view = finder.findRequiredView(source, R.id.womanLinearLayout, "field 'womanLinearLayout'");
    target.womanLinearLayout = finder.castView(view, R.id.womanLinearLayout, "field 'womanLinearLayout'");
    view = finder.findRequiredView(source, R.id.secrecyImageView, "field 'secrecyImageView'");
    target.secrecyImageView = finder.castView(view, R.id.secrecyImageView, "field 'secrecyImageView'");
    view = finder.findRequiredView(source, R.id.manImageView, "field 'manImageView'");
    target.manImageView = finder.castView(view, R.id.manImageView, "field 'manImageView'");
    view = finder.findRequiredView(source, R.id.womanImageView, "field 'womanImageView'");
    target.womanImageView = finder.castView(view, R.id.womanImageView, "field 'womanImageView'");
  }

  /**
   * Nulls the same six fields that bind assigned; keep the two methods matched when adding a view.
   */
  @Override public void unbind(T target) {
    target.secrecyLinearLayout = null;
    target.manLinearLayout = null;
    target.womanLinearLayout = null;
    target.secrecyImageView = null;
    target.manImageView = null;
    target.womanImageView = null;
  }
}
