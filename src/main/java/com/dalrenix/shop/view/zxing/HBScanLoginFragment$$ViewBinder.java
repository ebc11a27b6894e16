/*
 * Wires the scan-login fragment's title text view and its confirm and cancel buttons into fields
 * by resource id. A missing view fails at once with the quoted field name. unbind clears the same
 * three fields so the fragment no longer references them.
 */
package com.dalrenix.shop.view.zxing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBScanLoginFragment$$ViewBinder<T extends com.dalrenix.shop.view.zxing.HBScanLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scanLoginTitleTextView, "field 'scanLoginTitleTextView'");
    target.scanLoginTitleTextView = finder.castView(view, R.id.scanLoginTitleTextView, "field 'scanLoginTitleTextView'");
    view = finder.findRequiredView(source, R.id.scanLoginButton, "field 'scanLoginButton'");
    target.scanLoginButton = finder.castView(view, R.id.scanLoginButton, "field 'scanLoginButton'");
    view = finder.findRequiredView(source, R.id.scanCancelButton, "field 'scanCancelButton'");
    target.scanCancelButton = finder.castView(view, R.id.scanCancelButton, "field 'scanCancelButton'");
  }

  @Override
  public void unbind(T target) {
    target.scanLoginTitleTextView = null;
    target.scanLoginButton = null;
    target.scanCancelButton = null;
  }
}
