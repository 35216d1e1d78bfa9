/*
 * Checks text typed into auth and profile forms and returns a Result holding a FieldState and a
 * message read from resources through the given Context. Each validate method is a when chain
 * where the first matching branch wins, so each call reports at most one message.
 */
package dk.obmenex.jobindex.ui.auth.helpers

import android.content.Context
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.extensions.containsCapitalCharacters
import dk.obmenex.jobindex.extensions.containsDigit
import dk.obmenex.jobindex.extensions.containsSmallCharacters
import dk.obmenex.jobindex.extensions.hasRequiredMinimumLength
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.extensions.isPassword
import dk.obmenex.jobindex.extensions.onlyDigits
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator.FieldState.ERROR
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator.FieldState.SUCCESS

object InputValidator {

    enum class FieldState { ERROR, SUCCESS }
    /**
     * localizedMessage is empty on SUCCESS and a resource string on ERROR, so callers can show it
     * unchanged.
     */
    class Result(val state: FieldState, val localizedMessage: String)

    fun validatePassword(context: Context, password: String): Result {
        return when {
            password.isBlank() ->
                Result(ERROR, context.getString(R.string.error_password_required))

            // When isPassword fails, the finer checks run in this order and only the first failing
            // one is reported; a password that passes all four still gets SUCCESS.
            !password.isPassword() -> when {
                !password.hasRequiredMinimumLength() ->
                    Result(ERROR, context.getString(R.string.error_password_minimum))
                !password.containsDigit() ->
                    Result(ERROR, context.getString(R.string.error_password_digit))
                !password.containsSmallCharacters() ->
                    Result(ERROR, context.getString(R.string.error_password_small))
                !password.containsCapitalCharacters() ->
                    Result(ERROR, context.getString(R.string.error_password_big))
                else -> Result(SUCCESS, "")
            }

            else -> Result(SUCCESS, "")
        }
    }

    fun validateEmail(context: Context, email: String) = when {
        email.isBlank() ->
            Result(ERROR, context.getString(R.string.error_email_required))

        !email.isEmail() ->
            Result(ERROR, context.getString(R.string.error_email_invalid))

        else -> Result(SUCCESS, "")
    }

    fun validateZipCode(context: Context, zipCode: String) = when {
        // An empty zip code is treated as valid, so the field is optional; only non-empty input
        // goes through onlyDigits.
        zipCode.isEmpty() -> Result(SUCCESS, "")

        !zipCode.onlyDigits() ->
            Result(ERROR, context.getString(R.string.error_zipcode_invalid))

        else -> Result(SUCCESS, "")
    }

    fun validateName(context: Context, name: String) = when {
        // The limit is strict: 50 characters pass and 51 fail; an empty name passes.
        name.length > 50 ->
            Result(ERROR, context.getString(R.string.error_name_too_long))
        else -> Result(SUCCESS, "")
    }

    fun validateCvAttribute(context: Context, input: String) = when {
        // Same shape as validateName with a 100-character cap: 100 passes and 101 fails.
        input.length > 100 ->
            Result(ERROR, context.getString(R.string.error_text_too_long))
        else -> Result(SUCCESS, "")
    }


}
