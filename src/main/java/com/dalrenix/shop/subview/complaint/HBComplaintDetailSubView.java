/*
 * Renders one complaint reply. The constructor inflates the reply layout into the given container
 * and fixes the avatar size. withDataSource fills in the role, text, time and avatar, and shows
 * the reply's images in a five-column grid. The grid adapter and the click listener share list, so
 * refilling list and notifying the adapter changes both what is drawn and what the image viewer
 * opens.
 */
package com.dalrenix.shop.subview.complaint;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.ComplaintReplayModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.util.MMViewSington;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBComplaintDetailSubView {
    private Context context;
    private View itemView;


    /**
     * Opens the image viewer on the tapped picture, passing a copy of every URL and the tapped
     * index. For example, tapping the second of three images opens the viewer at index 1 with all
     * three. Nothing happens when no base fragment is available or the position lies outside list.
     */
    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            BaseFragment baseFragment = MMViewSington.getInstance().getBaseFragment();
            if(!MMStringUtils.isEmpty(baseFragment)){
                ArrayList<String> arrayList = new ArrayList<>();
                if(!MMStringUtils.isEmpty(list)){
                    if(list.size() > position){
                        arrayList.addAll(list);
                        baseFragment.gotoImageViewerActivity(arrayList,position);
                    }
                }
            }
        }


        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
    private int userIconWH = 0;
    private CommonAdapter commonAdapter;
    private List<String> list = new ArrayList<>();

    public HBComplaintDetailSubView(Context context, LinearLayout superView) {
        this.context = context;
        LinearLayout.LayoutParams later_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        itemView = LayoutInflater.from(context).inflate(R.layout.include_complaint_detail_item,null);
        itemView.setLayoutParams(later_params);
        superView.addView(itemView);

        float imageWH = context.getResources().getDimension(R.dimen.view_row_height);
        float margin = context.getResources().getDimension(R.dimen.comm_margin_half);
        // The avatar side is the row height minus a half margin on each side, e.g. 48 - 2*4 =
        // 40px. withDataSource sets the corner radius to half of this value, which draws a circle.
        this.userIconWH = (int) (imageWH - (2 * margin));
    }



    /**
     * The views, the layout manager and the adapter are created afresh on every call, and each one
     * is bound to the same list.
     */
    public void withDataSource(ComplaintReplayModel model, boolean isbool) {


        ImageViewRoundOval userIconImageView = (ImageViewRoundOval) itemView.findViewById(R.id.userIconImageView);
        TextView roleTextView = (TextView) itemView.findViewById(R.id.roleTextView);
        TextView timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
        TextView desTextView = (TextView) itemView.findViewById(R.id.desTextView);

        userIconImageView.setRoundRadius(userIconWH/2);
        MMCommConfigure.setImageViewWithWH(userIconImageView,userIconWH);
        LinearLayout imagesLinearLayout = (LinearLayout) itemView.findViewById(R.id.imagesLinearLayout);

        int max = 5;
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(context,max);
        recyclerView.setLayoutManager(layoutManager);

        int subMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.complaint_sub_margin_left);

        // Each cell is an equal fifth of the width left after the left indent, e.g. (1080 - 180) /
        // 5 = 180px.
        final int wh = (MMCommConfigure.screenWidth - subMarginLeft)/max;


        this.commonAdapter = new CommonAdapter<String>(context,R.layout.fragment_images_item, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.imageViewLinearLayout);
                MMCommConfigure.setImageViewWithWH(linearLayout,wh);

                ImageViewRoundOval imageView = (ImageViewRoundOval) holder.getView(R.id.imageview);
                imageView.setType(ImageViewRoundOval.TYPE_ROUND);
                imageView.setRoundRadius(MMCommConfigure.IMAGEVIEW_RADIUS);

                MMImageUtil.showNetImage(context,imageView,item);
            }
        };


        this.commonAdapter.setOnItemClickListener(onItemClickListener);

        recyclerView.setAdapter(this.commonAdapter);


        if(MMStringUtils.isEmpty(model.getRole())){
        }
        // The formatted name comes first and the raw role follows in parentheses, e.g.
        // "Name(role)".
        String roleName = model.roleNameFormat() + "(" + model.getRole() + ")";
        roleTextView.setText(roleName);
        desTextView.setText(model.getDescription());
        timeTextView.setText(model.getCreated());
        MMImageUtil.showUserNetImage(context,userIconImageView,model.getRole_avatar());

        // With no images, the whole image block is hidden and list keeps its earlier contents.
        // Otherwise list is replaced by the complete URLs and the grid is redrawn.
        if(MMStringUtils.isEmpty(model.getImages())){
            imagesLinearLayout.setVisibility(View.GONE);
        }else{
            imagesLinearLayout.setVerticalGravity(Gravity.NO_GRAVITY);

            list.clear();
            list.addAll(model.getCompleteImageUrls());
            this.commonAdapter.notifyDataSetChanged();

        }


    }


}
