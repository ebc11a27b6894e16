/*
 * Builds a floating cart button for a fragment's FrameLayout content view and fills goods tag rows
 * in list items. floatBallInit layers a background image and an inset cart icon in a
 * RelativeLayout. It wraps them in a 42 dp FloatBall that opens the cart fragment on click and
 * starts hidden. It then anchors a hidden badge to the cart icon before calling the badge-update
 * hook. The private badge helper shows a formatted count above zero and hides the badge otherwise.
 */
package com.dalrenix.shop.appbase;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.subview.goods.HBGoodsTagLinearLayout;
import com.dalrenix.shop.util.MMCommConfigure;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tuacy.slideadapter.recyclerview.RecyclerItemHolder;
import com.zhengjt.floatingball.FloatBall;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class AppFloatballFragment extends AppBaseFragment {

    /**
     * Badge drawn on the cart icon; it is null until floatBallInit runs.
     */
    private BadgeView badgeView;

    public void floatBallInit(FrameLayout contentView) {
        // This padding and the cart margin below are raw pixel values, while the ball size is
        // converted from dp.
        int padding = 2;

        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setPadding(padding, padding, padding, padding);


        RelativeLayout.LayoutParams baseRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baseRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView baseImageView = new ImageView(getContext());
        baseImageView.setLayoutParams(baseRelativeLayoutParams);
        baseImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_floatball_cart_background_selector));
        relativeLayout.addView(baseImageView);


        int cartPadding = 14;
        RelativeLayout.LayoutParams cartRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cartRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 14-pixel margin on every side insets the cart icon inside the background image.
        cartRelativeLayoutParams.setMargins(cartPadding, cartPadding, cartPadding, cartPadding);
        ImageView cartImageView = new ImageView(getContext());
        cartImageView.setLayoutParams(cartRelativeLayoutParams);
        cartImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_floatball_goto_cart_selector));
        relativeLayout.addView(cartImageView);


        int widthHegiht = MMCommConfigure.dip2px(42);
        FloatBall floatBall = new FloatBall.Builder(getContext(), contentView)
                .setBottomMargin(200)
                .setRightMargin(90)
                .setHeight(widthHegiht)
                .setWidth(widthHegiht)
                .setRes(R.drawable.ic_floatball_round_selector)
                .setDuration(500)
                .setBall(relativeLayout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the cart fragment over the current content, passing "detail" under
                        // GOTO_VALUE_KEY and this fragment as its delegate.
                        gotoOtherFragmentWithDelegate(AppFragmentManage.tabbar_cart, AppFloatballFragment.this, "detail");
                    }
                })
                .build();

        floatBall.setVisibility(View.GONE);


        // The badge attaches to the cart icon and starts hidden with empty text, so nothing shows
        // until a count is set.
        badgeView = new BadgeView(getContext(), cartImageView);
        badgeView.setBadgeMargin(0, 0);
        badgeView.setText("");
        badgeView.setTextSize(11);
        badgeView.hide();

        // Runs the public hook only after the badge exists, so an override can apply the first
        // count.
        upateBadgeView();

    }

    /**
     * Hook with no body here; an override runs once the badge has been created.
     */
    public void upateBadgeView() {

    }

    /**
     * Counts above zero show the formatted number, while zero or negative counts hide the badge.
     * Nothing happens when MMStringUtils.isEmpty reports the badge view as empty.
     */
    private void upateBadgeView(BadgeView badgeView, int value) {
        if (!MMStringUtils.isEmpty(badgeView)) {
            if (value > 0) {
                badgeView.setText("" + MMStringUtils.badgeNumberFormat(value));
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }


    /**
     * Both overloads find goodsTagLinearLayout in the item and wrap it in a new
     * HBGoodsTagLinearLayout fed with the model's tags. They differ only in the holder type they
     * accept.
     */
    public void updateGoodsTagView(ViewHolder viewHolder, GoodsListSubModel goodsListSubModel) {

        LinearLayout tagLinearLayout = (LinearLayout) viewHolder.getView(R.id.goodsTagLinearLayout);
        HBGoodsTagLinearLayout goodsTagLinearLayout = new HBGoodsTagLinearLayout(getContext(), tagLinearLayout);
        goodsTagLinearLayout.withDataSource(goodsListSubModel.getTag());
    }

    public void updateGoodsTagView(RecyclerItemHolder viewHolder, GoodsListSubModel goodsListSubModel) {

        LinearLayout tagLinearLayout = (LinearLayout) viewHolder.getView(R.id.goodsTagLinearLayout);
        HBGoodsTagLinearLayout goodsTagLinearLayout = new HBGoodsTagLinearLayout(getContext(), tagLinearLayout);
        goodsTagLinearLayout.withDataSource(goodsListSubModel.getTag());
    }
}
