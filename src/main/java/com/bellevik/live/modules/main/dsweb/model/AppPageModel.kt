/*
 * Describes an app page by package, class name and optional parameters.
 */
package com.bellevik.live.modules.main.dsweb.model

data class AppPageModel(
    var pkg: String?,           // APP包名
    var cls: String = "",                  // APP当前页面的类名
    val params: HashMap<String, Any>? // 页面参数
)
