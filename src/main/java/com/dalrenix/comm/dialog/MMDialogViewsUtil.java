/*
 * Shared helper for a single progress dialog plus MaterialDialog prompts, confirmations and
 * single-choice lists. The progress-dialog state lives in one process-wide instance from share().
 * Every show or dismiss of it goes through runOnMain, so the field is only touched on the main
 * thread. The MaterialDialog methods build and show at once and return the dialog so the caller
 * can keep or dismiss it; they do not switch threads.
 */
package com.dalrenix.comm.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;

/**
 * 常用对话框：加载框、提示/确认框、单选列表框
 */
public class MMDialogViewsUtil {

    private static final String TAG = "MMDialogViewsUtil";
    private static final String POSITIVE_TEXT = "确定";
    private static final String NEGATIVE_TEXT = "取消";

    /**
     * Lazily created in the synchronized share(), so concurrent first calls still get one
     * instance.
     */
    private static MMDialogViewsUtil instance;

    /**
     * The only progress dialog; showing a new one dismisses the old one first, and null means none
     * is up.
     */
    private ProgressDialog progressDialog;
    /**
     * Bound to the main looper so background callers' work is posted to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MMDialogViewsUtil share() {
        if (instance == null) {
            instance = new MMDialogViewsUtil();
        }
        return instance;
    }

    /** 加载框（同一时间只有一个） */
    public void showProgressDialog(final Context context, final String title, final String content) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A call for the same context while one is already showing is ignored. The new
                // title and content are not applied in that case.
                if (progressDialog != null && progressDialog.isShowing() && progressDialog.getContext() == context) {
                    return;
                }
                // Closes any earlier dialog, for example one from another activity, so only one is
                // ever kept.
                dismiss();
                try {
                    progressDialog = new ProgressDialog(context);
                    if (!MMStringUtils.isEmpty(title)) {
                        progressDialog.setTitle(title);
                    }
                    progressDialog.setMessage(content);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } catch (Exception e) {
                    Printlog.e(TAG, e.toString());
                    progressDialog = null;
                }
            }
        });
    }

    public void dismissProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * Must run on the main thread; callers reach it through runOnMain.
     */
    private void dismiss() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Printlog.e(TAG, e.toString());
            }
            // Cleared even when dismiss() threw, so a broken dialog is never reused.
            progressDialog = null;
        }
    }

    /**
     * Runs at once on the main thread. From any other thread it is posted and runs later, so state
     * may change between call and run.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** 提示框：只有“确定” */
    public MaterialDialog showDialog(Context context, String content, MaterialDialog.SingleButtonCallback positiveCallback) {
        // Tapping outside or pressing back closes it without calling positiveCallback.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(POSITIVE_TEXT)
                .onPositive(positiveCallback)
                .show();
    }

    /** 确认框：确定（可指定文字，null 为默认）/ 取消 */
    public MaterialDialog showDialog(Context context, String content, String positiveText,
                                     MaterialDialog.SingleButtonCallback positiveCallback) {
        // A null negativeText makes the five-argument version use "取消".
        return showDialog(context, content, positiveText, null, positiveCallback);
    }

    /** 确认框：确定、取消文字可指定（null 为默认） */
    public MaterialDialog showDialog(Context context, String content, String positiveText, String negativeText,
                                     MaterialDialog.SingleButtonCallback positiveCallback) {
        // Empty strings count as unset too, so "" gives the default labels.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(MMStringUtils.isEmpty(positiveText) ? POSITIVE_TEXT : positiveText)
                .negativeText(MMStringUtils.isEmpty(negativeText) ? NEGATIVE_TEXT : negativeText)
                .onPositive(positiveCallback)
                .show();
    }

    /**
     * 单选列表框：点“确定”时先回调 positiveCallback，再以选中项回调 listCallback；点“取消”回调 negativeCallback
     */
    public MaterialDialog showDialog(Context context, String title, String content, int selectedIndex, String[] items,
                                     MaterialDialog.ListCallbackSingleChoice listCallback,
                                     MaterialDialog.SingleButtonCallback negativeCallback,
                                     MaterialDialog.SingleButtonCallback positiveCallback) {
        // The title is always set; content is added only when non-empty.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title);
        if (!MMStringUtils.isEmpty(content)) {
            builder.content(content);
        }
        // selectedIndex marks the item checked on open.
        builder.items(items)
                .itemsCallbackSingleChoice(selectedIndex, listCallback)
                .positiveText(POSITIVE_TEXT)
                .negativeText(NEGATIVE_TEXT);
        // Callbacks are attached only when non-null, so a null callback leaves the button's
        // default close.
        if (positiveCallback != null) {
            builder.onPositive(positiveCallback);
        }
        if (negativeCallback != null) {
            builder.onNegative(negativeCallback);
        }
        return builder.show();
    }
}
