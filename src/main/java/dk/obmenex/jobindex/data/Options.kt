/*
 * Declares an empty class with no members or behaviour.
 */
package dk.obmenex.jobindex.data

class Options
