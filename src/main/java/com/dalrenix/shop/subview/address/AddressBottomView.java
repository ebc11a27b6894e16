/*
 * Drives a bottom region picker: a SlideTabView tab strip over a ViewPager of
 * HBAddressRegionFragment pages, one page per region level. getAddressView inflates the layout and
 * calls initView, which calls updateRegionView. With a known region code, that request fetches the
 * parent chain and builds one tab per level. Without one, it fetches a first region list and adds
 * a single page. Pages report picks through onItemClick, which stores the picked name as the
 * current tab title and requests that region's children; when no children come back, the region
 * names are handed to the delegate with the close action. Network callbacks write modelList and
 * post to baseViewHandler, whose handlers read it on the main thread; strings and fragmentList are
 * kept index-aligned, title i naming page i.
 */
package com.dalrenix.shop.subview.address;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.comm.view.subview.BaseView;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.CountryParentRegionRequest;
import com.dalrenix.shop.http.result.CountryParentRegionModel;
import com.dalrenix.shop.http.result.CountryParentRegionResult;
import com.dalrenix.shop.http.result.CountryRegionResult;
import com.dalrenix.shop.http.result.CurrentRegionResult;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.address.HBAddressRegionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressBottomView extends BaseView {

    /**
     * Pages of the pager, one per region level; handlerUpdateOther casts each entry to
     * HBAddressRegionFragment.
     */
    private List<Fragment> fragmentList;
    /**
     * Tab titles, index-aligned with fragmentList.
     */
    private List<String> strings;
    private PagerAdapter adapter;
    private FragmentManager fragmentManager;

    // tab相关
    private LinearLayout maskLinearLayout;
    private ViewPager viewPager;
    private SlideTabView tabView;
    private BaseFragmentDelegate fragmentDelegate;

    // 数据列表
    private List<CountryParentRegionModel> modelList;
    /**
     * Set only by requestCountryRegion; handlerUpdateOther reads its first entry when it refreshes
     * an earlier tab.
     */
    private List<CountryParentRegionModel> parentRegionList;
    /**
     * Message codes for baseViewHandler: 3000 rebuilds tabs from a parent chain, 3002 adds or
     * refreshes the next level, and 3001 is accepted but does nothing.
     */
    public final int HANDLER_UPDATE_VIEW = 3000;
    public final int HANDLER_UPDATE_DATA = 3001;
    public final int HANDLER_UPDATE_OTHER = 3002;

    // 当前地区信息
    private String regionCode = "";
    /**
     * Milliseconds a success response waits before dismissHandler closes the progress dialog.
     */
    private final int SHOW_DELAY_TIME = 1000;

    public AddressBottomView(Context context) {
        super(context);
    }

    public AddressBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The region id is stored before initView runs, because initView ends by calling
     * updateRegionView with regionCode; an empty id keeps the previous code.
     */
    public View getAddressView(BaseFragmentDelegate fragmentDelegate, FragmentManager fragmentManager, String regionId) {

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View fragmentAddressView = mInflater.inflate(R.layout.fragment_address_dialog, null);
        this.fragmentDelegate = fragmentDelegate;
        if (!MMStringUtils.isEmpty(regionId)) {
            this.regionCode = regionId;
        }
        initView(fragmentAddressView, fragmentManager);
        return fragmentAddressView;
    }

    /**
     * This must run before updateRegionView or the handlers, since it creates strings,
     * fragmentList and adapter, which they use unguarded.
     */
    public void initView(View fragmentAddressView, FragmentManager fragmentManager) {

        this.fragmentManager = fragmentManager;
        maskLinearLayout = (LinearLayout) fragmentAddressView.findViewById(R.id.maskLinearLayout);
        tabView = (SlideTabView) fragmentAddressView.findViewById(R.id.tab);
        viewPager = (ViewPager) fragmentAddressView.findViewById(R.id.viewPager);
        ImageButton addressCloseImageButton = (ImageButton) fragmentAddressView.findViewById(R.id.addressCloseImageButton);
        strings = new ArrayList<>();
        fragmentList = new ArrayList<>();

        int txtSize = getContext().getResources().getDimensionPixelSize(R.dimen.address_dialog_tab_fontSize);
        tabView.setTxtSize(txtSize);

        adapter = new PagerAdapter(fragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
        // The support ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        // The tab strip starts with a single placeholder title for initTab; updateRegionView
        // clears the list right after.
        strings.add("请选择");
        tabView.initTab(strings, viewPager);

        updateRegionView(regionCode);

        maskLinearLayout.setOnClickListener(onClickListener);
        addressCloseImageButton.setOnClickListener(onClickListener);
    }

    /**
     * 界面更新
     *
     * @param regionId
     */
    public void updateRegionView(String regionId) {

        // A null or empty id is normalised to "", which selects the first-list branch.
        regionCode = MMStringUtils.isEmpty(regionId) ? "" : regionId;
        strings.clear();

        if (!MMStringUtils.isEmpty(regionCode)) {
            // The existing pages are kept and only refreshed; handlerUpdateView later reuses them
            // by index when fragmentList is not empty.
            adapter.dataSetChanged(fragmentList);
            requestCountryParentRegion(regionCode);
        } else {

            // 清空数据
            fragmentList.clear();
            // A fresh adapter over the cleared list makes the pager drop its old pages instead of
            // only being notified.
            adapter = new PagerAdapter(fragmentManager, fragmentList);
            viewPager.setAdapter(adapter);
            requestCurrentRegion();
        }
    }

    /**
     * 使用地址区域编号，请求上级区域信息
     *
     * @param regionCode （地区编码）
     */
    private void requestCountryParentRegion(String regionCode) {

        CountryParentRegionRequest parentRegionRequest = new CountryParentRegionRequest();
        parentRegionRequest.setRegion_code(regionCode);
        showProgressDialog();
        // The result is parsed as CountryParentRegionResult, whose parent list becomes modelList
        // for handlerUpdateView.
        Router.countryParentRegion.okHttpReuqest(parentRegionRequest, CountryParentRegionResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {

                // On failure, the dialog closes at once and the message is toasted; no tab state
                // changes.
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {

                // On success, the dialog closes after SHOW_DELAY_TIME; the message code is not
                // read by dismissHandler.
                dismissHandler.sendEmptyMessageDelayed(5001, SHOW_DELAY_TIME);
                CountryParentRegionResult result = (CountryParentRegionResult) data;
                modelList = result.getParent_code();
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
                Printlog.i("message: " + message);
            }
        });
    }

    /**
     * 使用当前区域id获得区域信息
     *
     * @param regionId 城市编号
     */
    private void requestCountryRegion(String regionId) {

        final CountryParentRegionRequest parentRegionRequest = new CountryParentRegionRequest();
        parentRegionRequest.setRegion_code(regionId);
        showProgressDialog();
        // Same route as requestCountryParentRegion, but parsed as CountryRegionResult, which
        // carries both the child list and the parent chain.
        Router.countryParentRegion.okHttpReuqest(parentRegionRequest, CountryRegionResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {

                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {

                dismissHandler.sendEmptyMessageDelayed(5001, SHOW_DELAY_TIME);
                CountryRegionResult result = (CountryRegionResult) data;
                modelList = result.getRegion();

                parentRegionList = result.getParent_code();
                // A non-empty child list means another level exists and is shown by
                // handlerUpdateOther. An empty one means the pick was a leaf, so the names go to
                // the delegate with the close action; when the delegate or the names are null,
                // nothing else happens.
                if (!MMStringUtils.isEmpty(modelList)) {
                    baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_OTHER);
                } else {

                    // 未发现子列表
                    if (fragmentDelegate != null) {

                        if (result.getRegion_names() != null) {
                            // 返回地区名称
                            fragmentDelegate.blockAction(MMConfigKey.kAddressViewType.close.name(), result.getRegion_names());
                        }
                    }
                }
                Printlog.i("message: " + message);
            }
        });
    }

    /**
     * 获得当前地址
     */
    private void requestCurrentRegion() {

        // No region code is set on this request; its region list seeds the first page.
        final CountryParentRegionRequest parentRegionRequest = new CountryParentRegionRequest();
        showProgressDialog();
        Router.countryParentRegion.okHttpReuqest(parentRegionRequest, CurrentRegionResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {

                dismissHandler.sendEmptyMessageDelayed(5001, SHOW_DELAY_TIME);
                CurrentRegionResult result = (CurrentRegionResult) data;
                modelList = result.getRegion();
                // An empty result leaves the picker unchanged apart from the delayed dialog
                // dismissal.
                if (!MMStringUtils.isEmpty(modelList)) {
                    baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_OTHER);
                }
                Printlog.i("message: " + message);
            }
        });
    }


    /**
     * tab的item点击
     *
     * @param type
     * @param key
     * @param position
     */
    @Override
    public void onItemClick(String type, String key, int position) {

        // type is the region id sent to requestCountryRegion and key the name written over the
        // current tab's title; position is not used. Both run only when
        // MMCommConfigure.isTemporaryInvalid() returns true.
        super.onItemClick(type, key, position);
        if (MMCommConfigure.isTemporaryInvalid()) {
            int selectedIndex = tabView.getCurrIndex();
            strings.set(selectedIndex, key);
            requestCountryRegion(type);
        }
    }

    /**
     * 数据区域更新
     *
     * @param msg
     */

    @Override
    public void handlerUpdateView(Message msg) {

        // Exceptions thrown while rebuilding, such as a failed cast or index lookup, are logged
        // and the tabs are left as they were.
        try {
            if (!MMStringUtils.isEmpty(modelList)) {
                // 按层级排序
                Comparator ct = new SortComparator();
                // Sorts ascending by getLevelInt, so tab 0 is the top level; levels 3, 1, 2 become
                // 1, 2, 3.
                Collections.sort(modelList, ct);

                // On the first build, each level gets a page and a title, and the last tab is
                // selected; three levels select index 2.
                if (fragmentList.size() == 0) {

                    for (CountryParentRegionModel model : modelList) {
                        model.updateSelected();
                        fragmentList.add(new HBAddressRegionFragment(this, model.getRegion_code()));
                        strings.add(model.getName());
                    }

                    adapter.dataSetChanged(fragmentList);
                    tabView.addTabPager(strings, viewPager, (strings.size() - 1));

                } else {

                    // With existing pages, page i is refreshed with level i's data and its name,
                    // and the strip is redrawn after each title is added.
                    strings.clear();
                    for (int i = 0; i < modelList.size(); i++) {
                        String name = modelList.get(i).getName();

                        HBAddressRegionFragment fragment = (HBAddressRegionFragment) fragmentList.get(i);
                        List<CountryParentRegionModel> regionId = modelList.get(i).getRegion_code();
                        fragment.dataSetChanged(regionId, name);

                        strings.add(name);
                        tabView.addTabPager(strings, viewPager, i);
                    }
                }
            }
        } catch (Exception ex) {
            Printlog.e(TAG, ex.toString());
        }
    }

    /**
     * fragment更新
     *
     * @param msg
     */
    @Override
    public void handlerUpdateOther(Message msg) {

        if (!MMStringUtils.isEmpty(modelList)) {

            // preFlag is the tab where the pick was made; currentFlag is the one after it.
            int preFlag = tabView.getCurrIndex();
            int currentFlag = tabView.getCurrIndex() + 1;

            // A following tab exists when the pick was made in an earlier tab. The picked tab's
            // page is then refreshed with the parent chain's first entry and its new title, the
            // next page gets the child list, and that page's title goes back to the placeholder.
            // For example, with titles [A, B, C] and a pick in tab 0, tab 1 is refreshed and
            // selected.
            if (currentFlag < strings.size()) {

                // 上一个标题
                HBAddressRegionFragment fragment = (HBAddressRegionFragment) fragmentList.get(preFlag);
                String lastTitle = strings.get(preFlag);
                fragment.dataSetChanged(parentRegionList.get(0).getRegion_code(), lastTitle);
                tabView.addTabPager(strings, viewPager, preFlag);

                // fragment
                if (fragmentList.size() > currentFlag) {
                    HBAddressRegionFragment newFragment = (HBAddressRegionFragment) fragmentList.get(currentFlag);
                    newFragment.dataSetChanged(modelList);
                    strings.set(currentFlag, "请选择");
                }
                tabView.addTabPager(strings, viewPager, currentFlag);

            } else {
                // In the last tab (or with no tabs yet, as after requestCurrentRegion), a
                // placeholder title and a new page holding the child list are appended and
                // selected; here parentRegionList is not read. For example, titles [A] become [A,
                // placeholder] with index 1 selected.
                strings.add("请选择");
                fragmentList.add(new HBAddressRegionFragment(this, modelList));
                adapter.dataSetChanged(fragmentList);
                tabView.addTabPager(strings, viewPager, (strings.size() - 1));
            }
        }
    }


    /**
     * 自定义区域排序
     */
    class SortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            CountryParentRegionModel s1 = (CountryParentRegionModel) o1;
            CountryParentRegionModel s2 = (CountryParentRegionModel) o2;
            // Plain subtraction of level integers gives ascending order by level.
            return s1.getLevelInt() - s2.getLevelInt();
        }
    }

    /**
     * 遮挡层点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the mask behind the sheet and the close button send the close action without
            // region names.
            if (v.getId() == R.id.maskLinearLayout || v.getId() == R.id.addressCloseImageButton) {
                if (fragmentDelegate != null) {
                    fragmentDelegate.blockAction(MMConfigKey.kAddressViewType.close.name());
                }
            }
        }
    };

    /**
     * 加载数据消失
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Every message sent here closes the progress dialog, whatever its code.
            super.dispatchMessage(msg);
            dismissProgressDialog();
        }
    };

    /**
     * 更新界面
     */
    public Handler baseViewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // HANDLER_UPDATE_OTHER shares the default branch, so any unlisted code also runs
            // handlerUpdateOther.
            switch (msg.what) {

                case HANDLER_UPDATE_VIEW:
                    handlerUpdateView(msg);
                    break;
                case HANDLER_UPDATE_DATA:
                    break;
                case HANDLER_UPDATE_OTHER:
                default:
                    handlerUpdateOther(msg);
                    break;
            }
        }
    };

}
