/*
 * Sends page-view hits to the Gemius audience SDK and keeps its user tracking in line with
 * statistics consent. Construction sets the SDK's app info, hit collector host and the current
 * site's script id, then calls initTracking. trackStartup and trackScreen each build and send a
 * full page-view event, and trackScreen adds the screen name as an extra parameter.
 */
package dk.obmenex.jobindex.tracking

import android.app.Application
import android.content.Context
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.helper.ConsentController

class Gemius(app: Application) : Tracker() {

    internal var appContext: Context

    init {
        appContext = app.applicationContext
        Config.setAppInfo("dk.stepstone.StepStone",
                "4.39.0")
        AudienceConfig.getSingleton().setHitCollectorHost("https://gadk.hit.gemius.pl")
        AudienceConfig.getSingleton().setScriptIdentifier(GlobalState.getInstance().currentSite.gemiusScriptId)
        initTracking(this.appContext)
    }

    override fun trackStartup() {
        // Exceptions from the SDK are caught and dropped, so a tracking failure does not reach the
        // caller.
        try {
            val event = AudienceEvent(appContext)
            event.eventType = BaseEvent.EventType.FULL_PAGEVIEW
            event.sendEvent()
        } catch (e: Exception) {
            // Tracking failures are ignored.
        }

    }

    override fun trackScreen(screenName: String) {
        // The same error handling as trackStartup applies here.
        try {
            val event = AudienceEvent(appContext)
            event.eventType = BaseEvent.EventType.FULL_PAGEVIEW
            event.addExtraParameter("typology", screenName)
            event.sendEvent()
        } catch (e: Exception) {
            // Tracking failures are ignored.
        }

    }

    companion object {

        var gemiusUserAgent: String? = null

        /**
         * Safe to call again after consent changes. It switches user tracking on or off to match
         * consent and clears the SDK's tracking cookies when consent is missing.
         */
        fun initTracking(context: Context) {
            Config.setUserTrackingEnabled(ConsentController.hasAcceptedStatistics)
            if (!ConsentController.hasAcceptedStatistics) {
                Config.clearTrackingCookies(context)
            }
            // Cache the user agent resolved by the SDK
            Config.getSdkUserAgent(context, object : Config.UserAgentCallback {
                override fun onUserAgentResolved(userAgent: String) {
                    // gemiusUserAgent stays null until the SDK invokes this callback.
                    gemiusUserAgent = userAgent
                }
            })
        }
    }


}
