/*
 * Turns cache keys into MD5 hashes via Util.md5, remembering the 100 most recently used results so
 * repeated keys skip rehashing.
 */
package com.obvotro.reader.utils.diskcache;

import android.support.v4.util.LruCache;

import com.obvotro.reader.utils.diskcache.lru.Util;

public class SafeKeyGenerator {

	private final LruCache<String, String> loadIdToSafeHash = new LruCache<String, String>(100);

	public String getSafeKey(String key) {
		String safeKey;
		// Memoizes md5 hashes of recently used keys
		synchronized (loadIdToSafeHash) {
			safeKey = loadIdToSafeHash.get(key);
		}
		// Hashing runs outside the lock, so two threads may hash the same key at once. Both get
		// the same result.
		if (safeKey == null) {
			safeKey = Util.md5(key);
		}

		// Putting the key back on every call, hits included, marks it as recently used.
		synchronized (loadIdToSafeHash) {
			loadIdToSafeHash.put(key, safeKey);
		}
		return safeKey;
	}
}
