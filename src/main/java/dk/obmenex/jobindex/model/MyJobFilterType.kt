/*
 * Names the four my-job filter categories, each carrying its own name as value.
 */
package dk.obmenex.jobindex.model

enum class MyJobFilterType(val value: String) {
    NOTAPPLIED("NOTAPPLIED"),
    APPLIED("APPLIED"),
    EXPIRED("EXPIRED"),
    FINISHED("FINISHED")
}
