/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Handler: one endpoint, computed from the store and the request.
 */
package stubserver;

/**
 * Answers one path. The returned value is the envelope's dataBody (a JSON tree, a String, a number,
 * null) unless it is a {@link Raw}, which is sent as it is. Refusals throw {@link ApiError}.
 */
public interface Handler {
    Object handle(Req req);
}
