/*
 * Contract for a logger that takes a message, optionally with an exception.
 */
package app.log;

public interface Logger {
    void log(String message);

    void log(String message, Throwable throwable);
}
