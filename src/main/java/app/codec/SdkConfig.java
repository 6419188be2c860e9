/*
 * Compile-time constants describing the SDK build: a debug switch, package name, build type,
 * flavor and build identifier.
 */
package app.codec;

/**
 * Apidgen SDK的配置
 */
public final class SdkConfig {

    /** true:debug模式，false:release模式 */
    public static final boolean DEBUG = false;

    /** 包名 */
    public static final String PACKAGE_NAME = "com.alipay.android.apidgen";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";

    /** 渠道 */
    public static final String FLAVOR = "generatorOnly";

    public static final String BUILD_ID = "3c95239-clean";

}
