package dk.obmenex.jobindex

import android.view.View
import android.widget.TextView
import dk.obmenex.jobindex.data.Badges
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Wires the contacts and applications tab items to BadgeUpdatedEvent, LoginEvent and LogoutEvent
 * from the EventBus.
 */
class Badge {

  /**
   * Event carrying new badge numbers, or none to request a fresh fetch.
   */
  class BadgeUpdatedEvent() {
    var badges: Badges? = null

    /**
     * JSONObject.getInt throws JSONException if any of the three keys is missing or not numeric,
     * so no event is built from partial data.
     */
    constructor(jsonString: String) : this() {
      val json = JSONObject(jsonString)

      this.badges = Badges()
      badges!!.cv_contacts = json.getInt("cv_contacts")
      badges!!.applications = json.getInt("applications")
      badges!!.total = json.getInt("total")
    }
  }

  private var contactsView: View? = null
  private var applicationsView: View? = null

  private val badgeUpdatedListener: Disposable
  /**
   * Listen for login, as we need to read badges after.
   */
  private val loginListener: Disposable
  /**
   * Listen for logout, as we need to clear badges.
   */
  private val logoutListener: Disposable

  /**
   * Use this to display badges on tab bar buttons.
   * @param contactsTabBarItem Item for MenuTabView.
   * @param applicationsTabBarItem Item for MenuTabView.
   */
  constructor(contactsTabBarItem: View?, applicationsTabBarItem: View?) {

    contactsView = contactsTabBarItem
    applicationsView = applicationsTabBarItem

    // Null badges in the event mean "fetch them", not "clear them". All three listeners observe on
    // the main thread because setBadges touches views.
    badgeUpdatedListener = EventBus.getInstance().asObservable().ofType(BadgeUpdatedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe( { badgeEvent ->
          val badges = badgeEvent.badges
          if (badges != null) {
            setBadges(badges)
          } else {
            updateBadges()
          }
        }, LogErrorToSentryAction())

    // We listen for login so we can fetch badges
    loginListener = EventBus.getInstance().asObservable().ofType(LoginEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Update badges to set correct values.
          updateBadges()
        }, LogErrorToSentryAction())

    // Listen for logout to clear badges
    logoutListener = EventBus.getInstance().asObservable().ofType(LogoutEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Reset badges
          setBadges(Badges())
        }, LogErrorToSentryAction())
  }

  fun destroy() {
    badgeUpdatedListener.dispose()
    loginListener.dispose()
    logoutListener.dispose()
    contactsView = null
    applicationsView = null
  }

  /**
   * Fetch fresh badges.
   */
  fun updateBadges() {
    // With no state or a logged-out state, nothing is fetched and the badges keep whatever they
    // last showed.
    val currentState = UserState.state
    if (currentState != null && currentState.isLoggedIn()) {
      HTTPClient.service(IUser::class.java).getBadges()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe( { b -> setBadges(b)}, LogErrorToSentryAction())
    }
  }

  /**
   * Apply badges to the UI
   * @param badges Object with numbers to display.
   */
  private fun setBadges(badges: Badges) {

    // Capped at 99 so the badge shows at most two digits. For example, 150 contacts shows "99".
    val contactsBadge = Math.min(99, badges.cv_contacts)
    val contactsBadgeText: TextView? = contactsView!!.findViewById(R.id.badge_text)
    val contactsBadgeView: View? = contactsView!!.findViewById(R.id.badge_layout)
    doSetBadges(contactsBadgeText, contactsBadgeView, contactsBadge)

    val applicationsBadge = Math.min(99, badges.applications)
    val applicationsBadgeText: TextView? = applicationsView!!.findViewById(R.id.badge_text)
    val applicationsBadgeView: View? = applicationsView!!.findViewById(R.id.badge_layout)
    doSetBadges(applicationsBadgeText, applicationsBadgeView, applicationsBadge)

  }

  /**
   * Does nothing if the tab item has no badge_text or badge_layout. A count of zero or below hides
   * the badge; the text is still updated.
   */
  private fun doSetBadges(textView: TextView?, view: View?, number: Int) {
    if (view != null && textView != null) {
      textView.text = number.toString()
      view.visibility = if (number > 0) View.VISIBLE else View.GONE
      view.invalidate()
      textView.invalidate()
    }
  }

}
