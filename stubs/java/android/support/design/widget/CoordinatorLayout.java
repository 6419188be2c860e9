// Stand-in for the support library's android.support.design.widget.CoordinatorLayout (not served
// by Maven Central). SmartRefreshLayout tests its content against it when attached; the app's
// layouts use androidx, so this type never occurs.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
