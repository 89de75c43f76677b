/*
 * Sends form-encoded or multipart POSTs and GET downloads through one shared OkHttp client. Paths
 * are resolved against the base URL resource. For requests and uploads, post or uploadFile builds
 * the request and enqueue sends it. handle then reads the JSON envelope and convert turns dataBody
 * into the callback's type. deliver posts the outcome to the main thread and drops it if the
 * owning Activity has been destroyed. The update check skips the envelope and hands the raw OkHttp
 * reply back on OkHttp's own thread. download streams the body into a file and posts progress,
 * success or failure to its listener on the main thread.
 */
package http;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixvebex.pc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import base.BaseApplication;
import callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP helper (OkHttp) against the base URL setting {@code R.string.base_url}.
 * request/post send a form-encoded POST to base URL + path and answer through {@link HttpCallback}
 * on the main thread: the response envelope {@code {"code","success","message","dataBody"}} gives
 * dataBody parsed into the callback's type on success, else its message as the failure.
 */
public final class HttpClient {

    /** Path of the update check (answered in its own format, not the envelope). */
    private static final String UPDATE_PATH = "appVersion/checkUpdate.do";
    /**
     * Used when the connection fails or the response body cannot be read.
     */
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络后重试";
    /**
     * Used when a 2xx body is not a JSON object, or when dataBody does not convert to the
     * requested type.
     */
    private static final String PARSE_ERROR = "数据解析失败";

    /**
     * Every callback and listener call goes through this handler, which is how results reach the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /**
     * Built once by client() and shared by every request, so all of them use the same timeouts.
     */
    private static OkHttpClient client;

    private HttpClient() {
    }

    /**
     * Synchronized so that two threads making their first call at the same time do not build two
     * clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The application context, from the given context or the running application. */
    private static Context appContext(Context context) {
        if (context != null) {
            // Uses the application context for resources, and falls back to the given context when
            // getApplicationContext returns null.
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Context app = BaseApplication.getAppContext();
        // With no context given, BaseApplication's context is tried first, then Utils.getApp().
        return app != null ? app : Utils.getApp();
    }

    /** The base URL setting, ending with '/'. */
    public static String baseUrl(Context context) {
        String base = appContext(context).getString(R.string.base_url);
        // Adds the trailing slash when it is missing, so a base ending in "api" becomes "api/" and
        // joining paths never needs its own separator.
        return base.endsWith("/") ? base : base + "/";
    }

    /** base URL + path; an absolute URL is kept as it is. */
    private static String url(Context context, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A leading slash is dropped so that "/user.do" becomes base + "user.do" and not a double
        // slash.
        return baseUrl(context) + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static FormBody form(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries with a null key or value are skipped; other values are sent as
                // String.valueOf, so 5 becomes "5" and true becomes "true".
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    /** Form POST of params to base URL + path; the reply goes to callback. */
    public static <T> void request(Context context, String path, Map<String, Object> params, HttpCallback<T> callback) {
        post(context, path, params, callback);
    }

    /** Form POST of params (may be null) to base URL + path; the reply goes to callback. */
    public static <T> void post(Context context, String path, Map<String, Object> params, final HttpCallback<T> callback) {
        // Without a context, the callback's context is used. That owner resolves the base URL and
        // decides later whether delivery is dropped.
        Context owner = context != null ? context : callback == null ? null : callback.getContext();
        Request request = new Request.Builder().url(url(owner, path)).post(form(params)).build();
        enqueue(owner, request, callback, false);
    }

    /** The update check with the given form params; the raw OkHttp reply (off the main thread). */
    public static void request(Map<String, Object> params, Callback callback) {
        requestUpdate(params, callback);
    }

    /** The update check with the given form params; the raw OkHttp reply (off the main thread). */
    public static void requestUpdate(Map<String, Object> params, Callback callback) {
        Request request = new Request.Builder().url(url(null, UPDATE_PATH)).post(form(params)).build();
        // Enqueued directly rather than through enqueue, so there is no envelope parsing and no
        // posting to the main thread.
        client().newCall(request).enqueue(callback);
    }

    /**
     * Multipart POST of the file (part "file") to base URL + path. The callback gets dataBody as
     * JSON text; a plain string dataBody (the stored file's URL) comes as {"filename": url}.
     */
    public static void uploadFile(String path, String filePath, HttpCallback<String> callback) {
        File file = new File(filePath);
        // A missing file or a directory fails before any network call. The callback must be
        // non-null here, because getContext is called on it.
        if (!file.isFile()) {
            fail(callback.getContext(), callback, "文件不存在");
            return;
        }
        // The MIME type comes from the extension after lowercasing, so "A.JPG" becomes image/jpeg
        // and unknown extensions become application/octet-stream.
        RequestBody fileBody = RequestBody.create(MediaType.parse(mimeOf(file.getName())), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url(callback.getContext(), path)).post(body).build();
        enqueue(callback.getContext(), request, callback, true);
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static <T> void enqueue(final Context owner, Request request, final HttpCallback<T> callback,
                                    final boolean upload) {
        // OkHttp runs both methods on its worker threads. Each ends in fail or handle, and those
        // post to the main thread.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(owner, callback, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                // The whole body is read into a string here, and try-with-resources closes it. If
                // reading fails partway, it is reported as a network error.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    fail(owner, callback, NETWORK_ERROR);
                    return;
                }
                // The HTTP status is passed along but not checked here, so a non-2xx reply with a
                // readable envelope is still judged by its success flag.
                handle(owner, response.code(), body, callback, upload);
            }
        });
    }

