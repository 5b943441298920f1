/*
 * Builds higher-level reads on the token methods it calls but doesn't define (peek, nextString,
 * beginObject and the like), which concrete readers supply. readValue turns any JSON value into
 * plain Java objects: maps, lists, strings, booleans, null, or LazyNumber for numbers, recursing
 * through readMap and readList. Attributes set on the reader, such as BASE_URI, steer later reads
 * like readUrl. Instances come from the static Factory, which installs DefaultFactory the first
 * time it is asked.
 */
package app.json;

import com.tapjoy.internal.bp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class JsonReader implements JsonSource, AttributeHolder {
  /**
   * Created lazily on the first setAttribute, which is why getAttribute checks for null before
   * looking up.
   */
  private HashMap<String, Object> values;

  private static URI toUri(String str) throws bp {
    try {
      return new URI(str);
    } catch (URISyntaxException e) {
      throw new bp(e);
    }
  }

  // Consumes a JSON null if it is next and reports whether it did.
  private boolean consumeNull() throws IOException {
    if (peek() == JsonToken.NULL) {
      nextNull();
      return true;
    }

    return false;
  }

  private Object readValue() throws IOException {
    JsonToken peek = peek();
    switch (peek) {
      case BEGIN_OBJECT:
        return readMap();
      case BEGIN_ARRAY:
        return readList();
      case STRING:
        return nextString();
      case BOOLEAN:
        return nextBoolean();
      case NULL:
        nextNull();
        return null;
      case NUMBER:
        // Numbers are not parsed here; LazyNumber wraps the raw text from nextString.
        return new LazyNumber(nextString());
      default:
        throw new IllegalStateException("Expected a value but was " + peek);
    }
  }

  private void readListInto(List list) throws IOException {
    beginArray();
    while (hasNext()) {
      list.add(readValue());
    }
    endArray();
  }

  public final <E> List<E> readList() throws IOException {
    List<E> list = new LinkedList<E>();
    readListInto(list);
    return list;
  }

  public final Map<String, Object> readMap() throws IOException {
    // LinkedHashMap keeps keys in document order. A repeated key keeps its first position but
    // takes the last value.
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    readMapInto(map);
    return map;
  }

  // Resolves the next string against the BASE_URI attribute when one is set.
  public final URL readUrl() throws IOException {
    // The cast assumes whatever was stored under BASE_URI is a URI. With a base, a relative string
    // like ../x is resolved against it. Without one, the string must be an absolute URL or the URL
    // constructor throws MalformedURLException.
    URI uri = (URI) getAttribute("BASE_URI");
    if (uri != null) {
      return uri.resolve(toUri(nextString())).toURL();
    }
    return new URL(nextString());
  }

  public final <T> T readOrNull(JsonAdapter<T> jsonAdapter) throws IOException {
    // A JSON null yields null without calling the adapter. Otherwise the adapter must consume the
    // whole value.
    if (consumeNull()) return null;
    return jsonAdapter.read(this);
  }

  public final <T> void readListWith(List<T> list, JsonAdapter<T> jsonAdapter) throws IOException {
    beginArray();
    while (hasNext()) {
      list.add(jsonAdapter.read(this));
    }
    endArray();
  }

  public final void readMapInto(Map map) throws IOException {
    beginObject();
    while (hasNext()) {
      map.put(nextName(), readValue());
    }
    endObject();
  }

  public final String readNullableString() throws IOException {
    if (consumeNull()) return null;
    return nextString();
  }

  public final String readStringOrDefault(String str) throws IOException {
    // The default is returned only for an explicit JSON null. A present string, even an empty one,
    // is returned as is.
    if (consumeNull()) return str;
    return nextString();
  }

  public static JsonReader fromStream(InputStream inputStream) {
    return Factory.getInstance().createReader(inputStream);
  }

  public static JsonReader fromString(String json) {
    return Factory.getInstance().createFromString(json);
  }

  @Override
  public final Object getAttribute(String key) {
    if (values == null) {
      return null;
    }
    return values.get(key);
  }

  public final boolean isObjectNext() throws IOException {
    return peek() == JsonToken.BEGIN_OBJECT;
  }

  @Override
  public final void setAttribute(String key, Object value) {
    if (values == null) {
      this.values = new HashMap<String, Object>();
    }
    values.put(key, value);
  }

  public abstract static class Factory {

    private static Factory instance;

    public static Factory getInstance() {
      // Reads the static field once into a local. The first call stores DefaultFactory, and later
      // calls return whatever is stored.
      Factory temp = instance;
      if (temp == null) {
        temp = DefaultFactory.INSTANCE;
        instance = temp;
      }
      return temp;
    }

    public final JsonReader createReader(InputStream inputStream) {
      // Bytes are decoded as UTF-8 whatever the platform default charset is.
      return createFromReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
    }

    public abstract JsonReader createFromReader(Reader reader);

    public abstract JsonReader createFromString(String str);
  }
}
