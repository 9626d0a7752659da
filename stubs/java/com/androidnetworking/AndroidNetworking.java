// Stand-in for Fast Android Networking: entry point that holds the OkHttp client, starts
// GET/POST/DELETE request builders and cancels pending requests by tag.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.RequestQueue;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Uses a default OkHttpClient for every later request. */
    public static void initialize(Context context) {
        initialize(context, new OkHttpClient());
    }

    /** Uses the given client for every later request (tests can hand in one that reroutes hosts). */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        RequestQueue.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static ANRequest.DeleteRequestBuilder delete(String url) {
        return new ANRequest.DeleteRequestBuilder(url);
    }

    /**
     * Cancels every pending request with this tag. Their listeners get onError with detail
     * "requestCancelledError", also when the response had arrived but was not delivered yet.
     */
    public static void cancel(Object tag) {
        RequestQueue.cancel(tag);
    }
}
