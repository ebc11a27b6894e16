package com.dalrenix.shop.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBAboutFragment$$ViewBinder<T extends HBAboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutIconImageView, "field 'aboutIconImageView'");
    target.aboutIconImageView = finder.castView(view, R.id.aboutIconImageView, "field 'aboutIconImageView'");
    view = finder.findRequiredView(source, R.id.versionTextView, "field 'versionTextView'");
    target.versionTextView = finder.castView(view, R.id.versionTextView, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.copyrightTextView, "field 'copyrightTextView'");
    target.copyrightTextView = finder.castView(view, R.id.copyrightTextView, "field 'copyrightTextView'");
    view = finder.findRequiredView(source, R.id.aboutwxImageView, "field 'aboutwxImageView'");
    target.aboutwxImageView = finder.castView(view, R.id.aboutwxImageView, "field 'aboutwxImageView'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
  }

  /**
   * Releases the five references set by bind so the fragment no longer keeps its old views; they
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.aboutIconImageView = null;
    target.versionTextView = null;
    target.copyrightTextView = null;
    target.aboutwxImageView = null;
    target.tv_contact_phone = null;
  }
}
