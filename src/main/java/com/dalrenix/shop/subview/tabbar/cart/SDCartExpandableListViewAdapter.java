/*
 * Adapts cart data for an ExpandableListView: each CartListSubModel is a group, shown with a
 * checkbox and shop name, and each of its goods is a child row. getGroupView and getChildView
 * reuse recycled rows through view holders and rebind every listener on each call, so each closure
 * holds the current model. Taps are not handled here but sent to the CommOnItemClickDelegate as
 * kCartExpandableType names with an id, a sku id or an int array. Checkbox taps also change the
 * models in place before notifying, and callers refresh the list through dataSetChanged.
 */
package com.dalrenix.shop.subview.tabbar.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartListItemModel;
import com.dalrenix.shop.http.result.CartListSubModel;
import com.dalrenix.shop.subview.goods.HBGiftGoodsSubView;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;
import java.util.List;

public class SDCartExpandableListViewAdapter extends BaseExpandableListAdapter implements MMConfigKey {
    private LayoutInflater mInflater = null;
    /**
     * Starts as an empty list, so counts stay valid when the caller passes nothing.
     */
    private List<CartListSubModel> infoArray = new ArrayList<>( );
    private int imageViewHeight = 0;
    private Context context;
    private CommOnItemClickDelegate itemClickDelegate;
    private Drawable unCheckedDrawble, checkedDrawble;

    /**
     * The list passed in is kept by reference, not copied, so later changes by the caller show up
     * at the next refresh.
     */
    public SDCartExpandableListViewAdapter(Context context, CommOnItemClickDelegate itemClickDelegate, List<CartListSubModel> array) {
        this.context = context;
        this.itemClickDelegate = itemClickDelegate;
        this.mInflater = LayoutInflater.from(context);

        if (!MMStringUtils.isEmpty(array)) {
            infoArray = array;
        }
        //item控件高度
        int padding = MMCommConfigure.dip2px(10f);
        int textSize = MMCommConfigure.dip2px(16f);
        int smallPadding = MMCommConfigure.dip2px(12f);
        int textLimitSize = MMCommConfigure.dip2px(18f);

        // This works out to about 94 dp: 2×10 + 2×12 + 2×16 + 18. Since textLimitSize alone is
        // smaller, imageViewHeight ends as contentHeight, which keeps the thumbnail the height of
        // the text column.
        int contentHeight = padding * 2 + smallPadding * 2 + textSize * 2 + textLimitSize;
        this.imageViewHeight = textLimitSize;
        if (imageViewHeight < contentHeight) {
            this.imageViewHeight = contentHeight;
        }
        this.unCheckedDrawble = ContextCompat.getDrawable(context, R.drawable.view_boder_color);
        this.checkedDrawble = ContextCompat.getDrawable(context, R.drawable.view_boder_color);
    }

    /**
     * A non-empty list replaces the stored reference. An empty one clears the current list
     * instead, which also empties a caller list stored earlier, and then the view is redrawn.
     */
    public void dataSetChanged(List<CartListSubModel> array) {
        if (!MMStringUtils.isEmpty(array)) {
            infoArray = array;
        } else {
            infoArray.clear( );
        }
        notifyDataSetChanged( );
    }


    @Override
    public CartListItemModel getChild(int groupPosition, int childPosition) {

        // Positions come from the list widget and are trusted; an out-of-range group or child
        // throws from List.get.
        return infoArray.get(groupPosition).getGoods( ).get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return infoArray.size( );
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return infoArray.get(groupPosition).getGoods( ).size( );
    }

    @Override
    public CartListSubModel getGroup(int groupPosition) {
        return infoArray.get(groupPosition);
    }


