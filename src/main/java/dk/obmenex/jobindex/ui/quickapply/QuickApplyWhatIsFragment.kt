/*
 * Shows a collapsible explanation panel: the panel starts hidden each time the view is created,
 * the expand row toggles it and the collapse row hides it. The leftAlign option arrives through
 * the newInstance arguments, is written back in onSaveInstanceState, and is read again in
 * onCreateView, with saved state taking priority. Click streams come from RxBinding and are bound
 * to the fragment lifecycle through RxFragment, so they stop when that lifecycle ends.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R

class QuickApplyWhatIsFragment : RxFragment() {

    companion object {
        fun newInstance(leftAlign: Boolean): QuickApplyWhatIsFragment {
            val fragment = QuickApplyWhatIsFragment()
            val args = Bundle()
            args.putBoolean("leftAlign", leftAlign)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays false until onCreateView loads it; onViewCreated reads it to choose the alignment.
     */
    var leftAlign: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("leftAlign", leftAlign)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        savedInstanceState?.also {
            leftAlign = it.getBoolean("leftAlign")
        } ?: arguments?.also { it ->
            leftAlign = it.getBoolean("leftAlign")
        }

        return inflater.inflate(R.layout.fragment_quick_apply_what_is, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Panel visibility is not saved, so the panel always reopens collapsed, even after
        // recreation.
        this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_container).visibility = View.GONE
        RxView.clicks(this.requireView().findViewById<LinearLayout>(R.id.quick_apply_expand_what_is))
            .compose(bindToLifecycle())
            .subscribe {
                // Toggles the panel: GONE means show it, and any other visibility means hide it.
                showWhatIs(this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_container).visibility == View.GONE)
            }
        RxView.clicks(this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_collapse))
            .compose(bindToLifecycle())
            .subscribe {
                showWhatIs(false)
            }

        if(leftAlign) {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_expand_what_is).gravity = Gravity.LEFT
            this.requireView().findViewById<TextView>(R.id.quick_apply_what_is_description).gravity = Gravity.LEFT
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_collapse).gravity = Gravity.LEFT
            // Only the left margin is set to 0; the top, right and bottom margins are copied back
            // unchanged, and the params are assigned again so the view picks up the change.
            val textViewParams = this.requireView().findViewById<TextView>(R.id.quick_apply_what_is_description).layoutParams as ViewGroup.MarginLayoutParams
            textViewParams.setMargins(0, textViewParams.topMargin, textViewParams.rightMargin, textViewParams.bottomMargin)
            this.requireView().findViewById<TextView>(R.id.quick_apply_what_is_description).layoutParams = textViewParams
        }
    }

    /**
     * The expand icon is the inverse of the panel: hidden while the panel is shown and visible
     * while the panel is hidden.
     */
    private fun showWhatIs(show: Boolean) {
        if(show) {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_container).visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.quick_apply_what_is_expand).visibility = View.GONE
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_container).visibility = View.GONE
            this.requireView().findViewById<ImageView>(R.id.quick_apply_what_is_expand).visibility = View.VISIBLE
        }
    }
}
