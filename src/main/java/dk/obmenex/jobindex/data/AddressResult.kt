/*
 * Pairs a query string with its mutable list of address suggestions.
 */
package dk.obmenex.jobindex.data

class AddressResult {
    var query: String? = null
    var suggestions: MutableList<AddressSuggestion> = ArrayList()
}
