/*
 * Order matters: JixBadge maps each ordinal to a background color.
 */
package dk.obmenex.jobindex.ui.components

enum class JixBadgeType {
    SUCCESS,
    WARNING,
    DANGER,
    INFO,
    PRIMARY,
    SECONDARY,
}
