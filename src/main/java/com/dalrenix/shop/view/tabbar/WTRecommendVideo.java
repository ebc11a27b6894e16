/*
 * Shows one category of videos as a paged list with pull-to-refresh, a load-more footer, and
 * picture, detail and like actions on each row. A refresh or load-more sets currentPage and calls
 * getVideoList. The network callback then stops the loading indicators, stores the response in
 * videoListResult and posts message 3000 to baseViewHandler. When handlerUpdateView runs, it
 * merges that stored response into infoArray and redraws through SubjectRecycle. Failures roll the
 * page back and pass the error text on. Video playback is paused when the tab is hidden and
 * released on destroy.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.VideoLikeRequest;
import com.dalrenix.shop.http.request.VideoListRequest;
import com.dalrenix.shop.http.result.VideoListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.view.tabbar.nineimageloader.SubjectRecycle;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WTRecommendVideo extends AppBaseFragment
{

    @Bind(R.id.can_content_view)
    RecyclerView wt_recommend_recycle_video;
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;

    private CommonAdapter commonAdapter;
    /**
     * 1-based page to request: reset to 1 on refresh, raised on load-more, and compared with the
     * result's page count to decide whether the footer may load more.
     */
    private int currentPage = 1;
    /**
     * Rows shown by the list; page 1 replaces its contents and later pages append to it.
     */
    private List<VideoListResult.ItemsBean> infoArray;

    /**
     * Latest response, written by the network callback and read when the view update runs.
     */
    private VideoListResult videoListResult;
    //视频的播放
    OrientationUtils orientationUtils;
    private boolean isUnfold = true;
    private int id;



    private SubjectRecycle subjectRecycle;

    public WTRecommendVideo() {
    }

    /**
     * Creates the empty row list that setupView hands to the adapter and records the category id,
     * which is sent as cid on every list request.
     */
    public WTRecommendVideo(int id) {
        this.infoArray = new ArrayList<>();
        this.id = id;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wt_recommend_video;
    }

    @Override
    public void setupView(View v) {

        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);

        // The adapter is built once around infoArray, so later pages only change that list and
        // notify.
        setAdater(infoArray);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume unless MMStringUtils.isEmpty reports refresh as
        // empty.
        if (!MMStringUtils.isEmpty(refresh)) {
            currentPage = 1;
            refresh.autoRefresh();

        }
    }

    @Override
    public void blockAction(String string) {
        super.blockAction(string);
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        currentPage = 1;
        getVideoList();
        // Disabling the footer keeps a load-more from running against the reset page until
        // updateCommentView decides again from the new page count.
        footerLoadEnable(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request and the failure path steps it back: a failed
        // load of page 3 returns currentPage to 2, so the next load-more asks for 3 again.
        currentPage++;
        getVideoList();
        refresh.setRefreshEnabled(true);
    }

    @Override
    public void onLoadComplete() {
        // Runs after both success and failure, ending the header spinner and the footer's loading
        // state so either gesture can start again.
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        refresh.refreshComplete();
        footer.loadMoreComplete();
    }
    /**
     * true shows the progress bar, hides the hint text and registers this fragment as load-more
     * listener; false reverses this and removes the listener, so reaching the end triggers
     * nothing.
     */
    public void footerLoadEnable(boolean enable) {
        loadmoreTextView.setVisibility(enable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(enable);
        if (enable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);
        }
    }
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // videoListResult stays null until a load succeeds, so no list update runs before then.
        if (!MMStringUtils.isEmpty(videoListResult)) {
            updateCommentView(videoListResult);
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        refresh.autoRefresh();
    }

    @Override
    public void handlerUpdateError(Message msg) {
        super.handlerUpdateError(msg);
        // Only an error message whose obj is non-empty becomes an error empty view showing that
        // text.
        if (!MMStringUtils.isEmpty(msg.obj)) {
            String string = msg.obj.toString();
            addErrorEmptyView(string, null);
        }
    }
    /**.
     * 更新UI
     */
    private void updateCommentView(final VideoListResult result) {
        // Load-more stays on only while pages remain: with a page count of 3, page 2 enables it
        // and page 3 disables it.
        footerLoadEnable(currentPage < result.getPageCount());
        // Page 1 clears the old rows so a refresh replaces them instead of appending duplicates.
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(result.getItems());
        if (infoArray != null) {
            addEmptyView(EmptyDataView.kEmptyViewType.subject_no_data, infoArray.size());
        }
        this.subjectRecycle.notifyDataSetChanged();
    }

    private void setAdater(final List<VideoListResult.ItemsBean> infoArray) {
        wt_recommend_recycle_video.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        subjectRecycle = new SubjectRecycle(getContext(), infoArray);
        wt_recommend_recycle_video.setAdapter(subjectRecycle);
        subjectRecycle.setImageLookListen(new SubjectRecycle.ImgLookListen() {
            @Override
            public void itemPictureClick(int position, String s, List<String> urls, int videoId) {
                ArrayList<String> imgUrls = new ArrayList<>();
                // Opens the viewer only when urls is non-empty and position indexes into it;
                // position goes in as IMAGE, and videoId is used as an index into infoArray to
                // fetch the id sent as GOTO_VIDEO_ID.
                if (!MMStringUtils.isEmpty(urls) && urls.size() > position) {
                    imgUrls.addAll(urls);
                    Bundle bundle = new Bundle();
                    bundle.putInt("IMAGE", position);
                    bundle.putInt("GOTO_VIDEO_ID", infoArray.get(videoId).getId());
                    gotoCompatActivity(AppFragmentManage.image_look, bundle);
                }
            }
        });

        subjectRecycle.setVideoDetailListener(new SubjectRecycle.VideoDetailListen() {
            @Override
            public void videoDetail(int videoId, String image, String videoUrl, String type) {
                // Only the video id is forwarded; the other three arguments are passed as empty
                // strings.
                gotoCompatActivity(AppFragmentManage.video_detile, videoId, "", "", "");
            }
        });

        subjectRecycle.setListLikeListener(new SubjectRecycle.ListLike() {
            @Override
            public void like(int ids, int pos) {
                likeThis(ids, pos);
            }
        });

        footer.attachTo(wt_recommend_recycle_video, false);
        // The footer is attached first, then load-more is switched off until the first page
        // reports more pages.
        footerLoadEnable(false);
    }


    private void getVideoList() {
        VideoListRequest recommendListRequest = new VideoListRequest();
        recommendListRequest.setCid(this.id);
        recommendListRequest.setPage(currentPage);
        Router.special_list.okHttpReuqest(recommendListRequest, VideoListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int state, String error) {
                // Only pages past the first are rolled back, so currentPage never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                sendErrorMessageByHandler(error);
                showToast(error);
            }

            @Override
            public void onSuccess(BaseResult seccess, String prompt) {
                onLoadComplete();
                showToast(prompt);
                // The result is stored before message 3000 is posted, so whatever handles that
                // message finds it in videoListResult.
                videoListResult = (VideoListResult) seccess;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    /**
     * 点赞
     */
    private void likeThis(int ids, int pos) {
        VideoLikeRequest videoLikeRequest = new VideoLikeRequest();
        videoLikeRequest.setIs_liked(ids);
        videoLikeRequest.setLid(pos);
        Log.i(TAG, "likeThis: " + ids + "->id" + pos);
        // The dialog is dismissed in both callbacks; success also posts message 3001 to
        // baseViewHandler.
        showProgressDialog();

        Router.video_user_like.okHttpReuqest(videoLikeRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int state, String error) {
                dismissProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(BaseResult seccess, String prompt) {
                dismissProgressDialog();
                showToast(prompt);
                baseViewHandler.sendEmptyMessage(3001);
            }
        });
    }

    /**.
     * 播放的生命周期的处理
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // GSYVideoManager is used through static calls, so hiding this tab pauses whichever
            // video is playing; becoming visible does not resume it.
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the manager, then the orientation listener if one was set.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

}
