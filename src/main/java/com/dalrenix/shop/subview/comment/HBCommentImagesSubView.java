/*
 * Manages a grid of comment photos plus an add tile. Picked paths go into list, which is the
 * record of chosen images. updateImageArray copies list into infoArray, the adapter's data,
 * appends the placeholder marker while fewer than max paths exist, and then refreshes the grid.
 * Tapping the add tile hands picking to the delegate, and tapping a photo's clear button removes
 * that path. withDataSource must be called before updateImagesData or any clear, because the
 * refresh goes through the adapter it installs.
 */
package com.dalrenix.shop.subview.comment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片功能
 */
public class HBCommentImagesSubView {
    private Context context;
    private RecyclerView recyclerView;
    private RelativeLayout uploadImageRelativeLayout;

    private boolean isUploadImage = true; //是否添加或者 去掉图片

    /**
     * Marker string stored in infoArray in place of a path. convert draws the add tile for the
     * item equal to it.
     */
    private final String DATA_UPLOAD_IMAGE = "DATA_UPLOAD_IMAGE";
    private final int max = 5;


    /**
     * Selected image paths in the order added. imagesPathTxt and isAddImage read this list, not
     * infoArray.
     */
    private List<String> list = new ArrayList<>();

    private CommOnItemClickDelegate onItemClickDelegate;

    private List<String> infoArray = new ArrayList<String>();

    public HBCommentImagesSubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;

        LinearLayout.LayoutParams later_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.tabbar_home_recvclerview,null);
        view.setLayoutParams(later_params);
        superView.addView(view);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this.context,4);
        this.recyclerView.setLayoutManager(layoutManager);

        // Starting with only the marker makes the empty grid show a single add tile.
        infoArray.add(DATA_UPLOAD_IMAGE);

        this.uploadImageRelativeLayout = (RelativeLayout) view.findViewById(R.id.uploadImageRelativeLayout);

    }


    public void withDataSource() {
        float margin = context.getResources().getDimension(R.dimen.comm_margin_half);
        // Each cell is a quarter of the screen width minus a half margin on each side, e.g. 1080/4
        // - 2*8 = 254px. The add tile's height is set to the same value.
        final int wh = (MMCommConfigure.screenWidth/4) - (int) (2 * margin);
        recyclerView.setAdapter(new CommonAdapter<String>(context,R.layout.fragment_comment_images,infoArray) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                if (position >= infoArray.size()) return;


                ImageView imageView = holder.getView(R.id.imageview);
                ImageButton clearButton = holder.getView(R.id.clearButton);

                MMImageUtil.showNetImage(context,imageView,item);
                MMCommConfigure.setImageViewWithWH(imageView,wh);

                LinearLayout addImagesLinearLayout = (LinearLayout) holder.getView(R.id.addImagesLinearLayout);

                // A position of max or more hides the image, the clear button and the add tile, so
                // at most five cells show content.
                if(position < max){
                    addImagesLinearLayout.setVisibility(View.VISIBLE);
                    if(item.equals(DATA_UPLOAD_IMAGE)){
                        imageView.setVisibility(View.INVISIBLE);
                        addImagesLinearLayout.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.INVISIBLE);
                        addImagesAction(addImagesLinearLayout);
                        ViewGroup.LayoutParams linearLayoutParams = addImagesLinearLayout.getLayoutParams();
                        linearLayoutParams.height = wh;
                    }else{
                        imageView.setVisibility(View.VISIBLE);
                        addImagesLinearLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.VISIBLE);

                        // The adapter position doubles as the index into list, because the marker,
                        // when present, is always last in infoArray.
                        clearOnClick(clearButton,position);

                    }
                }else{
                    imageView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    addImagesLinearLayout.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * 到达5张图片自动隐藏添加图片的按钮
     */
    public void updateImagesData(String path){
        list.add(path);
        updateImageArray(list);
    }

    private void updateImageArray(List<String> array){
        infoArray.clear();
        infoArray.addAll(array);

        // For example, two paths give [p1, p2, marker] and three cells, while five paths give five
        // cells and no add tile.
        if(array.size() < max){
            infoArray.add(DATA_UPLOAD_IMAGE);
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }



    private void addImagesAction(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickDelegate != null){
                    // The add tile reports the fixed key "add" with 0 and leaves picking to the
                    // delegate. A new path enters the grid only through updateImagesData.
                    onItemClickDelegate.onItemClick("add",0);
                }
            }
        });
    }

    private void addOnClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickDelegate != null)
                onItemClickDelegate.onItemClick(position);
            }
        });
    }

    private void clearOnClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position bound when the cell was drawn. The full refresh that
                // follows rebinds every cell, so later photos shift down one position.
                list.remove(position);
                updateImageArray(list);
            }
        });
    }


    /**
     * Joins the paths with commas in insertion order, e.g. ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
     * With no paths it returns an empty string.
     */
    public String imagesPathTxt() {
        String imagesPathTxt = "";
        if(MMStringUtils.isEmpty(list)) return imagesPathTxt;
        if(list.size() < 1) return imagesPathTxt;
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < list.size(); index++) {
            if(index > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(list.get(index));
        }
        imagesPathTxt = stringBuffer.toString();

        return imagesPathTxt;
    }

    /**
     * Returns true while list holds at most max (5) paths, so the result is still true at exactly
     * five and false from six onward.
     */
    public boolean isAddImage() {
        boolean isbool = false;
        if(list.size() <= max){
            isbool = true;
        }

        return isbool;

    }


}
