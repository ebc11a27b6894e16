/*
 * Shows the goods introduction, specification table and service text inside one panel whose
 * children it replaces, switching between them with a three-button radio group. The same WebView
 * renders the introduction and service HTML, while a LinearLayout holds either the specification
 * table or an empty-data placeholder, and each switch makes one of the two visible and the other
 * gone. withDataSource stores all three sources and immediately shows the introduction. Later
 * radio changes reread the stored fields, so the data call must come before the user switches
 * tabs.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsAttrModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.view.image.MJavascriptInterface;
import com.dalrenix.shop.view.image.MyWebViewClient;

import java.util.List;

/**
 * 商品介绍/规格参数
 *
 */
public class HBGoodsAttributeSubView {

    private Context context;
    private CommOnItemClickDelegate commOnItemClickDelegate;

    private LinearLayout attributeLinearLayout;
    private WebView attributeWebview;
    private RelativeLayout attributeContentRelativeLayout;



    private List<GoodsAttrModel> attrList;
    private String htmlTxt;
    private String serviceHtmlTxt;

    /**
     * Everything is wired here, so the WebView settings, the page script bridge and the radio
     * listener are in place before withDataSource loads any content; superView loses all its
     * previous children.
     */
    public HBGoodsAttributeSubView(final Context context, LinearLayout superView, CommOnItemClickDelegate commOnItemClickDelegate) {

        this.context = context;
        this.commOnItemClickDelegate = commOnItemClickDelegate;

        superView.removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.include_goods_attribute, null);
        view.setLayoutParams(layoutParams);
        superView.addView(view);


        attributeLinearLayout = (LinearLayout)view.findViewById(R.id.attributeLinearLayout);
        attributeWebview = (WebView)view.findViewById(R.id.attributeWebview);

        // 设置和Js的交互
        attributeWebview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the MJavascriptInterface object under the name imagelistener, and
        // that object receives the same click delegate given to this view; JavaScript is switched
        // on first so that the bridge can be used.
        attributeWebview.addJavascriptInterface(new MJavascriptInterface(context,commOnItemClickDelegate), "imagelistener");
        attributeWebview.setWebViewClient(new MyWebViewClient());


        attributeContentRelativeLayout = (RelativeLayout)view.findViewById(R.id.attributeContentRelativeLayout);
        RadioGroup segmentedGroup = (RadioGroup)view.findViewById(R.id.attributeRadioGroup);
        segmentedGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        // A long press on an image or linked image returns true and so consumes the event; on any
        // other spot it returns false and the WebView's own long-press handling goes on.
        attributeWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult result = attributeWebview.getHitTestResult();
                boolean retval = false;
                if((result.getType() == WebView.HitTestResult.IMAGE_TYPE)||
                        (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    retval = true;
                    result.getExtra();
                }
                return retval;
            }
        });
    }

    /**
     * Either HTML string may be null or empty; the WebView then gives way to the empty-data
     * placeholder when that tab is shown.
     */
    public void withDataSource(List<GoodsAttrModel> attrModelList,String html,String serviceHtml) {

        this.attrList = attrModelList;
        this.htmlTxt = html;
        this.serviceHtmlTxt = serviceHtml;


        updateAttributeWebview();



    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // The id of the checked button picks the content; an id matching none of the three
            // cases leaves the panel unchanged.
            switch (i) {
                case R.id.introductionRadioButton:
                    updateAttributeWebview();
                    break;
                case R.id.specRadioButton:
                    updateTableTextView();
                    break;
                case R.id.serviceRadioButton:
                    updateServiceWebview();
                    break;
            }
        }
    };
    private void updateTableTextView() {

        attributeWebview.setVisibility(View.GONE);
        attributeLinearLayout.setVisibility(View.VISIBLE);

        // A new table view is built from attrList on every switch to this tab, drawing into
        // attributeLinearLayout.
        HBTableTextSubView tableTextSubView = new HBTableTextSubView(context, attributeLinearLayout);
        tableTextSubView.withDataSource(attrList);

    }

    private void updateAttributeWebview() {

        attributeWebview.setVisibility(View.VISIBLE);
        attributeLinearLayout.setVisibility(View.GONE);

        // A null source is turned into an empty string, which updateWebView then treats as having
        // no content.
        if (MMStringUtils.isEmpty(htmlTxt)){
            htmlTxt = "";
        }


        updateWebView(htmlTxt);
    }

    private void updateServiceWebview() {

        attributeWebview.setVisibility(View.VISIBLE);
        attributeLinearLayout.setVisibility(View.GONE);

        if (MMStringUtils.isEmpty(serviceHtmlTxt)){
            serviceHtmlTxt = "";
        }


        updateWebView(serviceHtmlTxt);


    }


    /**
     * Non-empty HTML is loaded into the WebView. An empty string instead clears the LinearLayout,
     * swaps visibility back to it and places a default empty-data view there, undoing the
     * visibility the caller set.
     */
    private void updateWebView(String string){
        if (!MMStringUtils.isEmpty(string)){

            WebSettings webSettings = attributeWebview.getSettings();
            webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setSupportZoom(true);//支持缩放
            // setTextZoom takes a percentage, so the pixel size of this dimension resource is used
            // directly as that percentage.
            webSettings.setTextZoom(context.getResources().getDimensionPixelSize(R.dimen.webview_text_zoom_size));


            Log.d("HTML5:",string);

            // The markup is loaded as UTF-8 text with about:blank as base URL and no history URL.
            attributeWebview.loadDataWithBaseURL("about:blank", string, "text/html", "utf-8", null);
        } else {
            attributeLinearLayout.removeAllViews();

            attributeLinearLayout.setVisibility(View.VISIBLE);
            attributeWebview.setVisibility(View.GONE);

            EmptyDataView emptyDataView = new EmptyDataView(context, null, attributeLinearLayout);
            emptyDataView.withDataSource(EmptyDataView.kEmptyViewType.defaultType);
        }
    }
}
