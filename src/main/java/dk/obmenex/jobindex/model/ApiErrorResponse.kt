/*
 * Wraps the array of API errors that one error response carries.
 */
package dk.obmenex.jobindex.model

class ApiErrorResponse(val errors: Array<ApiError>)
