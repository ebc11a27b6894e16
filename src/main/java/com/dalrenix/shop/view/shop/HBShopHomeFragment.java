/*
 * Shows one page of goods as a grid and opens a goods screen when a cell is tapped. setupView sets
 * the window title, attaches a CommonAdapter built over infoArray to the bound gridView, and then
 * starts the request. The request callback appends the returned goods to infoArray and sends
 * message 3000 through baseViewHandler, and handlerUpdateView tells the adapter to redraw whenever
 * it is called. The same infoArray backs both the adapter and the click lookup, so grid positions
 * map straight to list indexes.
 */
package com.dalrenix.shop.view.shop;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.GoodsListRequest;
import com.dalrenix.shop.http.result.GoodsListResult;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HBShopHomeFragment extends BaseFragment {


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Bind(R.id.gridview)
    GridView gridView;


    /**
     * The adapter keeps a reference to this list, so new items must be added to it in place;
     * assigning a new list to the field would leave the grid showing the old one.
     */
    private List<GoodsListSubModel> infoArray = new ArrayList<GoodsListSubModel>();

    private CommonAdapter commonAdapter;

    @Override
    public void setupView(View view) {
        windowTitleText = "商店列表";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // convert always sets the name, but loads the picture only when the thumbnail URL is
        // non-empty; with an empty thumb the image view is left as it was.
        commonAdapter = new CommonAdapter<GoodsListSubModel>(getContext(), R.layout.fragment_commodity_grid_item, infoArray) {

            @Override
            protected void convert(ViewHolder viewHolder, GoodsListSubModel item, int position) {
                viewHolder.setText(R.id.nameTextView, item.getName());
                if (!MMStringUtils.isEmpty(item.getThumb())) {
                    ImageView img = (ImageView) viewHolder.getView(R.id.imageview);
                    MMImageUtil.showNetImage(getContext(), img, item.getThumb());
                }


            }
        };
        gridView.setAdapter(commonAdapter);
        gridView.setOnItemClickListener(onItemClickListener);

        // The request starts only after the adapter and listener are set, so a result arriving
        // later finds the grid already wired up.
        requestGoodsList();
    }

    /**
     * 商品列表请求
     */
    private void requestGoodsList() {
        GoodsListRequest request = new GoodsListRequest();
        // The category id and page are fixed, so only the first page of that one category is ever
        // requested here.
        request.setCat_id(85);
        request.setPage(1);
        Router.goodsList.okHttpReuqest(request, GoodsListResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int status, String errorMsg) {
                // Failure is only logged; the grid keeps whatever it already held, which is empty
                // on the first load.
                Printlog.i(errorMsg);

            }

            @Override
            public void onSuccess(BaseResult result, String url) {
                //在这里，如果不修改，可以强制转换类型；如果修改后，请切换到相对应的类型Result
                GoodsListResult listResult = (GoodsListResult) result;
                // Items are appended, and the redraw is requested through the handler with message
                // 3000 rather than by calling notifyDataSetChanged here.
                infoArray.addAll(listResult.getGoodsList());
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + listResult.getMessage());

            }
        });
    }

    /**
     * msg.what is not checked, so every message that reaches this method refreshes the grid after
     * the base handling runs.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        commonAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Printlog.i("position: " + position);
            // position indexes infoArray directly, which holds because the adapter draws its cells
            // from this same list; the item's id goes to gotoOtherFragment with the goods_manage
            // target.
            GoodsListSubModel subModel = infoArray.get(position);
            gotoOtherFragment(AppFragmentManage.goods_manage, subModel.getId());
        }
    };
}
