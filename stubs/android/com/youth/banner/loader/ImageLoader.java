// Stand-in for com.youth.banner.loader.ImageLoader (youth5201314 banner, not served): the caller loads each
// banner image (path as given to Banner.setImages) into the ImageView the Banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
