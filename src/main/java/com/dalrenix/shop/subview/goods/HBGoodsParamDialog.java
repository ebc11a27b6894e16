/*
 * Shows the goods attribute list as a bottom dialog with a name and a value on each row.
 * onCreateView strips the title and sets the window to the bottom with a transparent background,
 * dimming and the standard dialog animation. onViewCreated binds the list to a vertical
 * RecyclerView and wires the cancel button to dismiss. onStart sizes the window to full width and
 * 70% of screen height. show adds the dialog under the class's simple name as the tag.
 */
package com.dalrenix.shop.subview.goods;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsAttrModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsParamDialog extends DialogFragment {
    /**
     * Used as the fragment tag by show(FragmentManager).
     */
    public String TAG = getClass().getSimpleName();

    private List<GoodsAttrModel> attrList;

    /**
     * The framework recreates fragments through the no-argument constructor, so a recreated dialog
     * shows an empty list.
     */
    public HBGoodsParamDialog() {
        this(new ArrayList<GoodsAttrModel>());
    }

    /**
     * Keeps the caller's list as the adapter's data.
     */
    public HBGoodsParamDialog(List<GoodsAttrModel> attrList) {
        this.attrList = attrList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView goods_param_recycleview = (RecyclerView) view.findViewById(R.id.goods_param_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        goods_param_recycleview.setLayoutManager(layoutManager);

        CommonAdapter<GoodsAttrModel> commonAdapter = new CommonAdapter<GoodsAttrModel>(getContext(), R.layout.item_goods_param,
                attrList) {

            @Override
            protected void convert(ViewHolder holder, GoodsAttrModel goodsAttrModel, int position) {
                // Each row shows the attribute name in tv_type and its value in tv_value.
                holder.setText(R.id.tv_type, goodsAttrModel.getAttr_name());
                holder.setText(R.id.tv_value, goodsAttrModel.getAttr_value());
            }
        };

        goods_param_recycleview.setAdapter(commonAdapter);


        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, which is why this runs here
        // rather than in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog的标题
        Window wind = getDialog().getWindow();
        wind.setGravity(Gravity.BOTTOM);
        wind.setBackgroundDrawableResource(android.R.color.transparent);// 背景透明
        wind.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景透明度生效
        wind.setWindowAnimations(android.R.style.Animation_Dialog);// 窗口的动画

        return inflater.inflate(R.layout.dialog_goods_param, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is not shown as a dialog, so
        // sizing is skipped then.
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Height is 70% of the display height; for example, 1920 px gives (int)(1920 × 0.7) =
            // 1344 px.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (dm.heightPixels * 0.7));

        }
    }
}
