package dk.obmenex.jobindex

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.AfterClass
import org.junit.Test

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the stand-in server and the app
 * from its launcher, lets startup run (accepting the cookie consent as a user would), and prints
 * what each screen it reaches shows, then the drawer of MainActivity.
 */
class StartApp : AppTest() {
    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.server.stop()
    }

    private var shown = ""

    @Test
    fun start() {
        val main = AppHost.startToMain {
            val screen = AppHost.describe()
            if (screen != shown) println(screen)
            shown = screen
        }
        main.findViewById<DrawerLayout>(R.id.menu_drawer_layout).openDrawer(Gravity.LEFT, false)
        AppHost.settle(500)
        // The header, then every item the drawer holds (the list shows those that fit the screen).
        val drawer = main.findViewById<NavigationView>(R.id.nav_view)
        println("-- drawer")
        println(AppHost.texts(drawer.getHeaderView(0)).joinToString("\n"))
        for (i in 0 until drawer.menu.size()) {
            val item = drawer.menu.getItem(i)
            if (item.isVisible && item.title.isNotBlank()) println(item.title)
        }
    }
}
