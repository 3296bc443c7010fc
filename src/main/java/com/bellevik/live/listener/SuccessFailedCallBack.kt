/*
 * Two-way result callback whose untyped payload callers must cast themselves.
 */
package com.bellevik.live.listener

/**
 * 自定义传递回调
 */
interface SuccessFailedCallBack {
    fun onSuccess(obj: Any?)
    fun onFailed(obj: Any?)
}
