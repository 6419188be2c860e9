package app.config;

/**
 * 构建配置类
 */
public final class BuildConfig {

    // 是否为调试版本
    public static final boolean DEBUG = false;

    // 应用包名
    public static final String APPLICATION_ID = "com.example.common";

    // 构建类型
    public static final String BUILD_TYPE = "release";
}
