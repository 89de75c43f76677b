/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Req: one request's parameters (query + form + multipart fields) and uploaded files.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters of a request: the query string, then an urlencoded, multipart or JSON body (a body
 * value wins over a query value of the same name). Names are trimmed, so "rowsize " is "rowsize".
 */
public final class Req {

    /** An uploaded file part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The path under the base URL, without the leading '/', e.g. "appLogin/login.do". */
    public final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();

    public Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** Parses the query string and the body of the given content type. */
    static Req parse(String method, String path, String rawQuery, String contentType, InputStream body)
            throws IOException {
        Req r = new Req(method, path);
        r.putForm(rawQuery);
        byte[] bytes = readAll(body);
        if (bytes.length == 0) {
            return r;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            r.putMultipart(bytes, contentType);
        } else if (ct.startsWith("application/json")) {
            r.putJson(new String(bytes, StandardCharsets.UTF_8));
        } else {
            r.putForm(new String(bytes, StandardCharsets.UTF_8));
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Sets a parameter (tests and internal calls). */
    public Req set(String name, Object value) {
        params.put(name.trim(), value == null ? "" : String.valueOf(value));
        return this;
    }

    private void putForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k).trim(), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void putJson(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) {
                    JsonElement v = m.getValue();
                    params.put(m.getKey().trim(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ex) {
            // not JSON: no parameters
        }
    }

    private void putMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter ends the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headEnd = indexOf(body, sep, start);
        if (headEnd < 0 || headEnd > end) {
            return;
        }
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        int dataStart = headEnd + sep.length;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (name == null) {
            return;
        }
        if (filename != null) {
            files.add(new Part(name, filename, type, data));
        } else {
            params.put(name.trim(), new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- reading ----

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public List<Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The file part of the given name, else the first file part, else null. */
    public Part file(String name) {
        for (Part p : files) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return files.isEmpty() ? null : files.get(0);
    }

    /** True when the parameter is present and not empty. */
    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.trim().isEmpty() && !"null".equals(v.trim());
    }

    /** The parameter, trimmed; "" when missing. */
    public String str(String name) {
        String v = params.get(name);
        return v == null || "null".equals(v.trim()) ? "" : v.trim();
    }

    /** The parameter as an int; def when missing or not a number ("12.0" reads as 12). */
    public int i(String name, int def) {
        if (!has(name)) {
            return def;
        }
        String v = str(name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public int i(String name) {
        return i(name, 0);
    }

    public double d(String name, double def) {
        if (!has(name)) {
            return def;
        }
        try {
            return Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required int parameter; missing or not a number answers "缺少参数 name". */
    public int needInt(String name) {
        if (!has(name)) {
            throw ApiError.bad("缺少参数" + name);
        }
        int v = i(name, Integer.MIN_VALUE);
        if (v == Integer.MIN_VALUE) {
            throw ApiError.bad("参数" + name + "格式不正确");
        }
        return v;
    }

    /** A required non-empty parameter. */
    public String needStr(String name) {
        if (!has(name)) {
            throw ApiError.bad("缺少参数" + name);
        }
        return str(name);
    }

    /** The comma-separated ints of a parameter ("3,7" gives [3, 7]); bad pieces are skipped. */
    public List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        for (String p : str(name).split(",")) {
            String t = p.trim();
            if (t.isEmpty()) {
                continue;
            }
            try {
                out.add(Integer.parseInt(t));
            } catch (NumberFormatException e) {
                try {
                    out.add((int) Double.parseDouble(t));
                } catch (NumberFormatException e2) {
                    // skipped
                }
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
