/*
 * Binds HBUpdateNickNameFragment's single EditText to nickNameEditText by resource id and nulls it
 * on unbind; the lookup fails with an error naming the field if the layout lacks that id.
 */
package com.dalrenix.shop.view.userprofile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBUpdateNickNameFragment$$ViewBinder<T extends HBUpdateNickNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickNameEditText, "field 'nickNameEditText'");
    target.nickNameEditText = finder.castView(view, R.id.nickNameEditText, "field 'nickNameEditText'");
  }

  @Override public void unbind(T target) {
    target.nickNameEditText = null;
  }
}
