/*
 * Runs the goods search screen. The keyword can be submitted three ways: the search button, the
 * keyboard's search action, or a tap on a history tag. All three go through searchAction, which
 * saves the keyword to history, hides the keyboard, opens the result list and then closes this
 * page. History is one newline-joined string in a private SharedPreferences file, stored under
 * historyKey(), so a subclass that overrides the key keeps its own separate list.
 * updateHistoryView reloads that string after every change and rebuilds the tag list and its
 * visibility.
 */
package com.dalrenix.shop.view.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品搜索：输入关键字或点选搜索历史，打开商品列表(commodity_grid)
 * 参数: GOTO_VALUE_KEY 当前关键字, GOTO_SHOP_SHOPID 分类id
 */
public class HBSearchFragment extends AppBaseFragment {

    /**
     * Cap on stored history entries; saveHistory writes only the newest ten, so an eleventh
     * keyword drops the oldest one.
     */
    private static final int HISTORY_MAX_COUNT = 10;

    Button navBackButton;
    Button searchButton;
    EditText searchEditText;
    LinearLayout optionLinearLayout;
    TagFlowLayout hotTagFlowLayout;
    // 搜索历史
    View vClear;
    View vHistTitle;
    TagFlowLayout histTagFlowLayout;
    LinearLayout bottomVoiceLinearLayout;
    Button bottomVoiceButton;
    ImageView volumeImageView;

    /**
     * Holds the list the history tags were built from. It is replaced on each updateHistoryView,
     * so a tapped tag position indexes exactly the list on screen.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_search;
    }

    /** 搜索历史保存的key */
    protected String historyKey() {
        // Subclasses return a different key, which keeps their history apart inside the same
        // preferences file.
        return "goods_search_history";
    }

    @Override
    public void setupView(View view) {
        // An empty argument leaves the field blank; otherwise the keyword is filled in and the
        // cursor is placed after its last character.
        String keyword = getArgumentsValue();
        if (!MMStringUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
        }
        hotTagFlowLayout.setVisibility(View.GONE);
        bottomVoiceLinearLayout.setVisibility(View.GONE);

        navBackButton.setOnClickListener(getCommOnClickListener());
        searchButton.setOnClickListener(getCommOnClickListener());
        vClear.setOnClickListener(getCommOnClickListener());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft-keyboard actions arrive with a null event, so the Enter-key test first
                // checks the event; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchAction(searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        updateHistoryView();
    }

    @Override
    public void addOnClickListener(View v) {
        // Base click handling runs first; this method then adds only the search and clear-history
        // cases.
        super.addOnClickListener(v);
        if (v.getId() == R.id.searchButton) {
            searchAction(searchEditText.getText().toString().trim());
        } else if (v.getId() == R.id.history_clear_tv) {
            // Removing the key empties the history, and the refresh then hides the title, clear
            // button and tag list.
            preferences().edit().remove(historyKey()).apply();
            updateHistoryView();
        }
    }

    private void searchAction(String keyword) {
        // Input is trimmed before it gets here, so whitespace-only input shows this toast and
        // nothing is saved or opened.
        if (MMStringUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        // History is written before navigating because the page closes straight after opening the
        // results.
        saveHistory(keyword);
        hideSoftInput(searchEditText);
        gotoSearchResult(keyword);
        // 关闭搜索页(从列表页进入时回到列表页下方，单独打开时关闭页面)
        backButtonOnClick();
    }

    /** 打开搜索结果 */
    protected void gotoSearchResult(String keyword) {
        // With no arguments, or no GOTO_SHOP_SHOPID entry, the category id is 0.
        int cateId = getArguments() == null ? 0 : getArguments().getInt("GOTO_SHOP_SHOPID");
        gotoGoodsGridCompatActivity(AppFragmentManage.commodity_grid, keyword, cateId);
    }

    private SharedPreferences preferences() {
        // One private preferences file serves both search screens; only the key differs between
        // them.
        return getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        // An empty saved string splits to a single empty item, which the loop drops, giving an
        // empty list.
        String saved = preferences().getString(historyKey(), "");
        for (String item : saved.split("\n")) {
            if (!MMStringUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** 最新的在前，去重，最多保留10条 */
    private void saveHistory(String keyword) {
        // Example: stored "a\nb\nc" with keyword "b": remove gives [a, c], insert at front gives
        // [b, a, c], so a repeated keyword moves to the top instead of appearing twice.
        List<String> list = loadHistory();
        list.remove(keyword);
        list.add(0, keyword);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size() && i < HISTORY_MAX_COUNT; i++) {
            builder.append(i > 0 ? "\n" : "").append(list.get(i));
        }
        preferences().edit().putString(historyKey(), builder.toString()).apply();
    }

    private void updateHistoryView() {
        historyList = loadHistory();
        // With no history, the title, clear button and tags are all hidden together.
        int visibility = historyList.isEmpty() ? View.GONE : View.VISIBLE;
        vHistTitle.setVisibility(visibility);
        vClear.setVisibility(visibility);
        histTagFlowLayout.setVisibility(visibility);
        histTagFlowLayout.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.include_goods_tag_textview, parent, false);
                textView.setText(keyword);
                return textView;
            }
        });
        // 点选一条历史即搜索
        histTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first position in the selection set is searched; the return stops after
                // that one search.
                for (Integer position : selectPosSet) {
                    searchAction(historyList.get(position));
                    return;
                }
            }
        });
    }
}
