/*
 * Full-screen black image pager built in code, with a "current/total" label at the bottom center.
 * onCreate reads the address list and start index from the intent and feeds the list to
 * MImageViewerAdapter. It then clamps the index into range and keeps the label in step through a
 * page-change listener.
 */
package com.dalrenix.shop.view.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mrmo.mimageviewerlib.MImageViewerAdapter;
import com.mrmo.mimageviewerlib.widget.touchimageview.ExtendedViewPager;

import java.util.ArrayList;

/**
 * 大图预览
 * 参数: param_list_image_data 图片地址列表, param_int_image_position 当前位置
 */
public class MMImageExamineActivity extends Activity {

    private ExtendedViewPager viewPager;
    private TextView indexTextView;
    private ArrayList<String> imageDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageDataList = getIntent().getStringArrayListExtra("param_list_image_data");
        // A missing extra becomes an empty list, so the adapter and the size checks below never
        // see null.
        if (imageDataList == null) {
            imageDataList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("param_int_image_position", 0);

        FrameLayout rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);
        viewPager = new ExtendedViewPager(this, null);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indexTextView = new TextView(this);
        indexTextView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 20dp in pixels above the bottom edge.
        indexParams.bottomMargin = (int) (20 * getResources().getDisplayMetrics().density);
        rootView.addView(indexTextView, indexParams);
        setContentView(rootView);

        viewPager.setAdapter(new MImageViewerAdapter(this, imageDataList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Upper bound first, then lower: with 3 images a start of 7 becomes 2; with an empty list
        // it becomes -1 and then 0; -4 becomes 0.
        if (position >= imageDataList.size()) {
            position = imageDataList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        // Set directly so the label is right even when setCurrentItem does not change the page, as
        // with index 0.
        updateIndex(position);
    }

    private void updateIndex(int position) {
        if (imageDataList.isEmpty()) {
            indexTextView.setText("");
        } else {
            // Shown one-based: position 0 of 5 images reads "1/5".
            indexTextView.setText((position + 1) + "/" + imageDataList.size());
        }
    }
}
