/*
 * Test screen that fills the spec container with two inflated spec rows. Each row holds a tag flow
 * layout that shows the same two fixed strings as tag text views.
 */
package com.dalrenix.shop.view.aatest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HBTestFragment extends AppBaseFragment{

    @Bind(R.id.specLinearLayout)
    LinearLayout specLinearLayout;

    public int getFragmentLayoutId() {
        return R.layout.fragment_commodity_detail_spec;
    }

    @Override
    public void setupView(View view) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Each row is inflated with a null parent, so no layout params come from specLinearLayout.
        // addView then attaches it, which gives two stacked rows.
        for(int i = 0; i < 2; i++) {
            View specView = mInflater.inflate(R.layout.include_commodity_spec, null);
            viewInit(specView);
            specLinearLayout.addView(specView);
        }
    }

    private void viewInit(View view){
        final TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.tagFlowLayout);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        List<String> valArr = new ArrayList<String>();
        valArr.add("1sdfsfdsfs");
        valArr.add("1dssdf");
        // The adapter builds each tag view when the flow layout asks for it. Inflating with
        // attachToRoot false lets the flow layout add the returned view itself, while mFlowLayout
        // still supplies the layout params.
        mFlowLayout.setAdapter(new  TagAdapter<String>(valArr)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                View tv = mInflater.inflate(R.layout.include_goods_tag_textview,
                        mFlowLayout, false);
                ((TextView) tv).setText(s);
                return tv;
            }

        });
    }
}
