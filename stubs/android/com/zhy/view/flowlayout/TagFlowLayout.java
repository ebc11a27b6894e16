// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (hongyangAndroid FlowLayout, not served): a FlowLayout that
// shows one view per tag of its TagAdapter; a click selects / unselects the tag (at most maxSelectCount, one
// replaces the other when it is 1), marks it with View.setSelected and reports the selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.layout = this;
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** 最多可选几个；小于等于 0 为不限 */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /** 选中的位置（就是本布局的集合） */
    public Set<Integer> getSelectedList() {
        // This returns the live set, so changing it changes this layout's selection, whereas the
        // library's getSelectedList returns a copy.
        return mSelectedView;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (Integer pos : (Set<Integer>) mTagAdapter.mCheckedPosList) {
            if (pos >= 0 && pos < mTagAdapter.getCount()) {
                mSelectedView.add(pos);
            }
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            // The tag view itself is marked selected here, whereas the library wraps each tag in a
            // checkable TagView and checks that wrapper.
            tagView.setSelected(mSelectedView.contains(i));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View tagView, int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            tagView.setSelected(false);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer pre = mSelectedView.iterator().next();
            getChildAt(pre).setSelected(false);
            mSelectedView.clear();
            mSelectedView.add(position);
            tagView.setSelected(true);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
            tagView.setSelected(true);
        } else {
            return;
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
