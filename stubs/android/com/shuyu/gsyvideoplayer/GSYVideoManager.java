// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer, not served): remembers the player that
// played last (or went full screen) so that it can be paused, released or taken out of full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer currentPlayer;

    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    public static void onPause() {
        if (currentPlayer != null) {
            currentPlayer.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /** 有播放器在 context 的界面里全屏时退出全屏并返回 true（返回键由它处理） */
    public static boolean backFromWindowFull(Context context) {
        return currentPlayer != null && currentPlayer.getContext() == context && currentPlayer.quitWindowFullscreen();
    }
}
