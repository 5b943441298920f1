// Stand-in for the Tapjoy SDK's placement listener: the calls com.tapjoy.a_2$a makes on it.
package com.tapjoy;

public interface o_2 {
    // content ready
    void g(TJPlacement placement);

    // content shown
    void a(TJPlacement placement);

    void e(TJPlacement placement, TJActionRequest request, String id, int errorCode);

    void f(TJPlacement placement, TJActionRequest request, String id);
}
