package com.renmevex.healthy.util;

/**
 * @ClassName: LogTag
 * @Description: 日志主题
 */
public class LogTag {

    /**
     * 上传文件 Logcat：file
     */
    public static String FILE = "file";

    /**
     * 通用 Logcat：common
     */
    public static String COMMON = "Common";

    /**
     * 接口 Logcat：api
     */
    public static String API = "Api";

    /**
     * DB Logcat：DB
     */
    public static String DB = "DB";

    /**
     * IM Logcat：IM
     */
    public static String IM = "IM";
}
