package callback;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Callback of {@link http.HttpClient}: on success the envelope's dataBody, parsed into T (the type
 * argument the subclass gives); on any failure (server answer with success false, network error,
 * unreadable data) the message goes to {@link #onFailure}, {@link #onError} and {@link #onFail}, so
 * a subclass overrides whichever it uses. Both run on the main thread.
 */
public abstract class HttpCallback<T> {

    private final Context context;

    public HttpCallback() {
        this(null);
    }

    /** The context the request belongs to; replies for a destroyed activity are dropped. */
    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data);

    public void onFailure(String msg) {
    }

    public void onError(String msg) {
    }

    public void onFail(String msg) {
    }

    /** The context given to the constructor, or null. */
    public Context getContext() {
        return context;
    }

    /** T as the subclass declares it; String when the subclass leaves it open. */
    public Type getType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != null && c.getSuperclass() != HttpCallback.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(arg instanceof TypeVariable)) {
                return arg;
            }
        }
        return String.class;
    }
}
