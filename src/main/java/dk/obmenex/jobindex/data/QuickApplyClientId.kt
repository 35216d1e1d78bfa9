/*
 * Enumerates quick-apply clients, each tied to a fixed integer id.
 */
package dk.obmenex.jobindex.data

enum class QuickApplyClientId(val id: Int) {
    INTERNAL(0),
    TALENTECH(-1),
    EMPLY(2),
    ELVIUM(5)
}
