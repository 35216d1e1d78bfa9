/*
 * Four alignment values, left, center, right and mixed, private to this file.
 */
package dk.obmenex.jobindex.ui

private enum class ExplicitLayoutAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED
}
