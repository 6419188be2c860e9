// Stand-in for the support library's android.support.v4.view.NestedScrollingParent, which Maven
// Central does not serve. The SmartRefreshLayout builds there (io.github.scwang90 2.0.5) implement
// it, so it must exist to compile against and load SmartRefreshLayout. Nothing calls through it.
package android.support.v4.view;

public interface NestedScrollingParent {
}
