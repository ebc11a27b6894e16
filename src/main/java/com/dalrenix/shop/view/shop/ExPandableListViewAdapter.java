/*
 * Adapts a three-level category tree to an ExpandableListView. Each top-level ItemBean in the list
 * is a group row, each of its children is a child row, and each child's own children fill a
 * GridView inside that child row through ChildGridViewAdapter. Group rows show an icon that
 * depends on whether the group has children and whether it is expanded. Taps on grid cells and on
 * the "all goods" label go to the GotoShopGoodsListListener as a name and id, and they only do
 * something once setGotoShopGoodsListListener has been called.
 */
package com.dalrenix.shop.view.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.ShopGoodsClassifyResult;

import java.util.ArrayList;
import java.util.List;

public class ExPandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list object itself and every position indexes straight into it.
     */
    private List<ShopGoodsClassifyResult.ItemBean> data_list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public ExPandableListViewAdapter(Context context, List<ShopGoodsClassifyResult.ItemBean> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data_list = datas;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the second-level bean. The index is valid because getChildrenCount reports 0 for
        // a null child list, so no child position is requested for such a group.
        return data_list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the index within the group, e.g. the third child of any group gets id 2.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // View-holder pattern: on first inflation the looked-up views are stored in the tag, and
        // recycled rows reuse them instead of calling findViewById again.
        HolderView childrenView = null;
        if (convertView == null) {
            childrenView = new HolderView();
            convertView = mInflater.inflate(R.layout.item__children_two, parent, false);
            childrenView.titleView = (TextView) convertView.findViewById(R.id.alarm_clock_tv1);
            childrenView.gridview = (GridView) convertView.findViewById(R.id.gridview);
            childrenView.shop_goods_all = (TextView) convertView.findViewById(R.id.shop_goods_all);
            convertView.setTag(childrenView);
        } else {
            childrenView = (HolderView) convertView.getTag();
        }
        childrenView.titleView.setText(data_list.get(groupPosition).getChild().get(childPosition).getName());
        // A fresh grid adapter is built on every bind, so a recycled row always shows the
        // third-level items of the child now bound to it.
        ChildGridViewAdapter childGridViewAdapter =  new ChildGridViewAdapter( data_list.get(groupPosition).getChild().get(childPosition).getChild(), context);
        childrenView.gridview.setAdapter(childGridViewAdapter);
        // The listener is replaced on every bind and captures the final group and child positions.
        // The grid position then picks the third-level item whose name and id are sent.
        childrenView.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!MMStringUtils.isEmpty(gotoShopGoodsListListener)) {
                    gotoShopGoodsListListener.gotoListener(data_list.get(groupPosition).getChild().get(childPosition).getChild().get(position).getName(),data_list.get(groupPosition).getChild().get(childPosition).getChild().get(position).getId());
                }
            }
        });
        // "all goods" entry is only shown under the last child of a group
        if (data_list.get(groupPosition).getChild().size()-1 == childPosition) {
            // With 3 children, size()-1 is 2, so only childPosition 2 shows the label. Setting
            // GONE in the other branch also hides it on recycled rows that showed it before.
            childrenView.shop_goods_all.setVisibility(View.VISIBLE);
        } else {
            childrenView.shop_goods_all.setVisibility(View.GONE);
        }
        // This label sends the first-level group's name and id, not the child's, so it opens the
        // whole group's goods.
        childrenView.shop_goods_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(gotoShopGoodsListListener)) {
                    gotoShopGoodsListListener.gotoListener(data_list.get(groupPosition).getName(),data_list.get(groupPosition).getId());
                }

            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int positoin) {
        // A null child list counts as zero children, so that group shows no rows.
        return    data_list.get(positoin).getChild() == null ?0:data_list.get(positoin).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data_list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    @Override
    public long getGroupId(int id) {
        return id;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same holder reuse as in getChildView, keyed on the view tag.
        HodlerViewFather holderViewFather = null;
        if (convertView == null) {
            holderViewFather = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.fragment_goods_classify_father, parent, false);
            holderViewFather.titlev = (TextView) convertView.findViewById(R.id.alarm_clock_father_tv);
            holderViewFather.group_state = (ImageView) convertView.findViewById(R.id.group_state);
            convertView.setTag(holderViewFather);
        } else {
            holderViewFather = (HodlerViewFather) convertView.getTag();
        }
        // A childless group gets the "go" icon, because tapping it navigates instead of expanding.
        // Other groups get the up or down icon according to isExpanded.
        if (data_list.get(groupPosition).getChild()==null||data_list.get(groupPosition).getChild().size() == 0) {
            holderViewFather.group_state.setImageResource(R.drawable.ic_expandable_go_selector);
        } else {
            if (isExpanded) {
                holderViewFather.group_state.setImageResource(R.drawable.ic_expandable_up_selector);
            } else {
                holderViewFather.group_state.setImageResource(R.drawable.ic_expandable_down_selector);
            }
        }
        holderViewFather.titlev.setText(data_list.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child-row taps to its
        // OnChildClickListener.
        return true;
    }

    private class HodlerViewFather {
        TextView titlev;
        ImageView group_state;
    }

    private class HolderView {
        TextView titleView;
        GridView gridview;
        TextView shop_goods_all;
    }
    /**
     * keyword is a category name and searchId is that category's id.
     */
    public interface GotoShopGoodsListListener {
        void gotoListener(String keyword, String searchId);
    }

    /**
     * Stays null until set, and the click handlers check it at tap time, not at bind time.
     */
    private GotoShopGoodsListListener gotoShopGoodsListListener;

    public void setGotoShopGoodsListListener(GotoShopGoodsListListener gotoShopGoodsListListener) {
        this.gotoShopGoodsListListener = gotoShopGoodsListListener;
    }

}
