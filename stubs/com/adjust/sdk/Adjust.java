// Stand-in for the Adjust SDK's entry point: nothing is sent anywhere; tracked events and ad
// revenues are kept in memory, in order, so the app's tracking calls can be read back.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {
    private static final List<AdjustEvent> events = new CopyOnWriteArrayList<>();
    private static final List<AdjustAdRevenue> adRevenues = new CopyOnWriteArrayList<>();

    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(adRevenues);
    }
}
