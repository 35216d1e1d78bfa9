/*
 * Forwards every tracking call to each registered Tracker and derives app-wide foreground and
 * background events from activity lifecycles. trackActivityLifecycle turns one activity's events
 * into a running/stopped stream and pushes it into runningActivities. The pipeline built in init
 * merges these streams, counts running activities and calls trackForeground or trackBackground
 * when the settled state changes. The trackers list starts empty, so every call does nothing until
 * updateTrackers adds a tracker.
 */
package dk.obmenex.jobindex.tracking

import android.app.Application
import android.content.Context
import com.trello.rxlifecycle3.android.ActivityEvent
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.helper.ConsentController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TrackerDispatcher(private var app: Application?) : Tracker() {

    /**
     * Emits one Boolean stream per activity passed to trackActivityLifecycle, and each stream
     * yields true when that activity starts and false when it stops.
     */
    private val runningActivities = BehaviorSubject.create<Observable<Boolean>>()
    private val trackers: MutableList<Tracker>
    private var gaTrackerAdded = false
    private var firebaseTrackerAdded = false
    private var gemiusTrackerAdded = false

    init {
        trackers = ArrayList()
        // merge flattens all activity streams, and scan keeps a running-activity count seeded with
        // 0, which skip(1) drops. debounce then waits for 2 quiet seconds, and
        // distinctUntilChanged passes only real switches. For example, if A starts (count 1), B
        // starts (2) and A stops (1) within 2 seconds, only true arrives, and it is dropped if the
        // last result was also true.
        Observable.merge(runningActivities)
                .scan(0) { count, activityRunning ->
                    (count + if (activityRunning) 1 else -1)
                }
                .skip(1) // Skip initial state.
                .map { count -> count > 0 }
                .debounce(2, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .subscribe { isInForeground: Boolean ->
                    if (isInForeground) {
                        this.trackForeground()
                    } else {
                        trackBackground()
                    }
                }
    }

    /**
     * Adds a Gemius tracker at most once, and only when the current site has a non-empty Gemius
     * script id. initTracking runs on every call, so a change in statistics consent reaches the
     * SDK. Requires app to be non-null when the tracker is first added.
     */
    fun updateTrackers(context: Context) {
        val isGoogleAnalyticsActive = ConsentController.hasAcceptedStatistics
        val gemiusScriptId = GlobalState.getInstance().currentSite.gemiusScriptId
        if (!gemiusScriptId.isNullOrEmpty()) {
            if (!gemiusTrackerAdded) {
                trackers.add(Gemius(app!!))
                gemiusTrackerAdded = true
            }
            Gemius.initTracking(context)
        }
    }

    override fun trackStartup() {
        for (tracker in trackers) {
            tracker.trackStartup()
        }
    }

    override fun trackActivityLifecycle(events: Observable<ActivityEvent>) {
        // Maps START to true and STOP to false, and any other event keeps the last value.
        // skipWhile drops the false seed and anything before the first start, and
        // distinctUntilChanged collapses repeats, so the counter sees matched +1 and -1 steps. For
        // example, CREATE, START, RESUME, PAUSE, STOP yields just true, false.
        val activityRunning = events
                .scan(false) { running, event ->
                    when (event) {
                        ActivityEvent.START -> return@scan true
                        ActivityEvent.STOP -> return@scan false
                        else -> return@scan running
                    }
                }
                .skipWhile { running -> !running }
                .distinctUntilChanged()
        runningActivities.onNext(activityRunning)
        // Only trackers already registered at this point receive this activity's events.
        for (tracker in trackers) {
            tracker.trackActivityLifecycle(events)
        }
    }

    override fun trackForeground() {
        for (tracker in trackers) {
            tracker.trackForeground()
        }
    }

    override fun trackBackground() {
        for (tracker in trackers) {
            tracker.trackBackground()
        }
    }

    override fun trackScreen(screenName: String) {
        for (tracker in trackers) {
            tracker.trackScreen(screenName)
        }
    }

    override fun trackJobagentCreated() {
        for (tracker in trackers) {
            tracker.trackJobagentCreated()
        }
    }

    override fun trackJobagentUpdated() {
        for (tracker in trackers) {
            tracker.trackJobagentUpdated()
        }
    }

    override fun trackJobagentActivated() {
        for (tracker in trackers) {
            tracker.trackJobagentActivated()
        }
    }

    override fun trackJobagentDeactivated() {
        for (tracker in trackers) {
            tracker.trackJobagentDeactivated()
        }
    }

    override fun trackJobagentDeleted() {
        for (tracker in trackers) {
            tracker.trackJobagentDeleted()
        }
    }

    override fun trackJobAppetizer() {
        for (tracker in trackers) {
            tracker.trackJobAppetizer()
        }
    }

    override fun trackJobViewed() {
        for (tracker in trackers) {
            tracker.trackJobViewed()
        }
    }

    override fun trackJobSaved() {
        for (tracker in trackers) {
            tracker.trackJobSaved()
        }
    }

    override fun trackJobApplied() {
        for (tracker in trackers) {
            tracker.trackJobApplied()
        }
    }

    override fun trackJobRemoved() {
        for (tracker in trackers) {
            tracker.trackJobRemoved()
        }
    }

    override fun trackJobShared() {
        for (tracker in trackers) {
            tracker.trackJobShared()
        }
    }

    override fun trackLogin() {
        for (tracker in trackers) {
            tracker.trackLogin()
        }
    }

    override fun trackLogout() {
        for (tracker in trackers) {
            tracker.trackLogout()
        }
    }

    override fun trackOpenProfile() {
        for (tracker in trackers) {
            tracker.trackOpenProfile()
        }
    }

    override fun trackChangeSite() {
        for (tracker in trackers) {
            tracker.trackChangeSite()
        }
    }

    override fun trackChangeLanguage() {
        for (tracker in trackers) {
            tracker.trackChangeLanguage()
        }
    }

    override fun trackOpenViaUrl(url: String) {
        for (tracker in trackers) {
            tracker.trackOpenViaUrl(url)
        }
    }

    override fun trackRateAppShown() {
        for (tracker in trackers) {
            tracker.trackRateAppShown()
        }
    }

    override fun trackRateAppClicked() {
        for (tracker in trackers) {
            tracker.trackRateAppClicked()
        }
    }

    override fun trackCompanyProfileViewed() {
        for (tracker in trackers) {
            tracker.trackCompanyProfileViewed()
        }
    }

    /**
     * Like every forwarding method here, this calls the trackers in the order updateTrackers added
     * them.
     */
    override fun trackProfileCreated() {
        for (tracker in trackers) {
            tracker.trackProfileCreated()
        }
    }
}
