/*
 * Builds one HTTP request per instance through chained setters, then sends it with
 * HttpURLConnection on a shared daemon pool. execute copies NetSetting's headers and resolves the
 * parse type on the calling thread, does the network work on a pool thread, and posts every
 * outcome back through a main-looper Handler. Failures report -1 for I/O or runtime errors, the
 * status itself for any reply other than 200, and -2 for unparsable bodies. A 200 body then passes
 * the interceptor, a double parse and the filter before reaching onSuccess. A reply is dropped
 * silently when the callback's enclosing screen is gone.
 */
package com.telraren.network;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telraren.network.noHttp.FilterExecuteLinstener;
import com.telraren.network.noHttp.bean.BaseResponseBean;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.network.noHttp.core.NetworkInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Network request: ProRequest.get(context).setUrl(url).addParam(..).build().postAsync(callback).
 * Requests run on a background thread with NetSetting's global headers. The response body first goes
 * to NetSetting's interceptor and filter, then is parsed with Gson into the callback's generic type
 * (e.g. MyBaseResponse&lt;UserInfo&gt;) and delivered on the main thread.
 */
public class ProRequest {

    /**
     * Cached pool: it starts a thread per concurrent request and reuses idle ones; being daemons,
     * these threads never keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ProRequest");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    private final Context context;
    private String url;
    /**
     * Insertion-ordered, so fields, query strings and parts go out in the order added; a repeated
     * key overwrites its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Maps a field name to its paths; upLoadImage appends, so one name can carry several files,
     * each sent as its own part.
     */
    private final Map<String, List<String>> files = new LinkedHashMap<>();

    private ProRequest(Context context) {
        this.context = context;
    }

    public static ProRequest get(Context context) {
        return new ProRequest(context);
    }

