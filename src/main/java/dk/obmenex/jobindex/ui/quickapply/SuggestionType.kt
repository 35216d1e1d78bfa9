/*
 * Suggestion kinds the dialog offers, each tied to a stable integer.
 */
package dk.obmenex.jobindex.ui.quickapply

enum class SuggestionType(val value: Int) {
    latestJobtitle(0),
    latestCompany(1),
    educationTitle(2);

    companion object {
        fun fromInt(value: Int) = SuggestionType.values().first {it.value == value}
    }
}
