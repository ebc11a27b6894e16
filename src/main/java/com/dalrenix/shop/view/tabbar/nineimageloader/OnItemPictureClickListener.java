package com.dalrenix.shop.view.tabbar.nineimageloader;

import java.util.List;

/**
 * NineGridOneFixExpandLayout calls this once for each tapped image.
 */
public interface OnItemPictureClickListener {
    /**
     * 点击图片时回调
     *
     * @param position 图片位置
     * @param url 图片地址
     * @param lists 图片地址列表
     */
    void onItemPictureClick(int position,String url, List<String> lists);
}
