/*
 * An AppBarLayout that inflates the jix_appbar layout into itself when constructed and keeps the
 * inflate call's result in view.
 */
package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import dk.obmenex.jobindex.R

class JixAppBar(context: Context, attributes: AttributeSet) :
        AppBarLayout(context, attributes) {
    var view: View? = View.inflate(context, R.layout.jix_appbar, this)
}
