/*
 * Appends a forum block to a LinearLayout and fills it with a fixed title and a two-row vertical
 * list. withDataSource takes no input: it builds its rows locally and sets a new adapter on every
 * call. Each row sizes its image through the shared helper and reports its adapter position to the
 * click delegate when tapped.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBForumLumpSubView {
    private Context context;
    private View lumpView;
    private CommOnItemClickDelegate onItemClickDelegate;

    public HBForumLumpSubView(Context context,CommOnItemClickDelegate onItemClickDelegate,LinearLayout superView)
    {
        this.context = context;
        this.onItemClickDelegate = onItemClickDelegate;
        this.lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_forum, null);
        this.lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);
    }


    /**
     * 获取其数据,更新视图
     */
    public void withDataSource()
    {
        //配置基类标题
        TextView titleTextView = (TextView) (lumpView.findViewById(R.id.homeInclude)).findViewById(R.id.titleTextView);
        RecyclerView recyclerView = (RecyclerView) lumpView.findViewById(R.id.recyclerview);

        //配置子类其它数据(类似于for循环往NSArray数中填充子类数据)
        titleTextView.setText("测试1");
        // A vertical linear layout makes the list behave like a plain list, one row under another.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        List<String> datas = new ArrayList<>();
        // The loop yields "1000" and "1001". Rows never display these strings, so the list only
        // sets how many rows appear.
        for (int i = 0;i< 2; i++){
            datas.add("100" + i);
        }
        //这里用线性显示 类似于listview
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.tabbar_home_forum_item, datas)
        {
            @Override
            protected void convert(ViewHolder holder, String s, int position)
            {
                View view = holder.getView(R.id.contentLayout);
                ImageView imageView = holder.getView(R.id.imageview);
                MMCommConfigure.setImageViewWH(imageView,3);
                // Unlike the category grid, which passes item ids, this block hands the delegate
                // the row's adapter position, either 0 or 1.
                addOnClick(view,position);
            }
        });
    }

    private void addOnClick(View view, final int position)
    {
        // Each bind replaces the listener on the recycled row view, so a tap reports the row's
        // current position.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A null delegate makes taps do nothing instead of failing.
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }

}
