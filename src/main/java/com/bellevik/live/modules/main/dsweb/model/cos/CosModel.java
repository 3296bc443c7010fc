/*
 * Bundles a bizCode, an image path and a DSBridge CompletionHandler, so the code that finishes the
 * work can send its string result back to the JavaScript side through the stored handler.
 */
package com.bellevik.live.modules.main.dsweb.model.cos;

import wendu.dsbridge.CompletionHandler;

public class CosModel {
    private String bizCode;//上传的cos路径
    private String path;//图片路径
    private CompletionHandler<String> mHandler;
    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public CompletionHandler<String> getHandler() {
        return mHandler;
    }

    public void setHandler(CompletionHandler<String> handler) {
        mHandler = handler;
    }

}
