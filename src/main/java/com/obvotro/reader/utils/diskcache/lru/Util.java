/*
 * Helpers for the disk cache: md5 turns any text into a valid key, closeQuietly closes streams
 * while swallowing checked failures, and deleteContents empties a directory tree.
 */
package com.obvotro.reader.utils.diskcache.lru;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Util {

    static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text: 32 characters, a valid cache key.
     */
    public static String md5(String text) {
        try {
            // MD5 is a required algorithm on every Java platform.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first; the mask drops the sign
                // that >> carries, so byte -1 gives "ff" rather than a negative digit.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Runtime exceptions still propagate; only checked ones are ignored.
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first so their own delete can succeed; a file already
                // gone counts as deleted.
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
