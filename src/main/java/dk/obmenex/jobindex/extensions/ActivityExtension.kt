package dk.obmenex.jobindex.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard, whichever view has the focus.
 */
fun Activity.dismissKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/**
 * Focuses the view and shows the soft keyboard for it.
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * [showKeyboard] with the activity passed as an argument.
 */
@JvmName("showKeyboardIn")
fun showKeyboard(activity: Activity, view: View) = activity.showKeyboard(view)
