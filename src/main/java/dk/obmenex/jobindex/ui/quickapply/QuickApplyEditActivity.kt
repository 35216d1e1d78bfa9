/*
 * Hosts a QuickApplyFragment in a bottom panel that slides up after its first layout and slides
 * down and fades out before the activity finishes. The starting QuickApplyType comes from the
 * intent extra written by start, or from saved state after recreation. It is stored as an ordinal,
 * converted back with QuickApplyType.fromInt and passed to the fragment. Back presses go to the
 * fragment, and the activity only closes itself when handleAction receives "close".
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.helper.ActionHandler
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyEditActivity : BaseActivity(), ActionHandler {
    private var quickApplyFragment: QuickApplyFragment? = null
    /**
     * Holds notSelected until onCreate reads the real value, and is written back as its ordinal in
     * onSaveInstanceState so recreation restores the same type.
     */
    var startOnType = QuickApplyType.notSelected


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_edit)


        // Saved state is checked first because it holds the value from before recreation; a
        // missing intent extra falls back to 0.
        if (savedInstanceState != null) {
            val startOnTypeInt = savedInstanceState.getInt("startOnType")
            startOnType = QuickApplyType.fromInt(startOnTypeInt)
        } else {
            val startOnTypeInt = intent.getIntExtra("startOnType", 0)
            startOnType = QuickApplyType.fromInt(startOnTypeInt)
        }

        // Wait until container has been drawn on screen before animating it into position.
        RxView.layoutChangeEvents(findViewById<LinearLayout>(R.id.bottom_sheet))
                .compose(bindToLifecycle())
                .subscribe({ event ->
                    val quickApplyEditContainer = findViewById<FrameLayout>(R.id.quick_apply_edit_container)
                    // An old height of zero marks the first layout, so the container is pushed
                    // down by its own height to start off screen. Later layout changes animate
                    // from wherever it is. For example, a 600 px container gets translationY 600,
                    // and animating y to its layout top brings translationY back to 0.
                    if ((event.oldBottom() - event.oldTop()) == 0) {
                        quickApplyEditContainer.translationY = quickApplyEditContainer.height.toFloat()
                    }
                    val bottom = event.bottom()
                    val top = event.top()
                    val bottomSheetTop = quickApplyEditContainer.top

                    ViewCompat.animate(quickApplyEditContainer)
                            .setInterpolator(DecelerateInterpolator())
                            .y(bottomSheetTop.toFloat())
                            .setDuration(300)
                            .withEndAction {
                                }
                    },
                            { error -> LogErrorToSentryAction().accept(error) }
                    )


        // The !! throws if setActionBar returns null, so the toolbar id must exist in this layout.
        val bar = ActivityUtils.setActionBar(this, R.id.quick_apply_edit_toolbar, true)!!
        bar.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp)
        bar.setDisplayHomeAsUpEnabled(true)
        bar.setDisplayShowTitleEnabled(false)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A new fragment is created on every onCreate, including after recreation, and replace
        // swaps out any restored one so quickApplyFragment always points at the fragment being
        // shown.
        quickApplyFragment = QuickApplyFragment.newInstance(QuickApplyViewMode.quickApplyFromJob, startOnType)
        fragmentTransaction.replace(R.id.quick_apply_edit_fragment_container, quickApplyFragment!!)
        fragmentTransaction.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("startOnType", startOnType.ordinal)
    }

    /**
     * Does not call super, so Back never finishes the activity directly; nothing happens while
     * quickApplyFragment is null.
     */
    override fun onBackPressed() {
        quickApplyFragment?.closeAction()
    }

    override fun handleAction(actionCode: String) {
        if (actionCode == "close") {

            val childView: View = findViewById<FrameLayout>(R.id.quick_apply_edit_container)
            ViewCompat.animate(childView)
                    .setInterpolator(AccelerateInterpolator())
                    .translationYBy(childView.height - childView.translationY)
                    .setDuration(200)
                    .withEndAction {
                        // The whole screen fades only after the slide ends, so closing takes about
                        // 400 ms in total.
                        ViewCompat.animate(findViewById<CoordinatorLayout>(R.id.coordinator))
                                .setInterpolator(LinearInterpolator())
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction {
                                    finish()
                                    // The window transition is disabled because the views have
                                    // already animated out.
                                    overridePendingTransition(0, 0)
                                }


                    }
        }
    }

    companion object {

        fun start(activity: Activity, startOnType: QuickApplyType?) {
            val intent = Intent(activity, QuickApplyEditActivity::class.java)
            // A null type is sent as the notSelected ordinal, so the extra is always present.
            intent.putExtra("startOnType", startOnType?.ordinal
                    ?: QuickApplyType.notSelected.ordinal)
            activity.startActivity(intent)
            // Only an enter fade is applied; the calling activity stays without an exit animation.
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }
}
