/*
 * Builds the filter drawer for goods search: one tag section for brands and one per attribute,
 * each a TagFlowLayout in which the user picks tags. withDataSource fills the parent, remembering
 * each section's layout beside the model it came from, and selectedBuffer later walks those pairs
 * in the same order to turn the picked tags into query text. The map keyed by section position (0
 * for brands, 1 upward for attributes) holds each section's collapse state for its toggle.
 * resetTagFlowLayout clears all picks and empties buffer, which withDataSource requires before it
 * will build again.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsListSearchAttrModel;
import com.dalrenix.shop.http.result.GoodsListSearchBrandModel;
import com.dalrenix.shop.http.result.GoodsListSearchPriceSub;
import com.dalrenix.shop.http.result.GoodsListSearchSub;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 商品筛选条件组件
 *
 */
public class HBGoodsDrawerSubView {
	private final String TAG = "--HBGoodsDrawerSubView--";


	private Context context ;
	private LinearLayout superView;
	private LayoutInflater mInflater;


	private List<TagFlowLayout> attrTagFlowLayoutList = new ArrayList<>();
	private TagFlowLayout brandTagFlowLayout;
	private TagFlowLayout priceTagFlowLayout;

	private StringBuffer buffer = new StringBuffer();
	private List<GoodsListSearchBrandModel> brandList = new ArrayList<GoodsListSearchBrandModel>();
	private List<GoodsListSearchAttrModel> attrList = new ArrayList<GoodsListSearchAttrModel>();
	private GoodsListSearchPriceSub priceModel = null;
	private HashMap<Integer,Boolean> map = new HashMap<>();//保存展开状态
	private String price;

	public HBGoodsDrawerSubView(Context context, LinearLayout superView){
		this.context  = context;
		this.superView = superView;
		mInflater = LayoutInflater.from(context);
		buffer = new StringBuffer();
	}

	public void withDataSource(GoodsListSearchSub searchModel) {
		map.clear();
		// Building is skipped when the model or parent is null, or when buffer is non-empty, which
		// is the case after selectedBuffer has produced any selection text and until
		// resetTagFlowLayout empties it.
		if (MMStringUtils.isEmpty(searchModel) || MMStringUtils.isEmpty(superView) || !MMStringUtils.isEmpty(buffer.toString())) {
			return;
		}
		superView.removeAllViews();

		// 品牌
		if (!MMStringUtils.isEmpty(searchModel.getBrands())) {

			brandList = searchModel.getBrands();
			TagFlowLayout mTagFlowLayout = addFlowLayout("品牌", false,
					searchModel.brandNameList(), 1,0);
			// Every brand may be selected, overriding the limit of 1 passed to addFlowLayout.
			mTagFlowLayout.setMaxSelectCount(brandList.size());
			map.put(0,false);
			brandTagFlowLayout = mTagFlowLayout;
		}

		// Attribute sections are keyed from 1 because key 0 belongs to brands; each attribute
		// layout and its model are added at the same index so selectedBuffer can pair them.
		int position = 1;
		if (!MMStringUtils.isEmpty(searchModel.getAttrs())) {
			for (GoodsListSearchAttrModel model : searchModel.getAttrs()) {
				map.put(position,false);
				TagFlowLayout mTagFlowLayout = addFlowLayout(model.getName(), false,
						model.getAttr_value(), 1,position);
				mTagFlowLayout.setMaxSelectCount(model.getAttr_value().size());

				attrTagFlowLayoutList.add(mTagFlowLayout);

				attrList.add(model);
				position++;
			}
		}
	}


	private TagFlowLayout addFlowLayout(String title, boolean isPriece,
										List<String> data, int maxSelectCount,final int position){
		 // Span 3 divides the available width into three tag columns.
		 return addFlowLayout(title, isPriece, data, maxSelectCount,
				 3,position);
	}

