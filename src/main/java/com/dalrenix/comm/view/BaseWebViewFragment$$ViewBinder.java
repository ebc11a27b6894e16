/*
 * Binds the web page fragment's six views to its fields. bind looks each one up by id in the given
 * source, casts it to the field's type and stores it on the target. unbind sets every one of those
 * fields back to null, so the fragment stops referring to its views. bind must run before the
 * fragment's setupView, which uses navBackButton, webView and the rest directly.
 */
package com.dalrenix.comm.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class BaseWebViewFragment$$ViewBinder<T extends BaseWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in ButterKnife's error when a required id is absent from the
    // layout, so a missing view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.webview_navBackButton, "field 'navBackButton'");
    target.navBackButton = finder.castView(view, R.id.webview_navBackButton, "field 'navBackButton'");
    view = finder.findRequiredView(source, R.id.webview_navCloseButton, "field 'navCloseButton'");
    target.navCloseButton = finder.castView(view, R.id.webview_navCloseButton, "field 'navCloseButton'");
    view = finder.findRequiredView(source, R.id.webview_navTitleTextView, "field 'navTitleTextView'");
    target.navTitleTextView = finder.castView(view, R.id.webview_navTitleTextView, "field 'navTitleTextView'");
    view = finder.findRequiredView(source, R.id.webview_navMoreButton, "field 'navMoreButton'");
    target.navMoreButton = finder.castView(view, R.id.webview_navMoreButton, "field 'navMoreButton'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.navBackButton = null;
    target.navCloseButton = null;
    target.navTitleTextView = null;
    target.navMoreButton = null;
    target.progressBar = null;
    target.webView = null;
  }
}
