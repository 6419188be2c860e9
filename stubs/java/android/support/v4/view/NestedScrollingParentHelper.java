// Stand-in for the support library's android.support.v4.view.NestedScrollingParentHelper (not
// served by Maven Central), which SmartRefreshLayout builds on: the androidx helper of the same
// name does the work.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
