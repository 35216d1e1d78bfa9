package dk.obmenex.jobindex.extensions

import com.google.gson.Gson

import dk.obmenex.jobindex.model.ApiErrorResponse

import retrofit2.HttpException

/**
 * Gets the error model from a Throwable object
 *
 * @return null when the Throwable is no [HttpException] or its error body
 * could not be read into [ApiErrorResponse]
 */
fun Throwable.getErrors(): ApiErrorResponse? {
    // A Throwable that is not an HttpException fails the cast and ends in the catch, returning
    // null.
    return try {
        ((this as HttpException).response()?.errorBody()?.string()).let {
            Gson().fromJson(it, ApiErrorResponse::class.java)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Property form of [getErrors].
 */
val Throwable.errors: ApiErrorResponse? @JvmName("errors") get() = getErrors()

/**
 * [getErrors] with the Throwable passed as an argument.
 */
@JvmName("getErrorsOf")
fun getErrors(error: Throwable) = error.getErrors()
