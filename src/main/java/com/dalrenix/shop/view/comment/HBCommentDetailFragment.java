/*
 * Shows one review in detail: the reviewer's avatar, name, time, star score and text, a grid of
 * attached pictures, the reviewed goods and an optional shop reply. setupView reads the comment id
 * from the fragment arguments and calls requestCommentDetail. Its success callback stores the
 * response in detailResult and posts message 3000 to baseViewHandler. handlerUpdateView then fills
 * the views from detailResult through updateDetailView and updateGoodsView. Tapping a thumbnail
 * opens the full-size image list at the same index, and the goods button opens the goods page for
 * the review's sku id.
 */
package com.dalrenix.shop.view.comment;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.CommentDetailResult;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.util.MMViewSington;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBCommentDetailFragment extends BaseFragment {

    @Bind(R.id.userIconImageView)
    ImageViewRoundOval userIconImageView;
    @Bind(R.id.nameTextView)
    TextView nameTextView;
    @Bind(R.id.timeTextView)
    TextView timeTextView;
    @Bind(R.id.starView)
    RatingBarView ratingBarView;
    @Bind(R.id.contentTextView)
    TextView contentTextView;
    @Bind(R.id.imagesLinearLayout)
    LinearLayout imagesLinearLayout;
    @Bind(R.id.goodsDetialButton)
    Button goodsDetialButton;
    @Bind(R.id.goodsImageview)
    ImageView goodsImageview;
    @Bind(R.id.goodsNameTextView)
    TextView goodsNameTextView;
    @Bind(R.id.goodsSpecTextView)
    TextView goodsSpecTextView;
    @Bind(R.id.can_content_view)
    RecyclerView recyclerView;
    @Bind(R.id.shopReplyLinearLayout)
    LinearLayout shopReplyLinearLayout;
    @Bind(R.id.shopReplyTitleTextView)
    TextView shopReplyTitleTextView;
    @Bind(R.id.shopReplyContentTextView)
    TextView shopReplyContentTextView;
    /**
     * Id sent to the detail request; a value below 1 makes requestCommentDetail send nothing,
     * which leaves the page unfilled.
     */
    private int commentId;
    /**
     * Last successful response, null until a request succeeds; every reader checks it with isEmpty
     * before use.
     */
    private CommentDetailResult detailResult;
    private List<String> list = new ArrayList();
    /**
     * Full-size image URLs. The thumbnail grid and the viewer both index by position, so grid
     * position n opens entry n here.
     */
    private List<String> imageArrayList = new ArrayList();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "评价详情";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // Read before requestCommentDetail runs, since the request uses it.
        commentId = getArgumentsValueInt();

        int heightWidth = MMCommConfigure.getImageViewWH(8);
        MMCommConfigure.setImageViewWithWH(userIconImageView, heightWidth);
        // The radius is half the side, e.g. a side of 120 px gives 60.
        userIconImageView.setRoundRadius(heightWidth / 2);

        // Stays hidden unless updateGoodsView finds a shop reply, so a review without goods or
        // without a reply never shows this section.
        shopReplyLinearLayout.setVisibility(View.GONE);

        requestCommentDetail();
    }

    private void updateDetailView() {
        // Leaves the views untouched while no response has arrived.
        if (!MMStringUtils.isEmpty(detailResult)) {

            MMImageUtil.showNetImage(getContext(), userIconImageView, detailResult.getAvatar());

            nameTextView.setText(detailResult.getUsername());
            timeTextView.setText(detailResult.getCreated());
            contentTextView.setText(detailResult.getContent());

            ratingBarView.setStar(detailResult.getScore());

            // The picture grid is built only when both files and fileThumbs are non-empty;
            // otherwise the recycler view gets no adapter here.
            if (!MMStringUtils.isEmpty(detailResult.getFiles()) && !MMStringUtils.isEmpty(detailResult.getFileThumbs())) {
                // Thumbnails fill the grid cells, while fileImages feed the viewer opened on a
                // click.
                list = detailResult.getFileThumbs();
                imageArrayList = detailResult.getFileImages();
                recyclerViewInit(detailResult.getFileThumbs());
            }

            updateGoodsView(detailResult);
        }
    }

    private void updateGoodsView(CommentDetailResult detailResult) {
        // Everything goods-related, including the shop reply, is shown only when goods is present.
        if (!MMStringUtils.isEmpty(detailResult.getGoods())) {
            goodsDetialButton.setOnClickListener(getCommOnClickListener());

            MMImageUtil.showNetImage(getContext(), goodsImageview, detailResult.getGoods().getThumb());
            MMCommConfigure.setImageViewWH(goodsImageview, 5);
            goodsNameTextView.setText(detailResult.getGoods().getName());
            goodsSpecTextView.setText(detailResult.getGoods().getSpec());

            if (!MMStringUtils.isEmpty(detailResult.getReply())) {
                shopReplyTitleTextView.setText(detailResult.getReply().getReply_name());
                shopReplyContentTextView.setText(detailResult.getReply().getContent());
                shopReplyLinearLayout.setVisibility(View.VISIBLE);
            } else {
                shopReplyLinearLayout.setVisibility(View.GONE);
            }
        }
    }


    private void recyclerViewInit(List<String> list) {
        final int COL = 5;
        // Each cell is a fifth of the screen width laid out five to a row, e.g. 1080 px gives 216
        // px cells.
        final int WH = MMCommConfigure.screenWidth / COL;

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COL);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the grid, so it takes no part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);

        final CommonAdapter commonAdapter = new CommonAdapter<String>(getContext(), R.layout.fragment_images_item, list) {

            @Override
            protected void convert(ViewHolder holder, String info, int position) {

                LinearLayout linearLayout = holder.getView(R.id.imageViewLinearLayout);
                // Sizes the item's wrapper to the cell width computed above before the thumbnail
                // URL is loaded into the image.
                MMCommConfigure.setImageViewWithWH(linearLayout, WH);

                ImageViewRoundOval imageViewRoundOval = holder.getView(R.id.imageview);
                imageViewRoundOval.setType(ImageViewRoundOval.TYPE_ROUND);
                imageViewRoundOval.setRoundRadius(MMCommConfigure.IMAGEVIEW_RADIUS);
                MMImageUtil.showNetImage(getContext(), imageViewRoundOval, info);
            }
        };
        commonAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(commonAdapter);

    }

    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // Opens the viewer through the fragment held by MMViewSington rather than this one,
            // and does nothing if none is held.
            BaseFragment baseFragment = MMViewSington.getInstance().getBaseFragment();
            if (!MMStringUtils.isEmpty(baseFragment)) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                // Guards the index into the full-size list: with 3 images, a click at position 3
                // opens nothing. The images are copied into a new ArrayList before being passed
                // on.
                if (!MMStringUtils.isEmpty(imageArrayList) && imageArrayList.size() > position) {
                    stringArrayList.addAll(imageArrayList);

                    baseFragment.gotoImageViewerActivity(stringArrayList, position);
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            return false;
        }
    };

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);

        int viewId = view.getId();
        switch (viewId) {
            // Opens the goods page with the sku id as a string, e.g. 42 becomes "42". A tap before
            // the response has arrived does nothing.
            case R.id.goodsDetialButton:
                if (!MMStringUtils.isEmpty(detailResult)) {
                    gotoCompatActivity(AppFragmentManage.goods_manage, "" + detailResult.getSku_id());
                }
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Redraws from the stored detailResult whatever message arrived.
        updateDetailView();

    }


    private void requestCommentDetail() {
        if (commentId >= 1) {
            BaseIdRequest idRequest = new BaseIdRequest();
            idRequest.setId(commentId);

            // A progress dialog covers the wait, and both callbacks dismiss it first.
            showProgressDialog();
            Router.commentDetail
                    .okHttpReuqest(idRequest, CommentDetailResult.class, new CallBackInterface() {
                        @Override
                        public void onSuccess(BaseResult baseResult, String message) {
                            dismissProgressDialog();

                            CommentDetailResult mResult = (CommentDetailResult) baseResult;
                            // The views are not updated inside the callback: the result is stored
                            // and message 3000 is posted to baseViewHandler.
                            detailResult = mResult;

                            baseViewHandler.sendEmptyMessage(3000);

                            Printlog.i("onSuccess" + message);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            dismissProgressDialog();
                            // On failure only a toast shows the message; detailResult keeps its
                            // old value and the views are not redrawn.
                            showToast(strMsg);
                            Printlog.i(strMsg);
                        }
                    });
        }

    }


}
