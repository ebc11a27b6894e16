package com.dalrenix.shop.view.tabbar;

/**
 * 发现(tabbar_find)：与推荐页(视频、专题分类)同一内容
 */
public class SDFindTabFragment extends HBTheTaoTabFragment {
}
