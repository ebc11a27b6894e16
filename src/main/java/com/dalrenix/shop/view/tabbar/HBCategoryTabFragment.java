/*
 * Drives the category tab, which has a left-hand list of top-level categories and a right-hand
 * panel of sub-category views. On first resume it fetches the category list, marks the first
 * category selected and fills the panel from that category's embedded content without a second
 * request. Tapping another row moves the selection flag and fetches that category's sub-categories
 * by id. Network callbacks only update the lists and post messages to baseViewHandler.
 * handlerUpdateView refreshes the list adapter, and handlerUpdateOther rebuilds the panel from
 * subSortInfoArray, using currentIndex to pick the selected category.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.GoodsCategoryRequest;
import com.dalrenix.shop.http.request.GoodsCategorySubRequest;
import com.dalrenix.shop.http.result.GoodsCategoryModel;
import com.dalrenix.shop.http.result.GoodsCategoryResult;
import com.dalrenix.shop.subview.search.HBNavSearchSubView;
import com.dalrenix.shop.subview.tabbar.category.HBSubSortHeaderView;
import com.dalrenix.shop.subview.tabbar.category.HBSubSortRecyclerView;
import com.dalrenix.shop.util.MMAccountManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面,分类
 */
public class HBCategoryTabFragment extends HBBaseTabFragment {
    @Bind(R.id.navigationLayout)
    LinearLayout navigationLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.subSortLinearLayout)
    LinearLayout subSortLinearLayout;
    @Bind(R.id.status)
    RelativeLayout status;

    private HBNavSearchSubView navSearchSubView;
    private CommonAdapter commonAdapter;
    /**
     * Filled in place with clear/addAll and never reassigned, so the list reference handed to the
     * adapter in setupView stays the same object.
     */
    private List<GoodsCategoryModel> sortInfoArray = new ArrayList<>();
    /**
     * Replaced wholesale by each category response and read only by handlerUpdateOther to build
     * the right-hand panel.
     */
    private List<GoodsCategoryModel> subSortInfoArray = new ArrayList<>();
    /**
     * Position of the selected category. It is written by the row click and by the first load, and
     * read when deciding whether to show the header image.
     */
    private int currentIndex = 0;
    /**
     * Set while the category request is in flight so that repeated onResume calls don't start a
     * second one. It is cleared on both success and failure.
     */
    private boolean isRunning = false;
    private int whiteColor, backgroundColor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_tabbar_category;
    }

    @Override
    public void setupView(View v) {
        windowTitleText = "分类";

        // Resolved once here so that convert does not look the colours up for every row.
        whiteColor = ContextCompat.getColor(getContext(), R.color.white);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.app_background_color);

        navSearchSubView = new HBNavSearchSubView(getContext(), this, navigationLayout);
        navSearchSubView.withDataSource();
        navSearchSubView.visibleMessageView();
        navSearchSubView.goneBackButton();

        //左侧列表
        listView.setAdapter(commonAdapter = new CommonAdapter<GoodsCategoryModel>(getContext(), R.layout.activity_tabbar_category_sort_item, sortInfoArray) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsCategoryModel item, int position) {
                viewHolder.setText(R.id.textview, item.getName());

                if (item.isSelected()) {
                    viewHolder.getView(R.id.bg_linear).setBackgroundColor(whiteColor);
                    viewHolder.getView(R.id.tag_linear).setAlpha(1);
                } else {
                    viewHolder.getView(R.id.bg_linear).setBackgroundColor(backgroundColor);
                    viewHolder.getView(R.id.tag_linear).setAlpha(0);
                }
            }
        });
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only while the list is empty and no request is running, so later resumes skip
        // the request once categories have loaded.
        if (!isRunning && MMStringUtils.isEmpty(sortInfoArray)) {
            isRunning = true;
            requestGoodsCategory();
        }

        // navSearchSubView is created in setupView, and this check covers a resume without it.
        if (!MMStringUtils.isEmpty(navSearchSubView)) {
            // Logged-in users see the message count held by the application, while logged-out
            // users have the badge reset to 0.
            if (MMAccountManager.share().isLoginSuccess()) {
                HBMainApplication application = (HBMainApplication) getActivity().getApplication();
                if (!MMStringUtils.isEmpty(application)) {
                    navSearchSubView.updateUserMessageView(application.getUserMessageCount());
                }
            } else {
                navSearchSubView.updateUserMessageView(0);
            }
        }
    }

    private void requestGoodsCategory() {
        GoodsCategoryRequest request = new GoodsCategoryRequest();
        request.setMethod(BaseRequest.HttpMethod.get);

        Router.goodsCategory.okHttpReuqest(request, GoodsCategoryResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                isRunning = false;
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                isRunning = false;
                GoodsCategoryResult result = (GoodsCategoryResult) baseResult;
                // Example: a response with three categories fills the list, flags row 0 and takes
                // row 0's content as the sub-categories, so the panel appears without a second
                // request.
                sortInfoArray.clear();
                sortInfoArray.addAll(result.getData());
                // With an empty result nothing is selected and the panel is left untouched.
                if (!MMStringUtils.isEmpty(sortInfoArray) && sortInfoArray.size() > 0) {
                    currentIndex = 0;
                    sortInfoArray.get(0).setSelected(true);
                    baseViewHandler.sendEmptyMessage(3000);
                    subSortInfoArray = result.getData().get(0).getContent();
                    baseViewHandler.sendEmptyMessage(3002);
                }
            }
        });
    }

    private void requestGoodsCategorySub(int categoryId) {
        GoodsCategorySubRequest request = new GoodsCategorySubRequest();
        request.setId(categoryId);

        Router.goodsCategorySub.okHttpReuqest(request, GoodsCategoryResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged, so the panel keeps showing the previously loaded
                // sub-categories.
                Printlog.i(msg);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                GoodsCategoryResult result = (GoodsCategoryResult) baseResult;
                // Replaces the sub-category list with this response's data, then posts 3002, the
                // same message sent after the first load.
                subSortInfoArray = result.getData();
                baseViewHandler.sendEmptyMessage(3002);
            }
        });
    }

    /**
     * The parameter shadows the field, so this method only moves the selected flag and callers
     * must set the currentIndex field themselves. An index at or past the end, an empty list or a
     * missing adapter leave the flags alone.
     */
    public void selectedIndexSetChanged(int currentIndex) {
        if (!MMStringUtils.isEmpty(sortInfoArray) && currentIndex < sortInfoArray.size() && !MMStringUtils.isEmpty(commonAdapter)) {

            // Clearing every flag first keeps exactly one row selected.
            for (GoodsCategoryModel model : sortInfoArray) {
                model.setSelected(false);
            }

            sortInfoArray.get(currentIndex).setSelected(true);
            commonAdapter.notifyDataSetChanged();
        }
    }

    //============================================事件==============================================

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The order is: record the index, highlight the row, then fetch the tapped category's
            // sub-categories by its id.
            currentIndex = position;
            parent.setSelection(position);
            selectedIndexSetChanged(position);
            GoodsCategoryModel model = sortInfoArray.get(position);
            requestGoodsCategorySub(model.getId());
        }
    };

    private AdapterView.OnItemClickListener gridOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    //==============================================监听============================================

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Redraws the rows so that selection flags and newly loaded categories show.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);

        // When there are no sub-categories to show, the existing panel is left as it is.
        if (!MMStringUtils.isEmpty(subSortInfoArray)) {
            // Old views are removed first so each rebuild replaces the panel rather than appending
            // to it.
            subSortLinearLayout.removeAllViews();

            // The size check guards currentIndex against a list shorter than it. The header image
            // view is added only when the selected category asks for one.
            if (sortInfoArray.size() > currentIndex) {
                if (sortInfoArray.get(currentIndex).isShowAdImage()) {
                    HBSubSortHeaderView headerView = new HBSubSortHeaderView(getContext(), this, subSortLinearLayout);
                    headerView.withDataSource(sortInfoArray.get(currentIndex));
                }
            }

            // Creates one HBSubSortRecyclerView per sub-category, in list order, each given
            // subSortLinearLayout as its parent.
            for (int i = 0; i < subSortInfoArray.size(); i++) {
                HBSubSortRecyclerView subSortRecyclerView = new HBSubSortRecyclerView(getContext(), this, subSortLinearLayout);
                subSortRecyclerView.withDataSource(subSortInfoArray.get(i));
            }

            // Returns the panel to the top so a newly chosen category starts at its first section.
            nestedScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void blockAction(String mark) {
        super.blockAction(mark);

        // Marks are matched against the enum constant names. edit opens search, and message opens
        // the user message screen only when checkLoginSuccess returns true.
        String editMark = MMConfigKey.kMainFragmentType.edit.name();
        String messageMark = MMConfigKey.kMainFragmentType.message.name();

        if (editMark.equals(mark)) {
            gotoCompatActivity(AppFragmentManage.search_main);
        } else if (messageMark.equals(mark)) {
            if (checkLoginSuccess()) {
                gotoCompatActivity(AppFragmentManage.user_message_manage);
            }
        }
    }

    @Override
    public void onItemClick(int postion) {
        super.onItemClick(postion);

        Printlog.i("--onItemClick--");

        // Position 0 is ignored. Any later position opens the goods grid with an empty string and
        // that position; for example, position 2 opens commodity_grid with ("", 2).
        if (postion >= 1) {
            gotoGoodsGridCompatActivity(AppFragmentManage.commodity_grid, "", postion);
        }
    }
}
