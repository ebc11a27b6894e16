/*
 * Builds a navigation bar with a back button, a search field, a right toggle button and a message
 * button, adds it to a given LinearLayout, and reports taps to a BaseFragmentDelegate. The
 * constructor only inflates and attaches the layout and prepares the two message icons. viewInit,
 * reached directly or through either withDataSource method, must run next, because it looks up the
 * child views that the other methods use. Taps on the four controls become blockAction calls
 * carrying a kMainFragmentType name, and the update methods swap icons and visibility on the bar.
 */
package com.dalrenix.shop.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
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

public class HBShopNavSearchSubView implements MMConfigKey {

    private Context context;
    private BaseFragmentDelegate fragmentDelegate;
    private View searchView;
    private Button backButton;
    private Button searchButton;
    private Button rightButton;
    private LayoutInflater mInflater;

    private RelativeLayout messageRelativeLayout;
    private Button messageButton;
    private ImageView messageDotImageView;
    private Drawable grayMessageSelector;
    private Drawable redMessageSelector;

    public HBShopNavSearchSubView(Context context, BaseFragmentDelegate fragmentDelegate, LinearLayout superView) {
        this.context = context;
        this.fragmentDelegate = fragmentDelegate;
        this.mInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout params are set by hand below: full width,
        // with height fitted to the content.
        searchView = LayoutInflater.from(context).inflate(R.layout.include_search_shop_nav, null);
        searchView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(searchView);
        redMessageSelector = ContextCompat.getDrawable(context, R.drawable.ic_red_small_message_selector);
        grayMessageSelector = ContextCompat.getDrawable(context, R.drawable.ic_message_selector);
        // setCompoundDrawables draws a drawable within its own bounds, so both icons get their
        // bounds once here, before updateBadgeView can show them.
        redMessageSelector.setBounds(0, 0, redMessageSelector.getIntrinsicWidth(), redMessageSelector.getMinimumHeight());
        grayMessageSelector.setBounds(0, 0, grayMessageSelector.getIntrinsicWidth(), grayMessageSelector.getMinimumHeight());
    }

    public void viewInit() {
        backButton = (Button) searchView.findViewById(R.id.navBackButton);
        searchButton = (Button) searchView.findViewById(R.id.searchButton);
        rightButton = (Button) searchView.findViewById(R.id.navRightButton);
        messageRelativeLayout = (RelativeLayout) searchView.findViewById(R.id.messageRelativeLayout);
        messageButton = (Button) searchView.findViewById(R.id.messageButton);
        messageDotImageView = (ImageView) searchView.findViewById(R.id.messageDotImageView);

        // The right, search and message controls start hidden; updateGridRightButton and
        // visibleMessageView show them when needed.
        rightButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        messageRelativeLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(onClickListener);
        searchButton.setOnClickListener(onClickListener);
        rightButton.setOnClickListener(onClickListener);
        messageButton.setOnClickListener(onClickListener);
    }

    public void withDataSource() {
        viewInit();
        // Made non-focusable so the field cannot take focus or typing; a tap goes to
        // onClickListener instead and is reported as the edit action.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.searchEditText);
        searchEditText.setFocusable(false);
        searchEditText.clearFocus();
        searchEditText.setOnClickListener(onClickListener);
    }

    public void withDataSource(String text) {
        viewInit();
        // Unlike the no-argument form, this leaves focusability unchanged and shows the given text
        // in the field.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.searchEditText);
        searchEditText.clearFocus();
        searchEditText.setText(text);
        searchEditText.setOnClickListener(onClickListener);
    }

    public void goneBackButton() {
        if (!MMStringUtils.isEmpty(backButton)) backButton.setVisibility(View.GONE);
    }

    public void visibleMessageView() {
        if (!MMStringUtils.isEmpty(messageRelativeLayout)) messageRelativeLayout.setVisibility(View.VISIBLE);
    }

    public void updateUserMessageView(int count) {
        updateBadgeView(count);
    }

    /**
     * Requires viewInit first, because neither view is null-checked here. Any positive count, e.g.
     * 3, shows the dot and the red icon. A count of 0 or less hides the dot with INVISIBLE, which
     * keeps its space, and restores the gray icon.
     */
    private void updateBadgeView(int count) {
        if (count > 0) {
            messageDotImageView.setVisibility(View.VISIBLE);
            messageButton.setCompoundDrawables(null, null, redMessageSelector, null);
        } else {
            messageDotImageView.setVisibility(View.INVISIBLE);
            messageButton.setCompoundDrawables(null, null, grayMessageSelector, null);
        }
    }

    public void updateGridRightButton(boolean isShowListView) {
        if (!MMStringUtils.isEmpty(rightButton)) {
            // Only a call that finds the right button hidden swaps it in for the search button;
            // later calls skip this step and only change the icon.
            if (rightButton.getVisibility() != View.VISIBLE) {
                rightButton.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
            }

            // false sets the list icon and true sets the grid icon; if loading fails, the error is
            // logged and the previous icon stays.
            if (!isShowListView) {
                try {
                    Drawable topDrawable = ContextCompat.getDrawable(context, R.drawable.ic_list_selector);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    rightButton.setCompoundDrawables(null, null, topDrawable, null);
                } catch (Exception e) {
                    Printlog.e("ContentValues" + e.toString());
                }
            } else {
                try {
                    Drawable topDrawable = ContextCompat.getDrawable(context, R.drawable.ic_grid_selector);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    rightButton.setCompoundDrawables(null, null, topDrawable, null);
                } catch (Exception e) {
                    Printlog.e("ContentValues" + e.toString());
                }
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * viewInit attaches it to the four controls.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Ids outside the four cases are ignored; each handled id maps to one
            // kMainFragmentType name, which is passed to blockAction.
            if (!MMStringUtils.isEmpty(fragmentDelegate)) {
                switch (view.getId()) {
                    case R.id.navBackButton:
                        fragmentDelegate.blockAction(MMConfigKey.kMainFragmentType.close.name());
                        break;
                    case R.id.searchEditText:
                        fragmentDelegate.blockAction(MMConfigKey.kMainFragmentType.edit.name());
                        break;
                    case R.id.navRightButton:
                        fragmentDelegate.blockAction(MMConfigKey.kMainFragmentType.right.name());
                        break;
                    case R.id.messageButton:
                        fragmentDelegate.blockAction(MMConfigKey.kMainFragmentType.message.name());
                        break;
                }
            }
        }
    };

}
