/*
 * Holds one API error message and, when given, the field it concerns.
 */
package dk.obmenex.jobindex.model

class ApiError(val error_message: String, val field: String?)
