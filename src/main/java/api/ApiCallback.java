package api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of an {@link ApiClient} call: onSuccess with the body, onFailure with a message and the
 * HTTP code (-1 without one), then onFinish (from onComplete or after a failure).
 */
public abstract class ApiCallback<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg, int code);

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        int code = -1;
        String msg;
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = "服务器错误(" + code + ")";
        } else {
            msg = "网络连接失败，请检查网络后重试";
        }
        onFailure(msg, code);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
