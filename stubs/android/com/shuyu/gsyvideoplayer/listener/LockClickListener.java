// Stand-in for com.shuyu.gsyvideoplayer.listener.LockClickListener (GSYVideoPlayer, not served): the full-screen
// lock button was clicked; lock is the new state.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
