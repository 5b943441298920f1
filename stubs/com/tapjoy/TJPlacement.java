// Stand-in for the Tapjoy SDK's placement: only the listener field that com.tapjoy.a_2$a reads.
package com.tapjoy;

public class TJPlacement {
    o_2 c;
}
