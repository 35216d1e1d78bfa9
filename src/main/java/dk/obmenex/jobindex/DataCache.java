/*
 * Keeps one app-wide LRU cache of CacheEntry values keyed by string. Its capacity is a tenth of
 * the device memory class in bytes, and each entry is weighed by its own getSize(). initialize
 * must run before getInstance, which otherwise returns null.
 */
package dk.obmenex.jobindex;

import android.app.ActivityManager;
import android.content.Context;

import androidx.collection.LruCache;

public class DataCache extends LruCache<String, DataCache.CacheEntry> {

    private final static String TAG = "DataCache";

    public static abstract class CacheEntry {
        public abstract int getSize();
    }

    private static DataCache ourInstance;

    public static void initialize(Context context) {
        // cacheSize is memory class * 10 pct
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        int memoryClass = am.getMemoryClass() * 1024 * 1024;
        // A memory class of 192 gives 192 * 1024 * 1024 = 201,326,592 bytes, so the limit is
        // 20,132,659, and every getSize result counts against that byte total.
        int cacheSize = memoryClass / 10;

        ourInstance = new DataCache(cacheSize);
    }

    public static DataCache getInstance() { return ourInstance; }

    private DataCache(int size){
        super(size);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(String key, CacheEntry value) {
        return value.getSize();
    }
}
