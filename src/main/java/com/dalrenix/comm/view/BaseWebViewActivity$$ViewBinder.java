/*
 * Binds the seven view fields of BaseWebViewActivity to their layout ids for ButterKnife, then
 * clears them again. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. unbind nulls the same fields, so the activity must not use
 * them between unbind and the next bind.
 */
package com.dalrenix.comm.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.comm.view.webview.ProgressWebView;
import com.dalrenix.shop.R;

public class BaseWebViewActivity$$ViewBinder<T extends com.dalrenix.comm.view.BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field name when
    // an id is missing, and castView reports the same name when the view has another type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview_navBackButton, "field 'navBackButton'");
    target.navBackButton = (Button) finder.castView(view, R.id.webview_navBackButton, "field 'navBackButton'");
    view = (View) finder.findRequiredView(source, R.id.webview_navCloseButton, "field 'navCloseButton'");
    target.navCloseButton = (Button) finder.castView(view, R.id.webview_navCloseButton, "field 'navCloseButton'");
    view = (View) finder.findRequiredView(source, R.id.webview_navTitleTextView, "field 'navTitleTextView'");
    target.navTitleTextView = (TextView) finder.castView(view, R.id.webview_navTitleTextView, "field 'navTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.webview_navMoreButton, "field 'navMoreButton'");
    target.navMoreButton = (Button) finder.castView(view, R.id.webview_navMoreButton, "field 'navMoreButton'");
    view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (RelativeLayout) finder.castView(view, R.id.status, "field 'status'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (ProgressWebView) finder.castView(view, R.id.webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, which drops the target's hold on its views.
    target.navBackButton = null;
    target.navCloseButton = null;
    target.navTitleTextView = null;
    target.navMoreButton = null;
    target.status = null;
    target.webView = null;
    target.progressBar = null;
  }
}
