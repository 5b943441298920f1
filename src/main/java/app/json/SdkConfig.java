/*
 * The constructor checks two fixed name and version constants, records them in an SdkInfo and
 * keeps the passed connect object in a public field.
 */
package app.json;

public final class SdkConfig {
    private SdkInfo sdkInfo;

    public com.tapjoy.c_2 connect;

    public SdkConfig(com.tapjoy.c_2 connect) {
            Checks.checkNotEmpty("Tapjoy", "Name is null or empty");
            Checks.checkNotEmpty("12.11.1", "Version is null or empty");
            this.sdkInfo = new SdkInfo("Tapjoy", "12.11.1");
            this.connect = connect;
    }
}
