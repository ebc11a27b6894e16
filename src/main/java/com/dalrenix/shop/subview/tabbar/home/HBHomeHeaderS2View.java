/*
 * Adds one full-width picture per template item straight into the parent layout. Each picture
 * opens that item's target when tapped. Each call to withDataSource appends more pictures to
 * superView.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.HBMessageJumpManage;

import java.util.List;

/**
 * @描述 商品楼层标题(goods_floor_title_s2)：整行图片标题
 */
public class HBHomeHeaderS2View {

    private Context context;
    private LinearLayout superView;

    /**
     * Only the context and parent are kept. No view is created until withDataSource runs.
     */
    public HBHomeHeaderS2View(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(List<HomeTemplateItem> homeTemplateItems) {
        // An empty or null list adds nothing.
        if (MMStringUtils.isEmpty(homeTemplateItems)) {
            return;
        }
        for (final HomeTemplateItem item : homeTemplateItems) {
            ImageView imageView = new ImageView(context);
            // With WRAP_CONTENT height, adjusting view bounds lets each picture's height follow
            // its aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            MMImageUtil.loadImageFitWidth(context, imageView, item.getPath());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item is handed to HBMessageJumpManage, which decides where to go
                    // from it.
                    HBMessageJumpManage.homeTemplateResultActionNoCheckLogin(item);
                }
            });
            superView.addView(imageView);
        }
    }
}
