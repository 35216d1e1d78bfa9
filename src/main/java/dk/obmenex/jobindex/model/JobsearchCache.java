package dk.obmenex.jobindex.model;

import android.util.LruCache;

import io.reactivex.Observable;

import java.util.Date;

public class JobsearchCache {

    private final static String TAG = "JobsearchCache";


    private static final int CACHE_SIZE = 5;
    /**
     * Thirty minutes: 1000 * 60 * 30 = 1,800,000 ms.
     */
    private static final long CACHE_DURATION_MS = 1000 * 60 * 30;
    private static final JobsearchCache instance = new JobsearchCache();

    private LruCache<Query, Jobsearch> cache;


    public static Observable<Jobsearch> getResult(Query q, boolean reload) {
        final JobsearchCache cache = JobsearchCache.instance;
        Jobsearch result = cache.cache.get(q);
        // The freshness cutoff, thirty minutes ago; only a result loaded after it is served from
        // the cache.
        Date cutoff = new Date(System.currentTimeMillis() - CACHE_DURATION_MS);

        if(!reload && result != null && result.getLoadTime().after(cutoff)) {
            return Observable.just(result);
        }

        // Dropping the old entry first means a failed load leaves nothing stale behind.
        if(result != null) {
            cache.cache.remove(q);
        }

        return Jobsearch.load(q)
                .doOnNext(res -> {
                    cache.cache.put(q, res);
                });
    }

    public static void clear() {
        // A query whose job agent id changed after its result was stored (saved as an agent, or
        // its agent deleted) is no longer found under its key, so evictAll, which removes key by
        // key, would never see the cache empty and throw: a new cache drops everything.
        instance.cache = new LruCache<>(CACHE_SIZE);
    }

    private JobsearchCache() {
        cache = new LruCache<Query, Jobsearch>(CACHE_SIZE) {
            @Override
            protected void entryRemoved(boolean evicted, Query key, Jobsearch oldValue, Jobsearch newValue) {
            }
        };
    }
}
