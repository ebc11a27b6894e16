/*
 * Draws the progress steps of a complaint. withDataSource sorts the map's keys with SetComparator,
 * clears the container and inflates one row per step with its title and a dot. Steps whose current
 * value is positive get the done dot and the done text color. The rest keep the plain dot and the
 * layout's text color.
 */
package com.dalrenix.shop.subview.complaint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.collection.SetComparator;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.ComplaintDetailStepModel;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HBComplaintStepInfoView {
    private Context context;
    private LinearLayout superView;

    private Drawable dotDrawable;
    private Drawable doneDotDrawable;
    private int doneColor;


    public HBComplaintStepInfoView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView =superView;

        // Both dot drawables and the done color are loaded once here and reused for every row of
        // every call.
        dotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_complaint_dot_selector);
        doneDotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_complaint_done_dot_selector);
        doneColor = ContextCompat.getColor(context,R.color.complaint_step_done_color);
    }


    public void withDataSource(Map<String, ComplaintDetailStepModel> map) {
        // An empty map changes nothing, so rows from an earlier call stay in place.
        if (!MMStringUtils.isEmpty(map)) {
            Set<String> keys = map.keySet();
            // A TreeSet keeps only one of any keys that the comparator rates equal, so such steps
            // are drawn once.
            Set<String> newKeys = new TreeSet<>(new SetComparator());
            newKeys.addAll(keys);

            superView.removeAllViews();

            for (String key : newKeys) {
                ComplaintDetailStepModel item = map.get(key);

                View superView = LayoutInflater.from(context).inflate(R.layout.fragment_complaint_detail_step, null);
                this.superView.addView(superView);

                ImageView complaintStepImageView = (ImageView) superView.findViewById(R.id.complaintStepImageView);

                TextView complaintStepTextView = (TextView) superView.findViewById(R.id.complaintStepTextView);
                complaintStepTextView.setText(item.getTitle());

                if(item.getCurrent() > 0){

                    complaintStepImageView.setBackground(doneDotDrawable);
                    complaintStepTextView.setTextColor(doneColor);
                }else{
                    complaintStepImageView.setBackground(dotDrawable);
                }

            }


        }
    }







}
