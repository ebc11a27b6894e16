/*
 * Shows the goods image-text details page. The owning fragment pushes in attributes, rich text,
 * service text and videos through updateImageTextData, which stores them and redraws.
 * updateImageTextView clears the layout and rebuilds it from the stored values through the
 * inherited overload. When the drag scroll view springs back at the top, the fragment forwards
 * that to the registered SetOnclick, so the owner can flip back to page 0.
 */
package com.dalrenix.shop.view.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsAttrModel;
import com.dalrenix.shop.http.result.VideosResult;
import com.dalrenix.shop.view.goods.scroll.DragScrollView;

import java.util.List;

/**
 * 商品图文详情界面
 */
public class HBGoodsImageTextFragment  extends HBDetailImageTextFragment{

    @Bind(R.id.imagetextLinearLayout)
    LinearLayout imagetextLinearLayout;//图文混排父视图
    @Bind(R.id.webview)
    WebView webView;//图文混排图片
    @Bind(R.id.my_scrollview)
    DragScrollView my_scrollview;

    private List<GoodsAttrModel> attrList;//商品属性
    private String newContent = "";//商品富文本
    private String serviceHtmlTxt = "";//用户反馈与服务
    private List<VideosResult> videosResults;//商品视频数组

    /**
     * Set by setOclickListener. The rebound callback checks it for null, so a rebound before a
     * listener is registered does nothing.
     */
    SetOnclick setOnclick;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_imagetext;
    }

    @Override
    public void setupView(View v) {
        //回弹到顶部后切换回第一页
        my_scrollview.setOnReboundEndListener2(new DragScrollView.OnReboundEndListener2() {
            @Override
            public void onReboundTopComplete() {
                if (setOnclick !=null){
                    setOnclick.changeFragment(0);
                }

            }

        });

    }

    /** 
    * @Description: 刷新商品图文混排视图
    * @return void 
    */ 
    public void updateImageTextView() {
        // Before the views are bound nothing is drawn. The stored data remains, so a later call,
        // such as the owner's refresh on tab selection, can draw it.
        if (!MMStringUtils.isEmpty(imagetextLinearLayout)) {
            // Cleared first so that each refresh replaces the previous children instead of adding
            // a second copy.
            imagetextLinearLayout.removeAllViews();
            updateImageTextView(imagetextLinearLayout, webView, attrList, newContent, serviceHtmlTxt, videosResults);
        }
    }

    /**
     * 更新商品图文混排图片、商品属性、服务与反馈等信息
     *
     * @param attrs       属性数据
     * @param htmlTxt     商品富文本
     * @param serviceText 服务信息
     * @param videosArr   商品视频数组
     */
    public void updateImageTextData(List<GoodsAttrModel> attrs, String htmlTxt, String serviceText, List<VideosResult> videosArr) {
        // All four fields are replaced before the redraw, and null lists are stored as given.
        attrList = attrs;
        newContent = htmlTxt;
        serviceHtmlTxt = serviceText;
        videosResults = videosArr;
        updateImageTextView();
    }

    /**
     * 设置监听
     */
    public void setOclickListener(SetOnclick setOnclick){
        this.setOnclick = setOnclick;
    }

    /**
     * Callback to the owning fragment, where pos is the page index to show and 0 is the first
     * page.
     */
    public interface SetOnclick{
        void changeFragment(int pos);
    }
}
