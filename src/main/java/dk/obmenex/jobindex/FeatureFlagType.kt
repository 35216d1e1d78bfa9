/*
 * Names every feature flag the app can check as enabled.
 */
package dk.obmenex.jobindex

enum class FeatureFlagType {
    appleLogin,
    companyProfile,
    cvQapSync,
    deleteReason,
    facebookLogin,
    googleLogin,
    quickApply,
    userProfileUnited,
    applications
}
