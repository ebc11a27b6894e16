/*
 * Renders one goods row of an order inside a parent LinearLayout. The constructor inflates the row
 * and hides its button margin strip. withDataSource looks up the child views, fills the image,
 * name, spec, price and quantity, and attaches click listeners. It then settles refund visibility
 * from the constructor flag, its isRund argument and the model. Clicks reach the delegate as a
 * type name plus a sku id, an int array or the model itself. addOnClickListener(GoodsListSubModel)
 * returns early until withDataSource has run, because imageView is only assigned there.
 */
package com.dalrenix.shop.subview.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.util.MMCommConfigure;

public class HBOrderGoodsSubView {
    private Context context;
    private CommOnItemClickDelegate itemClickDelegate;
    private View goodsView;
    private ImageView imageView;
    private TextView nameTextView;
    private TextView specTextView;
    private TextView priceTextView;
    private TextView numberTextView;
    private Button refundButton,installButton;
    /**
     * When false, withDataSource hides the refund button whatever the model says.
     */
    boolean ishowReund;
    private int isShow,isRund;
    private LinearLayout orderButtonMarginLinearLayout;

    /**
     * The row height is the image side plus a 10 dp top margin converted to pixels.
     */
    public static int viewHeight(){
        int magrginTop = MMCommConfigure.dip2px(10);
        return imageViewHeight()+magrginTop;
    }

    /**
     * The configured image size is truncated to an int by the cast.
     */
    public static int imageViewHeight(){
        return (int)MMCommConfigure.getGoodsImageWH();
    }
    public HBOrderGoodsSubView(Context context, CommOnItemClickDelegate itemClickDelegate, LinearLayout superView, boolean ishowReund, int isShow, int isRund) {
        this.context = context;
        this.itemClickDelegate = itemClickDelegate;
        this.ishowReund = ishowReund;
        this.isRund = isRund;
        this.isShow = isShow;
        LinearLayout.LayoutParams superParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row is inflated without a parent, so the MATCH_PARENT/WRAP_CONTENT params are set
        // explicitly before adding it.
        this.goodsView = LayoutInflater.from(context).inflate(R.layout.fragment_order_list_goods,null);
        goodsView.setLayoutParams(superParams);
        superView.addView(goodsView);

        orderButtonMarginLinearLayout = goodsView.findViewById(R.id.orderButtonMarginLinearLayout);
        // The strip stays hidden until updateMarginView sees a visible button.
        orderButtonMarginLinearLayout.setVisibility(View.GONE);
    }

    /**
     * The isRund parameter shadows the field of the same name, and only the parameter is read
     * here.
     */
    public void withDataSource(GoodsListSubModel subModel, int isRund){
        if(subModel == null) {
            return;
        }
        // Child views are looked up on every call, so these fields are null before the first call.
        imageView = goodsView.findViewById(R.id.imageview);
        RelativeLayout textRelativeLayout = goodsView.findViewById(R.id.textRelativeLayout);
        nameTextView = goodsView.findViewById(R.id.nameTextView);
        specTextView = goodsView.findViewById(R.id.specTextView);
        priceTextView = goodsView.findViewById(R.id.priceTextView);
        numberTextView = goodsView.findViewById(R.id.numberTextView);
        refundButton = goodsView.findViewById(R.id.refundButton);
        installButton = goodsView.findViewById(R.id.installButton);

        // The refund visibility steps further down can make this button visible again.
        if(MMStringUtils.isEmpty(itemClickDelegate)) {
            refundButton.setVisibility(View.GONE);
        }
        // The refund status text becomes the label only when both the refund and its text are
        // present.
        if(!MMStringUtils.isEmpty(subModel.getRefund())) {
            if(!MMStringUtils.isEmpty(subModel.getRefund().getStatus_format())) {
                refundButton.setText(subModel.getRefund().getStatus_format());
            }
        }
        MMImageUtil.showNetImage(this.context,imageView,subModel.getThumb());
        MMCommConfigure.setImageViewWithWH(imageView,imageViewHeight());

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)textRelativeLayout.getLayoutParams(); //取控件textRelativeLayout当前的布局参数
        // The text block is given the same height as the image so both columns line up.
        linearParams.height = imageViewHeight();

