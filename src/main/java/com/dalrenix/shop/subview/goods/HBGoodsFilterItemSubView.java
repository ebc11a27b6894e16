/*
 * Displays one sort option in the goods filter bar: a label plus up/down arrow buttons, with a
 * selected flag and an ascending flag. The constructor inflates the item into its parent
 * container. withDataSource must be called next, because it looks up the child views that every
 * other method uses. Taps are handled by the owning filter bar, which calls selectedAction on a
 * first tap and startAnimation on repeat taps, then reads getIsAscString. The arrow buttons'
 * enabled state shows the current direction.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

public class HBGoodsFilterItemSubView {

    private Context context;
    private TextView nameTextView;
    private ImageView imageView;
    private ImageButton topImageButton;
    private ImageButton bottomImageButton;

    /**
     * The filter type this item stands for; the owning bar reads its getTypeName when the item is
     * tapped.
     */
    private HBGoodsFilterSubView.kFilterType filterType;
    /**
     * Selected and ascending flags; getIsAscString derives the "asc"/"desc" string from isAsc.
     */
    private boolean isSelected = false;
    private boolean isAsc = false;

    private View filterView;

    public HBGoodsFilterItemSubView(Context context, LinearLayout superView) {
        this.context = context;
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops any layout params from the XML, so MATCH_PARENT width
        // is set explicitly on the next line.
        filterView = LayoutInflater.from(context).inflate(R.layout.include_goods_filter_item, null);
        filterView.setLayoutParams(gp);
        superView.addView(filterView);
    }

    /**
     * Binds the type and caches the child views; call this before any other method, since they all
     * use these fields.
     */
    public void withDataSource(HBGoodsFilterSubView.kFilterType filterType) {

        this.filterType = filterType;

        nameTextView = (TextView) filterView.findViewById(R.id.filterNameTextView);
        imageView = (ImageView) filterView.findViewById(R.id.filterPullImageView);
        topImageButton = (ImageButton) filterView.findViewById(R.id.filterTopImageButton);
        bottomImageButton = (ImageButton) filterView.findViewById(R.id.filterBottomImageButton);

        topImageButton.setEnabled(false);

        nameTextView.setText(filterType.getTypeLabel());

        // Starts every item unselected, in default colour, with both arrows disabled.
        this.resetrItemView();
    }

    public void updateName(String name) {
        if (!MMStringUtils.isEmpty(nameTextView)) {
            nameTextView.setText(name);
        }
    }

    /**
     * Highlights the label and clears the ascending flag but leaves isSelected and the arrow
     * buttons as they are.
     */
    public void filterInit() {
        Integer colorId = ContextCompat.getColor(context, R.color.app_main_color);
        nameTextView.setTextColor(colorId);
        isAsc = false;
    }

    /**
     * First-tap state: highlighted, selected, descending, so the bottom arrow is enabled and the
     * top one disabled.
     */
    public void selectedAction() {
        Integer colorId = ContextCompat.getColor(context, R.color.app_main_color);
        nameTextView.setTextColor(colorId);
        isSelected = true;
        isAsc = false;
        updateImageButton(isAsc);
    }

    /**
     * Repeat-tap state: flips the direction. For example, isAsc false becomes true, so the top
     * arrow is enabled and getIsAscString returns "asc".
     */
    public void startAnimation() {

        isSelected = true;

        if (isAsc) {
            isAsc = false;
        } else {
            isAsc = true;
        }

        updateImageButton(isAsc);
    }

    /**
     * Unselected state: restores the title colour, stops and hides the pull image, and disables
     * both arrows; it does not change arrow visibility.
     */
    public void resetrItemView() {
        isSelected = false;
        isAsc = false;
        Integer colorId = ContextCompat.getColor(context, R.color.text_title_color);
        nameTextView.setTextColor(colorId);
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
        topImageButton.setEnabled(false);
        bottomImageButton.setEnabled(false);
    }

    /**
     * Stays hidden only until updateImageButton runs again, so callers hide it after
     * selectedAction or startAnimation.
     */
    public void hiddeTopImageutton() {
        topImageButton.setVisibility(View.GONE);
    }

    /**
     * Exactly one arrow is enabled; the enabled one marks the direction (top means ascending,
     * bottom means descending).
     */
    private void updateImageButton(boolean isAsc) {
        topImageButton.setVisibility(View.VISIBLE);
        bottomImageButton.setVisibility(View.VISIBLE);
        topImageButton.setEnabled(isAsc);
        bottomImageButton.setEnabled(!isAsc);
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    /**
     * Returns "asc" when isAsc is true and "desc" otherwise.
     */
    public String getIsAscString() {
        String txt = "desc";

        if (isAsc) {
            txt = "asc";
        }

        return txt;
    }

    public HBGoodsFilterSubView.kFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(HBGoodsFilterSubView.kFilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
