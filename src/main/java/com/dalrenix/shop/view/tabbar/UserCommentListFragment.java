/*
 * Shows a paged list of comments for one video id and lets the user post a new one.
 * Pull-to-refresh, resume, blockAction and an empty-view tap reset to page 1 or trigger
 * autoRefresh, while onLoadMore moves to the next page. Both paths call requestUserCommentList,
 * whose success stores the result in videoCommentListResult and posts to baseViewHandler.
 * handlerUpdateView merges whatever result is stored into infoArray, which the adapter reads.
 * Sending a comment posts HANDLER_VIDEO_COMMENT_SUCCESS, whose handler clears the input and
 * reloads the list. currentPage is state shared by all these paths and is stepped back when a page
 * request fails.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.VideoCommentListRequest;
import com.dalrenix.shop.http.request.VideoCommentRequest;
import com.dalrenix.shop.http.result.VideoCommentListResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表,可以评论
 *
 */
public class UserCommentListFragment extends BaseFragment {


    /**
     * 加载动画
     */
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * 加载文本
     */
    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.et_comment_text)
    EditText et_comment_text;
    @Bind(R.id.comment_submit)
    TextView comment_submit;


    /**
     * 列表展示
     */
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;


    /**
     * 下拉框
     */
    @Bind(R.id.refresh)
    CanRefreshLayout refresh;

    /**
     * Built in setupView over infoArray; updateCommentView notifies it through
     * recyclerView.getAdapter().
     */
    private CommonAdapter commonAdapter;
    /**
     * One-based page number sent with each list request; page 1 replaces the list, and higher
     * pages append to it.
     */
    private int currentPage = 1;


    /**
     * Latest page returned by the server; it is written in the request callback and read later by
     * handlerUpdateView, so it holds only the most recent response.
     */
    private VideoCommentListResult videoCommentListResult;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<VideoCommentListResult.ItemsBean> infoArray = new ArrayList<>();
    /**
     * Read from the GOTO_VIDEO_ID argument and sent as lid in both the list request and the post
     * request.
     */
    private int videoID;
    /**
     * Message what value that lets handlerUpdateOther tell a successful post apart from other
     * messages.
     */
    private final int HANDLER_VIDEO_COMMENT_SUCCESS = 1997;

    /**
     * 设置视图文件
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_list;
    }

    /**
     * 视图初始化
     */
    @Override
    public void setupView(View view) {
        windowTitleText = "评论";  //添加标题
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        //等待输入
        comment_submit.setEnabled(false);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(1, 0);
        // The id is read only when arguments are present; otherwise videoID keeps its default of
        // 0.
        if (!MMStringUtils.isEmpty(getArguments())) {
            videoID = getArguments().getInt("GOTO_VIDEO_ID");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // convert fills one row per ItemsBean: name, creation time and text as plain strings, plus
        // the avatar loaded from its address.
        commonAdapter = new CommonAdapter<VideoCommentListResult.ItemsBean>(getContext(), R.layout.item_video_comment_list, infoArray) {
            @Override
            protected void convert(ViewHolder holder, VideoCommentListResult.ItemsBean itemsBean, int position) {
                holder.setText(R.id.tv_name_comment_list, itemsBean.getUsername());
                holder.setText(R.id.tv_time_comment_list, itemsBean.getCreated());
                holder.setText(R.id.tv_detail_comment_list, itemsBean.getContent());

                ImageView iv_icon_comment_list = holder.getView(R.id.iv_icon_comment_list);
                MMImageUtil.showNetImage(getContext(), iv_icon_comment_list,itemsBean.getAvatar());
            }
        };
        //添加底部栏
        footer.attachTo(recyclerView, false);
        // The footer starts disabled; updateCommentView enables it only once the server reports
        // more pages.
        footerLoadEnable(false);
        recyclerView.setAdapter(commonAdapter);
        et_comment_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button follows the text length. Empty text disables it with the
                // normal background, and any character enables it with the send background. This
                // also covers the reset after a successful post, which sets the text to empty.
                int length = s.length();
                if (length == 0) {
                    comment_submit.setBackgroundResource(R.drawable.recycleview_item_normal);
                    comment_submit.setEnabled(false);
                } else {
                    comment_submit.setBackgroundResource(R.drawable.shape_video_commet_send);
                    comment_submit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, so an entry of only spaces counts as non-empty and is
                // posted.
                sendUserComment(et_comment_text.getText().toString());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //跳转刷新
        if (!MMStringUtils.isEmpty(refresh)) {
            // Resetting to page 1 makes the next list response replace infoArray instead of
            // appending to it.
            currentPage = 1;
            refresh.autoRefresh();
        }


    }


    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        if (!MMStringUtils.isEmpty(refresh)) {
            refresh.autoRefresh();
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        Printlog.i("-->onRefresh<--");
        currentPage = 1;
        requestUserCommentList();
        // Paging is switched off until the first page reports how many pages exist.
        footerLoadEnable(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, and onFailure steps it back. For example, a
        // failed load from page 1 to page 2 returns currentPage to 1, so the next attempt asks for
        // page 2 again.
        currentPage = currentPage + 1;
        requestUserCommentList();
        refresh.setRefreshEnabled(true);
    }


    /**
     * 加载完毕
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refresh.setRefreshEnabled(true);
        // Stops both the pull-down spinner and the footer spinner; it is called after success and
        // failure alike.
        refresh.refreshComplete();
        footer.loadMoreComplete();

    }


    /**
     * 设置加载更多
     */
    public void footerLoadEnable(boolean isEnable) {
        // When enabled, the progress bar shows and the text hides; when disabled, the opposite.
        // The load-more listener is attached only when enabled, so a disabled footer never calls
        // onLoadMore.
        loadmoreTextView.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        progressbar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        footer.setLoadEnable(isEnable);
        if (isEnable) {
            footer.setLoadMoreListener(this);
        } else {
            footer.setLoadMoreListener(null);

        }
    }


    /**
     * 视图刷新
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Runs only once a response has been stored; before the first success nothing is drawn.
        if (!MMStringUtils.isEmpty(videoCommentListResult)) {
            updateCommentView(videoCommentListResult);
        }
    }


    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        // After a successful post, the list is reloaded to show the new comment and the input is
        // cleared, which also disables submit through the text watcher.
        if (msg.what == HANDLER_VIDEO_COMMENT_SUCCESS) {
            refresh.autoRefresh();
            et_comment_text.setText("");
        }
    }

    /**
     * 更新评论数据
     */
    private void updateCommentView(VideoCommentListResult videoCommentListResult) {
        // Paging stays on while pages remain. With pageCount 3, page 2 enables the footer and page
        // 3 disables it.
        footerLoadEnable(currentPage < videoCommentListResult.getPageCount());
        if (currentPage == 1) {
            infoArray.clear();
        }
        infoArray.addAll(videoCommentListResult.getItems());
        if (infoArray != null) {
            // addEmptyView receives the merged count, so it reflects all loaded pages rather than
            // only the latest one.
            addEmptyView(EmptyDataView.kEmptyViewType.defaultType, infoArray.size());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void emptyViewClick(int postion) {
        super.emptyViewClick(postion);
        refresh.autoRefresh();
    }


    /**
     * 获取评论列表
     */
    private void requestUserCommentList() {
        // Any empty view from an earlier response is removed before a new request starts.
        clearEmptyView();
        VideoCommentListRequest videoCommentListRequest = new VideoCommentListRequest();
        videoCommentListRequest.setLid(videoID);
        videoCommentListRequest.setPage(currentPage);
        Router.video_user_comment_list.okHttpReuqest(videoCommentListRequest, VideoCommentListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Page 1 is never decremented, so currentPage stays at least 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                onLoadComplete();
                dismissProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult resultObject, String resultMsg) {

                onLoadComplete();
                dismissProgressDialog();
                // The cast relies on the response being parsed as VideoCommentListResult, the
                // class passed to okHttpReuqest above.
                videoCommentListResult = (VideoCommentListResult) resultObject;
                // View work is handed to baseViewHandler instead of being done inside the
                // callback; 3000 is the code this fragment sends for that update.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });

    }


    /**
     * 评论视频
     */
    private void sendUserComment(String comment) {

        VideoCommentRequest commentRequest = new VideoCommentRequest();
        commentRequest.setLid(videoID);
        commentRequest.setContent(comment);
        // On success the server's message is shown and HANDLER_VIDEO_COMMENT_SUCCESS is posted; on
        // failure only the error is shown and the typed text is kept.
        Router.video_user_comment.okHttpReuqest(commentRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseResult resultObject, String resultMsg) {
                UserCommentListFragment.this.showToast(resultMsg);
                baseViewHandler.sendEmptyMessage(HANDLER_VIDEO_COMMENT_SUCCESS);
            }
        });

    }


}
