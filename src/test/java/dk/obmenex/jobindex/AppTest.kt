package dk.obmenex.jobindex

import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Base of the tests that run the app against the server stand-in (see AppHost). */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppHost.restartServer()
            AppHost.server
        }
    }

    @Before
    fun resetHost() = AppHost.reset()

    @After
    fun closeScreens() = AppHost.closeAll()
}
