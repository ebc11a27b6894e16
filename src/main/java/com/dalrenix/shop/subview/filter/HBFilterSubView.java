/*
 * Inflates a filter row, adds it to the given parent LinearLayout, and fills the row's
 * TagFlowLayout with text tags. The constructor must run first so that itemView exists.
 * withDataSource then builds the labels "1000" and "1001" and binds them through a TagAdapter
 * whose getView inflates one TextView per tag.
 */
package com.dalrenix.shop.subview.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HBFilterSubView {

    private Context context;
    private BaseFragmentDelegate fragmentDelegate;
    private View itemView;
    private LayoutInflater mInflater;

    public HBFilterSubView(Context context, BaseFragmentDelegate fragmentDelegate, LinearLayout superView) {
        this.context = context;
        this.fragmentDelegate = fragmentDelegate;
        mInflater = LayoutInflater.from(context);
        // The layout is inflated with a null root, so the root's own layout params are dropped.
        // The next line therefore sets full width and wrap-content height before the view is added
        // to superView.
        itemView = LayoutInflater.from(context).inflate(R.layout.include_filter_item, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(itemView);

    }

    public void withDataSource() {

        TagFlowLayout tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.tagFlowLayout);
        List<String> datas = new ArrayList<>();
        // Runs for i = 0 and 1, so string concatenation yields "1000" and "1001".
        for (int i = 0; i < 2; i++) {
            datas.add("100" + i);
        }

        TagAdapter tagAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflating against tagFlowLayout with attachToRoot false gives the TextView
                // layout params suited to the flow layout without adding it. The adapter returns
                // the view for the flow layout to place.
                TextView textView = (TextView) mInflater.inflate(R.layout.include_goods_tag_textview, tagFlowLayout, false);
                textView.setText(o);
                return textView;
            }
        };

        // Each call builds a new adapter that replaces the one set before.
        tagFlowLayout.setAdapter(tagAdapter);

    }


}
