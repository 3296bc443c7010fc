/*
 * Logs HTTP traffic as an OkHttp interceptor while Common.DEBUG is on, and otherwise passes
 * requests straight through. It logs the request line with the text from requestBody, times the
 * call, then logs the status with a peeked copy of the response body. isText decides for both
 * sides whether a body is printed at all, so bodies of other types, such as images, are not read.
 */
package com.bellevik.live.net.interceptor;

import com.bellevik.live.config.Common;
import com.bellevik.live.utils.log.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, URL, body) and its response (code, time, body) when Common.DEBUG is
 * on. Bodies are read without consuming them; at most 4 KB of each is shown.
 */
public class LogInterceptor implements Interceptor {
    private static final long MAX_BODY = 4096;
    private final Log log = new Log("HTTP");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Common.DEBUG) {
            return chain.proceed(request);
        }
        log.d("--> " + request.method() + " " + request.url() + requestBody(request.body()));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // A failed call is logged and the same exception is rethrown, so callers see what they
            // would see without logging.
            log.e("<-- FAILED " + request.url() + ": " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        ResponseBody body = response.body();
        String text = "";
        if (body != null && isText(body.contentType())) {
            // peekBody copies up to MAX_BODY bytes into a separate buffer, so the body handed back
            // downstream is still unread.
            text = " " + response.peekBody(MAX_BODY).string();
        }
        log.d("<-- " + response.code() + " " + request.url() + " (" + ms + "ms)" + text);
        return response;
    }

    private static String requestBody(RequestBody body) throws IOException {
        if (body == null || !isText(body.contentType())) {
            return "";
        }
        Buffer buffer = new Buffer();
        // The body is written into a local Buffer just for logging, and only the first MAX_BODY
        // bytes of it are decoded.
        body.writeTo(buffer);
        long size = Math.min(buffer.size(), MAX_BODY);
        return " " + buffer.readString(size, StandardCharsets.UTF_8);
    }

    private static boolean isText(MediaType type) {
        // A body with no declared type is treated as text and printed.
        if (type == null) {
            return true;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("xml");
    }
}
