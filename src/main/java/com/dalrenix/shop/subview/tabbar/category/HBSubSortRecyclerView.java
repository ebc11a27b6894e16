/*
 * Appends a titled block to a LinearLayout and shows a category's child categories in a
 * three-column grid under it. The constructor inflates and attaches the block once. Each call to
 * withDataSource looks up the title and grid again, sets the title, then installs a fresh adapter
 * over the model's content list. Every cell shows a child's name and icon, and a tap passes that
 * child's id to the shared click delegate.
 */
package com.dalrenix.shop.subview.tabbar.category;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsCategoryModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HBSubSortRecyclerView {
    private Context context;
    private View lumpView;
    private CommOnItemClickDelegate onItemClickDelegate;

    public HBSubSortRecyclerView(Context context,CommOnItemClickDelegate onItemClickDelegate,LinearLayout superView)
    {
        this.context = context;
        this.onItemClickDelegate = onItemClickDelegate;
        this.lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_categoty_subsort_view, null);
        this.lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);
    }


    /**
     * 获取其数据,更新视图
     * @param model
     */
    public void withDataSource(GoodsCategoryModel model)
    {
        //配置基类标题
        TextView titleTextView = (TextView) lumpView.findViewById(R.id.titleTextView);
        RecyclerView recyclerView = (RecyclerView) lumpView.findViewById(R.id.recyclerview);
        //配置子类其它数据(类似于for循环往NSArray数中填充子类数据)
        if (MMStringUtils.isEmpty(model)){
           return;
        }

        String title = model.getName();
        if (!MMStringUtils.isEmpty(title)){
            titleTextView.setText(title);
        }else {
            // Without a title the grid is skipped entirely, and the text view keeps its earlier
            // text.
            return;
        }

        List<GoodsCategoryModel> datas = model.getContent();
        // With no children no adapter is set, so a grid from an earlier call stays on screen.
        if (MMStringUtils.isEmpty(datas)){
            return;
        }

        // A new layout manager and adapter are created on every call, replacing the previous ones
        // rather than updating them.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Turning off nested scrolling lets an enclosing scroll container move the grid along with
        // the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new CommonAdapter<GoodsCategoryModel>(context, R.layout.activity_tabbar_category_grid_item, datas)
        {
            @Override
            protected void convert(ViewHolder holder, GoodsCategoryModel item, int position)
            {
                View view = holder.getView(R.id.contentLayout);
                ImageView imageView = holder.getView(R.id.imageview);
                MMCommConfigure.setImageViewWH(imageView,6);
                holder.setText(R.id.textview,item.getName());
                String path = item.getIcon();
                // An empty icon path skips the image load, and the name is still set.
                if (!MMStringUtils.isEmpty(path)){
                    MMImageUtil.showNetImage(context,imageView,path);
                }

                // The item's id, not its adapter position, is what reaches the delegate, even
                // though the parameter is named position.
                addOnClick(view,item.getId());
            }
        });
    }
    //手势点击事件
    private void addOnClick(View view, final int position)
    {
        // Setting the listener on each bind replaces the one from the cell's previous item. A null
        // delegate makes taps do nothing.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }

}
