/*
 * Assigns the one ListView of an inflated layout to a HBConfirmAddressFragment and clears it on
 * unbind.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBConfirmAddressFragment$$ViewBinder<T extends HBConfirmAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is listview while the field is listView. Binding fails if that id is missing under
    // source.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
