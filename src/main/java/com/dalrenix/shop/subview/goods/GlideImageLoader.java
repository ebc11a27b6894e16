/*
 * Adapts the banner library's ImageLoader so each banner image loads through
 * MMImageUtil.loadImageFitWidth.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.widget.ImageView;

import com.dalrenix.comm.image.MMImageUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so a non-String path throws ClassCastException.
        MMImageUtil.loadImageFitWidth(context, imageView, (String) path);
    }


}
