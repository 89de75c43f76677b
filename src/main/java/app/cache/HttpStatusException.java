package app.cache;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    private final int statusCode;

    public HttpStatusException(int i) {
        this("Http request failed", i);
    }

    @Deprecated
    public HttpStatusException(String str) {
        // Uses -1 as the status code when none is given.
        this(str, -1);
    }

    public HttpStatusException(String str, int i) {
        this(str, i, null);
    }

    public HttpStatusException(String str, int i, Throwable th) {
        // The code is appended to the message: status 404 gives "Http request failed, status code:
        // 404".
        super(str + ", status code: " + i, th);
        this.statusCode = i;
    }
}