    /**
     * Ids are bare positions and hasStableIds returns false, so the widget does not track rows by
     * id when the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds a header view and its holder only when nothing can be recycled; otherwise it reuses
     * the holder stored in the tag, then rebinds all state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GroupViewHolder( );
            convertView = mInflater.inflate(R.layout.activity_tabbar_cart_item_header, null);
            viewHolder.groupLinearLayout = (LinearLayout) convertView.findViewById(R.id.groupLinearLayout);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.shopNameTextView = (TextView) convertView.findViewById(R.id.shopNameTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag( );
        }

        // The model is final so the listeners created below can capture it.
        final CartListSubModel model = getGroup(groupPosition);
        viewHolder.checkBox.setChecked(model.isSelected( ));
        //name
        viewHolder.shopNameTextView.setText(model.getName( ));
        //checkBox
        checkBoxOnClickListener(viewHolder.checkBox, model);
        //layout
        viewHolder.groupLinearLayout.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                    SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.grounp.name( ), model.getId( ));
                }
            }
        });
        linearLayoutOnClickListener(viewHolder.groupLinearLayout, model.getId( ));
        return convertView;
    }

    /**
     * Inflates or recycles a goods row, binds its data, and then attaches listeners and gift views
     * for this exact model.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ChildViewHolder( );
            convertView = mInflater.inflate(R.layout.activity_tabbar_cart_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.specTextView = (TextView) convertView.findViewById(R.id.specTextView);
            viewHolder.priceTextView = (TextView) convertView.findViewById(R.id.priceTextView);
            viewHolder.numberTextView = (TextView) convertView.findViewById(R.id.numberTextView);
            viewHolder.numberLinearLayout = (LinearLayout) convertView.findViewById(R.id.numberLinearLayout);
            viewHolder.delButton = (Button) convertView.findViewById(R.id.delButton);
            viewHolder.addButton = (Button) convertView.findViewById(R.id.addButton);
            viewHolder.minusButton = (Button) convertView.findViewById(R.id.minusButton);
            viewHolder.limitLinearLayout = (LinearLayout) convertView.findViewById(R.id.limitLinearLayout);
            viewHolder.limitDescTextView = (TextView) convertView.findViewById(R.id.limitDescTextView);
            viewHolder.giveawayLinearLayout = (LinearLayout) convertView.findViewById(R.id.giveawayLinearLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag( );
        }

        final CartListItemModel model = getChild(groupPosition, childPosition);
        updateChildView(viewHolder, model);
        //event
        addOnClickListener(viewHolder, model);
        addGiveawayView(viewHolder, model);
        return convertView;
    }

    /**
     * removeAllViews comes first because a recycled row may still hold gift views from the item it
     * showed before.
     */
    private void addGiveawayView(ChildViewHolder viewHolder, CartListItemModel model) {
        if (!MMStringUtils.isEmpty(model.getGiftGoods( ))) {
            viewHolder.giveawayLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.giveawayLinearLayout.removeAllViews( );

            HBGiftGoodsSubView subView = new HBGiftGoodsSubView(context, viewHolder.giveawayLinearLayout);
            subView.withDataSource(model.getGiftGoods( ));
        } else {
            viewHolder.giveawayLinearLayout.setVisibility(View.GONE);
        }
    }

    private void updateChildView(ChildViewHolder viewHolder, CartListItemModel model) {
        // The sku id is stored as a string tag on the three quantity buttons, and
        // addOnClickListener parses it back on click.
        String idStr = model.getSku_id( ) + "";
        MMImageUtil.showNetImage(this.context, viewHolder.imageView, model.getThumb( ));
        MMCommConfigure.setImageViewWithWH(viewHolder.imageView, this.imageViewHeight);
        viewHolder.nameTextView.setText(model.getName( ));
        viewHolder.specTextView.setText(model.getSpec( ));
        viewHolder.priceTextView.setText(model.getGoods_price( ));
        viewHolder.numberTextView.setText(model.getNumber( ) + "");

        viewHolder.delButton.setTag(idStr);
        viewHolder.addButton.setTag(idStr);
        viewHolder.minusButton.setTag(idStr);
        // A limited item hides the quantity controls, shows its limit text and cannot be checked;
        // other items get the controls back. Both branches set every toggled view so no recycled
        // state remains.
        if (model.isLimit( )) {
            viewHolder.numberLinearLayout.setVisibility(View.GONE);
            viewHolder.limitLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setEnabled(false);

            viewHolder.limitDescTextView.setText(model.getLimit_desc( ));
        } else {
            viewHolder.numberLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.limitLinearLayout.setVisibility(View.GONE);
            viewHolder.checkBox.setEnabled(true);

            viewHolder.checkBox.setSelected(model.isSelected( ));
        }
        udpateMinusView(viewHolder, model.getNumber( ));
    }

    /**
     * Only the look changes: above 1 the minus button gets the darker text, and at 1 or less it
     * gets the pale gray.
     */
    private void udpateMinusView(ChildViewHolder viewHolder, final int number) {
        if (number > 1) {
            viewHolder.minusButton.setBackground(this.checkedDrawble);
            viewHolder.minusButton.setTextColor(Color.parseColor("#FF666666"));
        } else {
            viewHolder.minusButton.setBackground(this.unCheckedDrawble);
            viewHolder.minusButton.setTextColor(Color.parseColor("#FFE0E0E0"));
        }
    }

