/*
 * Shows a blocking update screen. Its header, description and button come from each UpdateStatus
 * that Update.startUpdate emits, and that subscription is bound to the activity lifecycle. The
 * button handler either reruns the update flow or opens the link it received. Sentry breadcrumbs
 * mark each step.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.trello.rxlifecycle3.components.RxActivity
import dk.obmenex.jobindex.databinding.ActivityBlockAppBinding
import io.sentry.Breadcrumb
import io.sentry.Sentry

class BlockAppActivity : RxActivity(){

  /**
   * Stays null until an UpdateStatus arrives; startUpdate uses null to choose rerunning the update
   * over opening a link.
   */
  private var buttonLink: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    breadcrumb("onCreate")

    val binding: ActivityBlockAppBinding = ActivityBlockAppBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // bindToLifecycle ends the subscription with the activity, so the views below are not touched
    // after it is gone.
    Update.startUpdate(this)
        .compose(this.bindToLifecycle())
        .subscribe { updateStatus  ->
          breadcrumb("in startUpdate subscription")
          if (updateStatus.updateDescription != null) {
            findViewById<TextView>(R.id.update_description).text = updateStatus.updateDescription
          }
          if (updateStatus.updateHeader != null) {
            findViewById<TextView>(R.id.update_header).text = updateStatus.updateHeader
          }
          val updateButton = findViewById<Button>(R.id.update_button)
          // A null buttonText keeps the layout's own button; an empty string hides the button.
          if (updateStatus.buttonText != null) {
            if (updateStatus.buttonText!!.isEmpty()){
              updateButton.visibility = View.GONE
            } else {
              updateButton.text = updateStatus.buttonText
            }
          }
          buttonLink = updateStatus.buttonLink
        }
  }

  fun breadcrumb(message: String) {
    val breadcrumb = Breadcrumb()
    breadcrumb.category = "BlockAppActivity"
    breadcrumb.type = "debug"
    breadcrumb.message = message
    Sentry.addBreadcrumb(breadcrumb)
  }

  fun startUpdate(view: View){
    breadcrumb("startUpdate")
    if (buttonLink == null){
      // This subscription is not bound to the lifecycle, unlike the one in onCreate.
      Update.startUpdate(this).subscribe()
    } else {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buttonLink)))
    }
  }

}
