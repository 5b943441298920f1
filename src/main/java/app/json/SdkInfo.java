/*
 * Immutable pair of an SDK's name and version.
 */
package app.json;

public final class SdkInfo {
  public final String name;
  public final String version;

  public SdkInfo(String name, String version) {
    this.name = name;
    this.version = version;
  }
}
