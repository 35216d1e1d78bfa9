/*
 * Counters for cv_contacts, applications and total, each defaulting to zero.
 */
package dk.obmenex.jobindex.data

class Badges {
    var cv_contacts = 0
    var applications = 0
    var total = 0

}
