package com.ralmevan.www.xfddy.utils.HttpUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One shared OkHttpClient for the app's requests. Requests run on OkHttp's threads and every
 * result is handed to its ResultCallback on the main thread: onResponse with the reply body as
 * text, or onError when the request fails or the server answers with a non-2xx status.
 * <p>
 * When the system property {@value #SERVER_PROPERTY} is set (for example "http://127.0.0.1:8080"),
 * the scheme, host and port of every request URL are replaced by it, path and query kept. Unset,
 * the given URLs are used as they are.
 */
public class OkHttpClientManager {

    public static final String SERVER_PROPERTY = "xfddy.server";

    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * Sends url to the server named by {@value #SERVER_PROPERTY} when that property is set; the
     * path and query of url are kept. Returns url unchanged when the property is unset.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl given = HttpUrl.parse(url);
        HttpUrl target = HttpUrl.parse(server);
        if (given == null || target == null) {
            return url;
        }
        return given.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    /**
     * GET url.
     */
    public static void getAsyn(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(serverUrl(url)).build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * POST the params to url as a form.
     */
    public static void postAsyn(String url, ResultCallback callback, Param... params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            if (param.value != null) {
                builder.add(param.key, param.value);
            }
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * POST the params and one file to url as a multipart form; the file goes under fileKey.
     */
    public static void postAsyn(String url, ResultCallback callback, File file, String fileKey, Param... params) {
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    /**
     * POST the params and the files to url as a multipart form; files[i] goes under fileKeys[i].
     */
    public static void postAsyn(String url, ResultCallback callback, File[] files, String[] fileKeys, Param... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : params) {
            if (param.value != null) {
                builder.addFormDataPart(param.key, param.value);
            }
        }
        for (int i = 0; i < files.length; i++) {
            String type = URLConnection.guessContentTypeFromName(files[i].getName());
            RequestBody fileBody = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), files[i]);
            builder.addFormDataPart(fileKeys[i], files[i].getName(), fileBody);
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        getInstance().deliverResult(callback, request);
    }

    private void deliverResult(final ResultCallback callback, final Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailedCallback(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    sendSuccessCallback(response.body().string(), callback);
                } catch (IOException e) {
                    sendFailedCallback(request, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessCallback(final String body, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(body);
                }
            }
        });
    }

    /**
     * Receives a request's outcome on the main thread. The callers all use ResultCallback&lt;String&gt;
     * and get the reply body as text.
     */
    public static abstract class ResultCallback<T> {

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * One form field.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
