/*
 * Rebuilds the rows of a LinearLayout from a list of note strings, inflating one item layout per
 * string and setting its noteTextView text; each withDataSource call replaces the rows left by the
 * previous call.
 */
package com.dalrenix.shop.subview.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

import java.util.List;

public class HBRebateNoteSubView {

    private Context context;
    private LinearLayout superView;

    public HBRebateNoteSubView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(List<String> mDataArray){
        // An empty list returns before removeAllViews, so the rows from the previous call stay
        // shown.
        if(MMStringUtils.isEmpty(mDataArray)) return;
        superView.removeAllViews();
        for (String model : mDataArray){
            // Inflated with no parent, so the width and height are set explicitly before the row
            // is added.
            View view = LayoutInflater.from(context).inflate(R.layout.include_zon_rebate_item,null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            superView.addView(view);
            TextView noteTextView = (TextView) view.findViewById(R.id.noteTextView);
            noteTextView.setText(model);
        }
    }

}
