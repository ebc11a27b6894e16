/*
 * Lets a user rate and review one ordered item, with optional photos and shop ratings. setupView
 * reads the comment id from the fragment arguments, sets the four rating bars to five stars and
 * fetches the goods. The reply is stored in goodsCommentResult and handler message 3000 is posted;
 * handlerUpdateView fills the screen from that field. Both publish buttons build a
 * GoodsCommentRequest from the stored result, the stars, the text and the chosen images, and
 * requestGoodsComment sends it. After a successful send, message 5001 is posted one second later,
 * and handlerDelayView notifies the delegate and closes the screen.
 */
package com.dalrenix.shop.view.comment;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.request.GoodsCommentRequest;
import com.dalrenix.shop.http.result.CommentManageResult;
import com.dalrenix.shop.http.result.GoodsCommentReult;
import com.dalrenix.shop.subview.comment.HBCommentImagesSubView;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.image.MMPhotoFragment;

public class HBEditGoodsCommentFragment extends BaseFragment {

    /**
     * Id of the item to review, read from the fragment arguments; values below 1 skip the goods
     * request.
     */
    private int commentId;
    /**
     * Set by the goods request's success callback and read by updateGoodsView and the submit path.
     * While it is null, a submit click does nothing.
     */
    private GoodsCommentReult goodsCommentResult;

    @Bind(R.id.navBackButton)
    Button navBackButton;
    @Bind(R.id.goodsImageView)
    ImageView goodsImageView;
    @Bind(R.id.nameTextView)
    TextView nameTextView;
    @Bind(R.id.starView)
    RatingBarView ratingBarView;

    @Bind(R.id.serviceyRatingBarView)
    RatingBarView serviceyRatingBarView;
    @Bind(R.id.deliveryRatingBarView)
    RatingBarView deliveryRatingBarView;
    @Bind(R.id.shippingRatingBarView)
    RatingBarView shippingRatingBarView;

