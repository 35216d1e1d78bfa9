/*
 * Groups option lists and settings; every collection and the MimeTypes field start non-null and
 * empty, while map_style_url starts null.
 */
package dk.obmenex.jobindex.data

class OptionsResult {

    var education_level: MutableList<String> = mutableListOf()
    var oauth_clients: MutableList<OptionsAtsClient> = mutableListOf()
    var categories: List<SuperCategory> = mutableListOf()
    var mimetypes: MimeTypes = MimeTypes()
    var delete_user_reasons: MutableList<DeleteUserReason> = mutableListOf()
    var map_style_url: String? = null
}
