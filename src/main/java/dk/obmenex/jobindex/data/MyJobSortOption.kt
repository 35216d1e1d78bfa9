/*
 * Pairs a sort option key with its display label, both nullable.
 */
package dk.obmenex.jobindex.data

class MyJobSortOption {

    val key: String? = null
    val label: String? = null

}
