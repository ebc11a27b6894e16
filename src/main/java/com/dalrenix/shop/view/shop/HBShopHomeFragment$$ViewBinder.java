/*
 * Binds the single grid field of HBShopHomeFragment: bind finds R.id.gridview in the source and
 * casts it to GridView, throwing if it is absent or of another type, and unbind resets the field
 * to null.
 */
package com.dalrenix.shop.view.shop;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBShopHomeFragment$$ViewBinder<T extends HBShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridview, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
  }
}
