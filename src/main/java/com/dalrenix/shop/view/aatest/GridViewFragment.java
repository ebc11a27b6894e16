/*
 * Test page that fills the three-column gridview in fragment_shop_home with twelve text items,
 * "item 1" to "item 12", and shows a toast with an item's text when it is tapped.
 */
package com.dalrenix.shop.view.aatest;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 测验：GridView(test_gridview)
 */
public class GridViewFragment extends AppBaseFragment {

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "GridView";
        windowTitleType = kWindowTitleType.normal;
        // Final so the click listener can read it; it is not changed after setup, so the clicked
        // position indexes it directly.
        final List<String> items = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            items.add("item " + i);
        }
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        gridView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showToast(items.get(position));
            }
        });
    }
}
