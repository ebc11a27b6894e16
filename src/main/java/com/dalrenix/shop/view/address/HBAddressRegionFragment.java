/*
 * List of regions to pick from when choosing an address. Each row shows a region name, in the main
 * colour when the region is marked selected and in the subtitle colour otherwise. A tap hands the
 * region's id and name to the delegate given at construction. Callers replace the shown regions
 * through dataSetChanged. The overload that takes a name first marks the region with that exact
 * name as selected and clears the mark on the others.
 */
package com.dalrenix.shop.view.address;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CountryParentRegionModel;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class HBAddressRegionFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listView;

    private CommOnItemClickDelegate fragmentDelegate;

    private CommonAdapter commonAdapter;
    private List<CountryParentRegionModel> infoArray = new ArrayList<CountryParentRegionModel>();

    /**
     * With this constructor the delegate stays null, so taps do nothing, and the list starts
     * empty.
     */
    public HBAddressRegionFragment(){}

    /**
     * A non-empty array becomes the list itself and is not copied, so later in-place changes made
     * by dataSetChanged also reach the caller's list.
     */
    public HBAddressRegionFragment(CommOnItemClickDelegate delegate, List<CountryParentRegionModel> array){
        this.fragmentDelegate = delegate;

        if(!MMStringUtils.isEmpty(array)){
            infoArray = array;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_layout;
    }


    @Override
    public void setupView(View view) {
        commonAdapter = new CommonAdapter<CountryParentRegionModel>(getContext(), R.layout.fragment_address_region_item, infoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, CountryParentRegionModel item, int position) {
                TextView textView =(TextView) viewHolder.getView(R.id.textview);
                textView.setText(item.getName());

                if(item.isSelected()){
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_subtitle_color));
                }
            }
        };
        listView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model is read from infoArray by the clicked position. The third argument
                // passed to the delegate is always 0.
                if(fragmentDelegate != null){
                    CountryParentRegionModel model = infoArray.get(position);
                    fragmentDelegate.onItemClick(model.getId(), model.getName(), 0);
                }
            }
        });
    }

    /**
     * An array that MMStringUtils.isEmpty reports as empty is ignored, and the current rows stay.
     * Otherwise the rows are replaced in place, so the adapter keeps the same list. Before
     * setupView the adapter is null, and only the data changes.
     */
    public void dataSetChanged(List<CountryParentRegionModel> array){
        if(!MMStringUtils.isEmpty(array)){

            infoArray.clear();
            infoArray.addAll(array);
            if(commonAdapter != null){
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    public void dataSetChanged(List<CountryParentRegionModel> array, String name){
        if(!MMStringUtils.isEmpty(array)){

            // With the name "B" and the regions A, B and C, only B is marked selected, so only its
            // row uses the main colour.
            for(CountryParentRegionModel model : array){
                if(model.getName().equals(name)){
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            infoArray.clear();
            infoArray.addAll(array);
            if(commonAdapter != null){
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    public List<CountryParentRegionModel> getInfoArray() {
        return infoArray;
    }

    public void setInfoArray(List<CountryParentRegionModel> infoArray) {
        this.infoArray = infoArray;
    }
}
