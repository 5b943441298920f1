/*
 * Null and empty string helpers: orEmpty maps null to "", and nullIfEmpty maps null or "" to null.
 */
package app.json;

public final class StringUtils {
  public static String orEmpty(String str) {
    return str == null ? "" : str;
  }

  public static String nullIfEmpty(String str) {
    return isEmpty(str) ? null : str;
  }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