        nameTextView.setText(subModel.getName());
        if(!MMStringUtils.isEmpty(subModel.getSpec_format())) {
            specTextView.setText(subModel.getSpec_format());
        }
        priceTextView.setText(subModel.getShop_price_format());

        // A positive refund count takes precedence over the ordered number. For example, refund 1
        // and number 3 shows "x1".
        if(subModel.getRefund_number() > 0) {
            numberTextView.setText("x"+ subModel.getRefund_number());
        }else {
            numberTextView.setText("x"+ subModel.getNumber());
        }

        // The hide value removes the button. Values below query get the "apply for installation"
        // label, and all others get "view installation application".
        if(subModel.getIsInstall() == GoodsListSubModel.kGoodsInstallType.hide.installTypeValue()) {
            installButton.setVisibility(View.GONE);
        }else {
            installButton.setVisibility(View.VISIBLE);
            if (subModel.getIsInstall() < GoodsListSubModel.kGoodsInstallType.query.installTypeValue()) {
                installButton.setText("申请安装");
            } else {
                installButton.setText("查看安装申请");
            }
            installOnClickListener(installButton, subModel.getIsInstall(), subModel.getSku_id());
        }

        addOnClickListener(refundButton,subModel);
        // The margin strip is settled here from the current button states; showRefundButton
        // refreshes it again if it shows the refund button.
        updateMarginView();
        // This hides the install button regardless of the branch above; its label and listener
        // stay set.
        installButton.setVisibility(View.GONE);
        if(!ishowReund) {
            refundButton.setVisibility(View.GONE);
        }else{
            // The button is shown only when the isRund argument is 1, canRefund is 1, and
            // showRefundButton's own refundable check passes.
            if(isRund == 1 && subModel.getCanRefund() == 1){
                showRefundButton(subModel);
            }else {
                refundButton.setVisibility(View.GONE);
            }
        }

    }

    public void addOnClickListener(GoodsListSubModel goodsModel){
        if(MMStringUtils.isEmpty(goodsModel)) {
            return;
        }
        if(MMStringUtils.isEmpty(imageView) || MMStringUtils.isEmpty(goodsView)) {
            return;
        }
        // The image and the whole row report the same sku id, so tapping either gives the same
        // event.
        int goodID = goodsModel.getSku_id();
        this.goodsOnClickListener(imageView, goodID);
        this.goodsOnClickListener(goodsView, goodID);
    }

    public void goodsOnClickListener(View view, final int goodsID){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MMStringUtils.isEmpty(itemClickDelegate)) {
                    return;
                }
                itemClickDelegate.onItemClick(MMConfigKey.kOrderItemType.goods.name(),goodsID);
            }
        });
    }

    public void installOnClickListener(View view, final int isInstall, final int goodsId){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing unless the goods id is positive. The delegate receives
                // {isInstall, goodsId} captured when the listener was attached.
                if(goodsId >0) {
                    itemClickDelegate.onItemClick(MMConfigKey.kOrderItemType.install.name(),new int[]{isInstall,goodsId});
                }
            }
        });
    }


    public void addOnClickListener(View view, final GoodsListSubModel subModel){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MMStringUtils.isEmpty(itemClickDelegate)) {
                    return;
                }
                // The refund click passes the whole model rather than an id.
                itemClickDelegate.onItemClick(subModel);
            }
        });
    }

    public void showRefundButton(GoodsListSubModel subModel){
        if(subModel == null) {
            return;
        }
        // The margin strip is refreshed after the button becomes visible so the strip appears with
        // it.
        if(subModel!=null && subModel.isGoodsCanRefund()) {
            refundButton.setVisibility(View.VISIBLE);
            updateMarginView();
        }
    }
    private void updateMarginView() {
        // The strip shows when either button is not GONE, so an INVISIBLE button still keeps it
        // visible.
        if(installButton.getVisibility() == View.GONE && refundButton.getVisibility() == View.GONE) {
            orderButtonMarginLinearLayout.setVisibility(View.GONE);
        }else {
            orderButtonMarginLinearLayout.setVisibility(View.VISIBLE);
        }
    }
}
