/*
 * A WebViewClient that, once a page finishes loading, enables JavaScript and runs a script on it.
 * The script fits every img to the page width. It makes each image call imagelistener.openImage
 * with all image addresses joined by commas and its own index.
 */
package com.dalrenix.shop.view.image;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 商品图文WebView：页面加载完成后给图片加点击事件，点击交给 imagelistener(MJavascriptInterface)
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * The wrapping function takes j so each click handler keeps its own index rather than the
     * loop's final i.
     */
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var objs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<objs.length;i++){urls.push(objs[i].src);objs[i].style.maxWidth='100%';objs[i].style.height='auto';}"
            + "for(var i=0;i<objs.length;i++){(function(j){objs[j].onclick=function(){"
            + "window.imagelistener.openImage(urls.join(','),j);};})(i);}"
            + "})()";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(IMAGE_CLICK_JS);
    }
}