    /**
     * Holders are stored as row tags so findViewById runs only once per inflated row.
     */
    static class GroupViewHolder {
        public CheckBox checkBox;
        public TextView shopNameTextView;
        public LinearLayout groupLinearLayout;
    }

    static class ChildViewHolder {
        public CheckBox checkBox;
        public ImageView imageView;
        public TextView nameTextView;
        public TextView specTextView;
        public TextView priceTextView;
        public TextView numberTextView;
        public LinearLayout numberLinearLayout;
        public Button delButton, addButton, minusButton;
        public TextView limitDescTextView;
        public LinearLayout limitLinearLayout, giveawayLinearLayout;
    }

    /**
     * delButton, addButton and minusButton each capture the quantity at bind time; addButton uses
     * it for the 99 cap and minusButton sends it with the sku id.
     */
    private void addOnClickListener(ChildViewHolder viewHolder, CartListItemModel model) {
        this.addOnClickListener(viewHolder.delButton, model.getNumber( ));
        this.addOnClickListener(viewHolder.addButton, model.getNumber( ));
        this.addOnClickListener(viewHolder.minusButton, model.getNumber( ));

        viewHolder.checkBox.setChecked(model.isSelected( ));
        checkBoxOnClickListener(viewHolder.checkBox, model);

        // The thumbnail, name and price all send the same child event with the sku id.
        imageViewOnClickListener(viewHolder.imageView, model.getSku_id( ));
        imageViewOnClickListener(viewHolder.nameTextView, model.getSku_id( ));
        imageViewOnClickListener(viewHolder.priceTextView, model.getSku_id( ));
    }

    /**
     * The group checkbox copies its new checked state into setIsSettled on every item in the
     * group, then sends the check event with 0, leaving the delegate to read the models again.
     */
    private void checkBoxOnClickListener(CheckBox checkBox, final CartListSubModel model) {
        checkBox.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(model)) {
                    // A group with no goods returns here, so the delegate gets no check event.
                    if (MMStringUtils.isEmpty(model.getGoods( ))) {
                        return;
                    }
                    for (CartListItemModel detailModel : model.getGoods( )) {
                        detailModel.setIsSettled(((CheckBox) v).isChecked( ));
                    }
                }

                if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                    SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.check.name( ), 0);
                }
            }
        });
    }

    /**
     * The item checkbox flips the model's own selection with selectInvert instead of reading the
     * checkbox, then sends the same check event.
     */
    private void checkBoxOnClickListener(CheckBox checkBox, final CartListItemModel model) {
        checkBox.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    model.selectInvert( );
                }

                if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                    SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.check.name( ), 0);
                }
            }
        });
    }

    private void linearLayoutOnClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                    SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.grounp.name( ), index);
                }
            }
        });
    }

    private void imageViewOnClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                    SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.child.name( ), index);
                }
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Handles delButton, minusButton and addButton; the sku id comes from the view tag set in
     * updateChildView, not from a captured value.
     */
    private void addOnClickListener(View view, final int number) {
        view.setOnClickListener(new View.OnClickListener( ) {

            @Override
            public void onClick(View v) {
                int skuId = 0;
                try {
                    // A missing or non-numeric tag throws, which is logged, and skuId stays 0.
                    skuId = Integer.parseInt(v.getTag( ).toString( ));
                } catch (Exception e) {
                    Printlog.e(e.toString( ));
                }

                // Rejects the 0 left by a failed parse and any id below 1, so the delegate only
                // gets ids of 1 or more.
                if (skuId < 1) {
                    return;
                }
                switch (v.getId( )) {
                    case R.id.delButton:
                        if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                            SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.delete.name( ), skuId);
                        }
                        break;
                    case R.id.minusButton:
                        if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                            // The delegate gets both the sku id and the quantity as an int array,
                            // e.g. {skuId, 2}, so it can decide what to do at a quantity of 1.
                            int[] array = {skuId, number};
                            SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.miuns.name( ), array);
                        }
                        break;
                    case R.id.addButton:
                        if (!MMStringUtils.isEmpty(SDCartExpandableListViewAdapter.this.itemClickDelegate)) {
                            // At a quantity of 98 the add event is sent; at 99 or more only the
                            // toast is shown and the delegate hears nothing.
                            if (number < 99) {
                                SDCartExpandableListViewAdapter.this.itemClickDelegate.onItemClick(kCartExpandableType.add.name( ), skuId);
                            } else {
                                ToastUtil.makeText(SDCartExpandableListViewAdapter.this.context, "您最多可以购买99个");
                            }
                        }
                        break;
                }
            }
        });
    }
}
