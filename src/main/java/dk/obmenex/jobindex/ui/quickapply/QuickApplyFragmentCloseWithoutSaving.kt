/*
 * Wraps closeSelf as a () -> Unit so callers can close the fragment without saving.
 */
package dk.obmenex.jobindex.ui.quickapply

internal class QuickApplyFragmentCloseWithoutSaving(private val fragment: QuickApplyFragment) : () -> Unit {

    override fun invoke() = fragment.closeSelf()
}
