/*
 * Enumerates the quick-apply entries a screen can be told to start on; bundles store the ordinal,
 * so reordering entries changes what saved values mean.
 */
package dk.obmenex.jobindex.ui.quickapply

enum class QuickApplyType {
    notSelected,
    profileImage,

    fullName,
    contactInformation,

    firstName,
    middleName,
    lastName,

    saveAboutYou,

    addressLine,
    addressZipcode,
    addressCity,

    phoneNumber,

    saveContact,

    latestCompany,
    latestJobtitle,
    educationLevel,
    educationTitle,

    cv,

    saveYourCareer,

    handicap,
    allowSearch;

    companion object {
        /**
         * Finds the entry whose ordinal equals value; first throws NoSuchElementException when
         * none does, for example for -1.
         */
        fun fromInt(value: Int) = QuickApplyType.values().first { it.ordinal == value }
    }
}
