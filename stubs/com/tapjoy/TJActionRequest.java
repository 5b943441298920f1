// Stand-in for the Tapjoy SDK's action request handed to a placement listener (no members called).
package com.tapjoy;

public interface TJActionRequest {
}
