// Stand-in for the Tapjoy SDK helper that takes the URL of placement content when it is ready;
// it keeps that URL as the content to show.
package com.tapjoy;

public final class e0_2 {
    public static volatile String contentUrl;

    public static void r0(String url) {
        contentUrl = url;
    }
}
