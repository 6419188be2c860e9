// Stand-in for the support library's android.support.v7.widget.RecyclerView (not served by Maven
// Central). SmartRefreshLayout tests views against it before flinging them; the app's lists are
// androidx RecyclerViews, so this type never occurs.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public boolean fling(int velocityX, int velocityY) {
        return false;
    }
}
