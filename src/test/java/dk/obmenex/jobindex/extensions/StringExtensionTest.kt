/*
 * Checks the String extensions isPassword and isEmail, and the messages InputValidator returns for
 * the same inputs, under Robolectric. The validator takes the Robolectric application context, and
 * an empty localizedMessage means the input passed. The password cases show that length is checked
 * before the kinds of characters.
 */
package dk.obmenex.jobindex.extensions

import android.app.Application
import org.robolectric.RuntimeEnvironment
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The e-mail and password rules the account screens check, with the messages they show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringExtensionTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reads only the message of the validation result, so a passing password gives "" rather than
     * null, as the first assertion below expects.
     */
    private fun passwordMessage(password: String) = InputValidator.validatePassword(context, password).localizedMessage

    @Test
    fun passwordNeedsSixCharactersAndTwoKinds() {
        // These three pass with lowercase and digit, upper and lowercase, and uppercase and digit;
        // "abcdefg" has seven characters but only one kind, so it fails.
        assertTrue("abc123".isPassword())
        assertTrue("Abcdef".isPassword())
        assertTrue("ABC123".isPassword())
        assertFalse("abcdefg".isPassword())
        assertFalse("Ab1".isPassword())

        assertEquals("", passwordMessage("abc123"))
        // A single space counts as no password at all, not as a one-character one.
        assertEquals("Please enter a password.", passwordMessage(" "))
        assertEquals("The password must be at least 6 characters long.", passwordMessage("Ab1"))
        assertEquals("The password must contain at least one digit.", passwordMessage("abcdefg"))
        assertEquals("The password must contain at least one lowercase letter.", passwordMessage("123456"))
    }

    @Test
    fun emailNeedsAtAndDomain() {
        assertTrue("user@mail.example".isEmail())
        // An @ with a domain that has no dot fails, and so does a dotted address with no @.
        assertFalse("user@mail".isEmail())
        assertFalse("user.mail.example".isEmail())

        assertEquals("Please enter your email address.", InputValidator.validateEmail(context, "").localizedMessage)
        assertEquals("Please enter a valid email address.", InputValidator.validateEmail(context, "user@mail").localizedMessage)
        assertEquals("", InputValidator.validateEmail(context, "user@mail.example").localizedMessage)
    }
}
