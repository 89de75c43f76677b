/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Raw: a reply sent as it is, outside the BaseResp envelope (update check, files, Retrofit bodies).
 */
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/** A reply body with its own status and content type. */
public final class Raw {

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw json(JsonElement e) {
        return json(200, e);
    }

    public static Raw json(int status, JsonElement e) {
        return new Raw(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Raw text(String s) {
        return new Raw(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Raw html(String s) {
        return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
