package dk.obmenex.jobindex

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import dk.obmenex.jobindex.ui.ConsentActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the stand-in server and the app
 * from its launcher, lets startup run (accepting the cookie consent as a user would), and prints
 * what each screen it reaches shows, then the drawer of MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppHost.server
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.server.stop()
    }

    private var shown = ""

    private fun show(): Boolean {
        val screen = AppHost.describe()
        if (screen != shown) println(screen)
        shown = screen
        return false
    }

    @Test
    fun start() {
        AppHost.launch(30000) { show() || AppHost.top is ConsentActivity || AppHost.top is MainActivity }
        if (AppHost.top is ConsentActivity) {
            AppHost.top!!.findViewById<View>(dk.stepstone.StepStone.R.id.accept_all_button).performClick()
            AppHost.runUntil(30000) { show() || AppHost.top is MainActivity }
        }
        AppHost.settle(2000)
        show()
        val main = AppHost.top as MainActivity
        main.findViewById<DrawerLayout>(R.id.menu_drawer_layout).openDrawer(Gravity.LEFT, false)
        AppHost.settle(500)
        println("-- drawer")
        println(AppHost.texts(main.findViewById(R.id.nav_view)).joinToString("\n"))
    }
}
