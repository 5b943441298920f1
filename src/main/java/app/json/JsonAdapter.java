/*
 * Turns the tokens of a JsonReader into one value of type T.
 */
package app.json;

import java.io.IOException;

public interface JsonAdapter<T> {
  T read(JsonReader reader) throws IOException;
}
