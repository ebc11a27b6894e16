/*
 * Renders a fixed list of five identical video entries in a vertical RecyclerView, using the
 * fragment_wt_recommend_video layout bound through its ViewBinder. setupView builds the data and
 * the adapter in a single pass, with no network request or paging. Playback is paused through
 * GSYVideoManager when the tab is hidden, and every video is released when the fragment is
 * destroyed.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.WTVideoResult;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试当推荐列表中，加入视频对象是，如何处理
 * @packname com.dalrenix.shop.view.tabbar
 */

public class WTRecommendVideo3 extends BaseFragment{

    @Bind(R.id.can_content_view)
    RecyclerView wt_recommend_recycle_video;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wt_recommend_video;
    }

    @Override
    public void setupView(View v) {
        // Each of the five entries gets the same video URL and cover image, so every row carries
        // identical data.
        List<WTVideoResult> videoResults = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WTVideoResult wtVideoResult = new WTVideoResult();
            wtVideoResult.setVideUrl("http://media.example/342a5f7ef6124a4a8faf00e738b8bee4/cf6d9db0bd4d41f59d09ea0a81e918fd-5287d2089db37e62345123a1be272f8b.mp4");
            wtVideoResult.setImage("http://desk.fd.zol-img.com.cn/t_s960x600c5/g5/M00/02/03/ChMkJlbKx2qIGStWAAePuU7wk_cAALHzQF9mKIAB4_R763.jpg");
            videoResults.add(wtVideoResult);
        }
        wt_recommend_recycle_video.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        CommonAdapter<WTVideoResult> commonAdapter = new CommonAdapter<WTVideoResult>(getContext(), R.layout.item_wt_one, videoResults) {
            @Override
            protected void convert(ViewHolder viewHolder, WTVideoResult item, int position) {

            }
        };
        wt_recommend_recycle_video.setAdapter(commonAdapter);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses only when the tab is hidden; becoming visible again does not resume playback.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video in the manager, not only the ones in this list.
        GSYVideoManager.releaseAllVideos();
    }

}
