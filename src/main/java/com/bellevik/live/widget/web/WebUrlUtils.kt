package com.bellevik.live.widget.web

object WebUrlUtils {

    fun joinUrl(path: String, params: HashMap<String, Any>?): String {
        var url = path
        params?.let {
            for (item in it) {
                // The first pair starts with "?" unless the path already has one, and later pairs
                // use "&". The order follows HashMap iteration.
                url = if (url.contains("?")) {
                    "$url&${item.key}=${item.value}"
                } else {
                    "$url?${item.key}=${item.value}"
                }
            }
        }
        return url
    }
}
