// Stand-in for the support library's android.support.v4.view.NestedScrollingChild (not served by
// Maven Central). SmartRefreshLayout only tests views against it; the app's androidx views never
// implement it, so its plain View path is taken.
package android.support.v4.view;

public interface NestedScrollingChild {
}
