/*
 * Fills a home-page block with a title and two grids: the top grid has two columns and two cells,
 * and the bottom grid has four columns and four cells. Each cell gets a fixed name text and an
 * image sized through MMCommConfigure.setImageViewWH. A tap on a cell's contentLayout passes that
 * cell's adapter position to the shared delegate. The constructor only inflates the block and
 * appends it to the parent; withDataSource binds everything else.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class HBSixLumpSubView {
    private Context                             context;
    private View                                lumpView;
    private CommOnItemClickDelegate             onItemClickDelegate;

    public HBSixLumpSubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;

        // A null root means the layout's root params are lost, so full-width, wrap-content params
        // are set next.
        lumpView = LayoutInflater.from(context).inflate(R.layout.tabbar_home_sixlump, null);
        lumpView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(lumpView);
    }

    public void withDataSource(){
        TextView titleTextView = (TextView) lumpView.findViewById(R.id.homeInclude).findViewById(R.id.titleTextView);
        RecyclerView recyclerViewTop = (RecyclerView) lumpView.findViewById(R.id.recyclerviewTop);
        RecyclerView recyclerviewBottom = (RecyclerView) lumpView.findViewById(R.id.recyclerviewBottom);

        titleTextView.setText("测试6");

        // Two columns, so the two top items fill a single row.
        GridLayoutManager topLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewTop.setLayoutManager(topLayoutManager);

        // Four columns, so the four bottom items fill a single row.
        GridLayoutManager bottomlayoutManager = new GridLayoutManager(context, 4);
        recyclerviewBottom.setLayoutManager(bottomlayoutManager);

        // top数据
        List<String> datas = new ArrayList<>();
        for(int i = 0; i < 2; i ++){
            datas.add("100" + i);
        }
        // Nested scrolling is turned off on both grids, so they scroll with the enclosing
        // container.
        recyclerViewTop.setNestedScrollingEnabled(false);
        recyclerViewTop.setAdapter(new CommonAdapter<String>(context, R.layout.tabbar_home_sixlump_top, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                // contentLayout is the view that gets the click listener, not the image or the
                // text.
                View contentLayout = viewHolder.getView(R.id.contentLayout);
                ImageView imageView = (ImageView)viewHolder.getView(R.id.imageview);

                viewHolder.setText(R.id.nameTextView, "333333333");

                // The top cells pass 6 and the bottom cells pass 5 to the same helper, so the two
                // grids size their images differently.
                MMCommConfigure.setImageViewWH(imageView, 6);

                // The listener is set again on each bind, so a recycled view always reports the
                // position of the row now bound to it.
                addOnClick(contentLayout, position);
            }
        });

        // bottom数据
        List<String> datas2 = new ArrayList<>();
        for(int i = 0; i < 4; i ++){
            datas2.add("100" + i);
        }
        recyclerviewBottom.setNestedScrollingEnabled(false);
        recyclerviewBottom.setAdapter(new CommonAdapter<String>(context, R.layout.tabbar_home_hotsale_item, datas2) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                View contentLayout = viewHolder.getView(R.id.contentLayout);
                ImageView imageView = (ImageView)viewHolder.getView(R.id.imageview);

                viewHolder.setText(R.id.nameTextView, "333333333");

                MMCommConfigure.setImageViewWH(imageView, 5);

                addOnClick(contentLayout, position);
            }
        });

    }

    ////////////////////////////////////////////////////////////////////////////////

    private void addOnClick(View view, final int position){
        // Both grids number their cells from 0 and report to the same delegate, so the top and
        // bottom cell at the same position send the same value.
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
