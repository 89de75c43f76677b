/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * ApiError: a refused request, answered as the envelope with success:false and its message.
 */
package stubserver;

/** Thrown by a handler; the core answers {"code":code,"success":false,"message":message}. */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    /** A refusal of the request as sent (missing or bad parameter, unknown id): code 400. */
    public static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    /** A refusal by a rule of the service (wrong password, used mobile, no balance): code 500. */
    public static ApiError refused(String message) {
        return new ApiError(500, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
