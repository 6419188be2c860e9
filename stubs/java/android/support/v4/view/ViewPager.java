// Stand-in for the support library's android.support.v4.view.ViewPager (not served by Maven
// Central). SmartRefreshLayout only tests views against it; the app's pagers are androidx ones.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
