// Stand-in for com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (GSYVideoPlayer, not served): the player's
// event callback with empty defaults; the player calls onQuitFullscreen when it leaves full screen.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
