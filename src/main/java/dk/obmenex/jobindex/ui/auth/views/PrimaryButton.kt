/*
 * Defines a Button whose context is wrapped with the primaryButton style as its theme, so its look
 * comes from that style.
 */
package dk.obmenex.jobindex.ui.auth.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.Button
import dk.obmenex.jobindex.R

class PrimaryButton : Button {
    constructor(context: Context?) : super(
        ContextThemeWrapper(
            context,
            R.style.primaryButton
        )
    )
    /**
     * Also passes the style as the third super argument.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(
        ContextThemeWrapper(
            context,
            R.style.primaryButton
        ),
        attrs,
        R.style.primaryButton
    )
}
