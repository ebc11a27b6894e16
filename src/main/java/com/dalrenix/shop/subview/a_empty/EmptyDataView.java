/*
 * Builds an empty-state panel from the include_empty_data layout and appends it to a caller's
 * LinearLayout as soon as it is constructed. Callers then switch the panel between three states: a
 * preset empty state chosen by a kEmptyViewType constant, a free-text error, or a network-failure
 * state. All three share updateEmptyButton, which shows the button only when it has a label. A
 * button tap is forwarded to the EmptyViewDelegate.
 */
package com.dalrenix.shop.subview.a_empty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.emptyview.EmptyViewDelegate;
import com.dalrenix.shop.R;

public class EmptyDataView {

    public final String TAG = getClass().getSimpleName() + "- TAG ->:";
    private EmptyViewDelegate viewDelegate;
    private ImageView emptyImageView;
    private TextView titleTextView;
    private TextView desTextView;
    private Button emptyButton;

    /**
     * The layout is inflated with a null parent, so MATCH_PARENT params are set by hand before the
     * view is added to linearLayout; the panel becomes visible inside that layout right away.
     */
    public EmptyDataView(Context context, EmptyViewDelegate viewDelegate, LinearLayout linearLayout) {

        this.viewDelegate = viewDelegate;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.include_empty_data, null);

        view.setLayoutParams(params);

        linearLayout.addView(view);

        emptyImageView = (ImageView) view.findViewById(R.id.emptyImageView);

        titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        desTextView = (TextView) view.findViewById(R.id.desTextView);

