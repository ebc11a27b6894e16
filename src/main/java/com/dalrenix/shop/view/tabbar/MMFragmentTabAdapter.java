/*
 * Links a RadioGroup to a list of fragments by position: the i-th child button shows the i-th
 * fragment. It keeps them all added but hidden, showing only one at a time. The constructor adds
 * fragment 0, so the list must not be empty. On each check change, the outgoing fragment gets
 * onPause and the incoming one onResume before showTab swaps visibility. An optional listener then
 * learns the index.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部tab切换：RadioGroup 的第 i 个按钮对应 fragments 的第 i 个，切换时显示对应fragment、隐藏其他
 */
public class MMFragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    /**
     * Index of the visible fragment; it starts at 0 to match the fragment the constructor adds.
     */
    private int currentTab = 0;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public MMFragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Only the first fragment is added now; the others are added on their first showTab.
        ft.add(fragmentContentId, fragments.get(0));
        ft.commit();

        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // Buttons with no matching fragment (index at or past the list size) are ignored.
            if (rgs.getChildAt(i).getId() == checkedId && i < fragments.size()) {
                Fragment fragment = fragments.get(i);
                // 先暂停当前页，再恢复目标页(未添加的由showTab添加)
                Fragment current = fragments.get(currentTab);
                // Hidden fragments don't get lifecycle callbacks from hide/show, so pause and
                // resume are called by hand, and only on fragments that are added and have a view.
                if (current != fragment && current.isAdded() && current.getView() != null) {
                    current.onPause();
                }
                if (current != fragment && fragment.isAdded() && fragment.getView() != null) {
                    fragment.onResume();
                }
                showTab(i);
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                break;
            }
        }
    }

    /** 显示第idx个tab */
    public void showTab(int idx) {
        // Out-of-range indexes are ignored and currentTab keeps its value.
        if (idx < 0 || idx >= fragments.size()) {
            return;
        }
        // 先完成未执行的事务，避免重复添加
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == idx) {
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                // Fragments never added are skipped; others stay attached but hidden.
                ft.hide(fragment);
            }
        }
        ft.commit();
        // Updated only after the transaction commits, so onCheckedChanged reads the previous tab
        // before this runs.
        currentTab = idx;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
