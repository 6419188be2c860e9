// Stand-in for the support library's android.support.v4.widget.NestedScrollView (not served by
// Maven Central). SmartRefreshLayout tests views against it before flinging them; the app's
// scroll views are not of this type.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public void fling(int velocityY) {
    }
}
