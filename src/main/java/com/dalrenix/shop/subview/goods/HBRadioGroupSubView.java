/*
 * Builds a checkout option row (a title and the current choice) inside a parent layout, plus a
 * full-screen dialog listing the choices as checkable rows. One of the withDataSource overloads
 * fills the row texts, the CheckBoxBean list that feeds the dialog's list, and the checkbox rows.
 * Tapping the title row rebuilds the adapter from those beans and shows the dialog. Tapping a list
 * item records the bean's id in chekcIndex. The confirm button then sends blockType and {shopId,
 * chekcIndex} to the delegate, so setOnItemClickDelegate must be called before confirming for the
 * choice to reach anyone.
 */
package com.dalrenix.shop.subview.goods;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CheckBoxBean;
import com.dalrenix.shop.http.result.NewFlowCheckoutBonusListItem;
import com.dalrenix.shop.http.result.NewFlowCheckoutShopGoodsModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.tabbar.integral.CheckViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HBRadioGroupSubView {

    /**
     * Fixed row height of 42dp, converted to pixels by MMCommConfigure.dip2px for the current
     * screen density.
     */
    public static int viewHeight(){
        return MMCommConfigure.dip2px(42);
    }


    /**
     * 共有的属性
     */
    private String[] arrayData;
    /**
     * Stored by the position-based overloads; the one taking a shop id and a selected string
     * resets it to 0, but nothing in this class reads it back.
     */
    private int checkPosition;
    private final View inflate;
    private final Dialog dialog;
    private final Button submitButton;
    private TextView radioTitleTextView;
    private TextView selectedTextView;
    private LinearLayout radioArrayLinearLayout;

    private CommOnItemClickDelegate clickDelegate;
    private NewFlowCheckoutShopGoodsModel shopModel;
    private Context context;
    /**
     * When true, addRadioView also keeps each created CheckBox in checkedTextViewList, so that
     * list must already be allocated by one of the overloads that create it.
     */
    private boolean autoChange;
    private List<CheckBox> checkedTextViewList;
    private int shopId = 0;
    /**
     * Id of the bean last tapped in the dialog; -1 means no tap yet, and the confirm button then
     * forwards nothing. It is not reset after confirming, so a later confirm without a new tap
     * sends the same id again.
     */
    private int chekcIndex = -1;
    /**
     * Key passed back to the delegate so a listener shared by several rows can tell which row
     * answered.
     */
    private String blockType = "";
    private final ListView check_listview;
    /**
     * 对话框列表数据
     */
    private List<CheckBoxBean> checkBoxBeans = new ArrayList<>();
    private CheckViewAdapter checkViewAdapter;
    /**
     * Checked state keyed the same way as bean ids: the array index for string data, the item id
     * for bonus lists.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    /**
     * 构造
     *
     * @param context
     * @param superView
     * @param title
     */
    public HBRadioGroupSubView(Context context, final LinearLayout superView,String title) {
        // Two views are inflated: the summary row goes into superView right away, while the dialog
        // content is held for later and shown only when the title row is tapped.
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_confirm_radiogroup, null);
        superView.addView(contentView);
        //对话框方法
        inflate = LayoutInflater.from(context).inflate(R.layout.rodio_group_array_layout, null);
        dialog = new Dialog(context, R.style.Dialog_Fullscreen2);
        dialog.setContentView(inflate);
        check_listview = (ListView) inflate.findViewById(R.id.check_listview);
        radioArrayLinearLayout = (LinearLayout) inflate.findViewById(R.id.radioArrayLinearLayoutt);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_invoce_close = (TextView) inflate.findViewById(R.id.tv_invoce_close);
        submitButton = (Button) inflate.findViewById(R.id.submitButton);
        // Closing without confirming hides the checkbox rows and dismisses the dialog, leaving
        // chekcIndex as it was.
        tv_invoce_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioArrayLinearLayout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        tv_title.setText(title);
        //点击方式
        radioTitleTextView = contentView.findViewById(R.id.radioTitleTextView);
        selectedTextView = contentView.findViewById(R.id.selectedTextView);
        // Wires both the title-row tap and the dialog's confirm button; the confirm handler hides
        // the same radioArrayLinearLayout passed here.
        radioOnClickListener(contentView.findViewById(R.id.radioTitleRelativeLayout), radioArrayLinearLayout);
    }

    /**
     * 设置回调接口
     *
     * @param clickDelegate
     */
    public void setOnItemClickDelegate(CommOnItemClickDelegate clickDelegate) {
        this.clickDelegate = clickDelegate;
    }

    /**
     * 配送方式
     *
     * @param shopModel
     */
    public void withDataSource(NewFlowCheckoutShopGoodsModel shopModel) {
        // Inflates three blank radio rows for delivery methods, with no text or checked state, and
        // shows them only when the shop model reports shop delivery.
        this.shopModel = shopModel;
        String[] dataArray = new String[]{"1", "2", "3"};
        for (int i = 0; i < dataArray.length; i++) {
            View includeView = LayoutInflater.from(context).inflate(R.layout.include_confirm_radio, null);
            CheckedTextView checkTextView = (CheckedTextView) includeView.findViewById(R.id.checkTextView);
            radioArrayLinearLayout.addView(includeView);
        }
        radioArrayLinearLayout.setVisibility(shopModel.isShopDelivery() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each entry becomes a bean whose id is its array index and which is checked when it equals
     * selected. For example, data {"A","B","C"} with selected "B" gives bean ids 0, 1 and 2, marks
     * only bean 1 as checked, and sets map to {0:false, 1:true, 2:false}.
     */
    public void withDataSource(String type, String title, String selected, String[] data, boolean isOpen) {
        blockType = type;

        String titleString = title;
        radioTitleTextView.setText(titleString);
        selectedTextView.setText(selected);
        // The map is cleared before refilling, but new beans are appended to checkBoxBeans after
        // any that earlier calls added.
        map.clear();
        for (int i = 0; i < data.length; i++) {
            map.put(i, selected.equals(data[i]));
            CheckBoxBean checkBoxBean = new CheckBoxBean();
            checkBoxBean.setCheck(selected.equals(data[i]));
            checkBoxBean.setId(i);
            checkBoxBean.setName(data[i]);
            checkBoxBeans.add(checkBoxBean);
            addRadioView(radioArrayLinearLayout, i, data[i], selected.equals(data[i]));
        }
        // isOpen decides whether the inline checkbox rows start visible.
        radioArrayLinearLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }


    /**
     * @param shop_id
     * @param type
     * @param title
     * @param selected
     * @param data
     * @param isOpen
     * @param change
     */
    public void withDataSource(int shop_id, String type, String title, String selected, String[] data, boolean isOpen, boolean change) {
        /**
         * 数据初始化
         */
        this.shopId = shop_id;
        blockType = type;
        // Also sets autoChange before the loop, because addRadioView reads it to decide whether to
        // collect each CheckBox.
        this.checkPosition = 0;
        this.autoChange = change;
        /**
         * title设置
         */
        String titleString = title;
        radioTitleTextView.setText(titleString);
        selectedTextView.setText(selected);
        /**
         * 开关部分设置
         */
        arrayData = data;
        // Allocated before the loop, since addRadioView may add to it when change is true.
        checkedTextViewList = new ArrayList<CheckBox>(data.length);
        map.clear();
        for (int i = 0; i < data.length; i++) {
            map.put(i, selected.equals(data[i]));
            CheckBoxBean checkBoxBean = new CheckBoxBean();
            checkBoxBean.setCheck(selected.equals(data[i]));
            checkBoxBean.setId(i);
            checkBoxBean.setName(data[i]);
            checkBoxBeans.add(checkBoxBean);
            addRadioView(radioArrayLinearLayout, i, data[i], selected.equals(data[i]));
        }
        radioArrayLinearLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }


    /**
     * @param type
     * @param title
     * @param checkPosition
     * @param data
     * @param isOpen
     * @param change
     */
    public void withDataSource(String type, String title, int checkPosition, String[] data, boolean isOpen, boolean change) {
        /**
         * 数据初始化
         */
        blockType = type;

        this.checkPosition = checkPosition;
        this.autoChange = change;
        /**
         * title设置
         */
        String titleString = title;
        radioTitleTextView.setText(titleString);
        // data[checkPosition] must be a valid index, or this throws before any row is built. This
        // overload adds no beans or map entries, so the dialog lists only beans left by earlier
        // calls.
        selectedTextView.setText(data[checkPosition]);
        /**
         * 开关部分设置
         */
        arrayData = data;
        checkedTextViewList = new ArrayList<CheckBox>(data.length);
        for (int i = 0; i < data.length; i++) {
            addRadioView(radioArrayLinearLayout, i, data[i], i == checkPosition);
        }
        radioArrayLinearLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void withDataSource(String type, String title, String selected, List<String> data, boolean isOpen) {
        // When MMStringUtils.isEmpty reports the list empty, the row stays untouched; otherwise
        // the list is copied to an array and handled by the string-array overload.
        if (!MMStringUtils.isEmpty(data)) {
            String[] dataArray = data.toArray(new String[0]);
            withDataSource(type, title, selected, dataArray, isOpen);
        }
    }

    /**
     * 优惠券选择
     */

    public void withDataSource(String type, int shopId, String title, List<NewFlowCheckoutBonusListItem> bonusListItems, boolean isOpen) {
        /**
         * 数据初始化
         */
        blockType = type;
        this.shopId = shopId;
        /**
         * title设置
         */
        String titleString = title;
        radioTitleTextView.setText(titleString);
        map.clear();
        // Bean and map keys are the bonus item ids, not positions, so a confirm sends the chosen
        // bonus id in place of an index.
        for (NewFlowCheckoutBonusListItem item : bonusListItems) {
            if (item.isChecked()) {
                // If several items are checked, the last one's name wins; if none is, the selected
                // text keeps whatever it showed before.
                selectedTextView.setText(item.getName());
            }
            CheckBoxBean checkBoxBean = new CheckBoxBean();
            checkBoxBean.setCheck(item.isChecked());
            checkBoxBean.setId(item.getId());
            checkBoxBean.setName(item.getName());
            checkBoxBeans.add(checkBoxBean);
            map.put(item.getId(), item.isChecked());
            addRadioView(radioArrayLinearLayout, item.getId(), item.getName(), item.isChecked());
        }
        radioArrayLinearLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置为不可点击
     */
    public void withDataSource(String title, String selected) {
        radioTitleTextView.setText(title);
        selectedTextView.setText(selected);
        // Only the inline checkbox container is made non-clickable; the title row's listener set
        // in the constructor still opens the dialog.
        radioArrayLinearLayout.setClickable(false);
    }

    /**
     * 添加可点击开关按钮
     */
    private void addRadioView(LinearLayout radioArrayLinearLayout, int position, String title, boolean isChecked) {
        // Each row is inflated into the dialog's container and given its checked state; the
        // position is passed only to the logging listener below.
        View includeView = LayoutInflater.from(context).inflate(R.layout.include_confirm_radio, null);
        radioArrayLinearLayout.addView(includeView);
        CheckBox checkTextView = includeView.findViewById(R.id.checkTextView);
        checkTextView.setText(title);
        checkTextView.setChecked(isChecked);
        if (autoChange) {
            checkedTextViewList.add(checkTextView);
        }
        radioOnClickListener(checkTextView, position);
    }

    /**
     * 点击事件
     */
    private void radioOnClickListener(View radioTitleLinearLayout, View radioArrayLinearLayout) {
        radioTitleLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is rebuilt on every tap, so beans added since the last opening
                // appear in the list.
                checkViewAdapter = new CheckViewAdapter(checkBoxBeans, context);
                check_listview.setAdapter(checkViewAdapter);
                dialog.show();
                check_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list position is mapped to the bean's id before it is stored. With
                        // bonus ids such as 7 and 9, tapping the second row stores 9, not 1.
                        chekcIndex = checkBoxBeans.get(position).getId();
                        checkViewAdapter.changeState(chekcIndex);
                    }
                });
            }
        });
        //确认按钮点击事件
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inline rows are hidden on every confirm, even when nothing is forwarded.
                radioArrayLinearLayout.setVisibility(View.GONE);
                if (clickDelegate != null && chekcIndex != -1) {
                    // Payload order is fixed: index 0 holds the shop id (0 unless an overload set
                    // it) and index 1 holds the chosen bean id.
                    int[] type = new int[2];
                    type[0] = shopId;
                    type[1] = chekcIndex;
                    clickDelegate.onItemClick(blockType, type);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 记录选项位置
     */
    private void radioOnClickListener(final CheckBox radiiEqualView, final int checkPosition) {
        // Records the row position in the log only; no click handler is attached to the checkbox
        // here.
        Log.i("CHECK", "onClick: "+checkPosition);
    }

    /**
     * 点击操作
     */
    private void onClickAction(String action) {
        if (clickDelegate != null) {
            int index = 0;
            // Uses the shop model's index when a model was supplied through the delivery overload,
            // otherwise 0.
            if (shopModel != null) {
                index = shopModel.getIndex();
            }
            clickDelegate.onItemClick(blockType, action, index);
        }
    }

    /**
     * Labels for the row's states: open, closed, or an individual item.
     */
    public enum RadioGroupType {
        //开关状态
        open,
        close,
        item

    }


}
