package app.config;

/**
 * 调试标志存储类
 *
 */
public class DebugFlags {
    /** 调试开关 */
    public static boolean debugEnabled;
}
