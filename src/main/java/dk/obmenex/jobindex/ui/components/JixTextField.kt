/*
 * Builds a labeled text input from a layout, reading label, placeholder and help text from XML
 * attributes and hiding each of those lines when it is empty. An alerts line works the same way
 * and is cleared at start. Saving and restoring is changed so child views store their state inside
 * this view's own `Bundle`, not in the shared container keyed by child ids. This lets several
 * instances sharing the same inner ids sit on one screen without overwriting each other's text.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import dk.obmenex.jobindex.R

class JixTextField(context: Context, attributes: AttributeSet) : LinearLayout(context, attributes) {
    /**
     * Initialized before the `init` block because initializers run in declaration order, so the
     * setters called there can use `view`.
     */
    var view: View? = View.inflate(context, R.layout.jix_textfield, this)

    init {
        context.obtainStyledAttributes(attributes, R.styleable.JixTextField).apply {
            setLabel(getString(R.styleable.JixTextField_label) ?: "")
            setPlaceholder(getString(R.styleable.JixTextField_placeholder) ?: "")
            setHelptext(getString(R.styleable.JixTextField_helpText) ?: "")
            // An empty value hides the alerts line until an error is set.
            alerts = ""
            recycle()
        }

        // State is only saved if this view also has an id.
        isSaveEnabled = true
    }

    var text: String
        get() = view!!.findViewById<TextView>(R.id.jix_textfield_input).text.toString()
        set(value) {
            view!!.findViewById<TextView>(R.id.jix_textfield_input).text = value
        }

    fun setLabel(label: String) {
        with(view!!.findViewById<TextView>(R.id.jix_textfield_label)) {
            text = label
            // An empty label is hidden so it takes no space.
            visibility = if (label == "") GONE else VISIBLE
        }
    }

    fun setPlaceholder(placeholder: String) {
        view!!.findViewById<EditText>(R.id.jix_textfield_input).hint = placeholder
    }

    fun setHelptext(helptext: String) {
        with(view!!.findViewById<TextView>(R.id.jix_textfield_helptext)) {
            text = helptext
            visibility = if (helptext == "") GONE else VISIBLE
        }
    }

    var alerts: String
        set(value) {
            with(view!!.findViewById<TextView>(R.id.jix_textfield_alerts)) {
                text = value
                visibility = if (value == "") GONE else VISIBLE
            }
        }
        get() {
            // Returns the text currently shown, which is "" when the line is hidden.
            return view!!.findViewById<TextView>(R.id.jix_textfield_alerts)?.text.toString()
        }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Saves only this view, so children don't write into the shared container under ids that
        // other instances also use.
        this.dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        this.dispatchThawSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var restoreState: Parcelable? = state

        if (restoreState is Bundle) {
            // Child states come from this instance's own array, so ids cannot clash with other
            // fields.
            restoreState.getSparseParcelableArray<Parcelable>(STATE_KEY_CHILDREN)?.also { childrenStates ->
                children.forEach { child -> child.restoreHierarchyState(childrenStates) }
            }

            // Going through the setter also reapplies the alerts visibility.
            alerts = restoreState.getString(STATE_KEY_ALERTS, "")

            // Unwraps the parent's own state; any state that is not a `Bundle` is passed on
            // unchanged.
            restoreState = restoreState.getParcelable(STATE_KEY_SUPER)
        }

        super.onRestoreInstanceState(restoreState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(STATE_KEY_SUPER, super.onSaveInstanceState())
            putSparseParcelableArray(STATE_KEY_CHILDREN, saveChildViewStates())
            putString(STATE_KEY_ALERTS, alerts)
        }
    }

    /**
     * Collects child states keyed by their ids into a fresh array private to this instance.
     */
    private fun saveChildViewStates(): SparseArray<Parcelable> {
        return SparseArray<Parcelable>().also { childViewStates ->
            children.forEach { child -> child.saveHierarchyState(childViewStates) }
        }
    }

    companion object {
        private const val STATE_KEY_SUPER = "STATE_KEY_SUPER"
        private const val STATE_KEY_CHILDREN = "STATE_KEY_CHILDREN"
        private const val STATE_KEY_ALERTS = "STATE_KEY_ALERTS"
    }
}
