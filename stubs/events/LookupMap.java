// Stand-in for the Tapjoy SDK's lookup map (placements by name): get and put over a hash map.
package events;

import app.json.KeyValueStore;
import java.util.HashMap;

public class LookupMap<K, V> implements KeyValueStore<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    @Override
    public V get(K key) {
        return map.get(key);
    }

    @Override
    public void put(K key, V value) {
        map.put(key, value);
    }
}
