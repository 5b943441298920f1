// Stand-in for the Tapjoy SDK core: one instance holding its started flag and the placement event
// listener that events are delivered to.
package com.tapjoy.internal;

import events.PlacementEventListener;

public final class h0_2 {
    private static final h0_2 INSTANCE = new h0_2();

    public boolean c;
    public volatile PlacementEventListener s;

    public static h0_2 b() {
        return INSTANCE;
    }
}
