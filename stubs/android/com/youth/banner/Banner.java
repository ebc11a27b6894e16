// Stand-in for com.youth.banner.Banner (youth5201314 banner, not served): a looping ViewPager of images. The
// pager holds one extra page at each end (the last image before the first, the first after the last), so the
// first image is pager page 1, as the page-change listener reports it; OnBannerClick gets the image's index.
// Plays by itself every delayTime ms when autoplay is on. Style 0 shows no indicator, other styles an "n/total"
// text at the indicator gravity (5 left, 7 right, otherwise centre); non-empty titles are shown at the bottom.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView indicatorView;
    private final TextView titleView;
    private ImageLoader imageLoader;
    private final List<Object> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int bannerStyle = 1;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The library stops autoplay while a finger is down on the banner and restarts it on release;
     * this stub handles no touches, so the timer keeps turning pages during a touch.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setBackgroundColor(0x44000000);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        indicatorView = new TextView(context);
        indicatorView.setTextColor(0xFFFFFFFF);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在首尾的补位页时，跳到它代表的真实页
                int count = imageUrls.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (viewPager.getCurrentItem() == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The library catches a failed instantiation instead of throwing, whereas this stub
            // throws IllegalArgumentException.
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("transformer " + transformer, e);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 左、7 右，其余居中 */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }

    /** 按已设的图片、样式建起轮播并开始自动播放 */
    public Banner start() {
        ((LayoutParams) indicatorView.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        // Every non-zero style gets the same number text here, but the library draws dots for the
        // circle styles, such as the default 1, and shows titles only in its title styles; here
        // showPageInfo shows any non-empty title whatever the style.
        indicatorView.setVisibility(bannerStyle == 0 ? GONE : VISIBLE);
        viewPager.setAdapter(new BannerPagerAdapter());
        int first = imageUrls.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        showPageInfo(first);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(playTask);
        if (autoPlay) {
            postDelayed(playTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    /** 补位页对应的图片下标 */
    private int toRealPosition(int position) {
        int count = imageUrls.size();
        if (count <= 1) {
            return 0;
        }
        return (position - 1 + count) % count;
    }

    private void showPageInfo(int position) {
        if (imageUrls.isEmpty()) {
            indicatorView.setText("");
            titleView.setVisibility(GONE);
            return;
        }
        int real = toRealPosition(position);
        indicatorView.setText((real + 1) + "/" + imageUrls.size());
        String title = titles != null && real < titles.size() ? titles.get(real) : null;
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size() > 1 ? imageUrls.size() + 2 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A new ImageView is always made here; the library first asks the ImageLoader's
            // createImageView for the view and only falls back to its own ImageView when that
            // gives none.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(real), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(real);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
