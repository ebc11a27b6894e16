/*
 * Builds a bare activity with a content frame and three radio buttons, and hands them with three
 * empty fragments to MMFragmentTabAdapter. Only the first page must be added at once. Checking the
 * third button must add and show its page and hide the first. It must also report index 2, both to
 * the extra listener and through getCurrentTab.
 */
package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab：选中第 i 个按钮显示第 i 页并隐藏其他页，回调选中位置。
 */
@RunWith(RobolectricTestRunner.class)
public class MMFragmentTabAdapterTest {

    /**
     * A fragment with a plain empty view, so the pages need no layout resource.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void checkingATabShowsItsPageOnly() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        // The adapter takes its container by id, so the frame needs a generated one.
        content.setId(View.generateViewId());
        RadioGroup radioGroup = new RadioGroup(activity);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(activity);
            // RadioGroup reports the checked button by id, so buttons without ids could not be
            // told apart.
            button.setId(View.generateViewId());
            radioGroup.addView(button);
            fragments.add(new PageFragment());
        }
        root.addView(content);
        root.addView(radioGroup);
        activity.setContentView(root);

        MMFragmentTabAdapter adapter = new MMFragmentTabAdapter(activity, fragments, content.getId(), radioGroup);
        // Holds -1 until the listener runs, so the check proves the listener was called with index
        // 2.
        final int[] checkedIndex = {-1};
        adapter.setOnRgsExtraCheckedChangedListener(new MMFragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
                checkedIndex[0] = index;
            }
        });
        // Runs the adapter's first transaction, after which page 0 is added and page 2 is not yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragments.get(0).isAdded());
        assertFalse(fragments.get(2).isAdded());

        ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(2, checkedIndex[0]);
        assertEquals(2, adapter.getCurrentTab());
        assertTrue(fragments.get(2).isAdded());
        assertFalse(fragments.get(2).isHidden());
        assertTrue(fragments.get(0).isHidden());
    }
}
