/*
 * Connects each view field of an ImageFragment to its view in the layout through ButterKnife, and
 * clears those fields again. bind looks up every id under source with findRequiredView, which
 * throws when the id is absent, then castView casts the view to the field's declared type. unbind
 * sets the same sixteen fields back to null, so the fragment holds no view references afterwards.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that finder searches. Each pair of calls first requires the view to exist
     * and then casts it, so a layout missing an id, or holding a view of another class under it,
     * fails here at bind time rather than later in the fragment. The quoted string names the field
     * for those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is only scratch between the lookup and the cast, so the order of the
        // pairs does not matter.
        view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
        target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
        view = finder.findRequiredView(source, R.id.tv_favour_count, "field 'tv_favour_count'");
        target.tv_favour_count = finder.castView(view, R.id.tv_favour_count, "field 'tv_favour_count'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tv_goods_count'");
        target.tv_goods_count = finder.castView(view, R.id.tv_goods_count, "field 'tv_goods_count'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
        target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
        view = finder.findRequiredView(source, R.id.shop_title, "field 'shop_title'");
        target.shop_title = finder.castView(view, R.id.shop_title, "field 'shop_title'");
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
        target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
        view = finder.findRequiredView(source, R.id.rl_favour, "field 'rl_favour'");
        target.rl_favour = finder.castView(view, R.id.rl_favour, "field 'rl_favour'");
        view = finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
        target.rl_goods = finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
        view = finder.findRequiredView(source, R.id.iv_icon_likegoods_list, "field 'iv_icon_likegoods_list'");
        target.iv_icon_likegoods_list = finder.castView(view, R.id.iv_icon_likegoods_list, "field 'iv_icon_likegoods_list'");
        view = finder.findRequiredView(source, R.id.tv_name_likegoods_list, "field 'tv_name_likegoods_list'");
        target.tv_name_likegoods_list = finder.castView(view, R.id.tv_name_likegoods_list, "field 'tv_name_likegoods_list'");
        view = finder.findRequiredView(source, R.id.tv_sold_likegoods_list, "field 'tv_sold_likegoods_list'");
        target.tv_sold_likegoods_list = finder.castView(view, R.id.tv_sold_likegoods_list, "field 'tv_sold_likegoods_list'");
        view = finder.findRequiredView(source, R.id.tv_price_likegoods_list, "field 'tv_price_likegoods_list'");
        target.tv_price_likegoods_list = finder.castView(view, R.id.tv_price_likegoods_list, "field 'tv_price_likegoods_list'");
        view = finder.findRequiredView(source, R.id.ll_goods_detil, "field 'll_goods_detil'");
        target.ll_goods_detil = finder.castView(view, R.id.ll_goods_detil, "field 'll_goods_detil'");
        // image_like_icon is declared as a TextView in ImageFragment, so the view under
        // R.id.image_like_icon must be a TextView or a subclass for this cast to succeed.
        view = finder.findRequiredView(source, R.id.image_like_icon, "field 'image_like_icon'");
        target.image_like_icon = finder.castView(view, R.id.image_like_icon, "field 'image_like_icon'");
        view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'");
        target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'");
        view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
        target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    }

    /**
     * Clears exactly the sixteen fields that bind assigned; when a binding is added to bind, its
     * field must be nulled here too.
     */
    @Override public void unbind(T target) {
        target.tvIndex = null;
        target.tv_favour_count = null;
        target.tv_goods_count = null;
        target.tv_comment_count = null;
        target.shop_title = null;
        target.rl_comment = null;
        target.rl_favour = null;
        target.rl_goods = null;
        target.iv_icon_likegoods_list = null;
        target.tv_name_likegoods_list = null;
        target.tv_sold_likegoods_list = null;
        target.tv_price_likegoods_list = null;
        target.ll_goods_detil = null;
        target.image_like_icon = null;
        target.rl_share = null;
        target.image_back = null;
    }
}
