/*
 * Serializable consent settings: versions, intro texts, URLs, categories, button labels and cookie
 * options. Each defaults to a non-null empty value.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class ConsentSettingsResult : Serializable {
    var current_version = 0
    var latest_terms_version = 0
    var intro_header: String = ""

    var intro_text: Array<String> = emptyArray<String>()

    var urls: ConsentUrls = ConsentUrls()

    var categories: Array<ConsentCategory> = arrayOf()

    var button_labels: ButtonLabels = ButtonLabels()

    var cookie_options: CookieOptions = CookieOptions()
}
