/*
 * Static logging facade that forwards each debug, error, info and warning message to one shared
 * Log object created with the tag "LogUtils".
 */
package com.bellevik.live.utils.log;

public class LogUtils {

    private LogUtils(){}

    private static Log log=new Log("LogUtils");

    public static void d(String str){
        log.d(str);
    }

    public static void e(String str){
        log.e(str);
    }

    public static void i(String str){
        log.i(str);
    }

    public static void w(String str){
        log.w(str);
    }
}
