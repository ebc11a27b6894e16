/*
 * Fills a given LinearLayout with one title/value row per goods attribute, or with an empty-state
 * view when the list is empty. Each withDataSource call clears the container first, so repeated
 * calls replace the rows instead of appending.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsAttrModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;

import java.util.List;

public class HBTableTextSubView {

    private Context context;
    //上级视图
    private LinearLayout superView;

    public HBTableTextSubView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(List<GoodsAttrModel> models){
        if (MMStringUtils.isEmpty(models)){
            //空数据
            superView.removeAllViews();
            EmptyDataView emptyDataView = new EmptyDataView(context, null, superView);
            emptyDataView.withDataSource(EmptyDataView.kEmptyViewType.defaultType);
        }else {
            superView.removeAllViews();
            for (GoodsAttrModel model : models){
                // Each row is inflated without a parent and then added, so it takes the
                // container's default layout params; attr_name goes to the title and attr_value to
                // the value.
                View convertView = LayoutInflater.from(context).inflate(R.layout.include_goods_tabletext, null);
                superView.addView(convertView);
                TextView titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                TextView valueTextView = (TextView) convertView.findViewById(R.id.valueTextView);
                titleTextView.setText(model.getAttr_name());
                valueTextView.setText(model.getAttr_value());
            }
        }
    }

}
