/*
 * Copies views from an inflated layout into the fields of an HBShopHomeDetailFragment and clears
 * them again. ButterKnife's finder does the lookup: bind resolves nineteen views by resource id,
 * each through a required lookup followed by a checked cast, and assigns them to fields on the
 * target. unbind sets the same nineteen fields back to null. No listeners are attached, so the
 * binder only stores references. bind needs the layout holding these ids to exist already, and
 * unbind pairs with it when those views go away.
 */
package com.dalrenix.shop.view.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.view.webview.ProgressWebView;
import com.dalrenix.shop.R;

/**
 * The type parameter lets one binder serve HBShopHomeDetailFragment and any subclass of it, since
 * every access goes through fields declared on that fragment type.
 */
public class HBShopHomeDetailFragment$$ViewBinder<T extends HBShopHomeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept, on the
    // target.
    View view;
    // findRequiredView throws, with a message naming the field, when the id is not found in
    // source, so a layout missing any of these ids stops binding at that point instead of leaving
    // a null field; fields assigned before it stay assigned.
    view = (View) finder.findRequiredView(source, R.id.shopBackGroundImageView, "field 'shopBackGroundImageView'");
    // castView checks the found view against the field's type and throws, with the same
    // description, if the layout puts a different kind of widget under this id.
    target.shopBackGroundImageView = (ImageView) finder.castView(view, R.id.shopBackGroundImageView, "field 'shopBackGroundImageView'");
    view = (View) finder.findRequiredView(source, R.id.shopIconImageView, "field 'shopIconImageView'");
    target.shopIconImageView = (ImageView) finder.castView(view, R.id.shopIconImageView, "field 'shopIconImageView'");
    view = (View) finder.findRequiredView(source, R.id.shopNameTextView, "field 'shopNameTextView'");
    target.shopNameTextView = (TextView) finder.castView(view, R.id.shopNameTextView, "field 'shopNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.shopCollectTextView, "field 'shopCollectTextView'");
    target.shopCollectTextView = (TextView) finder.castView(view, R.id.shopCollectTextView, "field 'shopCollectTextView'");
    view = (View) finder.findRequiredView(source, R.id.goodsCountLinearLayout, "field 'goodsCountLinearLayout'");
    target.goodsCountLinearLayout = (LinearLayout) finder.castView(view, R.id.goodsCountLinearLayout, "field 'goodsCountLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.goodsCountTextView, "field 'goodsCountTextView'");
    target.goodsCountTextView = (TextView) finder.castView(view, R.id.goodsCountTextView, "field 'goodsCountTextView'");
    view = (View) finder.findRequiredView(source, R.id.shopCollectLinearLayout, "field 'shopCollectLinearLayout'");
    target.shopCollectLinearLayout = (LinearLayout) finder.castView(view, R.id.shopCollectLinearLayout, "field 'shopCollectLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.shopAllGoodsLinearLayout, "field 'shopAllGoodsLinearLayout'");
    target.shopAllGoodsLinearLayout = (LinearLayout) finder.castView(view, R.id.shopAllGoodsLinearLayout, "field 'shopAllGoodsLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.shopGoodsLinearLayout, "field 'shopGoodsLinearLayout'");
    target.shopGoodsLinearLayout = (LinearLayout) finder.castView(view, R.id.shopGoodsLinearLayout, "field 'shopGoodsLinearLayout'");
    // This field is looked up by can_content_view rather than by an id matching its name, so
    // renaming that id in the layout breaks this binding even though the field name stays the
    // same.
    view = (View) finder.findRequiredView(source, R.id.can_content_view, "field 'shopGoodsRecyclerView'");
    target.shopGoodsRecyclerView = (RecyclerView) finder.castView(view, R.id.can_content_view, "field 'shopGoodsRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (CanRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (CanRecyclerViewHeaderFooter) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.shopSubDetailLinearLayout, "field 'shopSubDetailLinearLayout'");
    target.shopSubDetailLinearLayout = (LinearLayout) finder.castView(view, R.id.shopSubDetailLinearLayout, "field 'shopSubDetailLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = (EditText) finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = (View) finder.findRequiredView(source, R.id.img_hert, "field 'img_hert'");
    target.img_hert = (ImageView) finder.castView(view, R.id.img_hert, "field 'img_hert'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_collect, "field 'tv_shop_collect'");
    target.tv_shop_collect = (TextView) finder.castView(view, R.id.tv_shop_collect, "field 'tv_shop_collect'");
    // The view under this id has to be a ProgressWebView, a type from the app's common view
    // package; a plain WebView there fails the cast.
    view = (View) finder.findRequiredView(source, R.id.shophomewebview, "field 'shophomewebview'");
    target.shophomewebview = (ProgressWebView) finder.castView(view, R.id.shophomewebview, "field 'shophomewebview'");
    view = (View) finder.findRequiredView(source, R.id.shop_navBackButton, "field 'shop_navBackButton'");
    target.shop_navBackButton = (Button) finder.castView(view, R.id.shop_navBackButton, "field 'shop_navBackButton'");
    view = (View) finder.findRequiredView(source, R.id.shopCustomerLinearLayout, "field 'shopCustomerLinearLayout'");
    target.shopCustomerLinearLayout = (LinearLayout) finder.castView(view, R.id.shopCustomerLinearLayout, "field 'shopCustomerLinearLayout'");
  }

  /**
   * unbind clears exactly the fields bind assigned, in the same order, so a fragment that outlives
   * its view does not keep the old widgets; after it, these fields read null until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.shopBackGroundImageView = null;
    target.shopIconImageView = null;
    target.shopNameTextView = null;
    target.shopCollectTextView = null;
    target.goodsCountLinearLayout = null;
    target.goodsCountTextView = null;
    target.shopCollectLinearLayout = null;
    target.shopAllGoodsLinearLayout = null;
    target.shopGoodsLinearLayout = null;
    target.shopGoodsRecyclerView = null;
    target.refresh = null;
    target.header = null;
    target.shopSubDetailLinearLayout = null;
    target.searchEditText = null;
    target.img_hert = null;
    target.tv_shop_collect = null;
    target.shophomewebview = null;
    target.shop_navBackButton = null;
    target.shopCustomerLinearLayout = null;
  }
}
