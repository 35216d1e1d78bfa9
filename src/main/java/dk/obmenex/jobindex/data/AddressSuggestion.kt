/*
 * Holds one suggested address as full text, street and rest.
 */
package dk.obmenex.jobindex.data

class AddressSuggestion {
    var full_address: String? = null
    var street: String? = null
    var rest: String? = null
}
