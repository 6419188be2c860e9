// Stand-in for the support library's android.support.v4.app.ActivityCompat, which Maven Central
// does not serve. ARouter's runtime (arouter-api 1.5.2, a support-library build) starts routed
// activities through its static startActivity/startActivityForResult; both are AndroidX's, the
// names Jetifier would give them.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