    public ProRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Values are sent as String.valueOf; null values are not sent.
     */
    public ProRequest addParam(String key, Object value) {
        if (value != null) {
            // For example, addParam("page", 2) stores "2", while addParam("k", null) leaves any
            // earlier value for k in place.
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ProRequest addParams(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                addParam(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    /**
     * Uploads one file. path is a file path or a content:// or file:// Uri.
     */
    public ProRequest upLoadImage(String key, String path) {
        List<String> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(path);
        return this;
    }

    public ProRequest upLoadImages(Map<String, List<String>> map) {
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            for (String path : e.getValue()) {
                upLoadImage(e.getKey(), path);
            }
        }
        return this;
    }

    public ProRequest build() {
        // Does no work; the request is sent only by getAsync, postAsync or uploadFiles.
        return this;
    }

    public <T> void getAsync(ICallback<T> callback) {
        execute("GET", callback);
    }

    public <T> void postAsync(ICallback<T> callback) {
        execute("POST", callback);
    }

    /**
     * multipart/form-data: params become form fields, files use their upLoadImage(s) field names.
     */
    public <T> void uploadFiles(ICallback<T> callback) {
        execute("UPLOAD", callback);
    }

    private <T> void execute(String method, ICallback<T> callback) {
        // Headers are copied here on the calling thread, with null values dropped, so later
        // NetSetting changes do not reach a request already queued.
        final Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, Object> e : NetSetting.getInstance().getHeaders().entrySet()) {
            if (e.getValue() != null) {
                headers.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        final Type type = responseType(callback);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            int status;
            String body;
            String reason;
            try {
                HttpURLConnection conn = connect(method, headers);
                status = conn.getResponseCode();
                reason = conn.getResponseMessage();
                // Statuses of 400 and up are read from the error stream; read turns a missing
                // stream into an empty string.
                body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (!screenGone(callback)) callback.onFail(-1, "网络连接失败：" + e.getMessage());
                });
                return;
            }
            // Only exactly 200 counts as success; for example, a 201 or 204 fails with that status
            // and the server's reason phrase.
            if (status != HttpURLConnection.HTTP_OK) {
                main.post(() -> {
                    if (!screenGone(callback)) callback.onFail(status, "HTTP " + status + " " + reason);
                });
                return;
            }
            main.post(() -> {
                if (!screenGone(callback)) deliver(body, type, callback);
            });
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(String body, Type type, ICallback<T> callback) {
        NetSetting setting = NetSetting.getInstance();
        NetworkInterceptor interceptor = setting.getNetworkInterceptor();
        if (interceptor != null) {
            interceptor.interceptor(body);
        }
        BaseResponseBean raw;
        T result;
        try {
            // The body is parsed twice: into BaseResponseBean for the filter's code check, and
            // into the callback's type for onSuccess.
            raw = BaseResponseBean.parseObject(body, BaseResponseBean.class);
            result = (T) GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            callback.onFail(-2, "数据解析失败：" + e.getMessage());
            return;
        }
        // Gson yields null for an empty body, so an empty 200 reply ends here instead of reaching
        // onSuccess with null.
        if (raw == null || result == null) {
            callback.onFail(-2, "数据解析失败：响应为空");
            return;
        }
        FilterExecuteLinstener filter = setting.getFilterExecuteLinstener();
        // logoutOfDate is asked first, and filterOperation only if it returns false; a true from
        // either swallows the reply, so the callback gets neither onSuccess nor onFail.
        if (filter != null && (filter.logoutOfDate(raw, raw.code)
                || filter.filterOperation(context, raw, true, raw.code))) {
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * Whether the screen that wrote the callback is gone: a destroyed activity, or a fragment whose
     * views are destroyed (and unbound). Callbacks are anonymous classes, so their screen is found
     * through the enclosing instances; a reply for a gone screen is dropped, as its views are.
     */
    private static boolean screenGone(Object callback) {
        // Walks outward through outer-instance links; an anonymous callback inside a fragment's
        // anonymous listener reaches the fragment in two steps, and the first Fragment or Activity
        // met decides.
        for (Object o = callback; o != null; o = enclosing(o)) {
            if (o instanceof Fragment) {
                return ((Fragment) o).getView() == null;
            }
            if (o instanceof Activity) {
                return ((Activity) o).isDestroyed();
            }
        }
        // A callback with no enclosing Fragment or Activity, such as a top-level class, is never
        // treated as gone.
        return false;
    }

    private static Object enclosing(Object o) {
        try {
            // this$0 holds an inner class's outer instance; lambdas and static or top-level
            // classes have none, so the walk stops at them.
            Field outer = o.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return outer.get(o);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The ICallback type argument of the callback's class. Raw-typed callbacks parse as MyBaseResponse.
     */
    private static Type responseType(Object callback) {
        // Checks the callback's class, then its superclasses, for a directly implemented
        // ICallback<X>; for example, new ICallback<MyBaseResponse<UserInfo>>(){} yields
        // MyBaseResponse<UserInfo>.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ICallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // Type variables and wildcards are skipped, so a class declared as Foo<T>
                    // implements ICallback<T> falls back to MyBaseResponse.
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
        }
        return MyBaseResponse.class;
    }

    private HttpURLConnection connect(String method, Map<String, String> headers) throws IOException {
        String query = encode(params);
        String target = url;
        // GET appends the encoded params, joined with & if the URL already has a query; for
        // example, "a?x=1" plus {p=2} becomes "a?x=1&p=2".
        if ("GET".equals(method) && !query.isEmpty()) {
            target += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        if ("GET".equals(method)) {
            conn.setRequestMethod("GET");
            return conn;
        }
        // POST and UPLOAD both go out as HTTP POST and differ only in how the body is encoded.
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if ("POST".equals(method)) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            // A random boundary makes a clash with file bytes unlikely.
            String boundary = "----ProRequest" + UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                writeMultipart(out, boundary);
            }
        }
        return conn;
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        // Params are written first as plain fields, then each file path as its own part under its
        // field name, then the closing boundary.
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, List<String>> e : files.entrySet()) {
            for (String path : e.getValue()) {
                // The filename and MIME type come from the last path segment; an unknown extension
                // is sent as application/octet-stream.
                String name = Uri.parse(path).getLastPathSegment();
                String mime = URLConnection.guessContentTypeFromName(name);
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                        + (mime == null ? "application/octet-stream" : mime) + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                try (InputStream in = openFile(path)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private InputStream openFile(String path) throws IOException {
        if (path.startsWith("content:")) {
            // content: Uris need the ContentResolver; a null context or null stream becomes
            // FileNotFoundException, which execute reports as onFail(-1).
            InputStream in = context == null ? null : context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            return in;
        }
        // file: Uris are reduced to their path; any other string is opened as a filesystem path as
        // given.
        return new FileInputStream(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    }

    private static String encode(Map<String, String> map) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are form-encoded as UTF-8; for example, "a b" becomes "a+b".
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // Gathers the whole body in memory and decodes it as UTF-8 whatever charset the response
        // declares.
        try (InputStream is = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
