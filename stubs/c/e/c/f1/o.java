// Stand-in for the IronSource SDK's interstitial listener, under the names the app calls (the SDK
// is not served here): a() ready, a(error) load failed, b() closed, b(error) show failed,
// c() clicked, d() opened, e() show succeeded.
package c.e.c.f1;

import c.e.c.c1.c_2;

public interface o {
    void a();

    void a(c_2 error);

    void b();

    void b(c_2 error);

    void c();

    void d();

    void e();
}
