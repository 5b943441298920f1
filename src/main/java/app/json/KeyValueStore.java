/*
 * Generic get and put contract. Behaviour on missing keys is left to implementations.
 */
package app.json;

public interface KeyValueStore<K, V> {
  V get(K k);

  void put(K k, V v);
}
