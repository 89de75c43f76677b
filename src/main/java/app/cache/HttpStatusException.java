/*
 * An IOException for failed HTTP requests that stores a status code and appends it to the message;
 * every constructor ends in the four-argument one.
 */
package app.cache;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    private final int statusCode;

    public HttpStatusException(int statusCode) {
        this("Http request failed", statusCode);
    }

    @Deprecated
    public HttpStatusException(String message) {
        this(message, -1);
    }

    public HttpStatusException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpStatusException(String message, int statusCode, Throwable cause) {
        // For example, code 404 with the default message yields "Http request failed, status code:
        // 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
