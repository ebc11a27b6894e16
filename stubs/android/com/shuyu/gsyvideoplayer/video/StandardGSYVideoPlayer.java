// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer, a native video player, not
// served): a plain view that decodes nothing. It keeps the URL, title and options, shows the thumb, a title, a
// back and a full-screen button (and a lock button in full screen when asked), and keeps the play and
// full-screen state, which GSYVideoManager uses.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private String playTag = "";
    private int playPosition = -1;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean showFullAnimation = true;
    private boolean touchWiget = true;
    private boolean needLockFull;
    private boolean playing;
    private boolean paused;
    private boolean fullscreen;
    private boolean locked;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));
    }

    /** 设置播放地址与标题 */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        playing = false;
        paused = false;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setVisibility(playing ? GONE : VISIBLE);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** 开始播放（本替身不解码，只记下播放状态） */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        playing = true;
        paused = false;
        thumbContainer.setVisibility(GONE);
    }

    /**
     * Only the paused flag changes here, and only once playing; the library's onVideoPause pauses
     * the actual media playback.
     */
    public void onVideoPause() {
        if (playing) {
            paused = true;
        }
    }

    public void onVideoResume() {
        paused = false;
    }

    /** 本播放器是否在播放（已开始且未暂停） */
    public boolean isInPlayingState() {
        return playing && !paused;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** 进入全屏，返回全屏的播放器（即本播放器） */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a second player in a full-screen window and returns that one; this
        // stub marks itself as full screen, returns itself and ignores context, actionBar and
        // statusBar.
        fullscreen = true;
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        GSYVideoManager.setCurrentPlayer(this);
        return this;
    }

    /** 退出全屏；不在全屏时返回 false */
    public boolean quitWindowFullscreen() {
        if (!fullscreen) {
            return false;
        }
        fullscreen = false;
        locked = false;
        lockButton.setVisibility(GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
        return true;
    }

    /** 停止并回到未播放的状态 */
    public void release() {
        playing = false;
        paused = false;
        thumbContainer.setVisibility(VISIBLE);
    }

    /**
     * This setter and the ones below only store their value, and no code here reads it; the
     * library acts on them, for example releasing the player when audio focus is lost, or allowing
     * swipe gestures for volume, brightness and seeking.
     */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }
}
