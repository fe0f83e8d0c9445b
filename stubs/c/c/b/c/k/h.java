// Stand-in for the Play services Task, under the names the app calls (not served here):
// a(listener) adds a completion listener, called on the main thread; e() is whether it
// succeeded, a() its failure and b() its result. The stand-in's tasks always succeed.
package c.c.b.c.k;

import android.os.Handler;
import android.os.Looper;

public class h<T> {
    private final T result;

    public h(T result) {
        this.result = result;
    }

    public h<T> a(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean e() {
        return true;
    }

    public Exception a() {
        return null;
    }

    public T b() {
        return result;
    }
}
