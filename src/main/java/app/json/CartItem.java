/*
 * Holds one cart entry's id, name, quantity and token as immutable fields, exposed through the
 * ItemInfo getters. The static ADAPTER builds instances by walking a JSON object key by key,
 * collecting the recognised values into locals and passing them to the constructor once the object
 * is closed.
 */
package app.json;

import java.io.IOException;

final class CartItem extends BaseModel implements ItemInfo {

  public static final JsonAdapter<CartItem> ADAPTER = new JsonAdapter<CartItem>() {
    @Override
    public final CartItem read(JsonReader reader) throws IOException {
      reader.beginObject();
      String itemId = null;
      String token = null;
      // Quantity defaults to 1 when the object has no quantity key, while id, name and token stay
      // null if absent.
      int quantity = 1;
      String itemName = null;
      while (reader.hasNext()) {
        String nextName = reader.nextName();
        if ("id".equals(nextName)) {
          itemId = reader.nextString();
          continue;
        }
        if ("name".equals(nextName)) {
          itemName = reader.nextString();
          continue;
        }
        if ("quantity".equals(nextName)) {
          quantity = reader.nextInt();
          continue;
        }
        if ("token".equals(nextName)) {
          token = reader.nextString();
          continue;
        }
        // Unrecognised keys are skipped so extra fields don't break parsing. A repeated known key
        // overwrites the earlier value, so the last one wins.
        reader.skipValue();
      }
      reader.endObject();
      return new CartItem(itemId, itemName, quantity, token);
    }
  };
  private final String itemId;
  private final String itemName;
  private final int quantity;
  private final String token;

  CartItem(String itemId, String itemName, int quantity, String token) {
    this.itemId = itemId;
    this.itemName = itemName;
    this.quantity = quantity;
    this.token = token;
  }

  @Override
  public final String getId() {
    return this.itemId;
  }

  @Override
  public final String getName() {
    return this.itemName;
  }

  @Override
  public final int getQuantity() {
    return this.quantity;
  }

  @Override
  public final String getToken() {
    return this.token;
  }
}
