/*
 * Base activity for the app's pages. In onCreate it sets a translucent status bar, inflates the
 * subclass layout, binds annotated views and then calls setupView, and onDestroy undoes the
 * dialog, the application entry and the binding. The navigation helpers start activities with
 * string extras, which getArgumentsValue reads back on the receiving side. The empty-view helpers
 * all work on one LinearLayout with id mainLinearLayout and clear it before each new state. It
 * also supplies main-thread toasts, a progress dialog, keyboard hiding, one-key sharing and no-op
 * click callbacks for subclasses to override.
 */
package com.dalrenix.comm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.toast.ToastUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.emptyview.EmptyViewDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.http.result.GoodsShareModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.StatusBarFit;

/**
 * Activity 基类（support v4 FragmentActivity）：加载子类布局并绑定视图、页面跳转、提示、加载框、软键盘、分享
 */
public abstract class BaseAppCompatActivity extends FragmentActivity
        implements BaseActivityDelegate, CommOnItemClickDelegate, EmptyViewDelegate {

    /**
     * Built from the runtime class, so each subclass logs under its own name, e.g. a subclass
     * named OrderActivity gets "OrderActivity- TAG ->:".
     */
    public final String TAG = this.getClass().getSimpleName() + "- TAG ->:";

    /** 子类布局 */
    public abstract Integer getFragmentLayoutId();

    /** 子类初始化视图（布局加载、视图绑定之后） */
    public abstract void setupView();

    /**
     * The order matters. The window flag is set before the content, setContentView must come
     * before ButterKnife.bind so the bound views exist, and setupView runs last so it sees them.
     * getFragmentLayoutId must not return null, since the Integer is unboxed for setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS is only available from API 19 (KitKat), so older devices keep
        // the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getFragmentLayoutId());
        ButterKnife.bind(this);
        setupView();
    }

    /**
     * Dismisses any progress dialog first so one shown from this page is not left open. Then, when
     * the application is an AppBaseApplication, it calls removeAppCompatActivity on it, and
     * finally it releases the ButterKnife bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (getApplication() instanceof AppBaseApplication) {
            ((AppBaseApplication) getApplication()).removeAppCompatActivity(this);
        }
        ButterKnife.unbind(this);
    }

    public Context getContext() {
        return this;
    }

    /** 状态栏占位高度 */
    public void setStatusBarHeight(View statusView) {
        StatusBarFit.setStatusBarHeight(statusView, this);
    }

    /** 获取传递过来的参数 */
    public String getArgumentsValue() {
        // Reads GOTO_GOODS_KEYWORD first, which the class-and-string overload and the base_webview
        // route write. It then falls back to GOTO_VALUE_KEY, which the
        // AppFragmentManage-and-string overload writes. It never returns null: with neither extra
        // present the result is an empty string.
        Intent intent = getIntent();
        String value = intent.getStringExtra("GOTO_GOODS_KEYWORD");
        if (MMStringUtils.isEmpty(value)) {
            value = intent.getStringExtra("GOTO_VALUE_KEY");
        }
        return value == null ? "" : value;
    }

    /** ********************************************************************* */
    /** 页面跳转 */
    /** ********************************************************************* */

    public void gotoCompatActivity(AppFragmentManage gotoKey) {
        // The enum constant's name travels as a string under GOTO_ACTITY_KEY to
        // MMContentCompatActivity; gotoKey must be non-null because name() is called on it.
        Intent intent = new Intent(this, MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        startActivity(intent);
    }

    public void gotoCompatActivity(AppFragmentManage gotoKey, String value) {
        // base_webview is the only key sent to BaseWebViewActivity, with value carried as
        // GOTO_GOODS_KEYWORD. Any other key goes to MMContentCompatActivity with value under
        // GOTO_VALUE_KEY. These are the two extras getArgumentsValue checks, in that order.
        if (gotoKey == AppFragmentManage.base_webview) {
            gotoCompatActivity(BaseWebViewActivity.class, value);
        } else {
            Intent intent = new Intent(this, MMContentCompatActivity.class);
            intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
            intent.putExtra("GOTO_VALUE_KEY", value);
            startActivity(intent);
        }
    }

    public void gotoCompatActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void gotoCompatActivity(Class<?> cls, String searchKeyword) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("GOTO_GOODS_KEYWORD", searchKeyword);
        startActivity(intent);
    }

    /** ********************************************************************* */
    /** 提示、加载框、软键盘 */
    /** ********************************************************************* */

    public void showToast(final String msg) {
        // Empty messages are dropped. The toast is posted to the main looper, so this may be
        // called from a background thread such as a network callback.
        if (!MMStringUtils.isEmpty(msg)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(getContext(), msg);
                }
            });
        }
    }

    public void showProgressDialog() {
        // Any exception from the dialog helper is logged under TAG and not rethrown, so a failed
        // dialog does not interrupt the caller.
        try {
            MMDialogViewsUtil.share().showProgressDialog(this, "", "\u8bf7\u7a0d\u540e...");
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
    }

    public void dismissProgressDialog() {
        MMDialogViewsUtil.share().dismissProgressDialog();
    }

    /** 把错误信息交给页面的 Handler */
    public void sendErrorMessageByHandler(Handler handler, int what, String errorMessage) {
        // obtainMessage gives a pooled Message already targeted at handler. The receiving
        // handleMessage sees what as the code and obj as the error String. handler must not be
        // null.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = errorMessage;
        handler.sendMessage(msg);
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the given view's window token; a null view or a missing service
        // is ignored.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** ********************************************************************* */
    /** 空提示（布局中 R.id.mainLinearLayout） */
    /** ********************************************************************* */

    public void addEmptyView(EmptyDataView.kEmptyViewType kType, int dataNum) {
        // With data (dataNum > 0) the empty area is cleared and hidden. A count of zero or below
        // shows the kType empty state instead.
        if (dataNum > 0) {
            clearEmptyView();
        } else {
            EmptyDataView emptyDataView = getEmptyDataView();
            if (emptyDataView != null) {
                emptyDataView.withDataSource(kType);
            }
        }
    }

    public void addErrorEmptyView(String errorString, String buttonTitle) {
        // An empty error string does nothing and leaves any previous empty-view state in place;
        // buttonTitle is passed on unchecked.
        if (!MMStringUtils.isEmpty(errorString)) {
            EmptyDataView emptyDataView = getEmptyDataView();
            if (emptyDataView != null) {
                emptyDataView.errorDataSource(errorString, buttonTitle);
            }
        }
    }

    private EmptyDataView getEmptyDataView() {
        // Clearing first makes repeated calls replace the empty state instead of stacking views.
        // If the layout has no LinearLayout with id mainLinearLayout, this returns null and
        // nothing is shown.
        clearEmptyView();
        View view = findViewById(R.id.mainLinearLayout);
        if (view instanceof LinearLayout) {
            view.setVisibility(View.VISIBLE);
            return new EmptyDataView(this, this, (LinearLayout) view);
        }
        return null;
    }

    public void clearEmptyView() {
        // Removing the children and hiding with GONE makes the container take no space, so the
        // page content lays out without it.
        View view = findViewById(R.id.mainLinearLayout);
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).removeAllViews();
            view.setVisibility(View.GONE);
        }
    }

    /** ********************************************************************* */
    /** 分享 */
    /** ********************************************************************* */

    public void showShare(GoodsShareModel shareModel) {
        // A null model is ignored. The same url is used for the title link and the shared link.
        if (shareModel == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareModel.getTitle());
        oks.setTitleUrl(shareModel.getUrl());
        oks.setText2(shareModel.getDesc());
        oks.setImageUrl(shareModel.getIcon());
        oks.setUrl(shareModel.getUrl());
        oks.show(this);
    }

    /** 分享推荐链接 */
    public void showShare2(GoodsShareModel shareModel) {
        showShare(shareModel);
    }

    /** ********************************************************************* */
    /** CommOnItemClickDelegate / EmptyViewDelegate（子类可重写） */
    /** ********************************************************************* */

    @Override
    public void onItemClick(String itemValue) {
    }

    @Override
    public void onItemClick(String itemType, String itemID, int positon) {
    }

    @Override
    public void onItemClick(String key, int value) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(Object kObject) {
    }

    @Override
    public void onItemClick(String key, Object kObject) {
    }

    @Override
    public void onItemClick(String key, int[] values) {
    }

    @Override
    public void emptyViewClick(int itemCount) {
    }

    @Override
    public void emptyViewClick(String errorString) {
    }
}
