/*
 * Holds the nullable q string and a suggestion array that starts empty.
 */
package dk.obmenex.jobindex.data

class SuggestionResult {
    var q: String? = null
    var result: Array<Suggestion> = arrayOf()
}
