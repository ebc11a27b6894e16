/*
 * Fills a vertical RecyclerView with ten sample rows, each showing a name and a picture grid built
 * from the same six image addresses. setupView builds the data, then a CommonAdapter's convert
 * sets up each row's grid and click listener. A tap on a picture opens
 * AppFragmentManage.image_look with the tapped index and a copy of the addresses.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.nineimageloader.Girl;
import com.dalrenix.shop.view.tabbar.nineimageloader.NineGridOneFixExpandLayout;
import com.dalrenix.shop.view.tabbar.nineimageloader.OnItemPictureClickListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**推荐Fragment
 */
public class WTRecommendFragment extends BaseFragment {


    /**
     * The layout must contain wt_recommend_recycle, because its binder requires that id.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wt_recommend;
    }


    /**
     * Assigned by WTRecommendFragment$$ViewBinder. setupView dereferences it with no null check,
     * so binding has to have happened first.
     */
    @Bind(R.id.wt_recommend_recycle)
    RecyclerView wt_recommend_recycle;

    private List<String> imageList;// 存放图片地址
    private List<Girl> girlList;// 列表数据

    @Override
    public void setupView(View view) {
        // Six fixed image addresses; this one list object is later handed to every row.
        imageList = new ArrayList<>();
        imageList.add("http://t2.hddhhn.com/uploads/tu/201607/136/rhnit1d2rdd.jpg");
        imageList.add("http://pic.58pic.com/58pic/13/23/26/68s58PICu6B_1024.jpg");
        imageList.add("http://pic36.nipic.com/20131215/15111776_132407484349_2.jpg");
        imageList.add("http://t9.baidu.com/it/u=1811027279,4098240408&fm=191&app=48&wm=1,13,90,45,0,7&wmo=10,10&n=0&g=0n&f=JPEG?sec=1853310920&t=a820b0705511e05c91ef00543489a60c");
        imageList.add("http://img.zcool.cn/community/0151b15764b1060000018c1b6060d6.jpg@900w_1l_2o_100sh.jpg");
        imageList.add("http://pic8.nipic.com/20100715/4304476_133059071694_2.jpg");

        girlList = new ArrayList<>();
        // Builds ten entries named 0号! through 9号!. Each is given the same imageList object, so
        // changing that list changes every row.
        for (int i = 0; i < 10; i++) {
            Girl wc = new Girl();
            wc.setName(i + "号!");
            wc.setImageList(imageList);
            girlList.add(wc);
        }

        wt_recommend_recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // convert runs for each bound row and rebuilds the grid from that row's Girl, including a
        // fresh click listener.
        CommonAdapter adapter = new CommonAdapter<Girl>(getContext(), R.layout.item_wechat_moment, girlList) {
            @Override
            protected void convert(ViewHolder holder, Girl girl, int position) {

                holder.setText(R.id.user_name, girl.getName());
                NineGridOneFixExpandLayout nineGirdOne = holder.getView(R.id.nineTestlayout);
                nineGirdOne.setIsShowAll(false);
                nineGirdOne.setSpacing(5);
                nineGirdOne.setUrlList(girl.getImageList());
                nineGirdOne.setListener(new OnItemPictureClickListener() {
                    @Override
                    public void onItemPictureClick(int pos, String url, List<String> mDatas) {
                        // A new ArrayList is needed because Bundle.putStringArrayList accepts only
                        // ArrayList, while the callback supplies a List.
                        ArrayList<String> imgaeUrl = new ArrayList<String>();
                        // Opens nothing unless the list is non-empty and pos lies inside it. With
                        // six urls, pos 0 to 5 passes and pos 6 is ignored.
                        if (!MMStringUtils.isEmpty(mDatas) && mDatas.size() > pos) {
                            imgaeUrl.addAll(mDatas);
                            Bundle mBundle = new Bundle();
                            // The keys IMAGE and IMGAEURL are used exactly as spelled, so the
                            // receiving screen must read the same strings.
                            mBundle.putInt("IMAGE", pos);
                            mBundle.putStringArrayList("IMGAEURL", imgaeUrl);
                            gotoCompatActivity(AppFragmentManage.image_look, mBundle);
                        }

                    }
                });

            }
        };

        wt_recommend_recycle.setAdapter(adapter);
    }

}
