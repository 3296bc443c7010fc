package com.bellevik.live.utils.log;

/**
 * Tagged logger over android.util.Log. Debug and info lines are written only when
 * Common.DEBUG is on; warnings and errors always.
 */
public class Log {
    private final String tag;

    public Log(String tag) {
        this.tag = tag == null || tag.isEmpty() ? "bellevik" : tag;
    }

    public Log(Class<?> cls) {
        this(cls.getSimpleName());
    }

    public void d(String msg) {
        if (com.bellevik.live.config.Common.DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (com.bellevik.live.config.Common.DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public void w(String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public void e(Throwable e) {
        android.util.Log.e(tag, String.valueOf(e), e);
    }
}
