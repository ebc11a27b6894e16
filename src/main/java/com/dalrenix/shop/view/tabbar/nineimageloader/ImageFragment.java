/*
 * Shows a subject's images in a swipeable pager with an "n/total" index, along with like, comment,
 * share and related-goods controls. setupView reads the start position and the id from a nested
 * argument bundle, wires the click listeners and requests the goods list, while onResume requests
 * the subject detail again every time the fragment resumes. Each network callback stores its
 * result in a field and posts a message on baseViewHandler, and the handler methods then render
 * from those fields. A like request that succeeds starts a fresh detail fetch, which redraws the
 * counts, the like state and the image pager.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.dalrenix.shop.http.result.SubjectDetailLikeResult;
import com.dalrenix.shop.http.result.SubjectGoodsListResult;
import com.dalrenix.shop.http.result.SubjectListDetailResult;
import com.mrmo.mimageviewerlib.MImageViewerAdapter;
import com.mrmo.mimageviewerlib.widget.touchimageview.ExtendedViewPager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends AppShareFragment {
    /**
     * ImageFragment$$ViewBinder assigns these fields directly, so they must stay non-private and
     * their types must match the views in the layout.
     */
    @Bind(R.id.tvIndex)
    TextView tvIndex;
    @Bind(R.id.tv_favour_count)
    TextView tv_favour_count;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.shop_title)
    TextView shop_title;

    @Bind(R.id.rl_comment)
    RelativeLayout rl_comment;
    @Bind(R.id.rl_favour)
    RelativeLayout rl_favour;
    @Bind(R.id.rl_goods)
    RelativeLayout rl_goods;

    @Bind(R.id.iv_icon_likegoods_list)
    ImageView iv_icon_likegoods_list;
    @Bind(R.id.tv_name_likegoods_list)
    TextView tv_name_likegoods_list;
    @Bind(R.id.tv_sold_likegoods_list)
    TextView tv_sold_likegoods_list;
    @Bind(R.id.tv_price_likegoods_list)
    TextView tv_price_likegoods_list;

    @Bind(R.id.ll_goods_detil)
    LinearLayout ll_goods_detil;

    @Bind(R.id.image_like_icon)
    TextView image_like_icon;

    @Bind(R.id.rl_share)
    RelativeLayout rl_share;
    @Bind(R.id.image_back)
    FrameLayout image_back;
    /**
     * Replaced on every detail render in initImageViewViewPager, and wraps list as its data.
     */
    private MImageViewerAdapter adapter;
    /**
     * Index of the image to show first. It is read from the IMAGE argument and clamped into the
     * pager's range before use.
     */
    private int position;
    private ExtendedViewPager viewPager;
    /**
     * Latest detail response, null until the first getSubjectListDetail success; the like and
     * share clicks do nothing while it is empty.
     */
    private SubjectListDetailResult subjectListDetailResult;
    /**
     * Latest goods list; both goods clicks are ignored while it or its items are empty.
     */
    private SubjectGoodsListResult subjectGoodsListResult;
    /**
     * Only checked for emptiness, before the detail is fetched again after a like succeeds.
     */
    private SubjectDetailLikeResult subjectDetailLikeResult;
    /**
     * Subject id from GOTO_VIDEO_ID, 0 when that argument is absent. It is sent as lid in all
     * three requests and is used in the comment and share targets.
     */
    private int id;

    private List<String> list;
    /**
     * Image URLs after host prefixing; list is filled from it and handed to the adapter.
     */
    private List<String> jointImageList;
    /**
     * Message codes posted by the goods and like callbacks and acted on in handlerUpdateOther.
     */
    private static final int HANDLER_UPDATE_VIEW_GOODS = 1897;
    private static final int HANDLER_VIDEO_LIKE_SUCCESS = 1898;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_image_pager;
    }

    /**
     * The id and position sit in a bundle nested under GOTO_ACTIVITY_BOUNDLE, not in the arguments
     * themselves. If that bundle is empty, no listeners are wired and the goods list is never
     * requested, but onResume still fetches the detail with id 0. getArguments() must not be null,
     * since it is dereferenced without a check.
     */
    @Override
    public void setupView(View view) {
        Bundle boundle = getArguments();
        final String bundleId = "GOTO_ACTIVITY_BOUNDLE";
        Bundle bundle2 = boundle.getBundle(bundleId);
        if (!MMStringUtils.isEmpty(bundle2)) {
            position = bundle2.getInt("IMAGE", 0);
            id = bundle2.getInt("GOTO_VIDEO_ID", 0);
            // All six views share getCommOnClickListener(); addOnClickListener switches on these
            // same ids.
            rl_favour.setOnClickListener(getCommOnClickListener());
            ll_goods_detil.setOnClickListener(getCommOnClickListener());
            rl_comment.setOnClickListener(getCommOnClickListener());
            rl_share.setOnClickListener(getCommOnClickListener());
            image_back.setOnClickListener(getCommOnClickListener());
            rl_goods.setOnClickListener(getCommOnClickListener());
            getSubjectGoodsList();
        }
    }

    /**
     * Relative URLs get the photo host in front: any entry not containing "http" becomes
     * URL_BASE_PHOTO_HOST followed by the entry, so "a/1.jpg" is prefixed, while an entry that
     * already contains http is kept as it is. result.getUrl() must be non-null, because its size
     * is read without a check.
     */
    private void initImageViewViewPager(SubjectListDetailResult result) {
        List<String> imagesDatas = result.getUrl();
        list = new ArrayList<>();

        jointImageList = new ArrayList<>();
        for (int i = 0; i < imagesDatas.size(); i++) {
            if (!imagesDatas.get(i).contains("http")) {
                jointImageList.add(HttpRequestHandler.NetworkEnvironment.URL_BASE_PHOTO_HOST + imagesDatas.get(i));
            } else {
                jointImageList.add(imagesDatas.get(i));
            }
        }
        if (jointImageList != null) {
            list.addAll(jointImageList);
        }
        // The pager is found in the activity's view tree, not in the fragment's own view, and each
        // call gives it a new MImageViewerAdapter.
        viewPager = (ExtendedViewPager) getActivity().findViewById(R.id.viewPager);
        adapter = new MImageViewerAdapter(getContext(), list);
        viewPager.setAdapter(adapter);
        viewPager.setPressed(true);
        // Clamps position to the last page and then to zero. With 3 images a stored 5 becomes 2;
        // with no images it becomes -1 and then 0, so setCurrentItem always gets a non-negative
        // index.
        if (position >= viewPager.getAdapter().getCount()) {
            position = viewPager.getAdapter().getCount() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        // The label is one-based: the page at index 2 of 3 images shows "3/3".
        tvIndex.setText((position + 1) + "/" + list.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the position field, so swiping updates only the label and
                // never the stored position.
                tvIndex.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fetching again here keeps the counts and the like state current whenever the fragment
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSubjectListDetail();
    }

    /**
     * Calls super first, then dispatches on the clicked view's id.
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.image_back:
                backButtonOnClick();
                break;
            // Toggles against the last fetched state: is_liked 0 sends 1 and any other value sends
            // 0. The view changes only after the request succeeds and the detail has been fetched
            // again.
            case R.id.rl_favour: {//喜欢
                if (MMStringUtils.isEmpty(subjectListDetailResult)) {
                    break;
                }
                int likeStatus = subjectListDetailResult.getIs_liked();
                if (likeStatus == 0) {//未喜欢
                    likeThis(1);
                } else {//已喜欢
                    likeThis(0);
                }
                break;
            }
            case R.id.rl_comment:
                final AppFragmentManage comment_video = AppFragmentManage.video_comment_list;
                // Opens the comment list for this subject id, with empty strings for the three
                // trailing arguments.
                gotoCompatActivity(comment_video, id, "", "", "");
                break;
            case R.id.rl_share: {
                if (MMStringUtils.isEmpty(subjectListDetailResult)) {
                    break;
                }
                // The share icon is the first raw entry of getUrl(), without the host prefix used
                // for the pager. The link is built from the webview host with the id and type=1.
                GoodsShareModel shareModel = new GoodsShareModel();
                if (!MMStringUtils.isEmpty(subjectListDetailResult.getUrl())) {
                    shareModel.setIcon(subjectListDetailResult.getUrl().get(0));
                }
                shareModel.setTitle(subjectListDetailResult.getTitle());
                shareModel.setUrl(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST + "/subject/detail.html?id=" + id + "&type=1");
                shareModel.setDesc(subjectListDetailResult.getContent());
                showShareVideo(shareModel);
                break;
            }
            case R.id.rl_goods:
                if (!MMStringUtils.isEmpty(subjectGoodsListResult) && !MMStringUtils.isEmpty(subjectGoodsListResult.getItems())) {
                    showPopuwindow(subjectGoodsListResult.getItems());
                }
                break;
            case R.id.ll_goods_detil:
                if (MMStringUtils.isEmpty(subjectGoodsListResult) || MMStringUtils.isEmpty(subjectGoodsListResult.getItems())) {
                    break;
                }
                // Opens the goods page for the first item only, passing its sku id as a string.
                final SubjectGoodsListResult.ItemsBean skuIdsBean = subjectGoodsListResult.getItems().get(0);
                gotoCompatActivity(AppFragmentManage.goods_manage, skuIdsBean.getSku_id() + "");
                break;
        }

    }

    /**
     * Renders from the stored detail, not from msg, so it does nothing until a detail response has
     * arrived.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(subjectListDetailResult)) {
            updateView(subjectListDetailResult);
        }
    }

    /**
     * HANDLER_UPDATE_VIEW_GOODS redraws the goods summary. HANDLER_VIDEO_LIKE_SUCCESS starts a new
     * detail fetch, and the result of that fetch redraws the like state and the counts.
     */
    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        switch (msg.what) {
            case HANDLER_UPDATE_VIEW_GOODS://更新视图
                if (!MMStringUtils.isEmpty(subjectGoodsListResult)) {
                    updateGoodsView(subjectGoodsListResult);
                }
                break;
            case HANDLER_VIDEO_LIKE_SUCCESS://更新视图
                if (!MMStringUtils.isEmpty(subjectDetailLikeResult)) {
                    getSubjectListDetail();
                }
                break;
        }
    }

    //商品logo
    private void updateGoodsView(SubjectGoodsListResult subjectGoodsListResult) {
        // The count is set from getItems().size() before the emptiness check, so items must be
        // non-null here. With items, the bar shows the first item's thumbnail, name, price with a
        // ￥ prefix and sales; with none, it switches to the other background and is made
        // unclickable.
        tv_goods_count.setText("" + subjectGoodsListResult.getItems().size());
        if (!MMStringUtils.isEmpty(subjectGoodsListResult.getItems())) {
            ll_goods_detil.setBackgroundResource(R.drawable.wxone_radius);
            final SubjectGoodsListResult.ItemsBean skuIdsBean = subjectGoodsListResult.getItems().get(0);
            MMImageUtil.showNetImage(getContext(), iv_icon_likegoods_list, skuIdsBean.getThumb());
            tv_name_likegoods_list.setText(skuIdsBean.getName());
            tv_price_likegoods_list.setText("￥" + skuIdsBean.getShop_price());
            tv_sold_likegoods_list.setText("已售：" + skuIdsBean.getSales());
        } else {
            ll_goods_detil.setBackgroundResource(R.drawable.wxone_gone_radius);
            ll_goods_detil.setClickable(false);
        }
    }

    //更新点赞状态
    private void updateView(SubjectListDetailResult result) {
        // Runs for every detail response. It sets the comment count, like count and title, picks
        // the like icon and background from is_liked (0 is not liked, any other value is liked),
        // then rebuilds the pager from the result's images.
        tv_comment_count.setText("" + result.getCount_comment());
        tv_favour_count.setText("" + result.getCount_liked());
        shop_title.setText(result.getTitle());

        Log.i(TAG, "Is_liked: " + result.getIs_liked());
        if (result.getIs_liked() == 0) {//未喜欢
            image_like_icon.setBackgroundResource(R.drawable.ic_video_unlike_selector);
            rl_favour.setBackgroundResource(R.drawable.shape_trans_cir);
        } else {
            image_like_icon.setBackgroundResource(R.drawable.ic_video_like_selector);
            rl_favour.setBackgroundResource(R.drawable.shape_trans_cir_like);
        }
        initImageViewViewPager(result);
    }

    //点击弹出商品
    private void showPopuwindow(List<SubjectGoodsListResult.ItemsBean> skuIdsBeans) {
        // Builds a new popup on each call that lists all items in a vertical RecyclerView. Tapping
        // a row opens that item's goods page with its sku id.
        View contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.popowindow_video, null);
        RecyclerView recycle_like_goods = (RecyclerView) contentView.findViewById(R.id.recycle_like_goods);
        TextView shop_close = (TextView) contentView.findViewById(R.id.shop_close);
        recycle_like_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        CommonAdapter<SubjectGoodsListResult.ItemsBean> commonAdapter =
                new CommonAdapter<SubjectGoodsListResult.ItemsBean>(getContext(), R.layout.item_video_likegoods_list, skuIdsBeans) {
                    @Override
                    protected void convert(ViewHolder holder, final SubjectGoodsListResult.ItemsBean skuIdsBean, int position) {
                        final ImageView iv_icon_likegoods_list = holder.getView(R.id.iv_icon_likegoods_list);
                        MMImageUtil.showNetImage(ImageFragment.this.getContext(), iv_icon_likegoods_list, skuIdsBean.getThumb());
                        holder.setText(R.id.tv_name_likegoods_list, skuIdsBean.getName());
                        // In each row, the price is written to the view under
                        // tv_time_likegoods_list and the sales to tv_detail_likegoods_list.
                        holder.setText(R.id.tv_time_likegoods_list, "￥" + skuIdsBean.getShop_price());
                        holder.setText(R.id.tv_detail_likegoods_list, "已售" + skuIdsBean.getSales());
                        LinearLayout ll_goods_detil = holder.getView(R.id.ll_goods_detil);
                        ll_goods_detil.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoCompatActivity(AppFragmentManage.goods_manage, skuIdsBean.getSku_id() + "");
                            }
                        });
                    }
                };
        recycle_like_goods.setAdapter(commonAdapter);
        // The popup spans the full display width and 65% of the display height, truncated: a
        // display 1920 pixels high gives 1248. It is focusable and is closed by the close text.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int showHeight = (int) (height * 0.65);
        final PopupWindow window = new PopupWindow(contentView, width, showHeight, true);
        window.setFocusable(true);
        // Anchored just below rl_goods.
        window.showAsDropDown(rl_goods);
        shop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    //视频详情
    private void getSubjectListDetail() {
        // Requests the detail for id. On success it shows the server message, stores the result
        // and posts message 3000 on baseViewHandler; on failure it only shows the message and
        // keeps the previous detail.
        SubjectListDetailRequest subjectListDetailRequest = new SubjectListDetailRequest();
        subjectListDetailRequest.setLid(id);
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

    //视频关联的商品
    private void getSubjectGoodsList() {
        // Reuses SubjectListDetailRequest with the same lid but sends it through the goods route.
        // On success the list is stored and HANDLER_UPDATE_VIEW_GOODS is posted.
        SubjectListDetailRequest subjectListDetailRequest = new SubjectListDetailRequest();
        subjectListDetailRequest.setLid(id);
        Router.subject_list_goods.okHttpReuqest(subjectListDetailRequest, SubjectGoodsListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                showToast(message);
                subjectGoodsListResult = (SubjectGoodsListResult) data;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW_GOODS);
            }
        });
    }

    //是否点赞
    private void likeThis(int is_like) {
        // is_like is the state to set, 1 or 0, as chosen by the rl_favour click. The progress
        // dialog is shown before sending and dismissed on both success and failure; only success
        // posts HANDLER_VIDEO_LIKE_SUCCESS.
        VideoLikeRequest videoLikeRequest = new VideoLikeRequest();
        videoLikeRequest.setIs_liked(is_like);
        videoLikeRequest.setLid(id);
        showProgressDialog();
        Router.video_user_like.okHttpReuqest(videoLikeRequest, SubjectDetailLikeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                subjectDetailLikeResult = (SubjectDetailLikeResult) data;
                baseViewHandler.sendEmptyMessage(HANDLER_VIDEO_LIKE_SUCCESS);
            }
        });
    }
}
