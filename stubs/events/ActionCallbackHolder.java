// Stand-in for the Tapjoy SDK's action request that takes the callback to fire when it completes.
package events;

public interface ActionCallbackHolder {
    void setCallback(ActionCallback callback);
}
