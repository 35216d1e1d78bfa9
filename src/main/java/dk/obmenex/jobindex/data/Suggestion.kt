/*
 * Wraps a single nullable string, value, which starts out null.
 */
package dk.obmenex.jobindex.data

class Suggestion {
    var value: String? = null
}
