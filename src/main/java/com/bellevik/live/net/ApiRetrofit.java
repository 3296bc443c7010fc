/*
 * Builds one shared HTTP stack for the app's server calls. It has an OkHttp client that stamps
 * device, version and session headers on every request, and a Retrofit instance on Common.API_HOST
 * that turns ApiServerCurrency into a working implementation. Callers go through getInstance() and
 * then getApiServer(), or getClient() for raw OkHttp use. The constructor builds all three objects
 * once.
 */
package com.bellevik.live.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bellevik.live.app.App;
import com.bellevik.live.config.Common;
import com.bellevik.live.net.interceptor.LogInterceptor;
import com.bellevik.live.utils.PhoneUtil;
import com.bellevik.live.utils.SystemUtils;
import com.bellevik.live.utils.UserManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * App服务端统一入口
 */
public class ApiRetrofit {
    private ApiServerCurrency apiserver;
    private OkHttpClient client;
    private Retrofit retrofit;
    private static Gson gson;

    private static volatile ApiRetrofit apiRetrofit = null;

    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads from each
     * constructing one.
     */
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }


    public ApiRetrofit() {

        Interceptor headInterceptor;
        headInterceptor = chain -> {
            Request originRequest = chain.request();
            // This runs as a network interceptor, so values such as sessionId are read fresh on
            // each request, and the application-level LogInterceptor sees the request before these
            // headers are added. OkHttp rejects a null header value, so each getter here must
            // return non-null.
            Request request = originRequest.newBuilder()
                    .addHeader("appSign", "hongsongkebiao")
                    .addHeader("osType", "android")
                    .addHeader("appVersion", PhoneUtil.INSTANCE.getAppVersionName())
                    .addHeader("appVerCode", PhoneUtil.INSTANCE.getAppVersionCode() + "")
                    .addHeader("systemVersion", PhoneUtil.INSTANCE.getSystemVersion())
                    .addHeader("deviceId", SystemUtils.getDeviceID(App.getContext()))
                    .addHeader("channel", App.channel)
                    .addHeader("miniAppId", "com.bellevik.live")
                    .addHeader("terminalType", "APP")
                    .addHeader("manufacturer", PhoneUtil.INSTANCE.getManufacturer())
                    .addHeader("model", PhoneUtil.INSTANCE.getModel())
                    .addHeader("sessionId", UserManager.getSessionId())
                    .build();
            return chain.proceed(request);
        };

        // Because it is added before headInterceptor, its chain.proceed passes the request on to
        // headInterceptor; the response comes back rebuilt around the same body.
        Interceptor cookieInterceptor = chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(originalResponse.body())
                    .build();
        };

        // Write, connect and read timeouts are each 15 seconds.
        client = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .addNetworkInterceptor(cookieInterceptor)
                .addNetworkInterceptor(headInterceptor)
                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();


        // Gson is registered before the scalars factory, so Retrofit offers each body type to Gson
        // first, and the RxJava2 adapter lets interface methods return Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(Common.API_HOST)
                .addConverterFactory(GsonConverterFactory.create(buildGSON()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        apiserver = retrofit.create(ApiServerCurrency.class);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Lazily creates one Gson that writes null fields as JSON null instead of omitting them, and
     * reuses that instance on later calls.
     */
    public static Gson buildGSON() {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }

    public ApiServerCurrency getApiServer() {
        return apiserver;
    }
}