    @Bind(R.id.contentEditText)
    EditText contentEditText;
    @Bind(R.id.imagesLinearLayout)
    LinearLayout imagesLinearLayout;
    private HBCommentImagesSubView imagesSubView;
    @Bind(R.id.anonymous_submit)
    CheckedTextView anonymousCt;
    @Bind(R.id.submitButton)
    Button submitButton;
    @Bind(R.id.ll_shop_shop_comment)
    LinearLayout ll_shop_shop_comment;
    @Bind(R.id.comment_publish)
    Button comment_publish;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_edit_goods;
    }

    @Override
    public void setupView(View view) {
        // The id must be read before requestCommentGetGoods runs at the end of this method,
        // because that call sends it.
        commentId = getArgumentsValueInt();
        //评分默认五星
        submitButton.setOnClickListener(getCommOnClickListener());
        // Every rating starts at five stars and is made clickable, so a user who touches nothing
        // submits five for each score.
        ratingBarView.setStar(5);
        ratingBarView.setmClickable(true);

        serviceyRatingBarView.setStar(5);
        serviceyRatingBarView.setmClickable(true);
        shippingRatingBarView.setStar(5);
        shippingRatingBarView.setmClickable(true);
        deliveryRatingBarView.setStar(5);
        deliveryRatingBarView.setmClickable(true);
        anonymousCt.setOnClickListener(getCommOnClickListener());
        navBackButton.setOnClickListener(getCommOnClickListener());
        comment_publish.setOnClickListener(getCommOnClickListener());
        requestCommentGetGoods();
    }

    private void updateGoodsView() {

        if (!MMStringUtils.isEmpty(goodsCommentResult)) {
            // A shop comment_status of 0 shows the shop ratings block. The submit path uses the
            // same test to decide whether to send the three shop scores.
            if (goodsCommentResult.getShopInfo().getComment_status() == 0) {
                ll_shop_shop_comment.setVisibility(View.VISIBLE);
            } else {
                ll_shop_shop_comment.setVisibility(View.GONE);
            }
            //图片
            MMImageUtil.showNetImage(getContext(), goodsImageView, goodsCommentResult.getOrderGoods().getThumb());
            MMCommConfigure.setImageViewWH(goodsImageView, 5);
            //商品名称
            nameTextView.setText(goodsCommentResult.getOrderGoods().getSku_name());
            //图片
            imagesSubView = new HBCommentImagesSubView(getContext(), this, imagesLinearLayout);
            imagesSubView.withDataSource();

        }

    }

    @Override
    public void onItemClick(String item_id, int postion) {
        super.onItemClick(item_id, postion);
        //处理图片选择
        if (!MMStringUtils.isEmpty(imagesSubView)) {
            // If the sub view allows another image, the keyboard is hidden and the photo picker
            // opens with this fragment as its delegate. Otherwise a toast says no image can be
            // added for now.
            if (imagesSubView.isAddImage()) {
                //收起余键盘
                hideSoftInput(contentEditText);
                gotoOtherFragment(new MMPhotoFragment(this));
            } else {
                showToast("暂不能添加图片");
            }
        }
    }

    @Override
    public void blockAction(String string) {
        super.blockAction(string);
        //处理图片选择
        if (!MMStringUtils.isEmpty(imagesSubView)) {
            // The string handed back through blockAction is passed to the images sub view to
            // update the chosen images.
            imagesSubView.updateImagesData(string);
        }
    }

    @Override
    public void onItemClick(int postion) {
        super.onItemClick(postion);
    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        // comment_publish and submitButton submit in the same way.
        if (view.getId() == R.id.comment_publish || view.getId() == R.id.submitButton) {
            if (!MMStringUtils.isEmpty(goodsCommentResult)) {
                String content = contentEditText.getText().toString();
                // Empty text is replaced by a fixed placeholder review, so the request never
                // carries empty content.
                if (MMStringUtils.isEmpty(content)) {
                    content = "这个用户很懒，什么都没写";
                }
                //评论参数
                GoodsCommentRequest goodsCommentRequest = new GoodsCommentRequest();
                goodsCommentRequest.setOrder_sn(goodsCommentResult.getOrderInfo().getOrder_sn());
                goodsCommentRequest.setSku_id(goodsCommentResult.getOrderGoods().getSku_id());
                goodsCommentRequest.setGoods_id(goodsCommentResult.getOrderGoods().getGoods_id());
                // The item score is always set. The three shop scores are set only while the shop
                // is unreviewed (comment_status 0): the shipping bar goes to shop_express, the
                // service bar to shop_service and the delivery bar to shop_desc.
                goodsCommentRequest.setScore(ratingBarView.getRatingScore());
                if (goodsCommentResult.getShopInfo().getComment_status() == 0) {
                    goodsCommentRequest.setShop_express(shippingRatingBarView.getRatingScore());
                    goodsCommentRequest.setShop_service(serviceyRatingBarView.getRatingScore());
                    goodsCommentRequest.setShop_desc(deliveryRatingBarView.getRatingScore());
                }

                goodsCommentRequest.setContent(content);
                if (!MMStringUtils.isEmpty(imagesSubView)) {
                    goodsCommentRequest.setFiles(imagesSubView.imagesPathTxt());
                }

                requestGoodsComment(goodsCommentRequest);
            }
        } else if (view.getId() == R.id.anonymous_submit) {
            boolean isChecked = anonymousCt.isChecked();
            // Each click flips the checked state, which is read only when requestGoodsComment
            // runs.
            anonymousCt.setChecked(!isChecked);
        } else if (view.getId() == R.id.navBackButton) {
            backButtonOnClick();
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(goodsCommentResult)) {
            updateGoodsView();
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        //发送代理请求
        if(!MMStringUtils.isEmpty(getFragmentDelegate())){
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
    }

    // 接口获取评论商品
    private void requestCommentGetGoods() {
        //参数:  id
        if(commentId >= 1){
            BaseIdRequest baseIdRequest = new BaseIdRequest();
            baseIdRequest.setId(commentId);
            Router.commentGetGoods.okHttpReuqest(baseIdRequest, GoodsCommentReult.class, new CallBackInterface() {
                @Override
                public void onFailure(int statusCode, String response) {
                    showToast(response);
                    Printlog.i(response);
                }

                @Override
                public void onSuccess(BaseResult baseResult, String response) {
                    // The result is stored in the field and handed over through handler message
                    // 3000 rather than used in this callback.
                    HBEditGoodsCommentFragment.this.goodsCommentResult = (GoodsCommentReult) baseResult;
                    baseViewHandler.sendEmptyMessage(3000);
                }
            });
        }
    }

    // 接口商品评价
    private void requestGoodsComment(GoodsCommentRequest goodsCommentRequest) {

        // The anonymous flag is taken at send time: 1 when checked and 0 otherwise.
        int isIs_anonymous = anonymousCt.isChecked() ? 1 : 0;
        goodsCommentRequest.setIs_anonymous(isIs_anonymous);
        int shop_expressInt = goodsCommentRequest.getShop_express();
        Log.i(TAG,"店铺评分: "+shop_expressInt);

        // The progress dialog is dismissed in both callbacks, so neither outcome leaves it
        // showing.
        showProgressDialog();
        Router.commodityComment.okHttpReuqest(goodsCommentRequest, CommentManageResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int statusCode, String response) {
                dismissProgressDialog();
                showToast(response);
                Printlog.i(response);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String response) {
                dismissProgressDialog();

                showToast(response);
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }


    /**
     * Applies a rule that a rating below one star, such as 0.5, is set back to 1, so a RatingBar
     * using this listener never stays at zero.
     */
    private RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            Printlog.i(TAG,"rating: "+rating);
            //非选中时提示星级至少一星
            if(rating < 1){
                ratingBar.setRating(1);
            }
        }
    };
}
