/*
 * Binds one goods comment onto views already held by a list ViewHolder: the commenter's avatar,
 * name, level and level icon, time, text and star score, then an optional grid of picture
 * thumbnails and an optional reply. The constructor looks up the views and puts them in a blank
 * state, hiding the picture grid and reply and clearing name and level, so withDataSource only has
 * to reveal or fill the parts the model carries. Tapping a thumbnail opens the full image list
 * through the base fragment held by MMViewSington.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.comm.view_custom.RatingBarView;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsCommentModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.util.MMViewSington;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论  cell
 *
 */
public class HBGoodsCommentSubView {

	private Context context;
	private RecyclerView recyclerView;
	private CommOnItemClickDelegate onItemClickDelegate;

	// ==== Header View
	private ImageViewRoundOval userIconImageView;
	private TextView userNameTextView;
	private TextView userLevelTextView;
	private TextView timeTextView;
	private TextView contentTextView;
	private RatingBarView ratingBarView;

	private ImageView iv_levelIcon;//用户等级图标
	// ==== Reply View
	private LinearLayout replyLinearLayout;
	private TextView replyTextView;

	public HBGoodsCommentSubView(Context context, ViewHolder viewHolder){

		this.context = context;
		this.recyclerView = (RecyclerView)viewHolder.getView(R.id.recyclerview);

		// ==== Header View
		this.userIconImageView = (ImageViewRoundOval)viewHolder.getView(R.id.userIconImageView);
		this.userNameTextView = (TextView)viewHolder.getView(R.id.userNameTextView);
		this.userLevelTextView = (TextView)viewHolder.getView(R.id.userLevelTextView);
		this.timeTextView = (TextView)viewHolder.getView(R.id.timeTextView);
		this.contentTextView = (TextView)viewHolder.getView(R.id.contentTextView);
		this.ratingBarView = (RatingBarView)viewHolder.getView(R.id.starView);

		// ==== Reply View
		this.replyLinearLayout = (LinearLayout)viewHolder.getView(R.id.replyLinearLayout);
		this.replyTextView = (TextView)viewHolder.getView(R.id.replyTextView);
		this.iv_levelIcon = (ImageView)viewHolder.getView(R.id.iv_levelIcon);

		recyclerView.setVisibility(View.GONE);
		userNameTextView.setText("");
		userLevelTextView.setText("");

		context.getResources().getDimension(R.dimen.comm_margin_top);
		// One dimension sets both the avatar's width and height and, halved, its round radius, so
		// the avatar is drawn as a circle; for example 80 px gives a radius of 40.
		float imageViewSize = context.getResources().getDimension(R.dimen.goods_comment_header_margin);
		// ==== Header View
		MMCommConfigure.setImageViewWithWH(userIconImageView, (int) imageViewSize);
		userIconImageView.setRoundRadius((int)imageViewSize / 2);

		// ==== Reply View
		replyLinearLayout.setVisibility(View.GONE);
	}


	/**
	 * A null model returns at once and leaves the blank state from the constructor. User name,
	 * level and level icon are filled only when a user object is present; otherwise name and level
	 * stay empty.
	 */
	public void withDataSource(GoodsCommentModel commentModel){

		if (MMStringUtils.isEmpty(commentModel)) {
			return;
		}



		// ==== Header View
		MMImageUtil.showNetImage(context, userIconImageView, commentModel.getAvatar());

		if (!MMStringUtils.isEmpty(commentModel.getUser())){
			userLevelTextView.setText(commentModel.getUser().getLevel());
			userNameTextView.setText(commentModel.getUser().getUsername());
			MMImageUtil.showNetImage(context,iv_levelIcon,commentModel.getUser().getLevelIcon());
		}

		timeTextView.setText(commentModel.getCreated());
		contentTextView.setText(commentModel.getContent());
		ratingBarView.setStar(commentModel.getScore());


		addImagesView(commentModel);
		addReplyView(commentModel);
	}


	/**
	 * Nothing happens when the model has no thumbnails, so the grid stays hidden. Otherwise the
	 * RecyclerView gets a five-column grid whose cells are sized from the screen width.
	 */
	private void addImagesView(final GoodsCommentModel model) {

		List<String> data = model.getThumbs();
		if (MMStringUtils.isEmpty(data)) {
			return;
		}

		recyclerView.setVisibility(View.VISIBLE);
		GridLayoutManager manager = new GridLayoutManager(context, 5);//5 列
		recyclerView.setLayoutManager(manager);

		float screenWidth = context.getResources().getDimension(R.dimen.comm_margin);
		// Each cell is a square one fifth of the screen width minus comm_margin; for example a
		// 1080 px screen with a 30 px margin gives (1080 - 30) / 5 = 210 px.
		final int wh = (int) ( (MMCommConfigure.screenWidth - screenWidth) / 5.0F);

		CommonAdapter<String> mAdapter = new CommonAdapter<String>(context, R.layout.fragment_images_item, data) {
			@Override
			protected void convert(ViewHolder holder, String s, int position) {
				LinearLayout mLinearLayout = holder.getView(R.id.imageViewLinearLayout);
				MMCommConfigure.setImageViewWithWH(mLinearLayout, wh);
				ImageViewRoundOval imageViewRoundOval = holder.getView(R.id.imageview);
				imageViewRoundOval.setType(ImageViewRoundOval.TYPE_ROUND);
				imageViewRoundOval.setRoundRadius(MMCommConfigure.IMAGEVIEW_RADIUS);
				MMImageUtil.showNetImage(context, imageViewRoundOval, s);
			}
		};

		mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The tap opens the viewer with the full images list, not the thumbnails, starting
                // at the tapped position. It does nothing when no base fragment is registered or
                // when the images list has no entry at that position.
                BaseFragment mBaseFragment = MMViewSington.getInstance().getBaseFragment();
                if (!MMStringUtils.isEmpty(mBaseFragment)){
                    ArrayList<String> aList = new ArrayList<>();
                    if (!MMStringUtils.isEmpty(model.getImages()) && model.getImages().size() > position){
                    	aList.addAll(model.getImages());
						mBaseFragment.gotoImageViewerActivity(aList, position);
					}
                }
            }

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		recyclerView.setAdapter(mAdapter);

	}

	/**
	 * The reply shows only when a reply exists and its content is non-empty, and it is written as
	 * the reply name, a colon and space, then the content.
	 */
	private void addReplyView(GoodsCommentModel commentModel) {

		if (MMStringUtils.isEmpty(commentModel.getReply()) ||
				MMStringUtils.isEmpty(commentModel.getReply().getContent())) {
			return;
		}

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(commentModel.getReply().getReply_name()).append(": ");
		stringBuffer.append(commentModel.getReply().getContent());
		int length = stringBuffer.toString().length();
		int color = ContextCompat.getColor(context, R.color.goods_comment_reply_color);
		SpannableString spannableString = new SpannableString(stringBuffer.toString());
		// One foreground colour span covers the whole string from 0 to its length, so name and
		// content share the reply colour.
		spannableString.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyLinearLayout.setVisibility(View.VISIBLE);
		replyTextView.setText(spannableString);
	}

	private void addOnClick(View view, final int position) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickDelegate != null) {
					onItemClickDelegate.onItemClick(position);
				}
			}
		});
	}

}
