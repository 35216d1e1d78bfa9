package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.ui.util.JIXFile

/**
 * A file sent in an application thread.
 */
class File {
    var id: Int? = null
    var filename: String? = null
    var url: String? = null
    var type: JIXFile.Companion.TypeId? = null
}
