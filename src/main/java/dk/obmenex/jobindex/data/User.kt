package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Policy

/**
 * Model of a user
 */
class User(
    val name: String,
    var firstname: String?,
    var middlename: String?,
    var lastname: String?,
    var photo_url: String?,
    var address: String?,
    var address_line: String?,
    var address_zipcode: String?,
    var address_city: String?,
    var telephone: String?,
    var cellphone: String?,
    var auto_login: String?,
    var enable_show_interest: Boolean,
    var has_password: Boolean = false,
    var user_terms: Policy?,
    var id: Int,
    var email: String?
)
