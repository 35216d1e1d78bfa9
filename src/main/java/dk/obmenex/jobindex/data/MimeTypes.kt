/*
 * Holds a list of MIME type strings under oca_cv, empty by default rather than null.
 */
package dk.obmenex.jobindex.data

class MimeTypes {

    var oca_cv: List<String> = ArrayList()
}
