package dk.obmenex.jobindex.ui.quickapply

internal class QuickApplyFragmentOnViewCreated3Lambda1(private val fragment: QuickApplyFragment) : () -> Unit {

    /**
     * Closes the fragment without saving.
     */
    override fun invoke() = fragment.closeSelf()
}
