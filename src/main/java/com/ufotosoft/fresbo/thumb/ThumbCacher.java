/*
 * A singleton shared by all callers, so its cache and its threads serve the whole process. Each
 * getBitmap call checks the cache, downloads and decodes on a miss, caches successes, and posts
 * the result back to the main thread.
 */
package com.ufotosoft.fresbo.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps by URL off the main thread, keeps the latest ones, and answers on the main thread (null on failure).
 */
public class ThumbCacher {
    private static final ThumbCacher sInstance = new ThumbCacher();
    /**
     * LruCache counts entries here, not bytes. It holds at most 32 bitmaps and evicts the least
     * recently used one first.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<>(32);
    /**
     * At most two downloads run at once; later requests wait in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    public interface OnLoadResThumbListener {
        void onLoadResThumb(Bitmap bitmap);
    }

    public static ThumbCacher getInstance() {
        return sInstance;
    }

    public void getBitmap(Context context, final String url, final OnLoadResThumbListener listener) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread made
        // the call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mExecutor.execute(() -> {
            Bitmap bitmap = url == null ? null : mCache.get(url);
            if (bitmap == null && url != null) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only successes are cached, so a failed URL is tried again on the next request.
                if (bitmap != null) {
                    mCache.put(url, bitmap);
                }
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> listener.onLoadResThumb(result));
        });
    }
}
