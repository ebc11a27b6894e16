/*
 * Bridge object whose openImage method page script can call to open the full-screen image viewer.
 * It splits the joined image addresses and starts MMImageExamineActivity with the list and the
 * tapped index. It adds FLAG_ACTIVITY_NEW_TASK so the start also works from a context that is not
 * an activity.
 */
package com.dalrenix.shop.view.image;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 商品图文页的图片点击(由MyWebViewClient注入的js调用)：打开大图预览
 */
public class MJavascriptInterface {

    private Context context;
    private CommOnItemClickDelegate commOnItemClickDelegate;

    public MJavascriptInterface(Context context, CommOnItemClickDelegate commOnItemClickDelegate) {
        this.context = context;
        this.commOnItemClickDelegate = commOnItemClickDelegate;
    }

    /**
     * @param urls     页面全部图片地址，逗号分隔
     * @param position 点击的图片位置
     */
    @JavascriptInterface
    public void openImage(String urls, int position) {
        // An empty or missing list of addresses opens nothing.
        if (MMStringUtils.isEmpty(urls)) {
            return;
        }
        // Each comma starts a new entry; the position is passed on unchanged and is clamped by the
        // viewer.
        ArrayList<String> imageList = new ArrayList<>(Arrays.asList(urls.split(",")));
        Intent intent = new Intent(context, MMImageExamineActivity.class);
        intent.putStringArrayListExtra("param_list_image_data", imageList);
        intent.putExtra("param_int_image_position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
