package com.obvotro.reader;

import java.io.File;

/**
 * App-wide settings. CACHE_FILE_DIR is the folder of the disk cache (DiskCacheWrapper), inside
 * the app's cache directory.
 */
public class ConfigManager {

    public static final String CACHE_FILE_DIR =
            ObvoTroApplication.getRSApplication().getCacheDir().getAbsolutePath() + File.separator + "disk_cache";
}
