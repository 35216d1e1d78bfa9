/*
 * Serializable holder for three button label texts, each empty by default.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class ButtonLabels : Serializable {
    var all = ""
    var only_necessary = ""
    var selected = ""
}
