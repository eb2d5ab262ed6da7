/*
 * Keeps the entry table in memory, rebuilt at open from the files, with each entry's total value
 * bytes in an access-ordered map whose sum is tracked in size. A read through get() opens one
 * stream per value and returns them together as a Snapshot. A write takes an Editor, which stages
 * values in .tmp files. commit() renames those over the value files, then updates expiry, size and
 * recency and trims the cache. After open(), the map, size and editing set change only under the
 * cache's monitor. Expiry is checked only when an entry is read.
 */
package com.obvotro.reader.utils.diskcache.lru;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A size-bounded disk cache. Each entry holds {@code valueCount} string values, stored as the
 * files {@code key.0 .. key.(n-1)} in the directory, and may carry an expiry time (an absolute
 * time in ms, stored in {@code key.expires}); an expired entry reads as absent and is removed.
 * When the values together exceed {@code maxSize} bytes, the least recently used entries are
 * removed. The recency order survives a reopen through the files' modification times. A change
 * of {@code appVersion} or {@code valueCount} clears the directory.
 */
public final class DiskLruCache implements Closeable {

    private static final String VERSION_FILE = "cache.version";
    private static final String EXPIRES_SUFFIX = ".expires";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Keys are lower-case letters, digits, '_' and '-', 1 to 64 characters long; a 32-character
     * md5 hex string fits.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,64}");

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Sum of the value files' lengths in bytes; the expiry and version files are not counted.
     */
    private long size;
    /**
     * Once set, public operations throw and any later commit is handled as an abort.
     */
    private boolean closed;
    /** key -> size of its values in bytes, in access order (eldest first). */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Keys with an unfinished Editor; there is at most one per key, and trimming and remove()
     * leave these keys alone.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create cache directory " + directory);
        }
        // For appVersion 3 and valueCount 2 this is "3,2". Any mismatch with the stored text wipes
        // the directory, version file included, before the new version is written.
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!versionFile.exists() || !version.equals(readText(versionFile))) {
            Util.deleteContents(directory);
            writeText(versionFile, version);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        // Entries are loaded first, so a maxSize smaller than last time evicts the oldest entries
        // down to the limit at once.
        cache.trimToSize();
        return cache;
    }

    /** Rebuilds the entry table from the files, oldest modification first; drops half-written entries. */
    private void readEntries() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        List<File> firstValues = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
            } else if (name.endsWith(".0")) {
                firstValues.add(file);
            }
        }
        File[] sorted = firstValues.toArray(new File[0]);
        // Sorting by modification time, oldest first, and inserting in that order makes the map's
        // eldest-first order match the recency recorded on disk.
        Arrays.sort(sorted, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : sorted) {
            String key = file.getName().substring(0, file.getName().length() - 2);
            long length = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File value = valueFile(key, i);
                if (!value.exists()) {
                    complete = false;
                    break;
                }
                length += value.length();
            }
            if (complete) {
                entries.put(key, length);
                size += length;
            } else {
                // An entry missing any of its valueCount files is deleted rather than loaded.
                deleteFiles(key);
            }
        }
    }

    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        // get() (not containsKey) moves the entry to the most recently used end.
        if (entries.get(key) == null) {
            return null;
        }
        if (isExpired(key)) {
            remove(key);
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(valueFile(key, i));
            }
        } catch (IOException e) {
            // If any value fails to open, the streams already open are closed and the read reports
            // the entry as absent, though it stays in the table.
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
            return null;
        }
        // Keeps the recency across reopens.
        valueFile(key, 0).setLastModified(System.currentTimeMillis());
        return new Snapshot(ins);
    }

    /**
     * Returns an editor for the entry, or null when another edit of it is in progress.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        // Set.add returns false when the key is already being edited; an editor may also be opened
        // for a key with no entry yet.
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    /**
     * Drops the entry; returns false when there was none (or it is being edited).
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Long length = entries.get(key);
        if (length == null || editing.contains(key)) {
            return false;
        }
        deleteFiles(key);
        entries.remove(key);
        size -= length;
        return true;
    }

    public synchronized long size() {
        return size;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /** Closing twice is harmless. */
    @Override
    public synchronized void close() throws IOException {
        // Only sets the flag: open snapshots and editors stay as they are, and an editor committed
        // afterwards is aborted.
        closed = true;
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        close();
        synchronized (this) {
            Util.deleteContents(directory);
            entries.clear();
            size = 0;
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        String key = editor.key;
        // The key is freed first, whatever the outcome, so a new editor can be taken even if the
        // commit later throws.
        editing.remove(key);
        if (closed) {
            success = false;
        }
        // An existing entry may be partly rewritten, and unset values keep their current files:
        // with valueCount 2 and only index 1 set, key.0 is kept.
        if (success && !entries.containsKey(key)) {
            // A new entry needs every value.
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    success = false;
                    break;
                }
            }
        }
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                // Discards the staged values; deleting a tmp file that was never written just
                // returns false.
                tmpFile(key, i).delete();
            }
            return;
        }
        for (int i = 0; i < valueCount; i++) {
            if (editor.written[i]) {
                rename(tmpFile(key, i), valueFile(key, i));
            }
        }
        File expires = new File(directory, key + EXPIRES_SUFFIX);
        // There are three cases: a positive time is written as absolute ms, setExpires(0) removes
        // the expiry file, and an editor that never called setExpires leaves any existing expiry
        // in place.
        if (editor.expiresAt > 0) {
            writeText(expires, String.valueOf(editor.expiresAt));
        } else if (editor.touchedExpiry) {
            expires.delete();
        }
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            // Size is taken from the files on disk after the renames, so it also covers values
            // kept from before.
            length += valueFile(key, i).length();
        }
        Long old = entries.put(key, length);
        // Adjusts size by the difference: an entry going from 100 to 150 bytes adds 50, and a new
        // one adds its full length.
        size += length - (old == null ? 0 : old);
        // put() on the access-ordered map already moved the key to the newest end; the timestamp
        // carries that order to the next open.
        valueFile(key, 0).setLastModified(System.currentTimeMillis());
        trimToSize();
    }

    private void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        // Walks the entries eldest first until size fits. With maxSize 100 and entries A 60 then B
        // 50 (110 in total), A is removed, leaving 50. Keys under edit are skipped. An entry
        // larger than maxSize on its own is removed as well, even if it was just committed.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            deleteFiles(eldest.getKey());
            size -= eldest.getValue();
            it.remove();
        }
    }

    private boolean isExpired(String key) {
        File expires = new File(directory, key + EXPIRES_SUFFIX);
        if (!expires.exists()) {
            return false;
        }
        try {
            // An entry is expired once the stored absolute time is earlier than now; an unreadable
            // or non-numeric file counts as never expiring.
            return Long.parseLong(readText(expires).trim()) < System.currentTimeMillis();
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    private void deleteFiles(String key) throws IOException {
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            // A file that is already gone is not an error; one that still exists after a failed
            // delete is.
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        }
        new File(directory, key + EXPIRES_SUFFIX).delete();
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tmpFile(String key, int index) {
        return new File(directory, key + "." + index + TMP_SUFFIX);
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void validateKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,64}: \"" + key + "\"");
        }
    }

    private static void rename(File from, File to) throws IOException {
        // The target is deleted first because File.renameTo gives no guarantee of replacing an
        // existing file on every platform.
        if (to.exists() && !to.delete()) {
            throw new IOException("failed to replace " + to);
        }
        if (!from.renameTo(to)) {
            throw new IOException("failed to rename " + from + " to " + to);
        }
    }

    static String readText(File file) throws IOException {
        return readFully(new FileInputStream(file));
    }

    private static String readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), Util.UTF_8);
        } finally {
            Util.closeQuietly(in);
        }
    }

    private static void writeText(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(Util.UTF_8));
        } finally {
            Util.closeQuietly(out);
        }
    }

    /** The values of one entry as they were when it was read. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            // The caller reads the stream as it is, and Snapshot.close() closes it along with the
            // rest; an index outside 0..valueCount-1 throws.
            return ins[index];
        }

        public String getString(int index) throws IOException {
            return readFully(ins[index]);
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
        }
    }

    /** Writes an entry; nothing is visible until commit(). */
    public final class Editor {
        private final String key;
        /**
         * Marks which indices have a staged tmp file; commit renames only these.
         */
        private final boolean[] written = new boolean[valueCount];
        private long expiresAt;
        /**
         * Tells clearing the expiry (setExpires with 0 or less) apart from leaving it unchanged.
         */
        private boolean touchedExpiry;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) throws IOException {
            checkOpen();
            writeText(tmpFile(key, index), value);
            written[index] = true;
        }

        /**
         * The entry expires this many ms after the edit; 0 or less means never.
         */
        public void setExpires(long expiresTime) {
            touchedExpiry = true;
            // Converted to an absolute time at this call: setExpires(60000) at time t stores t +
            // 60000, so the clock starts here, not at commit.
            expiresAt = expiresTime > 0 ? System.currentTimeMillis() + expiresTime : 0;
        }

        public void commit() throws IOException {
            checkOpen();
            // Marked done before completing, so an exception from completeEdit still leaves the
            // editor finished.
            done = true;
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            checkOpen();
            done = true;
            completeEdit(this, false);
        }

        private void checkOpen() {
            if (done) {
                throw new IllegalStateException("edit already finished");
            }
        }
    }
}
