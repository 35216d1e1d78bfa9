package dk.obmenex.jobindex.extensions

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringExtensionTest {
    @Test
    fun passwordNeedsSixCharactersAndTwoKinds() {
        assertTrue("abc123".isPassword())
        assertTrue("Abcdef".isPassword())
        assertFalse("abcdefg".isPassword())
        assertFalse("Ab1".isPassword())
    }

    @Test
    fun emailNeedsAtAndDomain() {
        assertTrue("user@mail.example".isEmail())
        assertFalse("user@mail".isEmail())
        assertFalse("user.mail.example".isEmail())
    }
}
