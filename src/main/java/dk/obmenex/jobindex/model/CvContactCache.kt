/*
 * Keeps CV contact lookups in a process-wide map keyed by contact id. Each entry holds either a
 * fetched response or a marker that the contact belongs to another user. Entries have no expiry
 * and stay until removed or until a LogoutEvent clears the map.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.CvContactCacheItem
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap

class CvContactCache {
    companion object {
        var cvContacts = HashMap<Int, CvContactCacheItem>()
        private val logoutSubscription: Disposable = EventBus.getInstance()
                .asObservable()
                .ofType(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clear() }

        fun addResponseToCache(cvContactResponse: CvContactResponse) {
            val item = CvContactCacheItem()
            item.response = cvContactResponse
            item.isWrongUser = false
            // The key is the id of the response's contact, which must be non-null; an existing
            // entry for that id is replaced.
            cvContacts[cvContactResponse.contact!!.id] = item
        }

        fun addWrongUserToCache(id: Int) {
            val item = CvContactCacheItem()
            // No response is set on this item, so readers should check isWrongUser before using
            // the response.
            item.isWrongUser = true
            cvContacts[id] = item
        }

        fun removeFromCache(cvContactId: Int) {
            cvContacts.remove(cvContactId)
        }

        fun getCvContact(cvContactId: Int): CvContactCacheItem? {
            return cvContacts[cvContactId]
        }

        fun clear() {
            cvContacts.clear()
        }
    }
}
