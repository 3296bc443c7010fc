/*
 * Holds a single process-wide network state as an int status, reached through a lazily created
 * singleton. The package-private setters overwrite that status and return the same instance, so
 * the receiver can hand it straight to a LiveData update.
 */
package com.bellevik.live.receiver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description：网络类，分为可用和不可用
 */
public final class NetWork {
    private int status = 0;
    private NetWork() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetType{
        int NONE = 0;   //无网络
        int WIFI = 1;   //wifi网络
        int MOBILE = 2; //数据网络
        int AUTO = 3;   //自动行走,无明确网络类型
    }

    public int getStatus() {
        return status;
    }
    public boolean isConnection() {
        // NONE is 0 and every other type is positive, so WIFI, MOBILE and AUTO all count as
        // connected.
        return status > NetType.NONE;
    }

    private static class Holder {
        private static NetWork netWork = new NetWork();
    }

    public static NetWork getInstance() {
        return Holder.netWork;
    }

    NetWork wifi() {
        status = NetType.WIFI;
        return this;
    }

    NetWork mobile() {
        status = NetType.MOBILE;
        return this;
    }

    NetWork auto() {
        status = NetType.AUTO;
        return this;
    }

    NetWork none() {
        status = NetType.NONE;
        return this;
    }
}
