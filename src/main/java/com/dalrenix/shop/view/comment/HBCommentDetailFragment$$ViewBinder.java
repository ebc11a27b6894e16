/*
 * Connects the detail fragment's fourteen view fields to the views of its inflated layout, and
 * later releases them. bind looks up each view by resource id as a required view and casts it to
 * the field's declared type. The description string it passes names the field in any lookup error.
 * unbind sets each of the same fields back to null, so the fragment keeps no view references
 * afterwards. The two methods must stay in step: a field added to one belongs in the other.
 */
package com.dalrenix.shop.view.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.shop.R;

public class HBCommentDetailFragment$$ViewBinder<T extends HBCommentDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the single local view. The lookup result goes straight to castView,
   * which assigns it with the target field's type, so an id bound to a view of another class fails
   * here rather than later in the fragment.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userIconImageView, "field 'userIconImageView'");
    target.userIconImageView = finder.castView(view, R.id.userIconImageView, "field 'userIconImageView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    // The starView id fills the field named ratingBarView; the description string follows the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.starView, "field 'ratingBarView'");
    target.ratingBarView = finder.castView(view, R.id.starView, "field 'ratingBarView'");
    view = finder.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    target.imagesLinearLayout = finder.castView(view, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    view = finder.findRequiredView(source, R.id.goodsDetialButton, "field 'goodsDetialButton'");
    target.goodsDetialButton = finder.castView(view, R.id.goodsDetialButton, "field 'goodsDetialButton'");
    view = finder.findRequiredView(source, R.id.goodsImageview, "field 'goodsImageview'");
    target.goodsImageview = finder.castView(view, R.id.goodsImageview, "field 'goodsImageview'");
    view = finder.findRequiredView(source, R.id.goodsNameTextView, "field 'goodsNameTextView'");
    target.goodsNameTextView = finder.castView(view, R.id.goodsNameTextView, "field 'goodsNameTextView'");
    view = finder.findRequiredView(source, R.id.goodsSpecTextView, "field 'goodsSpecTextView'");
    target.goodsSpecTextView = finder.castView(view, R.id.goodsSpecTextView, "field 'goodsSpecTextView'");
    // The can_content_view id fills recyclerView, the fragment's picture grid.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shopReplyLinearLayout, "field 'shopReplyLinearLayout'");
    target.shopReplyLinearLayout = finder.castView(view, R.id.shopReplyLinearLayout, "field 'shopReplyLinearLayout'");
    view = finder.findRequiredView(source, R.id.shopReplyTitleTextView, "field 'shopReplyTitleTextView'");
    target.shopReplyTitleTextView = finder.castView(view, R.id.shopReplyTitleTextView, "field 'shopReplyTitleTextView'");
    view = finder.findRequiredView(source, R.id.shopReplyContentTextView, "field 'shopReplyContentTextView'");
    target.shopReplyContentTextView = finder.castView(view, R.id.shopReplyContentTextView, "field 'shopReplyContentTextView'");
  }

  /**
   * Clears the same fields that bind set, in the same order; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.userIconImageView = null;
    target.nameTextView = null;
    target.timeTextView = null;
    target.ratingBarView = null;
    target.contentTextView = null;
    target.imagesLinearLayout = null;
    target.goodsDetialButton = null;
    target.goodsImageview = null;
    target.goodsNameTextView = null;
    target.goodsSpecTextView = null;
    target.recyclerView = null;
    target.shopReplyLinearLayout = null;
    target.shopReplyTitleTextView = null;
    target.shopReplyContentTextView = null;
  }
}
