/*
 * Shows short Toasts, skipping a null context or empty text, and always shows through the
 * application context when one exists.
 */
package com.dalrenix.comm.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示（com.dalrenix.comm.util.ToastUtil 继承本类）
 */
public class ToastUtil {

    public static void showText(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context keeps the Toast from holding an Activity; the passed context is
        // kept only if that lookup gives null.
        Context appContext = context.getApplicationContext();
        Toast.makeText(appContext != null ? appContext : context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showText, kept as another name.
     */
    public static void makeText(Context context, CharSequence text) {
        showText(context, text);
    }
}
