/*
 * Keeps a list of image paths and shows them in a three-column grid inside a supplied
 * LinearLayout, with an add tile at the end while fewer than three paths are stored. The
 * constructor inflates the grid and puts the add marker into the displayed array. withDataSource
 * must then attach the adapter before any update, because updateImageArray notifies it.
 * updateImagesData appends to list and rebuilds infoArray from it, and a clear button removes a
 * path and rebuilds the same way. The add tile forwards taps to the delegate, and imagesPathTxt
 * joins the stored paths with commas.
 */
package com.dalrenix.shop.subview.refund;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/***************************
 * Method List：
 * <p>
 * 1.withDataSource list数据相关底层数据来源
 * < 2.updateImagesData(List<String>,String..) 添加数据进行刷新view
 * < 3.getList() 提供方法获取list
 * < 4.imagesPathTxt() 返回以逗号分隔的list 地址
 * < 5.isAddImage() 判断list数量是否不超过默认最大值
 */
public class HBCommImagesSubView {

    /**
     * Paths supplied by the caller; infoArray is rebuilt from this list, and imagesPathTxt and
     * getList read it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds what the adapter displays: the paths plus, while fewer than three, one
     * DATA_UPLOAD_IMAGE marker at the end. The adapter keeps this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<String> infoArray = new ArrayList<>();

    private Context context;
    private CommOnItemClickDelegate onItemClickDelegate;

    private RecyclerView recyclerView;

    /**
     * Marker entry that convert draws as the add tile instead of an image.
     */
    private final String DATA_UPLOAD_IMAGE = "DATA_UPLOAD_IMAGE";
    private final int max = 3;

    public HBCommImagesSubView(Context mContext, CommOnItemClickDelegate listener, LinearLayout superView) {
        this.context = mContext;
        this.onItemClickDelegate = listener;
        // Inflated with no parent, so layout params are set by hand before it is added to
        // superView.
        View vi_addimages = LayoutInflater.from(mContext).inflate(R.layout.tabbar_home_recvclerview, null);
        vi_addimages.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(vi_addimages);

        recyclerView = (RecyclerView) vi_addimages.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Starting with only the marker makes an empty grid show a single add tile.
        infoArray.add(DATA_UPLOAD_IMAGE);
    }

    public void withDataSource() {
        float imageLR = context.getResources().getDimension(R.dimen.comm_margin_half);
        // Tile side is a third of the screen width minus two half-margins. For example, a
        // screenWidth of 1080 and a margin of 8.0 give 360 - 16 = 344.
        final int wh = (MMCommConfigure.screenWidth / 3) - (int) (2 * imageLR);
        recyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.fragment_comment_images, infoArray) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                if (position < infoArray.size()) {
                    holder.setText(R.id.countTextView, "(最多三张)");
                    ImageView imageView = holder.getView(R.id.imageview);
                    ImageButton clearButton = holder.getView(R.id.clearButton);
                    MMImageUtil.showNetImage(context, imageView, item);
                    MMCommConfigure.setImageViewWithWH(imageView, wh);
                    LinearLayout addImagesLinearLayout = holder.getView(R.id.addImagesLinearLayout);

                    // Only the first three cells are drawn; any cell beyond that has its image,
                    // clear button and add layout hidden.
                    if (position < 3) {
                        addImagesLinearLayout.setVisibility(View.VISIBLE);
                        // Marker cell: the image and clear button are hidden, the add layout is
                        // shown at height wh, and its click goes to the delegate.
                        if (item.equals(DATA_UPLOAD_IMAGE)) {
                            imageView.setVisibility(View.INVISIBLE);
                            addImagesLinearLayout.setVisibility(View.VISIBLE);
                            clearButton.setVisibility(View.INVISIBLE);
                            addImagesAction(addImagesLinearLayout);
                            addImagesLinearLayout.getLayoutParams().height = wh;
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            addImagesLinearLayout.setVisibility(View.GONE);
                            clearButton.setVisibility(View.VISIBLE);
                            clearOnClick(clearButton, position);
                        }
                    } else {
                        imageView.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        addImagesLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void updateImagesData(List<String> images) {
        list.addAll(images);
        updateImageArray(list);
    }

    public void updateImagesData(String images) {
        list.add(images);
        updateImageArray(list);
    }

    /**
     * Two paths give [p1, p2, marker], while three give [p1, p2, p3] with no add tile. getAdapter
     * only returns an adapter after withDataSource has run.
     */
    private void updateImageArray(List<String> array) {
        infoArray.clear();
        infoArray.addAll(array);
        if (array.size() < 3) {
            infoArray.add(DATA_UPLOAD_IMAGE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void addImagesAction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickDelegate != null) {
                    // The fixed "add" tag with index 0 lets the delegate tell add taps apart from
                    // other item clicks.
                    onItemClickDelegate.onItemClick("add", 0);
                }
            }
        });
    }

    private void addOnClick(View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }

    private void clearOnClick(View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position bound when the cell was drawn, then rebuilds
                // so the add tile comes back once fewer than three paths remain.
                list.remove(position);
                updateImageArray(list);
            }
        });

    }

    /**
     * For example, [a, b, c] becomes "a,b,c", and an empty list returns "".
     */
    public String imagesPathTxt() {
        String pathTxt = "";
        if (!MMStringUtils.isEmpty(list)) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(list.get(i));
            }
            pathTxt = buffer.toString();
        }
        return pathTxt;
    }

    public boolean isAddImage() {
        boolean isbool = false;
        if (list.size() <= max) {
            isbool = true;
        }
        return isbool;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Replaces the backing list without touching infoArray, so the grid only changes on the next
     * update call.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
}