    /** Reads the envelope and hands the result to the callback (on the main thread). */
    private static <T> void handle(Context owner, int httpCode, String body, HttpCallback<T> callback,
                                   boolean upload) {
        // With no callback, the reply is read and then discarded.
        if (callback == null) {
            return;
        }
        JsonObject envelope = null;
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                envelope = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            envelope = null;
        }
        if (envelope == null) {
            // A body that is not a JSON object gives PARSE_ERROR under a 2xx status, and otherwise
            // a message with the status, such as 服务器错误(502).
            fail(owner, callback, httpCode >= 200 && httpCode < 300 ? PARSE_ERROR : "服务器错误(" + httpCode + ")");
            return;
        }
        boolean success;
        // The success flag wins when it is present. Without it, code 200 counts as success, so
        // {"code":200} succeeds and {"success":false,"code":200} fails.
        if (envelope.has("success") && envelope.get("success").isJsonPrimitive()) {
            success = envelope.get("success").getAsBoolean();
        } else {
            success = envelope.has("code") && envelope.get("code").isJsonPrimitive()
                    && envelope.get("code").getAsInt() == 200;
        }
        if (!success) {
            String message = string(envelope.get("message"));
            // A missing or empty message is replaced by 请求失败 with the HTTP status.
            fail(owner, callback, TextUtils.isEmpty(message) ? "请求失败(" + httpCode + ")" : message);
            return;
        }
        JsonElement data = envelope.get("dataBody");
        final T value;
        try {
            // Gson syntax errors are RuntimeExceptions, so a dataBody of the wrong shape ends as
            // PARSE_ERROR and not as a crash.
            value = convert(data, callback.getType(), upload);
        } catch (RuntimeException e) {
            fail(owner, callback, PARSE_ERROR);
            return;
        }
        // onSuccess is posted only after conversion has succeeded, so one request never reaches
        // both onSuccess and the failure methods.
        deliver(owner, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(JsonElement data, Type type, boolean upload) {
        // For a String result, null becomes "", a primitive becomes its text and an object or
        // array becomes its JSON text. In upload mode, a dataBody of "a/b.jpg" becomes
        // {"filename":"a/b.jpg"}.
        if (type == String.class) {
            if (data == null || data.isJsonNull()) {
                return (T) "";
            }
            if (data.isJsonPrimitive()) {
                if (upload) {
                    JsonObject file = new JsonObject();
                    file.add("filename", data);
                    return (T) file.toString();
                }
                return (T) data.getAsString();
            }
            return (T) data.toString();
        }
        // For any other type, a missing or null dataBody reaches onSuccess as null.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A string holding JSON, such as "{\"id\":1}", is parsed as the object it contains. Other
        // strings go to Gson unchanged.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            // dataBody given as JSON text inside a string
            String text = data.getAsString().trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                return GSON.fromJson(text, type);
            }
        }
        return GSON.fromJson(data, type);
    }

    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // A message that is an object or array is reported as its JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Reports msg through onFailure, onError and onFail (main thread). */
    private static void fail(Context owner, final HttpCallback<?> callback, final String msg) {
        if (callback == null) {
            return;
        }
        // All three failure methods run in one posted task, in the order onFailure, onError,
        // onFail.
        deliver(owner, new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
                callback.onError(msg);
                callback.onFail(msg);
            }
        });
    }

    /** Runs r on the main thread unless the owning activity is gone by then. */
    private static void deliver(final Context owner, final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs on the main thread, so an Activity destroyed while
                // the request was in flight gets nothing. Owners that are not Activities always
                // get the call.
                if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                    return;
                }
                r.run();
            }
        });
    }

    /**
     * GET of url (absolute, or relative to the base URL) into the app's download folder. The
     * listener hears onStart, onProgress while reading, then onSuccess and onFinish with the saved
     * file's path, or onFailure.
     */
    public static void download(Context context, String url, final DownloadListener listener) {
        // The application context both resolves the URL and picks the download folder, so no
        // Activity is held by the request.
        final Context app = appContext(context);
        final String fullUrl = url(app, url);
        Request request;
        try {
            // OkHttp rejects a malformed URL with IllegalArgumentException. That is reported as
            // 下载地址无效, and onStart is never called.
            request = new Request.Builder().url(fullUrl).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure("下载地址无效");
                }
            });
            return;
        }
        // Posted before the call is enqueued. The handler runs posts in order, so onStart comes
        // before any progress or result.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(listener, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body fails with the status code, and no file
                    // is written.
                    if (!response.isSuccessful() || body == null) {
                        downloadFailed(listener, "下载失败(" + response.code() + ")");
                        return;
                    }
                    // The file is named after the URL's last path segment, so ".../app-1.apk?v=2"
                    // saves as app-1.apk and replaces any earlier file of that name.
                    File target = new File(downloadDir(app), fileName(fullUrl));
                    // contentLength is -1 when the server gives no length, which turns off
                    // percentage progress below.
                    final long total = body.contentLength();
                    long current = 0;
                    int lastPercent = -1;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Progress is posted only when the whole percent changes, so at most
                            // about 101 posts. With a total of 1,000,000 bytes, the first post
                            // comes once 10,000 bytes are in.
                            if (total > 0) {
                                int percent = (int) (current * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    progress(listener, current, total);
                                }
                            }
                        }
                    } finally {
                        // The output stream is closed even if a read or write throws. The input
                        // closes with the body in the outer try.
                        out.close();
                    }
                    // For an unknown size, one final progress call reports current as both values,
                    // matching the DownloadListener contract.
                    if (total <= 0 && current > 0) {
                        progress(listener, current, current);
                    }
                    final String path = target.getAbsolutePath();
                    // onSuccess and onFinish run back to back in one task with the same absolute
                    // path.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(path);
                            listener.onFinish(path);
                        }
                    });
                } catch (IOException e) {
                    // Failures opening the file, reading or writing all end here with a generic
                    // message.
                    downloadFailed(listener, "下载失败");
                }
            }
        });
    }

    private static File downloadDir(Context context) {
        // The app's external downloads folder can be null when external storage is unavailable. In
        // that case a "download" folder in internal storage is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String fileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        // A URL ending in "/" leaves an empty name, so the file is saved as download.apk.
        return TextUtils.isEmpty(name) ? "download.apk" : name;
    }

    private static void progress(final DownloadListener listener, final long current, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(current, total);
            }
        });
    }

    private static void downloadFailed(final DownloadListener listener, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(msg);
            }
        });
    }
}
