// Stand-in for the support library's android.support.v4.view.NestedScrollingChildHelper (not
// served by Maven Central), which SmartRefreshLayout builds on: the androidx helper of the same
// name does the work.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
