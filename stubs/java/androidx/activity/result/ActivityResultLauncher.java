// Stand-in for androidx.activity.result.ActivityResultLauncher (androidx activity 1.2+, not served
// by Maven Central; the build has activity 1.1.0). PictureSelector's forResult(launcher) overload
// names it, so javac needs the type to pick forResult(int); nothing here calls it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
