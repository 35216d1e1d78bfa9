package dk.obmenex.jobindex.data

/**
 * Something that is lost when the user profile is deleted.
 */
class DeleteWarning {
    var label: String? = null
}
