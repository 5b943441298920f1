// Stand-in for the Tapjoy SDK's I/O exception that app.json.JsonReader throws for a malformed URI.
package com.tapjoy.internal;

import java.io.IOException;

public class bp extends IOException {
    public bp(Throwable cause) {
        super(cause);
    }
}
