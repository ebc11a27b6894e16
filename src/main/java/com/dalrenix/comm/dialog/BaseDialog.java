/*
 * Base for the app's support-library dialog fragments, adding a show(manager) overload that tags
 * each fragment with its runtime class name.
 */
package com.dalrenix.comm.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 对话框基类（support v4 DialogFragment）
 */
public class BaseDialog extends DialogFragment {

    /**
     * getClass() is evaluated on the subclass, so AppUpdateDialog gets the tag "AppUpdateDialog".
     * The same value serves as fragment tag and log tag.
     */
    public final String TAG = this.getClass().getSimpleName();

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
