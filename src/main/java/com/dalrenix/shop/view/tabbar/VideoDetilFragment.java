/*
 * Shows a video's detail screen: it plays the video, shows its title, text, like and comment
 * counts, and the goods tied to it. setupView reads the video id and starts two requests. Each
 * callback stores its result in a field and posts a message on baseViewHandler, and the handler
 * methods then update the views from that field. The detail path ends in updateView, which also
 * builds the player and schedules playback. The goods path fills one goods card and a count, and
 * the full list opens in a popup. Clicks all pass through addOnClickListener, and the lifecycle
 * methods pause, resume and release the player and timer.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppShareFragment;
import com.dalrenix.shop.http.request.SubjectListDetailRequest;
import com.dalrenix.shop.http.request.VideoLikeRequest;
import com.dalrenix.shop.http.result.GoodsShareModel;
import com.dalrenix.shop.http.result.SubjectGoodsListResult;
import com.dalrenix.shop.http.result.SubjectListDetailResult;
import com.dalrenix.shop.http.result.VideoCommentListResult;
import com.dalrenix.shop.http.result.VideoGoodsListResult;
import com.dalrenix.shop.util.MyNeadScrollView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */

public class VideoDetilFragment extends AppShareFragment {

    @Bind(R.id.loadmoreTextView)
    TextView loadmoreTextView;
    @Bind(R.id.no_comment)
    TextView no_comment;
    @Bind(R.id.ll_all_goods)
    RelativeLayout ll_all_goods;
    @Bind(R.id.rl_dianzan)
    RelativeLayout rl_dianzan;
    @Bind(R.id.tv_video_recommend_goods)
    TextView tv_video_recommend_goods;
    @Bind(R.id.tv_allgoods)
    TextView tv_allgoods;
    @Bind(R.id.tv_allgoodsicon)
    TextView tv_allgoodsicon;
    @Bind(R.id.video_like_icon)
    TextView video_like_icon;
    @Bind(R.id.video_comment_cotent)
    TextView video_comment_cotent;
    @Bind(R.id.canRecyclerViewHeaderFooter)
    CanRecyclerViewHeaderFooter footer;
    @Bind(R.id.my_nead_scrollview)
    MyNeadScrollView my_nead_scrollview;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.video_share_icon)
    RelativeLayout video_share_icon;
    @Bind(R.id.et_comment_text)
    TextView et_comment_text;
    @Bind(R.id.comment_submit)
    TextView comment_submit;
    @Bind(R.id.video_coent_like)
    TextView video_coent_like;
    @Bind(R.id.tv_title)
    LinearLayout tv_title;
    @Bind(R.id.tv_hide)
    LinearLayout tv_hide;
    @Bind(R.id.tv_unfold)
    TextView tv_unfold;
    @Bind(R.id.video_detil_title)
    TextView video_detil_title;
    @Bind(R.id.video_detil_title_message)
    TextView video_detil_title_message;

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;
    @Bind(R.id.ll_youlike)
    LinearLayout ll_youlike;
    @Bind(R.id.iv_icon_likegoods_list)
    ImageView iv_icon_likegoods_list;
    @Bind(R.id.ll_goods_detil)
    LinearLayout ll_goods_detil;
    @Bind(R.id.tv_name_likegoods_list)
    TextView tv_name_likegoods_list;
    @Bind(R.id.tv_time_likegoods_list)
    TextView tv_time_likegoods_list;
    @Bind(R.id.tv_detail_likegoods_list)
    TextView tv_detail_likegoods_list;
    @Bind(R.id.videoplayer_detil)
    StandardGSYVideoPlayer videoplayer_detil;
    @Bind(R.id.like_recycleview)
    RecyclerView like_recycleview;
    /**
     * Bound to the can_content_view id, so this field holds the refresh layout's content list even
     * though its name speaks of comments.
     */
    @Bind(R.id.can_content_view)
    RecyclerView comment_list_recycle;
    @Bind(R.id.tv_video_back)
    FrameLayout tv_video_back;
    @Bind(R.id.comment_detil)
    RelativeLayout comment_detil;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Set once in setupView from the "GOTO_VIDEO_ID" argument and used by every request and the
     * share link; it keeps its default of 0 when no arguments are passed.
     */
    private int videoId;


    /**
     * Message codes posted on baseViewHandler by the request callbacks and routed in
     * handlerUpdateOther; the detail callback uses the separate code 3000 instead.
     */
    private static final int HANDLER_UPDATE_VIEW_GOODS = 1997;//商品列表
    private final int HANDLER_VIDEO_LIKE_SUCCESS = 1998;
    private final int HANDLER_VIDEO_GOODS_LIST = 1999;//猜你喜欢
    /**
     * Created in autoPlayerVideo, so it stays null until the first detail response; the player
     * callbacks and onDestroy check for null because of this.
     */
    OrientationUtils orientationUtils;
    private int currentPage = 1;//当前页数

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_video_detil;
    }

    @Override
    public void setupView(View view) {

        // The id must be read before the two requests below, since both send it as their lid.
        if (!MMStringUtils.isEmpty(getArguments())) {

            videoId = this.getArguments().getInt("GOTO_VIDEO_ID");

        }
        comment_submit.setOnClickListener(getCommOnClickListener());
        video_share_icon.setOnClickListener(getCommOnClickListener());
        ll_all_goods.setOnClickListener(getCommOnClickListener());
        tv_unfold.setOnClickListener(getCommOnClickListener());
        et_comment_text.setOnClickListener(getCommOnClickListener());
        comment_detil.setOnClickListener(getCommOnClickListener());
        ll_goods_detil.setOnClickListener(getCommOnClickListener());
        rl_dianzan.setOnClickListener(getCommOnClickListener());
        tv_video_back.setOnClickListener(getCommOnClickListener());
        // Both requests run at once and may finish in either order, because each one only fills
        // its own result field and posts its own message.
        getSubjectGoodsList();
        getSubjectListDetail();//详情
    }

    private List<VideoCommentListResult.ItemsBean> infoArray = new ArrayList<>();

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {

            case R.id.ll_goods_detil:
                // The card is made non-clickable in handlerUpdateOther when the goods list is
                // empty, which keeps get(0) in range here; before the response arrives, the null
                // result stops the click.
                if (!MMStringUtils.isEmpty(subjectGoodsListResult)) {
                    SubjectGoodsListResult.ItemsBean skuIdsBean1 = subjectGoodsListResult.getItems().get(0);
                    gotoCompatActivity(AppFragmentManage.goods_manage, skuIdsBean1.getSku_id()+"");
                }
                break;
            case R.id.ll_all_goods:
                if(!MMStringUtils.isEmpty(subjectGoodsListResult) && !MMStringUtils.isEmpty(subjectGoodsListResult.getItems())){
                    showPopuwindow(subjectGoodsListResult.getItems());
                }
                break;

            case R.id.tv_video_back:
                backButtonOnClick();
                break;
            // Sends the opposite of the current server state: is_liked 0 sends 1, and any other
            // value sends 0. The icon only changes after the detail is fetched again.
            case R.id.rl_dianzan:
                if (!MMStringUtils.isEmpty(subjectListDetailResult)) {
                    if (subjectListDetailResult.getIs_liked() ==0) {
                        likeThis(1);
                    } else {
                        likeThis(0);
                    }
                }
                break;
            case R.id.comment_detil:
                gotoCompatActivity(AppFragmentManage.video_comment_list, videoId, "", "", "");
                break;

            case R.id.video_share_icon:
                // Sharing needs the detail's cover, title and content, so it does nothing until
                // the detail response has arrived.
                if (MMStringUtils.isEmpty(subjectListDetailResult)) {
                    break;
                }

                GoodsShareModel shareModel = new GoodsShareModel();

                shareModel.setIcon(subjectListDetailResult.getCover());

                shareModel.setTitle(subjectListDetailResult.getTitle());
                // For videoId 42 this gives the web host followed by
                // "/subject/detail.html?id=42&type=2".
                shareModel.setUrl(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST + "/subject/detail.html?id=" + videoId + "&type=2");
                shareModel.setDesc(subjectListDetailResult.getContent());

                showShareVideo(shareModel);
                break;
            case R.id.tv_unfold:

                // isFold starts false, so the first tap expands the title to several lines and
                // shows the message text, and the next tap collapses it again; the flag flips on
                // each tap.
                if (isFold) {
                    video_detil_title.setSingleLine(true);
                    video_detil_title_message.setVisibility(View.GONE);
                    isFold = isFold ? false : true;
                } else {
                    video_detil_title.setSingleLine(false);
                    video_detil_title_message.setVisibility(View.VISIBLE);
                    isFold = isFold ? false : true;
                }
                break;
            default:
                break;

        }
    }

    /**
     * True while the title is expanded and the message text is shown; changed only by the
     * tv_unfold click.
     */
    private boolean isFold = false;

    /**
     * 播放视频
     */
    private void autoPlayerVideo(SubjectListDetailResult videoDetailResult) {

        // The same cover view is set on the player and on the option builder, so the thumbnail
        // shows until playback starts.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(videoDetailResult.getCover()).into(imageView);


        videoplayer_detil.setThumbImageView(imageView);
        videoplayer_detil.getTitleTextView().setVisibility(View.VISIBLE);
        videoplayer_detil.getBackButton().setVisibility(View.VISIBLE);
        videoplayer_detil.getBackButton().setVisibility(View.GONE);

        // A new OrientationUtils is created on each detail refresh with rotation off; the lock
        // listener below turns rotation back on only while the screen is unlocked.
        orientationUtils = new OrientationUtils(getActivity(), videoplayer_detil);

        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoDetailResult.getUrl().get(0))
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoplayer_detil);


        // The fullscreen handler is wired up, but the button is hidden on the next step, so it
        // cannot be tapped.
        videoplayer_detil.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                videoplayer_detil.startWindowFullscreen(getContext(), false, true);
            }
        });

        videoplayer_detil.getFullscreenButton().setVisibility(View.GONE);


        // Playback is scheduled only when the first URL is non-empty; otherwise the player shows
        // just the thumbnail.
        if (!MMStringUtils.isEmpty(videoDetailResult.getUrl().get(0))) {
            countDownTimeAction();
        }

    }

    /**
     * 更新视图
     *
     * @param videoDetailResult
     */
    private void updateView(SubjectListDetailResult videoDetailResult) {
        // Fills the counts and texts from the detail, then hands the same result to
        // autoPlayerVideo, so each detail fetch, including the one after a like, rebuilds the
        // player and schedules playback again.
        video_coent_like.setText("" + videoDetailResult.getCount_liked());
        video_detil_title.setText(videoDetailResult.getTitle());
        video_comment_cotent.setText(videoDetailResult.getCount_comment() + "");
        video_detil_title_message.setText(videoDetailResult.getContent());


        // A comment count of exactly 0 shows the no-comment hint; any other count hides it.
        if (videoDetailResult.getCount_comment() == 0) {

            no_comment.setVisibility(View.VISIBLE);
        } else {
            no_comment.setVisibility(View.GONE);
        }

        // Only an is_liked of 0 gets the unliked icon and plain circle; any other value is drawn
        // as liked.
        if (videoDetailResult.getIs_liked() == 0) {

            video_like_icon.setBackgroundResource(R.drawable.ic_video_unlike_selector);
            rl_dianzan.setBackgroundResource(R.drawable.shape_trans_cir);
        } else {

            LogUtils.d("IS_like" + videoDetailResult.getIs_liked());
            video_like_icon.setBackgroundResource(R.drawable.ic_video_like_selector);

            rl_dianzan.setBackgroundResource(R.drawable.shape_trans_cir_like);
        }

        autoPlayerVideo(videoDetailResult);
    }
    /**
     * Kept as a field so onDestroy can cancel a pending start; each call to countDownTimeAction
     * replaces it with a new timer.
     */
    CountDownTimer countDownTimer;
    private void countDownTimeAction() {

        // A 150 ms total with a 100 ms interval gives at most one empty tick before onFinish, so
        // playback starts about 150 ms after the player is set up.
        countDownTimer =new CountDownTimer(150, 100) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                //播放视频
                videoplayer_detil.startPlayLogic();


            }

        };
        countDownTimer.start();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Redraws only once the detail field is filled; while the detail request is still pending,
        // the message leaves the view unchanged.
        if (!MMStringUtils.isEmpty(subjectListDetailResult)) {
            updateView(subjectListDetailResult);
        }


    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        switch (msg.what) {

            case HANDLER_VIDEO_LIKE_SUCCESS:
                // After a like or unlike succeeds, the detail is fetched again so the count and
                // icon come from the server instead of being changed locally.
                getSubjectListDetail();//阅读文章详情
                break;
            case HANDLER_VIDEO_GOODS_LIST:

                if (!MMStringUtils.isEmpty(videoGoodsListResult)) {

                }
                break;

            case HANDLER_UPDATE_VIEW_GOODS:
                if (!MMStringUtils.isEmpty(subjectGoodsListResult)) {

                    // A non-empty list fills the card from the first item and makes it clickable.
                    // An empty one greys it out and blocks clicks, which the ll_goods_detil click
                    // case relies on.
                    if(!MMStringUtils.isEmpty(subjectGoodsListResult.getItems())){
                        ll_goods_detil.setClickable(true);
                        ll_goods_detil.setBackgroundResource(R.drawable.wxone_radius);
                        SubjectGoodsListResult.ItemsBean skuIdsBean = subjectGoodsListResult.getItems().get(0);
                        MMImageUtil.showNetImage(getContext()
                                , iv_icon_likegoods_list, skuIdsBean.getThumb());
                        tv_name_likegoods_list.setText(skuIdsBean.getName());
                        tv_time_likegoods_list.setText("￥" + skuIdsBean.getShop_price());
                        tv_detail_likegoods_list.setText("已售" + skuIdsBean.getSales());
                        // The badge shows the number of goods, for example "3" for three items,
                        // while the card shows only the first one.
                        tv_video_recommend_goods.setText(subjectGoodsListResult.getItems().size() + "");


                    }else {
                        ll_goods_detil.setBackgroundResource(R.drawable.wxone_gone_radius);
                        ll_goods_detil.setClickable(false);

                    }


                }

                break;

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause follow the fragment so the player does not keep playing while the
        // screen is hidden.
        videoplayer_detil.onVideoResume();
        LogUtils.d("显示");

    }

    @Override
    public void onPause() {
        super.onPause();
        videoplayer_detil.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player the manager holds, then the orientation listener and any pending
        // start timer; the timer is checked first because it exists only after a playable URL
        // arrived.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        if(!MMStringUtils.isEmpty(countDownTimer)){
        countDownTimer.cancel();
        }
    }

    /**
     * Response fields shared between the request callbacks and the handler methods; each one stays
     * null until its request succeeds, so readers check it first.
     */
    private SubjectListDetailResult subjectListDetailResult;// 阅读文章详情
    private VideoCommentListResult videoCommentListResult;//评论列表
    private VideoGoodsListResult videoGoodsListResult;//视频章节商品列表
    private SubjectGoodsListResult subjectGoodsListResult;//视频章节商品列表

    /**
     * 阅读文章详情
     */
    private void getSubjectListDetail() {
        SubjectListDetailRequest subjectListDetailRequest = new SubjectListDetailRequest();
        subjectListDetailRequest.setLid(videoId);
        // On success the result is stored before what 3000 is posted, so handlerUpdateView reads
        // the new detail.
        Router.subject_list_detail.okHttpReuqest(subjectListDetailRequest, SubjectListDetailResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);

            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                showToast(message);
                subjectListDetailResult = (SubjectListDetailResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    /**
     * 视频章节商品列表
     */
    private void getSubjectGoodsList() {
        SubjectListDetailRequest subjectListDetailRequest = new SubjectListDetailRequest();
        subjectListDetailRequest.setLid(videoId);
        Router.subject_list_goods.okHttpReuqest(subjectListDetailRequest, SubjectGoodsListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                showToast(message);
                // The field is assigned before the message is sent, so handlerUpdateOther always
                // sees this response when it handles HANDLER_UPDATE_VIEW_GOODS.
                subjectGoodsListResult = (SubjectGoodsListResult) data;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW_GOODS);
            }
        });
    }

    /**
     * 文章-会员点赞
     */
    private void likeThis(int isLike) {
        // isLike is the state to set, 1 or 0 as chosen by the rl_dianzan click.
        VideoLikeRequest videoLikeRequest = new VideoLikeRequest();
        videoLikeRequest.setIs_liked(isLike);
        videoLikeRequest.setLid(videoId);
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showProgressDialog();
        Router.video_user_like.okHttpReuqest(videoLikeRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                // Only success triggers the detail reload; on failure the view keeps its old like
                // state.
                baseViewHandler.sendEmptyMessage(HANDLER_VIDEO_LIKE_SUCCESS);
            }
        });

    }


    /**
     * 显示商品列表弹窗
     */
    private void showPopuwindow(List<SubjectGoodsListResult.ItemsBean> skuIdsBeans) {
        // Builds a vertical list of all goods inside a popup, and each row opens the goods page
        // for its own sku id.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popowindow_video, null);

        RecyclerView recycle_like_goods = contentView.findViewById(R.id.recycle_like_goods);
        TextView shop_close = contentView.findViewById(R.id.shop_close);

        recycle_like_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        CommonAdapter<SubjectGoodsListResult.ItemsBean> commonAdapter = new CommonAdapter<SubjectGoodsListResult.ItemsBean>(getContext(), R.layout.item_video_likegoods_list, skuIdsBeans) {

            protected void convert(ViewHolder holder, SubjectGoodsListResult.ItemsBean skuIdsBean, int position) {
                ImageView iv_icon_likegoods_list = holder.getView(R.id.iv_icon_likegoods_list);
                MMImageUtil.showNetImage(getContext(), iv_icon_likegoods_list, skuIdsBean.getThumb());
                holder.setText(R.id.tv_name_likegoods_list, skuIdsBean.getName());
                holder.setText(R.id.tv_time_likegoods_list, "￥" + skuIdsBean.getShop_price());
                holder.setText(R.id.tv_detail_likegoods_list, "已售" + skuIdsBean.getSales());
                LinearLayout ll_goods_detil = holder.getView(R.id.ll_goods_detil);
                // Every row binds a new listener that captures its own item, so a recycled row
                // opens the goods now shown in it.
                ll_goods_detil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoCompatActivity(AppFragmentManage.goods_manage, skuIdsBean.getSku_id()+"");
                    }
                });

            }
        };
        recycle_like_goods.setAdapter(commonAdapter);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The popup spans the full display width and 65% of its height; on a 1920-pixel-high
        // display that is 1248 pixels.
        int showHeight = (int) (height * 0.65);
        // A focusable popup takes input while it is shown; it is anchored below ll_all_goods and
        // closed by the shop_close button.
        final PopupWindow window = new PopupWindow(contentView, width, showHeight, true);
        window.setFocusable(true);
        window.showAsDropDown(ll_all_goods);
        shop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }
}
