package app.config2;

public final class BuildConfig {
    /**true:debug模式，false:release模式*/
    public static final boolean DEBUG = false;
    /** 应用包名 */
    public static final String APPLICATION_ID = "com.ixrenia.writing";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";

    /** 渠道 */
    public static final String FLAVOR = "oppo";

    /** 版本号 */
    public static final int VERSION_CODE = 42;

    /** 版本名 */
    public static final String VERSION_NAME = "2.10.1";

    /** 是否初始化严格模式 */
    public static final boolean STRICT_MODE = false;

}
