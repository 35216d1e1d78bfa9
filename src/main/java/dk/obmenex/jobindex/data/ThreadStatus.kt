package dk.obmenex.jobindex.data

/**
 * Status of an application thread: the text of its badge and the badge colour.
 */
class ThreadStatus {
    var text: String? = null
    var color: StatusColor? = null
}
