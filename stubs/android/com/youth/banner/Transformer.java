// Stand-in for com.youth.banner.Transformer (youth5201314 banner, not served): the page animations a Banner can
// use; Default is the pager's plain slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // 平移即默认效果，不再变换
        }
    }
}
