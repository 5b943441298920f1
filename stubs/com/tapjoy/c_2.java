// Stand-in for the Tapjoy SDK's connect handle kept by app.json.SdkConfig (no members called).
package com.tapjoy;

public interface c_2 {
}
