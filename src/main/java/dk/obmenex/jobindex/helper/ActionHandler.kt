/*
 * Declares a single callback that reacts to an action code string.
 */
package dk.obmenex.jobindex.helper

interface ActionHandler {

    fun handleAction(actionCode: String)
}
