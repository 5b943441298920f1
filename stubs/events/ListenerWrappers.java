// Stand-in for the Tapjoy SDK's listener wrapper: the core holds the wrapper, which hands each
// event on to the wrapped listener.
package events;

public final class ListenerWrappers {
    public static PlacementEventListener wrap(final PlacementEventListener listener) {
        return new PlacementEventListener() {
            @Override
            public void c(String name, String url, ActionCallbackHolder actionFactory) {
                listener.c(name, url, actionFactory);
            }

            @Override
            public void b(String name, ActionCallbackHolder actionFactory) {
                listener.b(name, actionFactory);
            }

            @Override
            public void a(String placementName) {
                listener.a(placementName);
            }

            @Override
            public void c(String placementName) {
                listener.c(placementName);
            }
        };
    }
}
