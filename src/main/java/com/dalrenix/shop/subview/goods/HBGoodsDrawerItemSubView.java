/*
 * Appends one freshly inflated filter-item layout to the given LinearLayout on each withDataSource
 * call, keeping earlier rows since superView is never cleared here; the constructor only stores
 * the parent and an inflater for it.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsListSearchSub;

/**
 * 商品筛选条件组件
 *
 */
public class HBGoodsDrawerItemSubView {
	private final String TAG = "--HBGoodsDrawerItemSubView--";


	private Context context ;
	private LinearLayout superView;
	private LayoutInflater mInflater;


	public HBGoodsDrawerItemSubView(Context context, LinearLayout superView){
		this.context  = context;
		this.superView = superView;
		mInflater = LayoutInflater.from(context);

		StringBuffer buffer = new StringBuffer();
	}

	public void withDataSource(GoodsListSearchSub searchModel) {


		View view = mInflater.inflate(R.layout.include_goods_drawer_item_subview, null);
		superView.addView(view);

	}


}
