/*
 * Wraps saveAll followed by closeSelf as a () -> Unit, saving before closing.
 */
package dk.obmenex.jobindex.ui.quickapply

internal class QuickApplyFragmentSaveAndClose(private val fragment: QuickApplyFragment) : () -> Unit {

    override fun invoke() {
        fragment.saveAll()
        fragment.closeSelf()

    }
}
