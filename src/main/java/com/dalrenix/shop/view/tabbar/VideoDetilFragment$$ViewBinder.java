/*
 * Connects the video detail fragment's view fields to views in its layout. bind looks up each
 * required id in the source through the ButterKnife finder, casts the result and stores it in the
 * matching field of the target. unbind sets the same fields back to null, so the two methods must
 * stay in step: a field added to or removed from bind needs the same change in unbind. Every
 * lookup is required, so the searched views must contain all of these ids or binding fails.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MyNeadScrollView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The type parameter lets this binder serve VideoDetilFragment and any subclass, since every field
 * is reached through target.
 */
public class VideoDetilFragment$$ViewBinder<T extends VideoDetilFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups strictly in order. If one id is missing, findRequiredView throws, so the
   * fields before it are already assigned and those after it stay unset. The quoted description in
   * each call names the field, so such an error points at it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // The same id and description go to both calls so a failure in either names this view. The
    // field's declared type decides what castView returns.
    view = finder.findRequiredView(source, R.id.videoplayer_detil, "field 'videoplayer_detil'");
    target.videoplayer_detil = finder.castView(view, R.id.videoplayer_detil, "field 'videoplayer_detil'");
    // Here the layout id and the field name differ: the view with id can_content_view fills
    // comment_list_recycle. Renaming either side means editing this pair, and searching by field
    // name alone will not find the id.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'comment_list_recycle'");
    target.comment_list_recycle = finder.castView(view, R.id.can_content_view, "field 'comment_list_recycle'");
    view = finder.findRequiredView(source, R.id.no_comment, "field 'no_comment'");
    target.no_comment = finder.castView(view, R.id.no_comment, "field 'no_comment'");
    view = finder.findRequiredView(source, R.id.et_comment_text, "field 'et_comment_text'");
    target.et_comment_text = finder.castView(view, R.id.et_comment_text, "field 'et_comment_text'");
    view = finder.findRequiredView(source, R.id.comment_submit, "field 'comment_submit'");
    target.comment_submit = finder.castView(view, R.id.comment_submit, "field 'comment_submit'");
    view = finder.findRequiredView(source, R.id.video_like_icon, "field 'video_like_icon'");
    target.video_like_icon = finder.castView(view, R.id.video_like_icon, "field 'video_like_icon'");
    view = finder.findRequiredView(source, R.id.video_coent_like, "field 'video_coent_like'");
    target.video_coent_like = finder.castView(view, R.id.video_coent_like, "field 'video_coent_like'");
    view = finder.findRequiredView(source, R.id.video_comment_cotent, "field 'video_comment_cotent'");
    target.video_comment_cotent = finder.castView(view, R.id.video_comment_cotent, "field 'video_comment_cotent'");
    view = finder.findRequiredView(source, R.id.video_share_icon, "field 'video_share_icon'");
    target.video_share_icon = finder.castView(view, R.id.video_share_icon, "field 'video_share_icon'");
    view = finder.findRequiredView(source, R.id.ll_all_goods, "field 'll_all_goods'");
    target.ll_all_goods = finder.castView(view, R.id.ll_all_goods, "field 'll_all_goods'");
    view = finder.findRequiredView(source, R.id.like_recycleview, "field 'like_recycleview'");
    target.like_recycleview = finder.castView(view, R.id.like_recycleview, "field 'like_recycleview'");
    // Another mismatch: id canRecyclerViewHeaderFooter is bound to the field footer.
    view = finder.findRequiredView(source, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    target.footer = finder.castView(view, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    target.loadmoreTextView = finder.castView(view, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    // refresh is only looked up and stored. No listener is attached here, so any refresh handling
    // has to be set up by the fragment after binding.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.video_detil_title, "field 'video_detil_title'");
    target.video_detil_title = finder.castView(view, R.id.video_detil_title, "field 'video_detil_title'");
    view = finder.findRequiredView(source, R.id.ll_youlike, "field 'll_youlike'");
    target.ll_youlike = finder.castView(view, R.id.ll_youlike, "field 'll_youlike'");
    view = finder.findRequiredView(source, R.id.video_detil_title_message, "field 'video_detil_title_message'");
    target.video_detil_title_message = finder.castView(view, R.id.video_detil_title_message, "field 'video_detil_title_message'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_allgoods, "field 'tv_allgoods'");
    target.tv_allgoods = finder.castView(view, R.id.tv_allgoods, "field 'tv_allgoods'");
    view = finder.findRequiredView(source, R.id.tv_allgoodsicon, "field 'tv_allgoodsicon'");
    target.tv_allgoodsicon = finder.castView(view, R.id.tv_allgoodsicon, "field 'tv_allgoodsicon'");
    view = finder.findRequiredView(source, R.id.tv_unfold, "field 'tv_unfold'");
    target.tv_unfold = finder.castView(view, R.id.tv_unfold, "field 'tv_unfold'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_hide, "field 'tv_hide'");
    target.tv_hide = finder.castView(view, R.id.tv_hide, "field 'tv_hide'");
    view = finder.findRequiredView(source, R.id.my_nead_scrollview, "field 'my_nead_scrollview'");
    target.my_nead_scrollview = finder.castView(view, R.id.my_nead_scrollview, "field 'my_nead_scrollview'");
    view = finder.findRequiredView(source, R.id.comment_detil, "field 'comment_detil'");
    target.comment_detil = finder.castView(view, R.id.comment_detil, "field 'comment_detil'");
    // The likegoods views are searched from the same source as the rest. Their ids must exist in
    // that hierarchy, not only in some item layout, or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.iv_icon_likegoods_list, "field 'iv_icon_likegoods_list'");
    target.iv_icon_likegoods_list = finder.castView(view, R.id.iv_icon_likegoods_list, "field 'iv_icon_likegoods_list'");
    view = finder.findRequiredView(source, R.id.tv_name_likegoods_list, "field 'tv_name_likegoods_list'");
    target.tv_name_likegoods_list = finder.castView(view, R.id.tv_name_likegoods_list, "field 'tv_name_likegoods_list'");
    view = finder.findRequiredView(source, R.id.tv_detail_likegoods_list, "field 'tv_detail_likegoods_list'");
    target.tv_detail_likegoods_list = finder.castView(view, R.id.tv_detail_likegoods_list, "field 'tv_detail_likegoods_list'");
    view = finder.findRequiredView(source, R.id.tv_time_likegoods_list, "field 'tv_time_likegoods_list'");
    target.tv_time_likegoods_list = finder.castView(view, R.id.tv_time_likegoods_list, "field 'tv_time_likegoods_list'");
    view = finder.findRequiredView(source, R.id.ll_goods_detil, "field 'll_goods_detil'");
    target.ll_goods_detil = finder.castView(view, R.id.ll_goods_detil, "field 'll_goods_detil'");
    view = finder.findRequiredView(source, R.id.rl_dianzan, "field 'rl_dianzan'");
    target.rl_dianzan = finder.castView(view, R.id.rl_dianzan, "field 'rl_dianzan'");
    view = finder.findRequiredView(source, R.id.tv_video_back, "field 'tv_video_back'");
    target.tv_video_back = finder.castView(view, R.id.tv_video_back, "field 'tv_video_back'");
    // Last lookup. A view added to this fragment needs its own pair here and a matching null in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_video_recommend_goods, "field 'tv_video_recommend_goods'");
    target.tv_video_recommend_goods = finder.castView(view, R.id.tv_video_recommend_goods, "field 'tv_video_recommend_goods'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment keeps no references
   * to views after unbinding. Reading any of these fields afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    // The first and last entries here mirror the first and last in bind. Both lists hold 34 fields
    // and must stay the same length.
    target.videoplayer_detil = null;
    target.comment_list_recycle = null;
    target.no_comment = null;
    target.et_comment_text = null;
    target.comment_submit = null;
    target.video_like_icon = null;
    target.video_coent_like = null;
    target.video_comment_cotent = null;
    target.video_share_icon = null;
    target.ll_all_goods = null;
    target.like_recycleview = null;
    target.footer = null;
    target.progressbar = null;
    target.loadmoreTextView = null;
    target.refresh = null;
    target.video_detil_title = null;
    target.ll_youlike = null;
    target.video_detil_title_message = null;
    target.listView = null;
    target.tv_allgoods = null;
    target.tv_allgoodsicon = null;
    target.tv_unfold = null;
    target.tv_title = null;
    target.tv_hide = null;
    target.my_nead_scrollview = null;
    target.comment_detil = null;
    target.iv_icon_likegoods_list = null;
    target.tv_name_likegoods_list = null;
    target.tv_detail_likegoods_list = null;
    target.tv_time_likegoods_list = null;
    target.ll_goods_detil = null;
    target.rl_dianzan = null;
    target.tv_video_back = null;
    target.tv_video_recommend_goods = null;
  }
}
