/*
 * Keeps the shared map from placement name to TJPlacement that the event relay reads, and installs
 * a wrapped relay. A placement must be registered through b before events for its name reach its
 * listener.
 */
package com.tapjoy;

import events.ListenerWrappers;
import events.LookupMap;

public class a_2 {

    // registered placements by name
    static LookupMap<String, TJPlacement> a;

    static {
        a = new LookupMap<>();
    }

    public static void a() {
        com.tapjoy.internal.h0_2 instance = com.tapjoy.internal.h0_2.b();

        if (!instance.c) {
            instance.c = true;
        }

        com.tapjoy.internal.h0_2.b().s = ListenerWrappers.wrap(new a_2$a());
    }

    public static void b(String placementName, TJPlacement placement) {
        synchronized (a) {
            a.put(placementName, placement);
        }
    }
}
