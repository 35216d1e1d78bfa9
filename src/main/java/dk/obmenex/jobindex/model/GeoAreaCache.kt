/*
 * Keeps an in-memory map from geo area id to suggestion, filled as a side effect of every call to
 * the areas service. getCacheOrFetch serves cached ids directly and fetches only the missing ones
 * in one request, then returns everything in the order the ids were given. Requests are subscribed
 * on the io scheduler, and results are cached and delivered on the main thread.
 */
package dk.obmenex.jobindex.model

import android.util.Pair
import android.util.SparseArray

import dk.obmenex.jobindex.data.GeoAreaResult
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IAreas

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GeoAreaCache {

    private val cache = SparseArray<GeoAreaSuggestion>()

    /**
     * An empty id list returns an empty stream without making a request. Each response is cached
     * whole and then split into one emission per suggestion. A null results list emits nothing.
     */
    fun fetch(geoAreaIds: List<Int>): Observable<GeoAreaSuggestion> {
        if (geoAreaIds.isEmpty()) {
            return Observable.empty()
        }
        return HTTPClient.service(IAreas::class.java).fetchAreas(geoAreaIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheResult)
                .flatMap { result -> Observable.fromIterable(result.results ?: emptyList()) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Ids the server does not return are simply absent from the list. Example: for [3, 7, 9] with
     * only 7 cached, 7 comes from the cache and fetch([3, 9]) is made once.
     */
    fun getCacheOrFetch(geoAreaIds: List<Int>): Single<List<GeoAreaSuggestion>> {
        return Observable.fromIterable(geoAreaIds)
                .map { areaId -> Pair.create(areaId, cache.get(areaId)) }
                .groupBy { areaIdAndSuggestion -> areaIdAndSuggestion.second != null }
                .flatMap { group ->
                    if (group.key!!) {
                        return@flatMap group.map { areaIdAndSuggestion -> areaIdAndSuggestion.second }
                    } else {
                        return@flatMap group.map { areaIdAndSuggestion -> areaIdAndSuggestion.first }.toList().toObservable()
                                .flatMap(this::fetch)
                    }
                }
                .toSortedList({ suggestion1, suggestion2 -> Integer.compare(geoAreaIds.indexOf(suggestion1.id), geoAreaIds.indexOf(suggestion2.id)) }, Math.max(1, geoAreaIds.size))
    }

    fun featuredAreas(): Observable<GeoAreaResult> {
        return HTTPClient.service(IAreas::class.java).fetchFeaturedAreas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheResult)
    }

    fun suggestName(query: String?): Observable<GeoAreaResult> {
        return HTTPClient.service(IAreas::class.java).fetchSuggestedName(query!!, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::cacheResult)
    }

    /**
     * A later suggestion with the same id overwrites the earlier one.
     */
    private fun cacheResult(result: GeoAreaResult) {
        if (result.results != null) {
            for (geoArea in result.results) {
                this.cache.put(geoArea.id, geoArea)
            }
        }
    }
}
