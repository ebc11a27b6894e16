/*
 * Wires the member-code fragment's two image views and its account text view into fields by
 * resource id. A missing view fails at once with the quoted field name. unbind nulls the same
 * three fields once the fragment's view is gone.
 */
package com.dalrenix.shop.view.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBUserNumberFragment$$ViewBinder<T extends com.dalrenix.shop.view.zone.HBUserNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userNumberImageView, "field 'userNumberImageView'");
    target.userNumberImageView = finder.castView(view, R.id.userNumberImageView, "field 'userNumberImageView'");
    view = finder.findRequiredView(source, R.id.userQRCodeImageView, "field 'userQRCodeImageView'");
    target.userQRCodeImageView = finder.castView(view, R.id.userQRCodeImageView, "field 'userQRCodeImageView'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
  }

  @Override
  public void unbind(T target) {
    target.userNumberImageView = null;
    target.userQRCodeImageView = null;
    target.tv_mobile = null;
  }
}
