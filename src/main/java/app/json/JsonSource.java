/*
 * Callers peek for the next token kind, then call the matching begin, end or next method;
 * skipValue passes over one whole value, and every call may throw IOException.
 */
package app.json;

import java.io.IOException;

/**
 * The token calls a reader makes on the underlying tokenizer.
 */
public interface JsonSource {
  JsonToken peek() throws IOException;

  void beginArray() throws IOException;

  void endArray() throws IOException;

  void beginObject() throws IOException;

  void endObject() throws IOException;

  boolean hasNext() throws IOException;

  String nextName() throws IOException;

  String nextString() throws IOException;

  boolean nextBoolean() throws IOException;

  void nextNull() throws IOException;

  int nextInt() throws IOException;

  void skipValue() throws IOException;
}
