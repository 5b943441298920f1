/*
 * Argument check: throws IllegalArgumentException with the message when StringUtils finds the
 * value empty.
 */
package app.json;

public final class Checks {
  public static void checkNotEmpty(String value, String message) {
    if (StringUtils.isEmpty(value)) {
      throw new IllegalArgumentException(message);
    }
  }
}
