// Stand-in for the support library's android.support.v4.app.Fragment, which Maven Central does not
// serve. ARouter's annotation processor (arouter-compiler 1.5.2) looks this type up when it sorts
// routes into activities and fragments, and fails without it. Nothing else uses it.
package android.support.v4.app;

public class Fragment {
}
