/*
 * Binds the recommend fragment's only RecyclerView field to the view with id wt_recommend_recycle,
 * failing if that id is missing; unbind clears it to null.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class WTRecommendFragment$$ViewBinder<T extends WTRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wt_recommend_recycle, "field 'wt_recommend_recycle'");
    target.wt_recommend_recycle = finder.castView(view, R.id.wt_recommend_recycle, "field 'wt_recommend_recycle'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view reference after unbinding.
    target.wt_recommend_recycle = null;
  }
}
