// Stand-in for the Tapjoy SDK core's placement event listener (the events com.tapjoy.a_2$a handles).
package events;

public interface PlacementEventListener {
    // content ready at url
    void c(String name, String url, ActionCallbackHolder actionFactory);

    // action request
    void b(String name, ActionCallbackHolder actionFactory);

    void a(String placementName);

    // content shown
    void c(String placementName);
}
