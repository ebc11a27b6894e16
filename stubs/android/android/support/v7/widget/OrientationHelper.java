// Stand-in for android.support.v7.widget.OrientationHelper (recyclerview-v7, not served): the orientation values.
package android.support.v7.widget;

import android.widget.LinearLayout;

public abstract class OrientationHelper {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
}
