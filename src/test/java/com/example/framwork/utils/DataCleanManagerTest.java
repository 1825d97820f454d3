/*
 * Writes files into the internal and external cache directories and checks the size text
 * DataCleanManager reports after each write and after clearing.
 */
package com.example.framwork.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cache size the settings screen shows counts both cache dirs, nested files included. */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeOverBothCacheDirsAndClearing() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Empty caches read "0K".
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "small.bin"), 1000);
        // 1000 bytes is under 1024, so it still reads "0K".
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "glide/a/b.bin"), 1048);
        // 1000 + 1048 = 2048 bytes, exactly 2 KB, which shows that a file two folders deep is
        // counted.
        assertEquals("2.00KB", DataCleanManager.getTotalCacheSize(context));
        write(new File(context.getExternalCacheDir(), "video.bin"), 3 * 1024 * 1024 - 2048 + 10 * 1024);
        // 2048 + 3 MB − 2048 + 10 KB = 3 MB + 10 KB, about 3.0098 MB, shown as "3.01MB"; the
        // external cache directory is counted too.
        assertEquals("3.01MB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        // Clearing empties the cache directory but leaves the directory in place.
        assertTrue(context.getCacheDir().isDirectory());
    }
}
