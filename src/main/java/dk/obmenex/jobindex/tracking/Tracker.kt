/*
 * Base class for analytics back ends in which every event method is an open no-op. A subclass
 * overrides only the events it reports, and TrackerDispatcher can forward every call to each
 * registered tracker without type checks.
 */
package dk.obmenex.jobindex.tracking

import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable

abstract class Tracker {
    open fun trackStartup() {}

    /**
     * Receives the lifecycle event stream of one activity, as TrackerDispatcher passes it on for
     * each activity it is given.
     */
    open fun trackActivityLifecycle(events: Observable<ActivityEvent>) {}

    open fun trackForeground() {}

    open fun trackBackground() {}

    open fun trackScreen(screenName: String) {}

    open fun trackJobagentCreated() {}

    open fun trackJobagentUpdated() {}

    open fun trackJobagentActivated() {}

    open fun trackJobagentDeactivated() {}

    open fun trackJobagentDeleted() {}

    open fun trackJobAppetizer() {}

    open fun trackJobViewed() {}

    open fun trackJobSaved() {}

    open fun trackJobApplied() {}

    open fun trackJobRemoved() {}

    open fun trackJobShared() {}

    open fun trackLogin() {}

    open fun trackLogout() {}

    open fun trackProfileCreated() {}

    open fun trackOpenProfile() {}

    open fun trackChangeSite() {}

    open fun trackChangeLanguage() {}

    open fun trackOpenViaUrl(url: String) {}

    open fun trackRateAppClicked() {}

    open fun trackRateAppShown() {}

    open fun trackCompanyProfileViewed() {}
}
