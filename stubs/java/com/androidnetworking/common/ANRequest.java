// Stand-in for Fast Android Networking: a built request, its GET/POST/DELETE builders, and the
// asynchronous execution that hands the result to a listener on Android's main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private static final Gson GSON = new Gson();

    private final Request request;
    final Object tag;
    private volatile Call call;
    private volatile boolean cancelled;

    private ANRequest(Request request, Object tag) {
        this.request = request;
        this.tag = tag;
    }

    /** Sends the request; a 2xx body is read as a JSON object. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(body -> new JSONObject(body), new ParsedRequestListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                listener.onError(anError);
            }
        });
    }

    /** Sends the request; a 2xx body is parsed with Gson into the token's type. */
    public <T> void getAsParsed(final TypeToken<T> typeToken, ParsedRequestListener<T> listener) {
        execute(body -> {
            T parsed = GSON.fromJson(body, typeToken);
            if (parsed == null) {
                throw new JsonParseException("Empty response body");
            }
            return parsed;
        }, listener);
    }

    /** Called by RequestQueue.cancel for a pending request with a matching tag. */
    void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private interface BodyParser<T> {
        T parse(String body) throws Exception;
    }

    private <T> void execute(final BodyParser<T> parser, final ParsedRequestListener<T> listener) {
        call = RequestQueue.client().newCall(request);
        RequestQueue.add(this);
        // Calls are enqueued on the client's own OkHttp Dispatcher, so a client built with a
        // custom Dispatcher decides when and on which thread they run; Fast Android Networking
        // instead executes each call synchronously on its own executor.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                deliver(null, new ANError("connectionError", e), listener);
            }

            @Override
            public void onResponse(Call okCall, Response response) {
                T result = null;
                ANError error = null;
                try (Response closing = response) {
                    String body = closing.body().string();
                    if (!closing.isSuccessful()) {
                        // In this stub, the error body and HTTP status are read but dropped; the
                        // library's ANError for a non-2xx response also carries the error code and
                        // the body.
                        error = new ANError("responseFromServerError", null);
                    } else {
                        result = parser.parse(body);
                    }
                } catch (IOException e) {
                    error = new ANError("connectionError", e);
                } catch (Exception e) {
                    error = new ANError("parseError", e);
                }
                deliver(result, error, listener);
            }
        });
    }

    /** Posts the outcome to the main thread; a cancel made before it runs wins. */
    private <T> void deliver(final T result, final ANError error, final ParsedRequestListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RequestQueue.remove(this);
            if (cancelled) {
                listener.onError(new ANError("requestCancelledError", null));
            } else if (error != null) {
                listener.onError(error);
            } else {
                listener.onResponse(result);
            }
        });
    }

    public static class GetRequestBuilder {
        private final Request.Builder request;
        private Object tag;

        public GetRequestBuilder(String url) {
            request = new Request.Builder().url(url);
        }

        public GetRequestBuilder addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.get().build(), tag);
        }
    }

    /** POST with a form-encoded body made of the added body parameters. */
    public static class PostRequestBuilder {
        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();
        private Object tag;

        public PostRequestBuilder(String url) {
            request = new Request.Builder().url(url);
        }

        public PostRequestBuilder addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String name, String value) {
            form.add(name, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.post(form.build()).build(), tag);
        }
    }

    /** DELETE with an empty body. */
    public static class DeleteRequestBuilder {
        private final Request.Builder request;
        private Object tag;

        public DeleteRequestBuilder(String url) {
            request = new Request.Builder().url(url);
        }

        public DeleteRequestBuilder addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public DeleteRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.delete().build(), tag);
        }
    }
}
