package com.garbeto.util;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts asynchronously. When the system property api.base is set, the request goes to that
     * base with the URL's own path.
     */
    public static void post(String url, RequestBody body, Callback callback) {
        String base = System.getProperty("api.base");
        HttpUrl httpUrl = HttpUrl.get(url);
        if (base != null && !base.isEmpty()) {
            httpUrl = HttpUrl.get(base).newBuilder().encodedPath(httpUrl.encodedPath()).build();
        }
        client.newCall(new Request.Builder().url(httpUrl).post(body).build()).enqueue(callback);
    }
}
