/*
 * Holds one process-wide instance that wraps a DiskLruCache, which opens lazily on first use with
 * one value slot per entry. Each method that takes a key first hashes it through SafeKeyGenerator,
 * so callers always pass their own keys. Strings are stored in slot 0. put, get, remove and the
 * editor methods catch IOException themselves and return null or do nothing instead of throwing.
 * closeCache closes the cache and clears the instance, so a later get builds a new wrapper with
 * fresh arguments.
 */
package com.obvotro.reader.utils.diskcache;

import com.obvotro.reader.utils.diskcache.lru.DiskLruCache;
import com.obvotro.reader.utils.diskcache.lru.Util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DiskCacheWrapper {
    static final int APP_VERSION = 1;
    static final int VALUE_COUNT = 1;
    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, passed to DiskLruCache.open as its maximum size.
     */
    static int DEFAULT_DISK_CACHE_SIZE = 300 * 1024 * 1024;

    /**
     * Shared instance. It is set by get and cleared by closeCache.
     */
    private static DiskCacheWrapper wrapper;
    private DiskLruCache mDiskLruCache;
    private long mMaxSize = DEFAULT_DISK_CACHE_SIZE;
    private File mDirectory;

    private SafeKeyGenerator mKeyGenerator;

    private DiskCacheWrapper(File directory, long size) {
        mDirectory = directory;
        mMaxSize = size;
        mKeyGenerator = new SafeKeyGenerator();
    }

    /**
     * Double-checked creation means directory and size only take effect on the first call, or the
     * first call after closeCache. Later calls return the existing instance whatever they pass.
     */
    public static DiskCacheWrapper get(File directory, long size) {
        if (wrapper == null) {
            synchronized (DiskCacheWrapper.class) {
                if (wrapper == null) {
                    wrapper = new DiskCacheWrapper(directory, size);
                }
            }
        }
        return wrapper;
    }

    public static DiskCacheWrapper get(File directory) {
        return get(directory, DEFAULT_DISK_CACHE_SIZE);
    }

    /**
     * Synchronized so that two threads on first use do not open the cache twice.
     */
    private synchronized DiskLruCache getDiskCache() throws IOException {
        if (mDiskLruCache == null) {
            mDiskLruCache = DiskLruCache.open(mDirectory, APP_VERSION, VALUE_COUNT, mMaxSize);
        }
        return mDiskLruCache;
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * Expiry is set only when expiresTime is above zero, so the -1 from the short overload stores
     * without one.
     */
    public void put(String key, String value, long expiresTime) {
        key = mKeyGenerator.getSafeKey(key);
        DiskLruCache.Editor editor = null;
        try {
            editor = getDiskCache().edit(key);
            editor.set(0, value);
            if (expiresTime > 0) {
                editor.setExpires(expiresTime);
            }
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // Aborting releases the edit left open when set or commit throws.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException | IllegalStateException ignored) {
                }
            }
        }
    }

    public DiskLruCache.Editor getEditor(String key) {
        return getEditor(key, -1L);
    }

    /**
     * The editor comes back uncommitted, so the caller must commit or abort it. It returns null if
     * opening or editing throws.
     */
    public DiskLruCache.Editor getEditor(String key, long expiresTime) {
        String filekey = mKeyGenerator.getSafeKey(key);
        DiskLruCache.Editor editor = null;
        try {
            editor = getDiskCache().edit(filekey);
            if (expiresTime > 0) {
                editor.setExpires(expiresTime);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return editor;
    }

    public String get(String key) {
        key = mKeyGenerator.getSafeKey(key);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = getDiskCache().get(key);
            if (snapshot == null) {
                return null;
            }
            return snapshot.getString(0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    /**
     * The snapshot is not closed here, so the returned stream stays open until the caller closes
     * it, for example through close.
     */
    public InputStream getInputStream(String key) {
        key = mKeyGenerator.getSafeKey(key);
        InputStream inputStream = null;
        try {
            DiskLruCache.Snapshot snapshot = getDiskCache().get(key);
            if (snapshot == null) {
                return null;
            }
            inputStream = snapshot.getInputStream(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    public void close(Closeable c) {
        Util.closeQuietly(c);
    }

    /**
     * If the cache was never opened, getDiskCache opens it first and then closes it. If close
     * throws, the instance is kept.
     */
    public void closeCache() {
        try {
            getDiskCache().close();
            wrapper = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void remove(String key) {
        key = mKeyGenerator.getSafeKey(key);
        try {
            getDiskCache().remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the whole cache, so no key is hashed.
     */
    public void clearCache() {
        try {
            getDiskCache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
