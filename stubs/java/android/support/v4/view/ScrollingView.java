// Stand-in for the support library's android.support.v4.view.ScrollingView (not served by Maven
// Central). SmartRefreshLayout only tests views against it when it looks for the scrolling content.
package android.support.v4.view;

public interface ScrollingView {
}
