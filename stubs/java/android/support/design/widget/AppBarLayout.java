// Stand-in for the support library's android.support.design.widget.AppBarLayout (not served by
// Maven Central). SmartRefreshLayout listens to it inside a CoordinatorLayout, which the app's
// layouts never hold; the type is needed for its classes to load.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
