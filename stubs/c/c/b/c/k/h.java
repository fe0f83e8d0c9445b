// Stand-in for the Play services Task, under the names the app calls (not served here):
// a(listener) adds a completion listener, called on the main thread; e() is whether it
// succeeded, a() its failure and b() its result.
package c.c.b.c.k;

import android.os.Handler;
import android.os.Looper;

public class h<T> {
    private final T result;
    private final Exception failure;

    private h(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> h<T> forResult(T result) {
        return new h<>(result, null);
    }

    public h<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean e() {
        return failure == null;
    }

    public Exception a() {
        return failure;
    }

    public T b() {
        return result;
    }
}
