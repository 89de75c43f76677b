package state;

/**
 * Process-wide start state of the app.
 */
public final class AppState {

    /** Whether the application finished its start-up (App.onCreate resets it to false). */
    public static volatile boolean initialized;

    private AppState() {
    }
}
