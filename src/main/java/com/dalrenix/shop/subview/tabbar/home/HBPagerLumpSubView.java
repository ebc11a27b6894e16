/*
 * Builds a home-page block made of a title and a vertical RecyclerView, and appends it to the
 * given parent as soon as it is constructed. withDataSource then sets a fixed title and binds a
 * one-row list. The row is shown as inflated from its layout, because convert does not change it.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.shop.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBPagerLumpSubView {

    private final String[]      tabTitleArray = new String[]{"卧室" , "客厅", "书房", "青少房", "厨房"};

    private Context context;
    private FragmentManager     fragmentManager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private View lumpView;

    private CommOnItemClickDelegate   onItemClickDelegate;

    public HBPagerLumpSubView(Context context, FragmentManager fragmentManager, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.onItemClickDelegate = delegate;

        // Inflating with a null root drops the layout's own root params, so full-width params are
        // set before the view is added.
        lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_pager, null);
        lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);
    }

    public void withDataSource(){
        // The title is looked up inside the homeInclude sub-layout, so its id resolves within this
        // block.
        TextView titleTextView = (TextView) lumpView.findViewById(R.id.homeInclude).findViewById(R.id.titleTextView);
        RecyclerView recyclerView = (RecyclerView) lumpView.findViewById(R.id.recyclerview);

        titleTextView.setText("测试2");

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        List<String> datas = new ArrayList<>();
        // Runs once, so the list holds the single string "1000".
        for(int i = 0; i < 1; i ++){
            datas.add("100" + i);
        }
        // With nested scrolling off, the list does not fling on its own inside a scrolling parent;
        // the parent handles the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.tabbar_home_pager_item, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {

            }
        });
    }


    /**
     * Attaches a click that reports the given position to the delegate, if one is set.
     */
    private void addOnClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickDelegate != null){
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }
}
