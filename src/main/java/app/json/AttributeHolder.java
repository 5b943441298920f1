/*
 * Lets code read and write named attributes as plain objects by key.
 */
package app.json;

public interface AttributeHolder {
  Object getAttribute(String key);

  void setAttribute(String key, Object value);
}
