/*
 * Relays placement events to the listener of the TJPlacement registered under the same name in the
 * shared map a_2.a. Each handler looks up the placement while holding that map's lock, then calls
 * the placement's listener field c outside the lock. Events for names with no registered
 * placement, or for placements with no listener, are dropped. Request events attach an
 * ActionCallback bound to the placement name, which later reports a result or an error through the
 * same lookup.
 */
package com.tapjoy;

import events.ActionCallback;
import events.ActionCallbackHolder;
import events.PlacementEventListener;

final class a_2$a implements PlacementEventListener {

    @Override
    public final void c(String name, String url, ActionCallbackHolder actionFactory) {
        // A null holder only skips attaching the callback, and the placement lookup still runs.
        if (actionFactory != null) {
            actionFactory.setCallback(d(name));
        }
        TJPlacement placement;
        synchronized (a_2.a) {
            placement = a_2.a.get(name);
        }

        if (placement != null) {
            // The url is passed on only when the name resolves to a registered placement.
            e0_2.r0(url);
            o_2 listener = placement.c;
            if (listener != null) {
                listener.g(placement);
            }
        }
    }

    @Override
    public final void b(String name, ActionCallbackHolder actionFactory) {
        if (actionFactory != null) {
            actionFactory.setCallback(d(name));
        }
    }

    /**
     * This event is ignored entirely.
     */
    @Override
    public final void a(String placementName) {

    }

    @Override
    public final void c(String placementName) {
        TJPlacement placement;
        synchronized (a_2.a) {
            placement = a_2.a.get(placementName);
        }

        if (placement != null) {
            o_2 listener = placement.c;
            if (listener != null) {
                listener.a(placement);
            }
        }
    }

    /**
     * The callback captures placementName and ignores the name argument its methods receive, so
     * its lookups always use the name the request was made for.
     */
    private ActionCallback d(String placementName) {
        return new ActionCallback() {
            @Override
            public final void a(String name, String id, int errorCode, String error) {
                TJPlacement placement;
                synchronized (a_2.a) {
                    placement = a_2.a.get(placementName);
                }

                if (placement != null) {
                    o_2 listener = placement.c;
                    if (listener != null) {
                        // A new empty request object is made on each call and passed with the id
                        // and the error code.
                        TJActionRequest request = new TJActionRequest() {
                        };
                        listener.e(placement, request, id, errorCode);
                    }
                }
            }

            @Override
            public final void a(String name, String id) {
                TJPlacement placement;
                synchronized (a_2.a) {
                    placement = a_2.a.get(placementName);
                }

                if (placement != null) {
                    o_2 listener = placement.c;
                    if (listener != null) {
                        TJActionRequest request = new TJActionRequest() {
                        };
                        listener.f(placement, request, id);
                    }
                }
            }
        };
    }
}
