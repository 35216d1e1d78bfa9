/*
 * Holds profile answers for quick apply; every string and the CV file start null and every flag
 * starts false.
 */
package dk.obmenex.jobindex.data

class QuickApplyResult {

    var allow_search: Boolean = false
    var cv_file: cv_file? = null
    var education_level: String? = null
    var education_title: String? = null
    var existing_profile: Boolean = false
    var handicap: Boolean = false
    var latest_company: String? = null
    var latest_jobtitle: String? = null
    var show_edit_warning: Boolean = false
}
