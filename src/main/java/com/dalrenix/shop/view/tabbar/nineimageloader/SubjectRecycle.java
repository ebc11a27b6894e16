/*
 * Binds a mixed feed list to a RecyclerView, where each item's t_type picks one of two row
 * layouts: a nine-image grid post or a video post. getItemViewType maps the type,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder routes to
 * setImage or setTYPE_Video to fill text, counts and the like icon. Both row kinds collapse long
 * text to four lines with an expand/collapse link. Clicks are forwarded to three optional
 * callbacks (like, picture view, video detail), which the host registers through setters and which
 * are skipped while unset.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.VideoListResult;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class SubjectRecycle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Like callback registered through setListLikeListener; each like handler checks it with
     * MMStringUtils.isEmpty before calling it.
     */
    private ListLike listLike;

    /**
     * The first argument is the state the user is asking for, the opposite of the item's current
     * is_liked (1 to like, 0 to unlike); the second is the item id.
     */
    public interface ListLike {
        void like(int i, int fid);
    }

    /**
     * For this class the value is "SubjectRecycle- TAG ->:"; it is passed to every video player as
     * its play tag.
     */
    public final String TAG = getClass().getSimpleName() + "- TAG ->:";
    /**
     * One flag for the whole adapter, not one per row: the expand link of every row of both kinds
     * reads and flips this same value.
     */
    private boolean isUnfold = true;
    /**
     * These values equal the t_type codes 1 and 2 that getItemViewType reads, so a type code and
     * its view type are the same number.
     */
    private static final int TYPE_IMG = 1;
    private static final int TYPE_Video = 2;
    /**
     * The caller's list is kept by reference, so the adapter sees whatever that list holds when it
     * next counts or binds.
     */
    private List<VideoListResult.ItemsBean> mItem;
    private Context mContext;


    public SubjectRecycle(Context context, List<VideoListResult.ItemsBean> item) {
        mItem = item;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType is neither TYPE_IMG nor TYPE_Video.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMG) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wt_one2, parent, false);
            holder = new RecycleViewHolderImg(view1);
        } else if (viewType == TYPE_Video) {
            View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wt_one, parent, false);
            RecycleViewHolderVideo v1ViewHolder = new RecycleViewHolderVideo(view12);

            holder = v1ViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes by holder class rather than by view type, so each holder goes to the bind method
        // written for its layout.
        if (holder instanceof RecycleViewHolderImg) {
            setImage((RecycleViewHolderImg) holder, position);
        } else if (holder instanceof RecycleViewHolderVideo) {

            setTYPE_Video((RecycleViewHolderVideo) holder, position);
        }
    }


    /**
     * 图片显示效果
     *
     * @param recycleViewHolderImg
     * @param position
     */
    private void setImage(RecycleViewHolderImg recycleViewHolderImg, int position) {
        recycleViewHolderImg.nineTestlayout.setIsShowAll(false);
        recycleViewHolderImg.nineTestlayout.setSpacing(10);
        // The grid gets the item's URL list; the same list is later handed to the picture
        // callback.
        recycleViewHolderImg.nineTestlayout.setUrlList(mItem.get(position).getUrl());
        final VideoListResult.ItemsBean itemsBean = mItem.get(position);
        // Prefixing "" turns the numeric count into a String, so setText shows the number instead
        // of treating it as a resource id.
        recycleViewHolderImg.video_list_cotent.setText("" + itemsBean.getCount_comment());
        recycleViewHolderImg.video_list_like.setText("" + itemsBean.getCount_liked());
        // Clears any four-line limit left on a recycled holder, so the pre-draw check below counts
        // the lines of the full text.
        recycleViewHolderImg.tv_text_message.setMaxLines(Integer.MAX_VALUE);
        recycleViewHolderImg.tv_text_message.setText(itemsBean.getContent());
        recycleViewHolderImg.tv_text_name.setText(itemsBean.getTitle());
        // is_liked 0 shows the unliked selector; any other value shows the liked one.
        if (mItem.get(position).getIs_liked()==0){
            recycleViewHolderImg.image_list_like_icon.setBackgroundResource(R.drawable.ic_video_unlike_video_list_selector);
        }else {
            recycleViewHolderImg.image_list_like_icon.setBackgroundResource(R.drawable.ic_find_list_like_selector);
        }


        // Sends the opposite of the state seen at bind time: an item bound with is_liked 0 reports
        // like(1, id), one bound with 1 reports like(0, id). The icon changes only after the item
        // is rebound.
        recycleViewHolderImg.ll_image_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(listLike)){
                    // 是否喜欢
                    if (itemsBean.getIs_liked() == 0) {  // 喜欢
                        listLike.like(1,itemsBean.getId());

                    } else { // 不喜欢
                        listLike.like(0,itemsBean.getId());

                    }

                }



            }
        });
        // Forwards the tapped image index, its URL and the whole URL list, plus the adapter
        // position captured at bind time.
        recycleViewHolderImg.nineTestlayout.setListener(new OnItemPictureClickListener() {

            @Override
            public void onItemPictureClick(int index, String imgSrcUrl, List<String> imageList) {
                if (!MMStringUtils.isEmpty(imgLookListen)) {
                    imgLookListen.itemPictureClick(index, imgSrcUrl, imageList, position);
                }

            }
        });
        // Tapping the text block reports index 0 and an empty source URL, with the item's URL
        // list, or a new empty list when MMStringUtils.isEmpty finds the URLs empty.
        recycleViewHolderImg.ll_videolist_likemessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(imgLookListen)) {
                    if (MMStringUtils.isEmpty(mItem.get(position).getUrl())) {
                        ArrayList<String> objects = new ArrayList<>();
                        imgLookListen.itemPictureClick(0, "", objects, position);

                    } else {

                        imgLookListen.itemPictureClick(0, "", mItem.get(position).getUrl(), position);
                    }

                }
            }
        });

        // Same call as the text block above, so both areas open the same view.
        recycleViewHolderImg.ll_video_detil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(imgLookListen)) {
                    if (MMStringUtils.isEmpty(mItem.get(position).getUrl())) {
                        ArrayList<String> objects = new ArrayList<>();
                        imgLookListen.itemPictureClick(0, "", objects, position);

                    } else {

                        imgLookListen.itemPictureClick(0, "", mItem.get(position).getUrl(), position);
                    }

                }
            }
        });
        // Line count is only known after layout, so it is read just before the first draw and the
        // listener removes itself so it runs once per bind.
        recycleViewHolderImg.tv_text_message.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recycleViewHolderImg.tv_text_message.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = recycleViewHolderImg.tv_text_message.getLineCount();
                // For example, six laid-out lines are cut to four and the expand link is shown;
                // three lines hide the link.
                if (lineCount > 4) {
                    recycleViewHolderImg.tv_text_message.setMaxLines(4);
                    recycleViewHolderImg.tv_look_more.setVisibility(View.VISIBLE);
                    recycleViewHolderImg.tv_look_more.setText("查看全文");
                } else {
                    recycleViewHolderImg.tv_look_more.setVisibility(View.GONE);
                }
                // Returning false cancels this draw pass, so the row is drawn again with the new
                // line limit and link visibility instead of showing the full text for one frame.
                return false;
            }
        });

        recycleViewHolderImg.tv_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the flag is true the tap expands (link set to the collapse text, limit 100
                // lines); otherwise it collapses back to four lines. Either way the shared flag
                // flips.
                if (isUnfold) {
                    recycleViewHolderImg.tv_look_more.setText("收起");
                    recycleViewHolderImg.tv_text_message.setMaxLines(100);
                    isUnfold = !isUnfold;
                } else {
//                    全文
                    recycleViewHolderImg.tv_look_more.setText("查看全文");
//                    折叠
                    recycleViewHolderImg.tv_text_message.setMaxLines(4);
                    isUnfold = !isUnfold;
                }
            }
        });

    }

    /**
     * 视频显示效果
     *
     * @param recycleViewHolderVideo
     * @param position
     */
    private void setTYPE_Video(final RecycleViewHolderVideo recycleViewHolderVideo, final int position) {


        // The player area is shown only when the URL list is non-empty by MMStringUtils.isEmpty;
        // otherwise it is hidden.
        if (!MMStringUtils.isEmpty(mItem.get(position).getUrl())) {
            recycleViewHolderVideo.rl_videoLayout.setVisibility(View.VISIBLE);

            // Only the first URL is played, even if the list holds more.
            final String source1 = mItem.get(position).getUrl().get(0);

            recycleViewHolderVideo.videoplayer.setUp(source1, true, null);


            // The thumbnail shows the local placeholder at once and is then given the item's cover
            // image from the network.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.bg);
            MMImageUtil.showNetImage(mContext,imageView,mItem.get(position).getCover());

            recycleViewHolderVideo.videoplayer.setThumbImageView(imageView);
            recycleViewHolderVideo.videoplayer.getBackButton().setVisibility(View.GONE);
            // The fullscreen button is given its own listener that opens the player in a
            // fullscreen window over mContext.
            recycleViewHolderVideo.videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleViewHolderVideo.videoplayer.startWindowFullscreen(mContext, false, true);
                }
            });

            // The shared tag plus the adapter position mark which list row owns the player.
            recycleViewHolderVideo.videoplayer.setPlayTag(TAG);
            recycleViewHolderVideo.videoplayer.setPlayPosition(position);
            recycleViewHolderVideo.videoplayer.setAutoFullWithSize(true);
            recycleViewHolderVideo.videoplayer.setReleaseWhenLossAudio(false);
            recycleViewHolderVideo.videoplayer.setShowFullAnimation(false);
            // Turns touch gestures off on the inline player.
            recycleViewHolderVideo.videoplayer.setIsTouchWiget(false);


        } else {
            recycleViewHolderVideo.rl_videoLayout.setVisibility(View.GONE);
        }


        /**
         * 视频数据
         */
        final VideoListResult.ItemsBean itemsBean = mItem.get(position);
        // Same like-icon rule as the image row: 0 means unliked, anything else liked.
        if (mItem.get(position).getIs_liked()==0){
            recycleViewHolderVideo.video_list_like_icon.setBackgroundResource(R.drawable.ic_video_unlike_video_list_selector);
        }else {
            recycleViewHolderVideo.video_list_like_icon.setBackgroundResource(R.drawable.ic_find_list_like_selector);
        }

        recycleViewHolderVideo.video_list_cotent.setText("" + itemsBean.getCount_comment());
        recycleViewHolderVideo.video_list_like.setText("" + itemsBean.getCount_liked());
        recycleViewHolderVideo.tv_text_message.setText(itemsBean.getContent());
        recycleViewHolderVideo.tv_text_name.setText(itemsBean.getTitle());
        /**
         * 点击事件
         *
         */
        recycleViewHolderVideo.tv_text_message.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unlike the image row, the line limit is not reset before this check, so a
                // recycled holder may still carry the four-line limit.
                recycleViewHolderVideo.tv_text_message.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = recycleViewHolderVideo.tv_text_message.getLineCount();

                if (lineCount > 4) {
                    recycleViewHolderVideo.tv_text_message.setMaxLines(4);
                    recycleViewHolderVideo.tv_look_more.setVisibility(View.VISIBLE);
                    recycleViewHolderVideo.tv_look_more.setText("查看全文");
                } else {
                    recycleViewHolderVideo.tv_look_more.setVisibility(View.GONE);
                }


                return false;
            }
        });

        // Same expand/collapse toggle as the image row, sharing the one adapter-wide flag.
        recycleViewHolderVideo.tv_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnfold) {
                    recycleViewHolderVideo.tv_look_more.setText("收起");
                    recycleViewHolderVideo.tv_text_message.setMaxLines(100);
                    isUnfold = !isUnfold;
                } else {
//                    全文
                    recycleViewHolderVideo.tv_look_more.setText("查看全文");
//                    折叠
                    recycleViewHolderVideo.tv_text_message.setMaxLines(4);
                    isUnfold = !isUnfold;
                }
            }
        });


        // Reports id, cover, first video URL and title; with no URLs, a fixed placeholder text is
        // sent in place of the URL.
        recycleViewHolderVideo.ll_videolist_likemessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(videoDetailListen)) {
                    if (!MMStringUtils.isEmpty(mItem.get(position).getUrl())) {
                        videoDetailListen.videoDetail(mItem.get(position).getId(), mItem.get(position).getCover(), mItem.get(position).getUrl().get(0), mItem.get(position).getTitle());
                    } else {
                        videoDetailListen.videoDetail(mItem.get(position).getId(), mItem.get(position).getCover(), "暂无视频", mItem.get(position).getTitle());
                    }

                }
            }
        });
        // Same detail call as the text block above.
        recycleViewHolderVideo.ll_video_detil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(videoDetailListen)) {
                    if (!MMStringUtils.isEmpty(mItem.get(position).getUrl())) {
                        videoDetailListen.videoDetail(mItem.get(position).getId(), mItem.get(position).getCover(), mItem.get(position).getUrl().get(0), mItem.get(position).getTitle());
                    } else {
                        videoDetailListen.videoDetail(mItem.get(position).getId(), mItem.get(position).getCover(), "暂无视频", mItem.get(position).getTitle());
                    }

                }
            }
        });

        // Same like mapping as the image row: current is_liked 0 sends like(1, id), otherwise
        // like(0, id).
        recycleViewHolderVideo.ll_video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MMStringUtils.isEmpty(listLike)){
                    // 是否喜欢
                    if (itemsBean.getIs_liked() == 0) {  // 喜欢
                        listLike.like(1,itemsBean.getId());

                    } else { // 不喜欢
                        listLike.like(0,itemsBean.getId());

                    }

                }

            }
        });

    }

    /**
     * Holds the views of the image-post layout; every id looked up here must exist in
     * item_wt_one2, or the field stays null and binding fails.
     */
    public class RecycleViewHolderImg extends RecyclerView.ViewHolder {

        private RelativeLayout rl_imglayout;
        NineGridOneFixExpandLayout nineTestlayout;
        private TextView video_list_cotent;
        private TextView video_list_like;
        private TextView tv_text_message;
        private TextView tv_text_name;
        private TextView tv_look_more;
        private LinearLayout ll_videolist_likemessage;
        private LinearLayout ll_video_detil;
        private LinearLayout ll_image_like;
        private TextView image_list_like_icon;

        public RecycleViewHolderImg(View itemView) {
            super(itemView);

            // The grid field is package-visible; the other fields are private to the holder but
            // reachable from the enclosing adapter.
            nineTestlayout = (NineGridOneFixExpandLayout) itemView.findViewById(R.id.nineTestlayout);
            video_list_cotent = (TextView) itemView.findViewById(R.id.video_list_cotent);
            video_list_like = (TextView) itemView.findViewById(R.id.video_list_like);
            tv_text_message = (TextView) itemView.findViewById(R.id.tv_text_message);
            tv_text_name = (TextView) itemView.findViewById(R.id.tv_text_name);
            tv_look_more = (TextView) itemView.findViewById(R.id.tv_look_more);
            ll_videolist_likemessage = (LinearLayout) itemView.findViewById(R.id.ll_videolist_likemessage);
            ll_video_detil = (LinearLayout) itemView.findViewById(R.id.ll_video_detil);
            rl_imglayout = (RelativeLayout) itemView.findViewById(R.id.rl_imglayout);
            ll_image_like = (LinearLayout) itemView.findViewById(R.id.ll_image_like);
            image_list_like_icon = (TextView) itemView.findViewById(R.id.image_list_like_icon);
        }
    }

    /**
     * Holds the views of the video-post layout; its ids must all exist in item_wt_one.
     */
    public class RecycleViewHolderVideo extends RecyclerView.ViewHolder {
        StandardGSYVideoPlayer videoplayer;
        private TextView video_list_cotent;
        private TextView video_list_like;
        private TextView tv_text_message;
        private TextView tv_text_name;
        private TextView tv_look_more;
        private LinearLayout ll_videolist_likemessage;
        private LinearLayout ll_video_detil;
        private LinearLayout ll_video_like;
        private RelativeLayout rl_videoLayout;
        private TextView video_list_like_icon;

        public RecycleViewHolderVideo(View itemView) {
            super(itemView);

            videoplayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.videoplayer);
            video_list_cotent = (TextView) itemView.findViewById(R.id.video_list_cotent);
            video_list_like = (TextView) itemView.findViewById(R.id.video_list_like);
            tv_text_message = (TextView) itemView.findViewById(R.id.tv_text_message);
            tv_text_name = (TextView) itemView.findViewById(R.id.tv_text_name);
            tv_look_more = (TextView) itemView.findViewById(R.id.tv_look_more);
            ll_videolist_likemessage = (LinearLayout) itemView.findViewById(R.id.ll_videolist_likemessage);
            ll_video_detil = (LinearLayout) itemView.findViewById(R.id.ll_video_detil);
            rl_videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_videoLayout);
            ll_video_like = (LinearLayout) itemView.findViewById(R.id.ll_video_like);
            video_list_like_icon = (TextView) itemView.findViewById(R.id.video_list_like_icon);


        }
    }

    @Override
    public int getItemCount() {
        // One row per item in the shared list.
        return mItem.size();
    }

    @Override
    public int getItemViewType(int position) {

        // t_type 1 gives the image row and 2 the video row; any other value returns 0, which
        // matches neither type.
        if (mItem.get(position).getT_type() == 1) {
            return TYPE_IMG;
        } else if (mItem.get(position).getT_type() == 2) {
            return TYPE_Video;
        }
        return 0;
    }


    /**
     * Picture callback shared by the grid, text and detail taps of image rows.
     */
    private ImgLookListen imgLookListen;


    public interface ImgLookListen {
        public void itemPictureClick(int index, String imgSrcUrl, List<String> imageList, int position);

    }

    /**
     * Replaces any earlier picture callback; rows bound later read the field when they are tapped.
     */
    public void setImageLookListen(ImgLookListen imageLookListen) {
        imgLookListen = imageLookListen;
    }

    /**
     * Detail callback used only by video rows.
     */
    private VideoDetailListen videoDetailListen;

    public interface VideoDetailListen {
        public void videoDetail(int id, String cover, String url, String title);

    }

    public void setVideoDetailListener(VideoDetailListen videoDetailListen) {
        this.videoDetailListen = videoDetailListen;
    }

    /**
     * Replaces the like callback that both row types call.
     */
    public void setListLikeListener(ListLike listLike){
        this.listLike = listLike;
    }

}
