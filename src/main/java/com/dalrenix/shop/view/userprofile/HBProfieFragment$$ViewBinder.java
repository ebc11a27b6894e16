/*
 * Connects HBProfieFragment's nine view fields to the views in its inflated layout, and later
 * releases them. bind looks up each view by resource id in source through the finder and casts it
 * to the field's declared type. unbind nulls the same fields so the fragment keeps no view
 * references once its view is gone. bind must run after the layout exists and before any field is
 * used, because HBProfieFragment.setupView dereferences these fields straight away.
 */
package com.dalrenix.shop.view.userprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.shop.R;

public class HBProfieFragment$$ViewBinder<T extends HBProfieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not found,
    // so every one of these views must exist in the layout; none of the bindings here is optional.
    view = finder.findRequiredView(source, R.id.photoLinearLayout, "field 'photoLinearLayout'");
    target.photoLinearLayout = finder.castView(view, R.id.photoLinearLayout, "field 'photoLinearLayout'");
    view = finder.findRequiredView(source, R.id.nameLinearLayout, "field 'nameLinearLayout'");
    target.nameLinearLayout = finder.castView(view, R.id.nameLinearLayout, "field 'nameLinearLayout'");
    view = finder.findRequiredView(source, R.id.nickNameLinearLayout, "field 'nickNameLinearLayout'");
    target.nickNameLinearLayout = finder.castView(view, R.id.nickNameLinearLayout, "field 'nickNameLinearLayout'");
    view = finder.findRequiredView(source, R.id.sexLinearLayout, "field 'sexLinearLayout'");
    target.sexLinearLayout = finder.castView(view, R.id.sexLinearLayout, "field 'sexLinearLayout'");
    view = finder.findRequiredView(source, R.id.photoImageView, "field 'photoImageView'");
    target.photoImageView = finder.castView(view, R.id.photoImageView, "field 'photoImageView'");
    view = finder.findRequiredView(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'");
    target.phoneNumberTextView = finder.castView(view, R.id.phoneNumberTextView, "field 'phoneNumberTextView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.nickNameTextView, "field 'nickNameTextView'");
    target.nickNameTextView = finder.castView(view, R.id.nickNameTextView, "field 'nickNameTextView'");
    view = finder.findRequiredView(source, R.id.sexTextView, "field 'sexTextView'");
    target.sexTextView = finder.castView(view, R.id.sexTextView, "field 'sexTextView'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order; any field added to bind needs a
   * matching null here.
   */
  @Override public void unbind(T target) {
    target.photoLinearLayout = null;
    target.nameLinearLayout = null;
    target.nickNameLinearLayout = null;
    target.sexLinearLayout = null;
    target.photoImageView = null;
    target.phoneNumberTextView = null;
    target.nameTextView = null;
    target.nickNameTextView = null;
    target.sexTextView = null;
  }
}
