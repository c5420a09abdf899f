/*
 * An LRU map that also records each key's insertion time. The access-ordered LinkedHashMap moves
 * an entry to the end on get or put. After each put, removeEldestEntry evicts the least recently
 * used entry once size exceeds maxEntries. insertTimes is kept in step on put, remove and
 * eviction.
 */
package fenterix.android.common.util2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimedLruCache<K,V> extends LinkedHashMap<K,V> {
	private int maxEntries;
	private Map<K, Long> insertTimes;
	
	public TimedLruCache(int initialCapacity, int maxEntries) {
		super(initialCapacity, .75F, true);
		this.maxEntries = maxEntries;
		this.insertTimes = new HashMap<K, Long>(initialCapacity, .75F);
	}
		
	@Override
	public V remove(Object key) {
		insertTimes.remove(key);
		return super.remove(key);
	}
	
	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// With maxEntries 2, a third distinct put makes size 3, so the least recently accessed key
		// is evicted.
		boolean remove = size() > maxEntries;
		if (remove) {
			insertTimes.remove(eldest.getKey());
		}
		return remove;
	}
	
	public boolean contains(K key) {
		return containsKey(key);
	}
	
	@Override
	public V put(K key, V value) {
		insertTimes.put(key, System.currentTimeMillis());
		return super.put(key, value);
	}
}
