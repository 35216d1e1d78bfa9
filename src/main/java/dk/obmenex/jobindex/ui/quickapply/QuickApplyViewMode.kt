/*
 * Three view modes whose value equals their ordinal, so fromInt also decodes stored ordinals.
 */
package dk.obmenex.jobindex.ui.quickapply

enum class QuickApplyViewMode(val value: Int) {
    profile(0),
    quickApply(1),
    quickApplyFromJob(2);

    companion object {
        fun fromInt(value: Int) = QuickApplyViewMode.values().first { it.value == value }
    }
}
