/*
 * Binds the fragment's webView field to the view with id webview and sets it back to null on
 * unbind, so the fragment no longer holds the view.
 */
package com.dalrenix.shop.view.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBQueryShippingFragment$$ViewBinder<T extends HBQueryShippingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
