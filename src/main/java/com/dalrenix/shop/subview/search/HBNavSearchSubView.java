/*
 * Builds a search-style navigation bar and routes its taps to a fragment delegate as named
 * actions. The constructor inflates the bar into the given LinearLayout and prepares two message
 * icons. viewInit then looks up the buttons, hides the optional ones and attaches one shared click
 * listener. One of the withDataSource overloads must run before the show, update and badge
 * methods, because they use views that stay null until then. updateGridRightButton and
 * updateUserMessageView change icons later, and the listener turns each tap into a
 * kMainFragmentType name passed to blockAction.
 */
package com.dalrenix.shop.subview.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;

public class HBNavSearchSubView implements MMConfigKey {

    /**
     * Root of the inflated bar; every findViewById in this class searches under it.
     */
    private View searchView;
    private LayoutInflater mInflater;
    private BaseFragmentDelegate fragmentDelegate;
    private Button backButton, rightButton, messageButton, searchButton;
    private RelativeLayout messageRelativeLayout;
    private ImageView messageDotImageView;
    private Context context;
    /**
     * Loaded once in the constructor and swapped onto messageButton by updateBadgeView, so badge
     * updates do not reload resources.
     */
    private Drawable redMessageSelector, grayMessageSelector;

    public HBNavSearchSubView(Context context, BaseFragmentDelegate fragmentDelegate, LinearLayout superView) {
        this.context = context;
        this.fragmentDelegate = fragmentDelegate;
        this.mInflater = LayoutInflater.from(context);

        // Inflating with a null parent gives no layout params, so they are set by hand on the next
        // line: full width, natural height.
        searchView = LayoutInflater.from(context).inflate(R.layout.include_search_nav, null);
        searchView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(searchView);

        this.redMessageSelector = ContextCompat.getDrawable(context, R.drawable.ic_red_small_message_selector);
        this.grayMessageSelector = ContextCompat.getDrawable(context, R.drawable.ic_message_selector);

        // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set here
        // once; without them the message icon would not appear.
        redMessageSelector.setBounds(0, 0, redMessageSelector.getIntrinsicWidth(), redMessageSelector.getMinimumHeight());
        grayMessageSelector.setBounds(0, 0, grayMessageSelector.getIntrinsicWidth(), grayMessageSelector.getMinimumHeight());
    }

    /**
     * Fills the view fields and resets the bar to a back button only. The right, search and
     * message views start GONE and are shown later by updateGridRightButton and
     * visibleMessageView.
     */
    public void viewInit() {
        backButton = (Button) searchView.findViewById(R.id.navBackButton);
        searchButton = (Button) searchView.findViewById(R.id.searchButton);
        rightButton = (Button) searchView.findViewById(R.id.navRightButton);
        messageRelativeLayout = (RelativeLayout) searchView.findViewById(R.id.messageRelativeLayout);
        messageButton = (Button) searchView.findViewById(R.id.messageButton);
        messageDotImageView = (ImageView) searchView.findViewById(R.id.messageDotImageView);

        rightButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        messageRelativeLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(onClickListener);
        searchButton.setOnClickListener(onClickListener);
        rightButton.setOnClickListener(onClickListener);
        messageButton.setOnClickListener(onClickListener);
    }

    /**
     * Read-only mode: viewInit runs first, then the search field is made unfocusable so a tap
     * sends the edit action through the shared listener instead of opening the keyboard.
     */
    public void withDataSource() {
        viewInit();

        EditText searchEditText = (EditText) searchView.findViewById(R.id.searchEditText);
        // Once focusable is false the field cannot take focus, and clearFocus drops any focus it
        // already had.
        searchEditText.setFocusable(false);
        searchEditText.clearFocus();
        searchEditText.setOnClickListener(onClickListener);
    }

    /**
     * Editable mode that pre-fills the field with keyword. It stays focusable, so unlike the
     * overload above the user can type into it.
     */
    public void withDataSource(String keyword) {
        viewInit();

        EditText searchEditText = (EditText) searchView.findViewById(R.id.searchEditText);
        searchEditText.clearFocus();
        searchEditText.setText(keyword);
        searchEditText.setOnClickListener(onClickListener);
    }

    /**
     * The check goes through MMStringUtils.isEmpty; backButton is null until viewInit has run.
     */
    public void goneBackButton() {
        if (!MMStringUtils.isEmpty(backButton)) {
            backButton.setVisibility(View.GONE);
        }
    }

    public void visibleMessageView() {
        if (!MMStringUtils.isEmpty(messageRelativeLayout)) {
            messageRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs viewInit first: updateBadgeView reads messageDotImageView and messageButton without a
     * guard.
     */
    public void updateUserMessageView(int number) {
        updateBadgeView(number);
    }

    /******如果有新消息提醒，头标会显示红点，并调用下面的方法******/
    private void updateBadgeView(int msgNumber) {
        // Any positive count, e.g. 3, shows the dot and the red icon; 0 or less hides the dot with
        // INVISIBLE, which keeps its space, and restores the gray icon.
        if (msgNumber > 0) {
            this.messageDotImageView.setVisibility(View.VISIBLE);
            this.messageButton.setCompoundDrawables(null, null, redMessageSelector, null); // 设置Drawable

        } else {
            this.messageDotImageView.setVisibility(View.INVISIBLE);
            this.messageButton.setCompoundDrawables(null, null, grayMessageSelector, null); // 设置Drawable
        }
    }

    /**
     * Switches the bar to layout-toggle mode and picks the right-hand icon: false sets
     * ic_list_selector, true sets ic_grid_selector.
     */
    public void updateGridRightButton(boolean isShowListView) {
        if (!MMStringUtils.isEmpty(this.rightButton)) {
            // The first call shows rightButton and hides searchButton, so the two never show
            // together; later calls only change the icon.
            if (this.rightButton.getVisibility() != View.VISIBLE) {
                this.rightButton.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
            }
            // A fresh drawable is loaded on each call, and its bounds are set because
            // setCompoundDrawables needs them; any failure is logged and the old icon stays.
            if (!isShowListView) {
                try {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_list_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置Drawable
                    this.rightButton.setCompoundDrawables(null, null, drawable, null);
                } catch (Exception e) {
                    Printlog.e("ContentValues" + e.toString());
                }
            } else {
                try {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_grid_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置Drawable
                    this.rightButton.setCompoundDrawables(null, null, drawable, null);
                } catch (Exception e) {
                    Printlog.e("ContentValues" + e.toString());
                }
            }
        }
    }

    /**
     * One listener shared by the buttons and the search field. As a field initializer it already
     * exists when viewInit and withDataSource attach it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no delegate a tap does nothing; otherwise the view id picks which enum name is
            // sent to blockAction.
            if (!MMStringUtils.isEmpty(fragmentDelegate)) {
                switch (v.getId()) {
                    //右侧导航栏按钮
                    case R.id.navRightButton:
                        fragmentDelegate.blockAction(kMainFragmentType.right.name());
                        break;
                    case R.id.searchEditText:
                        fragmentDelegate.blockAction(kMainFragmentType.edit.name());
                        break;
                    case R.id.navBackButton:
                        fragmentDelegate.blockAction(kMainFragmentType.close.name());
                        break;

                    case R.id.messageButton:
                        fragmentDelegate.blockAction(kMainFragmentType.message.name());
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
