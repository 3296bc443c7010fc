/*
 * Appends each map entry to a path as a UTF-8 URL-encoded key=value query parameter; a null map
 * returns the path unchanged.
 */
package com.bellevik.live.widget.web

import java.net.URLEncoder

object WebUrlUtils {

    fun joinUrl(path: String, params: HashMap<String, Any>?): String {
        var url = path
        params?.let {
            for (item in it) {
                val pair = "${URLEncoder.encode(item.key, "UTF-8")}=${URLEncoder.encode(item.value.toString(), "UTF-8")}"
                // Separator is '?' until the URL contains one, then '&': "/a" with x=1, y=2 gives
                // "/a?x=1&y=2", in HashMap iteration order.
                url = if (url.contains("?")) {
                    "$url&$pair"
                } else {
                    "$url?$pair"
                }
            }
        }
        return url
    }
}
