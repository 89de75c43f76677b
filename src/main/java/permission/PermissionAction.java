package permission;

/**
 * Result action of a {@link PermissionRequest}; a caller overrides onAction or execute.
 */
public interface PermissionAction<T> {

    /** Called with the result; runs {@link #execute} unless overridden. */
    default void onAction(T data) {
        execute(data);
    }

    default void execute(T data) {
    }
}
