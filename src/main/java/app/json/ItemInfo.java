/*
 * Read-only view of an item: its id, name, quantity and token.
 */
package app.json;

public interface ItemInfo {
  String getId();

  String getName();

  int getQuantity();

  String getToken();
}
