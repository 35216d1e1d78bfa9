/*
 * Keeps a process-wide list of the feature flags the server turned on. fromServer fills it from a
 * result and enabled queries it, so every check made before fromServer runs returns false.
 */
package dk.obmenex.jobindex

import dk.obmenex.jobindex.data.FeatureFlagsResult

object FeatureFlags {
  private val featureFlags: MutableList<FeatureFlagType> = mutableListOf()

  /**
   * Only adds, never removes: a flag switched off in a later result stays enabled, and repeated
   * calls add duplicates, which contains ignores.
   */
  fun fromServer(featureFlagsResult: FeatureFlagsResult) {
    if (featureFlagsResult.apple_login) {
      featureFlags.add(FeatureFlagType.appleLogin)
    }

    if (featureFlagsResult.companyprofile) {
      featureFlags.add(FeatureFlagType.companyProfile)
    }

    if (featureFlagsResult.cv_qap_sync) {
      featureFlags.add(FeatureFlagType.cvQapSync)
    }

    if (featureFlagsResult.delete_reason) {
      featureFlags.add(FeatureFlagType.deleteReason)
    }

    if (featureFlagsResult.facebook_login) {
      featureFlags.add(FeatureFlagType.facebookLogin)
    }

    if (featureFlagsResult.google_login) {
      featureFlags.add(FeatureFlagType.googleLogin)
    }

    // The server field names differ from the enum names here and on the next flag.
    if (featureFlagsResult.user_oneclickapply) {
      featureFlags.add(FeatureFlagType.quickApply)
    }

    if (featureFlagsResult.user_profile_unified) {
      featureFlags.add(FeatureFlagType.userProfileUnited)
    }

    if (featureFlagsResult.api_user_applications) {
      featureFlags.add(FeatureFlagType.applications)
    }
  }

  fun enabled(featureFlag: FeatureFlagType): Boolean {
    return this.featureFlags.contains(featureFlag)
  }
}
