/*
 * Caches up to five company profiles by id, each valid for thirty minutes, and fetches missing,
 * stale or forced ones through the ICompanyProfile service. getCacheOrFetch returns the cached
 * profile, or returns the service observable, which stores each profile it emits through
 * addCompanyProfileToCache. Every addition and removal is recorded as a Sentry breadcrumb. A
 * LogoutEvent empties the cache.
 */
package dk.obmenex.jobindex.model

import android.util.LruCache
import dk.obmenex.jobindex.data.CompanyProfile
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ICompanyProfile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.util.Date

class CompanyProfileCache {
    companion object {
        /**
         * LruCache counts each entry as size 1 unless sizeOf is overridden, so this is a limit of
         * five profiles.
         */
        private const val CACHE_SIZE: Int = 5
        /**
         * 30 * 60 * 1000 = 1800000 ms.
         */
        private const val CACHE_DURATION_MS: Long = 30*60*1000

        private var cache: LruCache<Int, CompanyProfileCacheItem> = object : LruCache<Int, CompanyProfileCacheItem>(CACHE_SIZE) {
            // Runs on eviction, explicit removal, replacement of an existing key, and evictAll. A
            // profile without an id logs as "null".
            override fun entryRemoved(
                evicted: Boolean,
                key: Int?,
                oldValue: CompanyProfileCacheItem?,
                newValue: CompanyProfileCacheItem?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                val breadcrumb = Breadcrumb()
                breadcrumb.category = "CompanyProfileCache"
                breadcrumb.message = "Company profile removed from cache, id = %s".format(
                    oldValue?.companyProfile?.id
                )
                Sentry.addBreadcrumb(breadcrumb)
            }
        }

        private const val TAG = "CompanyProfileCache"
        private val logoutSubscription: Disposable = EventBus.getInstance()
                .asObservable()
                .ofType(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clear() }

        private fun addCompanyProfileToCache(companyProfile: CompanyProfile) {
            val breadcrumb = Breadcrumb()
            breadcrumb.category = "CompanyProfileCache"
            breadcrumb.message = "Company profile added to cache, id = %s".format(companyProfile.id);
            Sentry.addBreadcrumb(breadcrumb)

            // insertTime is set when the item is built, so a profile's age counts from when it was
            // stored.
            val cacheItem = CompanyProfileCacheItem()
            cacheItem.companyProfile = companyProfile
            // Putting an id that is already cached replaces the old item and fires entryRemoved
            // for it.
            cache.put(companyProfile.id, cacheItem)
        }

        fun clear() {
            cache.evictAll()
        }

        fun getCacheOrFetch(companyProfileId: Int, force: Boolean): Observable<CompanyProfile> {
            val cacheItem = cache.get(companyProfileId)
            // An item is fresh if it was inserted after now minus 30 minutes. Example: stored at
            // 10:00, it is fresh at 10:29 and stale at 10:31.
            val expireTime = Date(System.currentTimeMillis() - CACHE_DURATION_MS)

            if (!force && cacheItem != null && cacheItem.insertTime.after(expireTime)) {
                return Observable.just(cacheItem.companyProfile)
            }

            // The stale or forced entry is removed before fetching, so a failed fetch leaves no
            // entry for this id.
            if (cacheItem != null) {
                cache.remove(companyProfileId)
            }

            // No schedulers are set here, so the caller chooses the threads. Storing happens only
            // when the result is subscribed.
            return HTTPClient.service(ICompanyProfile::class.java).getCompanyProfile(companyProfileId)
                .doOnNext { companyProfile: CompanyProfile -> addCompanyProfileToCache(companyProfile) }
        }
    }
}
