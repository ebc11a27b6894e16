/*
 * Builds one horizontal row in the parent layout and fills it with advertisement pictures that
 * share the width equally. Each picture opens its item's target when tapped. The row is created
 * and added in the constructor. withDataSource appends pictures to it, so calling it twice puts
 * both sets in the same row.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.HBMessageJumpManage;

import java.util.List;

/**
 * @描述 首页广告图(m_ad_s1)：一行平分的广告图片，点击按链接跳转
 * isLine: 不是第一组广告时，与上一组之间留出间隔
 */
public class HBHomeImageSubView {

    private Context context;
    private LinearLayout imageLayout;

    public HBHomeImageSubView(Context context, boolean isLine, LinearLayout superView) {
        this.context = context;
        imageLayout = new LinearLayout(context);
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a row that follows an earlier ad group gets the half-margin top gap. The first
        // group sits flush.
        if (isLine) {
            params.topMargin = (int) context.getResources().getDimension(R.dimen.comm_margin_half);
        }
        imageLayout.setLayoutParams(params);
        superView.addView(imageLayout);
    }

    public void withDataSource(List<HomeTemplateItem> homeTemplateItems) {
        if (MMStringUtils.isEmpty(homeTemplateItems)) {
            return;
        }
        for (final HomeTemplateItem item : homeTemplateItems) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // This must come after setAdjustViewBounds, which switches the scale type to
            // FIT_CENTER. FIT_XY then stretches each image to fill its cell exactly.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            MMImageUtil.loadImageFitWidth(context, imageView, item.getPath());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HBMessageJumpManage.homeTemplateResultActionNoCheckLogin(item);
                }
            });
            // Each picture gets an equal share of the width, for example half each for two items.
            // The height wraps, and adjusting view bounds lets it follow the image's proportions.
            imageLayout.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