	private TagFlowLayout addFlowLayout(String title, boolean isPriece,
										List<String> data, int maxSelectCount,int span,final int position){
		final View view = mInflater.inflate(R.layout.include_goods_drawer_item, null);
		superView.addView(view);

		final LinearLayout drawerAllLinearLayout = (LinearLayout)view.findViewById(R.id.drawerAllLinearLayout);
		final LinearLayout drawerTempLinearLayout = (LinearLayout)view.findViewById(R.id.drawerTempLinearLayout);
		TextView drawerTitleTextView = (TextView) view.findViewById(R.id.drawerTitleTextView);
		final TagFlowLayout flowLayout = (TagFlowLayout)view.findViewById(R.id.drawerTagFlowLayout);
		final ImageView im_expandable = (ImageView) view.findViewById(R.id.im_expandable);
		drawerAllLinearLayout.setVisibility(View.INVISIBLE);

		if (maxSelectCount > 0) {
			flowLayout.setMaxSelectCount(maxSelectCount);
		}

		drawerTitleTextView.setText(title);

		int dimen = context.getResources()
				.getDimensionPixelSize(R.dimen.goods_drawer_leftview_width);
		int marginHorizontal = context.getResources()
				.getDimensionPixelSize(R.dimen.comm_margin);

		// Tag width is the screen width minus the drawer's left view and six margins, split by
		// span; for example (1080 - 200 - 6 * 30) / 3 = 700 / 3 = 233 px.
		final int width  = (MMCommConfigure.screenWidth - dimen - marginHorizontal * 6) / span;

		TagAdapter mTagAdapter = new TagAdapter<String>(data) {
			@Override
			public View getView(FlowLayout parent, int position, String data) {
				TextView tv = (TextView) mInflater.inflate(R.layout.include_goods_drawer_tag_textview,
						flowLayout, false);
				tv.setText(data);
				tv.getLayoutParams().width = width;

				return tv;
			}
		};

		flowLayout.setAdapter(mTagAdapter);
		//给展开按钮赋值（价格不展开）
		if (!isPriece && data.size() > 0){
			//取出相除后的整数
			int linshu = data.size() / 3;
			//取出取余数
			int pnum = data.size() % 3;
			// Rows hold three tags each, so linshu full rows plus one more for any remainder set
			// the full height. With seven tags, linshu is 2 and pnum is 1, giving 56dp + 3 * 44dp
			// expanded, while the collapsed height is 56dp + 44dp + 5dp, one row.
			int constheight = MMCommConfigure.dip2px(44);
			int bottomHeight = MMCommConfigure.dip2px(5);
			int titleHeight = MMCommConfigure.dip2px(56);
			//默认高度
			final int moren = titleHeight + constheight + bottomHeight;
			//计算高度
			final int height = titleHeight + (linshu + ((pnum > 0) ? 1 : 0)) * constheight;
			// The toggle appears only with three or more tags; with fewer, all fit in one row and
			// the section stays at its full height.
			if( linshu>0 ){
				drawerAllLinearLayout.setVisibility(View.VISIBLE);
			}
			drawerAllLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Printlog.i(TAG,"--OnClickListener--"+position);
					// A false entry means the section is currently expanded, so the first tap
					// collapses it to the default height and stores true; the next tap restores
					// the full height and stores false.
					Boolean boo = map.get(position);//取出点击的boolean值
					if (boo){//展开
						map.put(position,!boo);
						ViewGroup.LayoutParams params = view.getLayoutParams();
						LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) params;
						linearParams.height = height;
						//显示全部
						drawerTempLinearLayout.setVisibility(View.VISIBLE);
						im_expandable.setBackgroundResource(R.drawable.ic_expandable_up);
					}else{//收起
						map.put(position,!boo);
						ViewGroup.LayoutParams params = view.getLayoutParams();
						LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) params;
						linearParams.height = moren;
						//显示部分
						drawerTempLinearLayout.setVisibility(View.GONE);
						im_expandable.setBackgroundResource(R.drawable.ic_expandable_down);
					}
				}
			});

			// Each section starts expanded, with its full computed height and the partial row area
			// shown, matching the false entry put in the map.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) params;
			linearParams.height = height;

			drawerTempLinearLayout.setVisibility(View.VISIBLE);
		}

		return flowLayout;
	}

	/**
	 * Brand picks become &brand= followed by brand ids joined with commas, in the order the
	 * selected set returns them; picks {0, 2} give &brand=id0,id2 using the ids at those brand
	 * indexes. Each attribute section then appends the text its model gives for every picked index
	 * together with that pick's running count n within the section.
	 */
	public String selectedBuffer() {
		buffer = new StringBuffer();
		if (!MMStringUtils.isEmpty(brandTagFlowLayout)
				&& !MMStringUtils.isEmpty(brandList) ) {
			Set<Integer> mIntegersSet = brandTagFlowLayout.getSelectedList();


			if (mIntegersSet.size() != 0) {
				buffer.append("&brand=");
			}
			int  n=0;
			for (int index : mIntegersSet) {
				if (n == mIntegersSet.size() - 1) {
					buffer.append(brandList.get(index).getId());
				} else {
					buffer.append(brandList.get(index).getId());
					buffer.append(",");
				}
				n++;
			}
		}

		if ( !MMStringUtils.isEmpty(attrTagFlowLayoutList)
				&& !MMStringUtils.isEmpty(attrList)
				&& attrTagFlowLayoutList.size() == attrList.size() ) {
			// Attributes are read only when both lists have the same size, since layout i is
			// matched to model i.
			for (int i = 0; i < attrTagFlowLayoutList.size(); i++) {
				TagFlowLayout mTagFlowLayout = attrTagFlowLayoutList.get(i);
				GoodsListSearchAttrModel model = attrList.get(i);
				Set<Integer> mIntegersSet = mTagFlowLayout.getSelectedList();

				int n = 0;
				for (int index : mIntegersSet) {
					String string = model.attrTxtFromIndex(index,n);
					buffer.append(string);
					n++;
				}
			}
		}


		LogUtils.i( buffer.toString());
		return buffer.toString();
	}

	
	/**
	 * Clearing buffer here is what lets a later withDataSource rebuild the sections.
	 */
	public void resetTagFlowLayout(){
		buffer = new StringBuffer();
		if (!MMStringUtils.isEmpty(brandTagFlowLayout)) {
			resetTagFlowLayout(brandTagFlowLayout);
		}
		
		if (!MMStringUtils.isEmpty(attrTagFlowLayoutList)){
			for (TagFlowLayout mTagFlowLayout : attrTagFlowLayoutList) {
				resetTagFlowLayout(mTagFlowLayout);
			}
		}
	}

	/**
	 * After the selected list is cleared, notifyDataChanged asks the layout to redraw its tags.
	 */
	private void resetTagFlowLayout(TagFlowLayout mTagFlowLayout){
		mTagFlowLayout.getSelectedList().clear();
		mTagFlowLayout.getAdapter().notifyDataChanged();
	}
	
	
}
