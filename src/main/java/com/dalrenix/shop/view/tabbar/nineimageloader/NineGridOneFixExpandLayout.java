/*
 * Nine-image grid that loads each cell's picture from its URL through MMImageUtil and passes image
 * taps on to an OnItemPictureClickListener supplied through setListener.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalrenix.comm.image.MMImageUtil;

import java.util.List;

public class NineGridOneFixExpandLayout extends NineGridOneFixLayout {

    /**
     * Kept from construction; displayImage loads nothing while it is null.
     */
    private Context context;
    private OnItemPictureClickListener listener;
    private int itemPosition;

    public NineGridOneFixExpandLayout(Context context) {
        this(context, null);
    }
    public NineGridOneFixExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void displayImage(int position, RatioImageView imageView, String url) {
        if (context != null) {
            MMImageUtil.showNetImage(context, imageView, url);
        }
    }

    /**
     * Forwards the tapped index, the URL and the full list, and does not use the imageView
     * argument. setListener must be called before any tap, since listener is dereferenced without
     * a check.
     */
    @Override
    protected void onClickImage(int imageIndex, String url, List<String> urlList, ImageView imageView) {
        listener.onItemPictureClick(imageIndex, url, urlList);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
