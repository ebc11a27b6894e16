/*
 * Binds only the RecyclerView found under can_content_view into wt_recommend_recycle_video,
 * failing with the field name if the layout lacks that id; unbind clears it so no view is kept
 * afterwards.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class WTRecommendVideo4$$ViewBinder<T extends WTRecommendVideo4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'wt_recommend_recycle_video'");
    target.wt_recommend_recycle_video = finder.castView(view, R.id.can_content_view, "field 'wt_recommend_recycle_video'");
  }

  @Override
  public void unbind(T target) {
    target.wt_recommend_recycle_video = null;
  }
}
