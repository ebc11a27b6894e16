/*
 * Shows an HTML string in a WebView inside a bottom-anchored dialog: the one-argument constructor
 * puts the HTML in the fragment arguments, onCreateView removes the title and styles the window,
 * onViewCreated reads the HTML back and loads it if non-empty, and onStart sizes the window to
 * full width and 70% of screen height.
 */
package com.dalrenix.shop.subview.goods;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

/**
 * desc   : 商品服务
 */

public class HBGoodsServiceDialog extends DialogFragment {
    public String TAG = getClass().getSimpleName();
    private String htmlText;

    public HBGoodsServiceDialog() {
    }

    /**
     * The HTML goes into the arguments Bundle, which the system restores when it recreates the
     * fragment through the no-argument constructor.
     */
    public HBGoodsServiceDialog(String htmlText) {
        Bundle bundle = new Bundle();
        bundle.putString("htmlText", htmlText);
        setArguments(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments having been set, as the one-argument constructor does.
        htmlText = getArguments().getString("htmlText");
        WebView service_webView = view.findViewById(R.id.service_webView);
        // When the HTML is empty, the WebView stays blank, but the cancel button below is still
        // wired.
        if (!MMStringUtils.isEmpty(htmlText)) {

            WebSettings webSettings = service_webView.getSettings();
            //设置自适应屏幕，两者合用
            webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setSupportZoom(true);   //支持缩放
            // setTextZoom takes a percentage, so the dimension's pixel size is used directly as
            // that percentage; for example, 100 pixels gives normal-size text.
            webSettings.setTextZoom(getContext().getResources().getDimensionPixelSize(R.dimen.webview_text_zoom_size));
            // The about:blank base URL is used to resolve relative links in the HTML, and the null
            // history URL is the last argument.
            service_webView.loadDataWithBaseURL("about:blank", htmlText, "text/html", "utf-8", null);
        }
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the class's simple name, taken from TAG.
        super.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window wind = this.getDialog().getWindow();
        //底部显示
        wind.setGravity(Gravity.BOTTOM);
        /*去掉Dialog默认的padding*/
        wind.setBackgroundDrawableResource(android.R.color.transparent);
        wind.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wind.setWindowAnimations(android.R.style.Animation_Dialog);//添加动画
        return inflater.inflate(R.layout.dialog_goods_service, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //适配宽和高
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Height is truncated to int: for example, a 1920-pixel-tall screen gives (int)(1920 *
            // 0.7) = 1344 pixels.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) ((dm.heightPixels) * 0.7));
        }
    }

}