        emptyButton = (Button) view.findViewById(R.id.emptyButton);

        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always reports index 0, whichever state is shown; the delegate check
                // guards the call.
                if (!MMStringUtils.isEmpty(EmptyDataView.this.viewDelegate)) {
                    EmptyDataView.this.viewDelegate.emptyViewClick(0);
                }
            }
        });

        // If loading the drawable fails, the error is logged and the image keeps no background,
        // while construction still completes with the texts and button wired.
        try {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_empty_nodata_selector);
            emptyImageView.setBackground(drawable);
        } catch (Exception ex) {
            Printlog.e(TAG, ex.toString());
        }
    }

    /**
     * 空数据状态
     *
     * @param key
     */
    public void withDataSource(kEmptyViewType key) {

        // Only arrays of exactly four entries are applied: index 0 is the title, 1 the
        // description, 2 the button label; index 3 is not read here. The default branch's empty
        // array fails the length check, so the view is left unchanged. The image is not reset, so
        // a background set by disNetWorkSource stays.
        String[] arrTemp = key.emptyTextArray();
        if (!MMStringUtils.isEmpty(arrTemp) && arrTemp.length == 4) {
            // The title is made visible even when entry 0 is empty, as for category, so an empty
            // title line shows.
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(arrTemp[0]);
            desTextView.setText(arrTemp[1]);
            // For example, cart gives a non-empty label and the button shows; coupon gives "" and
            // the button is hidden.
            String emptyButtonTitle = arrTemp[2];
            updateEmptyButton(emptyButtonTitle);
        }
    }

    /**
     * 错误
     *
     * @param des
     */
    public void errorDataSource(String des, String emptyButtonTitle) {
        // Unlike the preset states, the error state hides the title and keeps whatever image is
        // currently set.
        titleTextView.setVisibility(View.GONE);
        desTextView.setText(des);
        updateEmptyButton(emptyButtonTitle);
    }

    /**
     * 网络故障
     */
    public void disNetWorkSource() {
        // This is the only state that replaces the image; its fixed label is non-empty, so the
        // button is always shown.
        emptyImageView.setBackgroundResource(R.drawable.ic_empty_dis_network_selector);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("请求失败");
        desTextView.setText("请检查您的网络");
        updateEmptyButton("重新加载");
    }

    /**
     * An empty label hides the button entirely instead of showing a blank button; a non-empty one
     * makes it visible and sets its text.
     */
    private void updateEmptyButton(String emptyButtonTitle) {
        if (MMStringUtils.isEmpty(emptyButtonTitle)) {
            emptyButton.setVisibility(View.GONE);
        } else {
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText(emptyButtonTitle);
        }
    }

    /**
     * 空数据类别
     */
    public enum kEmptyViewType {

        tabbar_home,//首页
        detail,//商品列表
        category,//分类
        cart,//购物车
        order,//订单
        detail_comment,//商品详情评论
        coupon,//优惠券
        complaint,//我的投诉
        collectGoods,//收藏的商品
        collectShop,//店铺
        commentCommodity,//发表评论
        commentShop,//店铺
        shopCommodity,//店铺商品列表
        refundList,//退换货列表
        detailTextImage,//图文详情参数
        defaultType,//参数选择列表为空时显示
        no_comment_list,//评论模块
        no_account,//没有绑定账户
        subject_no_data;//活动专题无数据

        /**
         * Each call builds a new array, so callers can hold or change it without affecting later
         * calls.
         */
        public String[] emptyTextArray() {

            String[] arrDic;

            // Every constant has its own case, so the empty array from default is only a fallback
            // that withDataSource ignores.
            switch (this) {

                case tabbar_home:
                    arrDic = new String[]{"首页", "暂无数据,请稍后..", "重新加载", "icon_search_big"};
                    break;
                case detail:
                    arrDic = new String[]{"商品详情", "没有符合条件的记录", "重新加载", "icon_search_big"};
                    break;
                case category:
                    arrDic = new String[]{"", "暂无数据", "重新加载", "icon_search_big"};
                    break;
                case cart:
                    arrDic = new String[]{"您的购物车还是空空的呢", "可以去看看心仪的商品", "去购物", "icon_search_big"};
                    break;
                case order:
                    arrDic = new String[]{"没有相关订单", "可以去看看哪些想买的", "去购物", "icon_search_big"};
                    break;
                case detail_comment:
                    arrDic = new String[]{"该商品未收到任何评价", "期待您的购买与评价！", "", "icon_search_big"};
                    break;
                case coupon:
                    arrDic = new String[]{"", "暂无优惠券", "", "icon_search_big"};
                    break;
                case complaint:
                    arrDic = new String[]{"", "暂无投诉信息", "", "icon_search_big"};
                    break;
                case collectGoods:
                    arrDic = new String[]{"", "暂无关注商品信息", "", "icon_search_big"};
                    break;
                case collectShop:
                    arrDic = new String[]{"", "暂无关注店铺信息", "", "icon_search_big"};
                    break;
                case commentCommodity:
                    arrDic = new String[]{"", "没有符合条件的记录", "", "icon_search_big"};
                    break;
                case commentShop:
                    arrDic = new String[]{"", "没有符合条件的记录", "", "icon_search_big"};
                    break;
                case shopCommodity:
                    arrDic = new String[]{"", "暂无店铺商品数据", "", "icon_search_big"};
                    break;
                case refundList:
                    arrDic = new String[]{"", "没有符合条件的记录", "", "icon_search_big"};
                    break;
                case detailTextImage:
                    arrDic = new String[]{"", "暂无属性信息", "", "icon_search_big"};
                    break;
                case defaultType:
                    arrDic = new String[]{"", "没有符合条件的记录", "", "icon_search_big"};
                    break;
                case no_comment_list:
                    arrDic = new String[]{"", "暂无评论", "", "icon_search_big"};
                    break;
                case no_account:
                    arrDic = new String[]{"", "暂无绑定账户", "", "icon_search_big"};
                    break;
                case subject_no_data:
                    arrDic = new String[]{"", "暂无数据", "", "icon_search_big"};
                    break;
                default:
                    arrDic = new String[]{};
                    break;
            }

            return arrDic;
        }
    }
}
