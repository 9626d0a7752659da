// Stand-in for Fast Android Networking: internal plumbing between AndroidNetworking and ANRequest
// (the shared OkHttp client and the requests still waiting for delivery). Not for app code.
package com.androidnetworking.common;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class RequestQueue {

    private static volatile OkHttpClient client;
    private static final Set<ANRequest> PENDING = ConcurrentHashMap.newKeySet();

    private RequestQueue() {
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (ANRequest request : PENDING) {
            if (tag.equals(request.tag)) {
                request.cancel();
            }
        }
    }

    static OkHttpClient client() {
        OkHttpClient current = client;
        if (current == null) {
            throw new IllegalStateException("AndroidNetworking.initialize() has not been called");
        }
        return current;
    }

    static void add(ANRequest request) {
        PENDING.add(request);
    }

    static void remove(ANRequest request) {
        PENDING.remove(request);
    }
}
