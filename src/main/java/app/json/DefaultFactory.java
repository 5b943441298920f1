/*
 * Builds app.json readers on Gson's streaming parser. Text goes through createFromReader inside a
 * StringReader, so both paths end in a GsonReader that forwards each call to the one Gson reader
 * it wraps.
 */
package app.json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Makes readers that hand tokenizing on to Gson's stream reader.
 */
final class DefaultFactory extends JsonReader.Factory {
  /**
   * Shared instance; the factory keeps no state of its own.
   */
  static final DefaultFactory INSTANCE = new DefaultFactory();

  @Override
  public JsonReader createFromReader(Reader reader) {
    return new GsonReader(new com.google.gson.stream.JsonReader(reader));
  }

  @Override
  public JsonReader createFromString(String str) {
    return createFromReader(new StringReader(str));
  }

  private static final class GsonReader extends JsonReader {
    private final com.google.gson.stream.JsonReader in;

    GsonReader(com.google.gson.stream.JsonReader in) {
      this.in = in;
    }

    @Override
    public JsonToken peek() throws IOException {
      // Maps by constant name, so JsonToken must keep Gson's token names; a name with no match
      // makes valueOf throw.
      return JsonToken.valueOf(in.peek().name());
    }

    @Override
    public void beginArray() throws IOException {
      in.beginArray();
    }

    @Override
    public void endArray() throws IOException {
      in.endArray();
    }

    @Override
    public void beginObject() throws IOException {
      in.beginObject();
    }

    @Override
    public void endObject() throws IOException {
      in.endObject();
    }

    @Override
    public boolean hasNext() throws IOException {
      return in.hasNext();
    }

    @Override
    public String nextName() throws IOException {
      return in.nextName();
    }

    @Override
    public String nextString() throws IOException {
      return in.nextString();
    }

    @Override
    public boolean nextBoolean() throws IOException {
      return in.nextBoolean();
    }

    @Override
    public void nextNull() throws IOException {
      in.nextNull();
    }

    @Override
    public int nextInt() throws IOException {
      // Gson also reads a quoted number here and throws NumberFormatException when the value is
      // not an int.
      return in.nextInt();
    }

    @Override
    public void skipValue() throws IOException {
      // Skips one whole value, nested arrays and objects included.
      in.skipValue();
    }
  }
}
