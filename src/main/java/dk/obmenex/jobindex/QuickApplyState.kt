/*
 * Holds one process-wide copy of a quick-apply profile and its CV reference, filled from server
 * results and announced over the EventBus. fromServer replaces every field and sends
 * QuickApplyUpdateEvent. deleteCv, importCv and uploadCv touch only the two CV fields and send
 * QuickApplyCvUpdateEvent instead. clear resets all fields to null or false and sends the full
 * update event. Each method assigns its fields before it sends, so listeners reading state on the
 * event see the new values.
 */
package dk.obmenex.jobindex

import dk.obmenex.jobindex.data.CvImportResult
import dk.obmenex.jobindex.data.CvUploadResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyCvUpdateEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent

object QuickApplyState {

    var latestJobtitle: String? = null
        @JvmName("latestJobtitleValue") get
    var latestCompany: String? = null
        @JvmName("latestCompanyValue") get
    var educationLevel: String? = null
        @JvmName("educationLevelValue") get
    var educationTitle: String? = null
        @JvmName("educationTitleValue") get
    var cv_file_uri: String? = null
    var cv_file_name: String? = null
        @JvmName("cv_file_nameValue") get
    var handicap = false
    var allow_search = false
    var existing_profile = false
    var show_edit_warning = false

    fun getLatestJobtitle() = latestJobtitle
    fun getLatestCompany() = latestCompany
    fun getEducationLevel() = educationLevel
    fun getEducationTitle() = educationTitle
    fun getCv_file_name() = cv_file_name

    fun fromServer(result: QuickApplyResult) {
        latestJobtitle = result.latest_jobtitle
        latestCompany = result.latest_company
        educationLevel = result.education_level
        educationTitle = result.education_title
        // A null cv_file clears both CV fields instead of keeping the previous file.
        cv_file_uri = result.cv_file?.uri
        cv_file_name = result.cv_file?.name
        handicap = result.handicap
        allow_search = result.allow_search
        existing_profile = result.existing_profile
        show_edit_warning = result.show_edit_warning

        EventBus.getInstance().send(QuickApplyUpdateEvent())
    }

    fun deleteCv() {
        cv_file_name = null
        cv_file_uri = null
        EventBus.getInstance().send(QuickApplyCvUpdateEvent())
    }

    fun importCv(result: CvImportResult) {
        // The name comes from nested extra data, so it can be null while file_url is set.
        cv_file_name = result.extra?.cv_data?.name
        cv_file_uri = result.file_url
        EventBus.getInstance().send(QuickApplyCvUpdateEvent())
    }

    fun uploadCv(result: CvUploadResult) {
        cv_file_name = result.cv_file?.name
        cv_file_uri = result.cv_file?.uri
        EventBus.getInstance().send(QuickApplyCvUpdateEvent())
    }

    fun clear() {
        latestJobtitle = null
        latestCompany = null
        educationLevel = null
        educationTitle = null
        cv_file_uri = null
        cv_file_name = null
        handicap = false
        allow_search = false
        existing_profile = false
        show_edit_warning = false
        EventBus.getInstance().send(QuickApplyUpdateEvent())
    }

}
