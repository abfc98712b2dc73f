/*
 * Helpers shared by the Robolectric tests: a polling wait that keeps draining the main looper, and
 * a writer for a small image file.
 */
package com.solvelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

public class TestSupport {
    /**
     * Runs the main looper until work done off the main thread has come back to it.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, and each sleep is followed by running
        // the tasks queued on the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A 1x1 PNG image file.
     */
    public static File writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Flag 0 is Base64.DEFAULT, and any existing file at this path is overwritten.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        return file;
    }
}
