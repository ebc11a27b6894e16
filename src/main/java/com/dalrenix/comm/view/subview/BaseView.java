/*
 * LinearLayout base for composite views. It gives subclasses a main-thread Handler that routes
 * messages by their what code to overridable hook methods. Work on another thread sends a message
 * with one of the HANDLER_UPDATE codes, and the matching hook then runs on the UI thread. It also
 * offers toast, progress dialog and keyboard helpers, and empty hooks and onItemClick overloads so
 * subclasses override only what they use.
 */
package com.dalrenix.comm.view.subview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.toast.ToastUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;

/**
 * 自定义子 View 基类：Handler 更新、提示、加载框、软键盘、item 点击代理
 */
public class BaseView extends LinearLayout implements CommOnItemClickDelegate {

    public final String TAG = this.getClass().getSimpleName() + "- TAG ->:";

    /**
     * Message codes for baseViewHandler. 3000, 3001 and 3003 have their own cases, while 3002 has
     * none and reaches handlerUpdateOther through default.
     */
    public final int HANDLER_UPDATE_VIEW = 3000;
    public final int HANDLER_UPDATE_DATA = 3001;
    public final int HANDLER_UPDATE_OTHER = 3002;
    public final int HANDLER_UPDATE_ERROR = 3003;

    /**
     * Bound to the main looper, so the hooks run on the UI thread whichever thread sent the
     * message. Any what value other than 3000, 3001 and 3003 goes to handlerUpdateOther, e.g. 42
     * as well as 3002.
     */
    public Handler baseViewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_UPDATE_VIEW:
                    handlerUpdateView(msg);
                    break;
                case HANDLER_UPDATE_DATA:
                    handlerUpdateData(msg);
                    break;
                case HANDLER_UPDATE_ERROR:
                    handlerUpdateError(msg);
                    break;
                default:
                    handlerUpdateOther(msg);
                    break;
            }
        }
    };

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 子类处理 sendMessage */
    public void handlerUpdateView(Message msg) {}
    public void handlerUpdateData(Message msg) {}
    public void handlerUpdateOther(Message msg) {}
    public void handlerUpdateError(Message msg) {}

    public void showToast(final String msg) {
        // Empty messages are dropped. The toast is posted to the main looper with the view's
        // context, so background threads may call this.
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
        // The dialog uses the view's context. Exceptions from the helper are logged under TAG and
        // not rethrown.
        try {
            MMDialogViewsUtil.share().showProgressDialog(getContext(), "", "\u8bf7\u7a0d\u540e...");
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
    }

    public void dismissProgressDialog() {
        MMDialogViewsUtil.share().dismissProgressDialog();
    }

    public void hideSoftInput(View view) {
        // The input method service is looked up through the view's context. The keyboard is hidden
        // for the given view's window, and a null view is ignored.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** CommOnItemClickDelegate（子类可重写） */
    @Override
    public void onItemClick(String itemValue) {}

    @Override
    public void onItemClick(String itemType, String itemID, int positon) {}

    @Override
    public void onItemClick(String key, int value) {}

    @Override
    public void onItemClick(View view, int position) {}

    @Override
    public void onItemClick(int position) {}

    @Override
    public void onItemClick(Object kObject) {}

    @Override
    public void onItemClick(String key, Object kObject) {}

    @Override
    public void onItemClick(String key, int[] values) {}
}
