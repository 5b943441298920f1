// Stand-in for the Tapjoy SDK's callback fired when an action request of a placement completes.
package events;

public interface ActionCallback {
    void a(String name, String id, int errorCode, String error);

    void a(String name, String id);
}
