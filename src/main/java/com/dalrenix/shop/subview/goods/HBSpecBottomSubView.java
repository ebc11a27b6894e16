/*
 * Builds and drives a bottom sheet where the user picks a product's spec options and a purchase
 * quantity, then reports the choice through a CommOnItemClickDelegate. getBottomView must run
 * first, because it inflates the layout and binds the widget fields that every other method writes
 * to. withDataSource then clones the detail result, resets the quantity to 1, fills in the name,
 * price, image and stock, and builds one tag row per spec group. Tag taps go through
 * updateSpecView(SpecsListModel, Set, int), which looks up the matching SKU and refreshes stock
 * and price. The fields skuId, number and max are shared between these steps and the click
 * listener, which turns taps into close, full-image, add-to-cart and direct-buy events for the
 * delegate.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CommodityDetailGoodsResult;
import com.dalrenix.shop.http.result.CommodityDetailResult;
import com.dalrenix.shop.http.result.SkuSpecList;
import com.dalrenix.shop.http.result.SpecModel;
import com.dalrenix.shop.http.result.SpecsListModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class HBSpecBottomSubView implements MMConfigKey {
    private Context context;
    /**
     * Caps the quantity even when stock is higher: a stock of 250 gives max 99, and a stock of 7
     * gives max 7.
     */
    public static final int LOCAL_MAX = 99;//本地最大的库存数

    //商品id
    private int skuId = 0;
    //库存最大
    private int max = 0;
    //商品数量
    private int number = 1;

    /**
     * Set in getBottomView and reused by specsViewInit and the tag adapter, so both need
     * getBottomView to have run.
     */
    private LayoutInflater mInflater;

    /**
     * Holds one inflated row per spec group; specsViewInit clears it and refills it.
     */
    private LinearLayout specLinearLayout;

    //图片
    private ImageView imageView;
    //名称
    private TextView nameTextView;
    //价格
    private TextView priceTextView;
    //库存
    private TextView inventoryTextView;
    //副标题
    private TextView subTitleTextView;

    //减按钮
    private Button minusButton;
    //购买按钮
    private Button directBuyButton;
    //关闭按钮
    private Button closeButton;
    //数字
    private TextView numberTextView;
    //加入购物车按钮
    private Button addCartButton;

    /**
     * Receives every user event; when it is empty, the click listener ignores all taps and a
     * matching SKU choice leaves the view unchanged.
     */
    private CommOnItemClickDelegate onItemClickDelegate;

    /**
     * Used only to show toasts when the quantity hits a limit.
     */
    private BaseFragment baseFragment;
    //是否活动商品
    private boolean isActivity;
    //数据
    private CommodityDetailResult detailResult;
    //选中的sku
    private SkuSpecList skuSpecList;

    //按钮显示样式
    private SpecShowType type;

    //显示类型
    public enum SpecShowType{
        /**
         * none shows both buttons with half-round backgrounds; addCart and directBuy each show a
         * single round button.
         */
        none, addCart, directBuy
    }

    /**
     * Builds no views; getBottomView must be called before withDataSource or updateaddButton,
     * because both dereference the view fields.
     */
    public HBSpecBottomSubView(Context context, BaseFragment baseFragment, CommOnItemClickDelegate onItemClickDelegate, boolean isActivity) {
        this.context = context;
        this.baseFragment = baseFragment;
        this.onItemClickDelegate = onItemClickDelegate;
        this.isActivity = isActivity;

        unCheckedDrawble = ContextCompat.getDrawable(context, R.drawable.view_boder_color);
        checkedDrawble = ContextCompat.getDrawable(context, R.drawable.view_boder_color);
    }
    /**
     * Shown when stock is zero or below, hidden otherwise.
     */
    private LinearLayout lowStockLinearLayout;
    /**
     * Each call inflates a fresh view and rebinds every widget field to it. Because the view is
     * inflated without a parent, it is given explicit MATCH_PARENT params. All taps, including the
     * mask, go to the single shared listener.
     */
    public View getBottomView(){
        mInflater = LayoutInflater.from(context);
        View nullView = mInflater.inflate(R.layout.fragment_commodity_detail_spec, null);
        nullView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout maskLinearLayout = (LinearLayout) nullView.findViewById(R.id.maskLinearLayout);
        imageView = (ImageView) nullView.findViewById(R.id.imageview);
        nameTextView = (TextView) nullView.findViewById(R.id.nameTextView);
        priceTextView = (TextView) nullView.findViewById(R.id.priceTextView);
        inventoryTextView = (TextView) nullView.findViewById(R.id.inventoryTextView);
        subTitleTextView = (TextView) nullView.findViewById(R.id.subTitleTextView);
        specLinearLayout = (LinearLayout) nullView.findViewById(R.id.specLinearLayout);

        minusButton = (Button) nullView.findViewById(R.id.minusButton);
        directBuyButton = (Button) nullView.findViewById(R.id.directBuyButton);
        //加按钮
        Button addButton = (Button) nullView.findViewById(R.id.addButton);
        closeButton = (Button) nullView.findViewById(R.id.closeButton);
        numberTextView = (TextView) nullView.findViewById(R.id.numberTextView);
        lowStockLinearLayout = (LinearLayout) nullView.findViewById(R.id.lowStockLinearLayout);
        numberTextView.setText(String.valueOf(number));

        addCartButton = (Button) nullView.findViewById(R.id.addCartButton);

        addCartButton.setOnClickListener(onClickListener);

        maskLinearLayout.setOnClickListener(onClickListener);
        minusButton.setOnClickListener(onClickListener);
        addButton.setOnClickListener(onClickListener);
        closeButton.setOnClickListener(onClickListener);
        directBuyButton.setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);
        return nullView;
    }

    /**
     * Returns early when result or its goods is empty, leaving the previous data on screen while
     * still updating isActivity. Cloning keeps spec selection from changing the caller's object.
     */
    public void withDataSource(CommodityDetailResult result,boolean isActivity){
        this.isActivity = isActivity;
        if ( MMStringUtils.isEmpty(result) || MMStringUtils.isEmpty(result.getGoods()) ){
            return;
        }
        detailResult = (CommodityDetailResult) result.clone();
        CommodityDetailGoodsResult goods = detailResult.getGoods();
        //设置数据
        goods.updateSpecsList();

        // Provisional id; a resolved SKU replaces it inside updateSpecView.
        skuId = goods.getId();
        number = 1;
        numberTextView.setText(String.valueOf(number));

        // With specs, the name goes to nameTextView and the SKU supplies price, image and
        // subtitle. Without specs, the goods name goes to the subtitle and price and image come
        // from the goods.
        if (!MMStringUtils.isEmpty(goods.getSpecList())) {
            nameTextView.setText(goods.getName());
            SkuSpecList skuSpec = detailResult.getOptionSpecModel();
            if (!MMStringUtils.isEmpty(skuSpec)) {
                // Clamp to LOCAL_MAX. The stock label gets the raw count on the next line, so a
                // stock of 250 shows 250 while max is 99.
                max = HBSpecBottomSubView.LOCAL_MAX > skuSpec.getNumber() ? skuSpec.getNumber() : HBSpecBottomSubView.LOCAL_MAX;
                updateSpecView(skuSpec, skuSpec.getNumber());
                // Tag rows are built only when an option SKU exists.
                specsViewInit(goods.getSpecList());
            }
        }else {
            nameTextView.setText("");
            subTitleTextView.setText(goods.getName());

            // Same clamp from the goods' own stock; here the clamped value also drives the label,
            // so a stock of 150 shows 99.
            max = HBSpecBottomSubView.LOCAL_MAX > goods.getNumber() ? goods.getNumber() : HBSpecBottomSubView.LOCAL_MAX;
            updateSpecView(max);
            //图像
            MMImageUtil.showNetImage(context, imageView, goods.getThumb());
            //设置宽高比
            MMCommConfigure.setImageViewWH(imageView, 4);

            priceTextView.setText(goods.getGoods_price_format());

        }
    }

    //可点击状态图
    private Drawable checkedDrawble;
    //不可点击状态图
    private Drawable unCheckedDrawble;
    //点击
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no delegate, every tap is dropped, including quantity changes.
            if (MMStringUtils.isEmpty(onItemClickDelegate)){
                return;
            }
            switch (view.getId()) {
                case R.id.imageview:
                    //大图
                    onItemClickDelegate.onItemClick(kDetailViewType.fullImage.name());
                    break;
                case R.id.closeButton:
                    onItemClickDelegate.onItemClick(kDetailViewType.close.name());
                    break;
                // Tapping the dim area outside the sheet counts as a close.
                case R.id.maskLinearLayout:
                    onItemClickDelegate.onItemClick(kDetailViewType.close.name());
                    break;
                case R.id.addButton:
                    // A nonzero purchase_num replaces max as the cap: with purchase_num 3 and
                    // stock 50, number stops at 3. A purchase_num of 0 means no activity cap, so
                    // max applies.
                    if (isActivity) {
                        int purchaseNum = detailResult.getGoods().getActivity().getPurchase_num();
                        Log.i("HBSPEC", "purchase_num: " + purchaseNum+"max:"+max);
                        if (purchaseNum != 0) {

                            if (number < purchaseNum) {
                                number += 1;
                                numberTextView.setText("" + number);
                            } else {//超出数量限制
                                baseFragment.showToast("\u8d85\u8fc7\u9650\u8d2d\u6570\u91cf\u4e86\u54df~");
                            }
                        } else {//默认
                            if (number < max) {
                                number += 1;
                                numberTextView.setText("" + number);
                            }else{
                                baseFragment.showToast("\u8d85\u8fc7\u5e93\u5b58\u6570\u91cf\u4e86\u54df~");
                            }
                        }
                    }else {
                        if (number < max) {
                            number += 1;
                            numberTextView.setText("" + number);
                        }else{
                            baseFragment.showToast("\u8d85\u8fc7\u5e93\u5b58\u6570\u91cf\u4e86\u54df~");
                        }
                    }
                    // Refreshes the minus button after every add attempt, whether or not number
                    // changed.
                    udpateMinusView(number);

                    break;
                case R.id.minusButton:
                    if (number > 1) {
                        number -= 1;
                        numberTextView.setText("" + number);
                    }
                    udpateMinusView(number);
                    break;
                case R.id.addCartButton:

                    // Sends int[]{skuId, number}, with the id first and the quantity second.
                    if (number > 0) {
                        int[] send = new int[2];
                        send[0] = skuId;
                        send[1] = number;
                        onItemClickDelegate.onItemClick(kDetailViewType.addcart.name(), send);
                    }
                    break;

                case R.id.directBuyButton:
                    // Only the quantity is sent; the SKU was already reported through the option
                    // event.
                    onItemClickDelegate.onItemClick(kDetailViewType.directBuy.name(), number);
                    break;
            }
        }
    };

    /**
     * Dark text when number is above 1 and can still be decreased, light grey at 1.
     */
    private void udpateMinusView(int number){
        if (number > 1) {
            minusButton.setBackground(checkedDrawble);
            minusButton.setTextColor(Color.parseColor("#222222"));
        }else{
            minusButton.setBackground(unCheckedDrawble);
            minusButton.setTextColor(Color.parseColor("#FFE0E0E0"));
        }
    }

    /**
     * Stores the type so that later stock refreshes in updateSpecView(int) can reapply the round
     * background.
     */
    public void updateaddButton(SpecShowType value){
        this.type = value;
        if (value == SpecShowType.addCart || value == SpecShowType.directBuy){
            boolean isDirectBuy  = value == SpecShowType.directBuy ? true : false;
            if (isDirectBuy) {
                addCartButton.setVisibility(View.GONE);
                directBuyButton.setVisibility(View.VISIBLE);
                directBuyButton.setBackgroundResource(R.drawable.shape_derect_buy_circle_button);
            } else {
                addCartButton.setVisibility(View.VISIBLE);
                directBuyButton.setVisibility(View.GONE);
                addCartButton.setBackgroundResource(R.drawable.shape_add_cart_circle_button);
            }
        }else {
            // none: both buttons are shown side by side with half-round backgrounds.
            addCartButton.setVisibility(View.VISIBLE);
            directBuyButton.setVisibility(View.VISIBLE);
            addCartButton.setBackgroundResource(R.drawable.shape_buy_semicircle_button);
            directBuyButton.setBackgroundResource(R.drawable.shape_add_cart_semicircle_button);
        }
    }

    /**
     * 选中了规格
     */
    private void updateSpecView(SkuSpecList spec, int id){
        // id is a stock count, not an identifier. The stock label and button states are refreshed
        // first; only a non-empty spec then overrides skuId, price, subtitle and image.
        updateSpecView(id);

        // An empty spec keeps the previous skuId, price and image.
        if (!MMStringUtils.isEmpty(spec)){
            this.skuSpecList = spec;
            skuId = spec.getSku_id();
            priceTextView.setText(spec.getPrice());
            subTitleTextView.setText(spec.getName());
            //图像
            MMImageUtil.showNetImage(context, imageView, spec.getThumb());
            //设置宽高比
            MMCommConfigure.setImageViewWH(imageView, 4);
        }
    }

    /**
     * id is a stock count; zero and negative values both count as out of stock.
     */
    private void updateSpecView(int id){
        if (id > 0) {
            // The label joins a fixed prefix, the count and a fixed suffix.
            StringBuffer buffer = new StringBuffer();
            buffer.append("\u5e93\u5b58").append(id).append("\u4ef6");
            inventoryTextView.setText(buffer.toString());
            //显示
            Drawable bg = ContextCompat.getDrawable(context, R.drawable.shape_buy_semicircle_button);
            int color = ContextCompat.getColor(context, R.color.white);
            addCartButton.setText("\u52a0\u5165\u8d2d\u7269\u8f66");
            addCartButton.setEnabled(true);
            addCartButton.setTextColor(color);
            addCartButton.setBackground(bg);

            //重新设置
            if (type == SpecShowType.directBuy){
                directBuyButton.setBackgroundResource(R.drawable.shape_derect_buy_circle_button);
            }
            // In addCart mode, the round background replaces the half-round one set just above.
            if (type == SpecShowType.addCart){
                addCartButton.setBackgroundResource(R.drawable.shape_add_cart_circle_button);
            }
            directBuyButton.setEnabled(true);
            directBuyButton.setTextColor(color);
            directBuyButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_add_cart_semicircle_button));
            //隐藏不足
            lowStockLinearLayout.setVisibility(View.GONE);
        }else {
            // Out of stock: both buttons are disabled with grey text, and the low-stock row is
            // shown.
            inventoryTextView.setText("\u5e93\u5b58\u4e0d\u8db3");
            addCartButton.setText("\u5e93\u5b58\u4e0d\u8db3");
            Drawable bg = ContextCompat.getDrawable(context, R.drawable.main_button_selected);
            int color = ContextCompat.getColor(context, R.color.dark_gray);

            addCartButton.setEnabled(false);
            addCartButton.setTextColor(color);
            addCartButton.setBackground(bg);
            directBuyButton.setEnabled(false);
            directBuyButton.setTextColor(color);
            directBuyButton.setBackground(ContextCompat.getDrawable(context, R.color.white));
            lowStockLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 规格列表
     */
    private void specsViewInit(List<SpecsListModel> models) {
        // An empty list leaves the existing rows in place; otherwise all rows are rebuilt.
        if (MMStringUtils.isEmpty(models))
            return;
        specLinearLayout.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            // Inflated without a parent, so addView gives each row the container's default layout
            // params.
            View convertView = mInflater.inflate(R.layout.include_commodity_spec, null);
            viewInit(convertView, models.get(i));
            specLinearLayout.addView(convertView);
        }
    }

    private void viewInit(View convertView, final SpecsListModel model){
        // A group with no values keeps its raw inflated row, which the caller still adds.
        if (MMStringUtils.isEmpty(model.getSpec()))
            return;
        //规格
        final TagFlowLayout mFlowLayout = (TagFlowLayout)convertView.findViewById(R.id.tagFlowLayout);
        TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
        titleTextView.setText(model.getName());
        // One value per group, so the listener's set holds at most one index.
        mFlowLayout.setMaxSelectCount(1);
        final TagAdapter tagAdapter = new TagAdapter<SpecModel>(model.getSpec()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecModel specModel) {
                TextView tv = (TextView) mInflater.inflate(R.layout.include_goods_spec_tag_textview,
                        mFlowLayout, false);
                tv.setText(specModel.getAttr_vname());

                return tv;
            }
        };
        //adapter
        mFlowLayout.setAdapter(tagAdapter);
        // Restores an earlier choice; -1 means nothing is selected.
        if (model.getSelectedIndex()>-1){
            tagAdapter.setSelectedList(model.getSelectedIndex());
        }
        // 点击
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                //没有选中, 设置为默认
                Object[] values = selectPosSet.toArray();
                if (!MMStringUtils.isEmpty(values)) {
                    int index = selectPosSet.iterator().next();
                    updateSpecView(model, selectPosSet, index);
                }else {
                    tagAdapter.setSelectedList(0);
                    updateSpecView(model, selectPosSet, 0);
                }
            }
        });
    }

    /**
     * Records the choice in the group model, then asks detailResult for the SKU that matches all
     * the groups. A sku_id of 1 or more counts as a match: number resets to 1, max is clamped, the
     * view refreshes and the delegate gets an option event. Otherwise max becomes 0, which shows
     * the out-of-stock state.
     */
    private void updateSpecView(SpecsListModel model, Set<Integer> selectPosSet, int index){
        Printlog.i("selectPosSet : " + selectPosSet.toString());
        Printlog.i("index : " + index);
        Printlog.i("selected id : " + model.getSpec().get(index).getAttr_vname());
        //更新render
        model.updateSelectedModel(index);
        SkuSpecList spec = detailResult.getOptionSpecModel();
        if (!MMStringUtils.isEmpty(spec)&& spec.getSku_id() >= 1){
            // With no delegate, a matched SKU does not refresh the view or reset the quantity.
            if (!MMStringUtils.isEmpty(onItemClickDelegate)){
                Log.i("HBSPEC", "updateSpecView: "+isActivity);
                skuId = spec.getSku_id();
                number = 1;
                numberTextView.setText(String.valueOf(number));

                max = HBSpecBottomSubView.LOCAL_MAX > spec.getNumber() ? spec.getNumber() : HBSpecBottomSubView.LOCAL_MAX;
                updateSpecView(spec, max);
                udpateMinusView(number);

                onItemClickDelegate.onItemClick(kDetailViewType.option.name(), spec.getSku_id());
            }
        }else {
            // With max at 0, the add button refuses every increment until a valid SKU is chosen.
            max = 0;
            updateSpecView(spec, max);
        }


    }



}
