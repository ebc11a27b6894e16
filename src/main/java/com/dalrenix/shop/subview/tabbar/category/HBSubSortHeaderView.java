/*
 * Builds a full-width header image inside a given LinearLayout and fills it from a category
 * model's icon. The constructor inflates the layout, appends it to the parent and fixes the image
 * height. withDataSource can then be called any number of times to load a new image into the same
 * ImageView.
 */
package com.dalrenix.shop.subview.tabbar.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsCategoryModel;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * Describe: 横幅模板
 */

public class HBSubSortHeaderView
{
    private Context context;
    private ImageView headerImageView;
    private CommOnItemClickDelegate onItemClickDelegate;

    public HBSubSortHeaderView(Context context, CommOnItemClickDelegate onItemClickDelegate, LinearLayout superView)
    {
        this.context = context;
        this.onItemClickDelegate = onItemClickDelegate;
        View view = LayoutInflater.from(context).inflate(R.layout.tabbar_categoty_subsort_header, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(view);

        headerImageView = (ImageView) view.findViewById(R.id.headerImageView);
        // Height is one third of the screen width less a margin. For example, a 1080 px screen
        // with a 60 px margin gives 1020 and then a height of 340, with integer division dropping
        // any remainder.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.category_list_margin_left);
        int width = MMCommConfigure.screenWidth - margin;
        headerImageView.getLayoutParams().height = width/3;
    }


    /**
     * 获取其数据,更新视图
     *
     * @param model
     */
    public void withDataSource(GoodsCategoryModel model)
    {
        // Starts empty, so when MMStringUtils.isEmpty reports the model empty, showNetImage is
        // still called but with an empty string as the URL.
        String imageUrl = "";
        if (!MMStringUtils.isEmpty(model)) {
            imageUrl = model.getIcon();
        }
        MMImageUtil.showNetImage(context,headerImageView,imageUrl);

    }

}
