/*
 * Binds the feedback form's title field, content field and submit button by resource id, and nulls
 * them in unbind. findRequiredView fails with the quoted field description if a layout lacks one
 * of these ids. castView checks that each view fits EditText or Button before it is assigned.
 */
package com.dalrenix.shop.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBFeedBackFragment$$ViewBinder<T extends HBFeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedbackTitleEditText, "field 'feedbackTitleEditText'");
    target.feedbackTitleEditText = finder.castView(view, R.id.feedbackTitleEditText, "field 'feedbackTitleEditText'");
    view = finder.findRequiredView(source, R.id.feedbackContentEditText, "field 'feedbackContentEditText'");
    target.feedbackContentEditText = finder.castView(view, R.id.feedbackContentEditText, "field 'feedbackContentEditText'");
    view = finder.findRequiredView(source, R.id.feedbackSubmitButton, "field 'feedbackSubmitButton'");
    target.feedbackSubmitButton = finder.castView(view, R.id.feedbackSubmitButton, "field 'feedbackSubmitButton'");
  }

  /**
   * Drops the three references that bind set, so they are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.feedbackTitleEditText = null;
    target.feedbackContentEditText = null;
    target.feedbackSubmitButton = null;
  }
}
