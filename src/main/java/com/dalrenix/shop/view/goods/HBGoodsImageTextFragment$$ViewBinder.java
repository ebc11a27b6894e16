/*
 * Looks up the three views the image-text fragment needs by resource id in the given source and
 * casts each into the matching target field. unbind clears the same three fields, so the fragment
 * holds no views afterwards.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.goods.scroll.DragScrollView;

public class HBGoodsImageTextFragment$$ViewBinder<T extends HBGoodsImageTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without any of these ids fails during bind rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.imagetextLinearLayout, "field 'imagetextLinearLayout'");
    target.imagetextLinearLayout = finder.castView(view, R.id.imagetextLinearLayout, "field 'imagetextLinearLayout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'my_scrollview'");
    target.my_scrollview = finder.castView(view, R.id.my_scrollview, "field 'my_scrollview'");
  }

  @Override public void unbind(T target) {
    target.imagetextLinearLayout = null;
    target.webView = null;
    target.my_scrollview = null;
  }
}
