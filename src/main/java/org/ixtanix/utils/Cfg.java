package org.ixtanix.utils;

/**
 * 配置开关文件
 */
public final class Cfg {
    /// 是否输出日志
    public static boolean isLogOpen = false;
    /// 是否开启友盟功能
    public static boolean isEnableUmeng = true;
    /// 是否开启友盟debug
    public static boolean isDebugUmeng = false;
    /// 是否调试渠道
    public static boolean isDebugChannel = false;
    /// 是否保存日志到文件
    public static boolean isSaveLogFile = false;

}
