/*
 * Opens the contact page from the drawer of the main screen and checks that it shows the current
 * site's host, a support mail and a phone number. It then taps each entry and checks the intent
 * that leaves the app.
 */
package dk.obmenex.jobindex.ui.main

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.auth.Ui
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactTest : AppTest() {
    @Test
    fun contactShowsTheSiteAndOpensBrowserMailAndDialler() {
        val main = AppHost.startToMain()
        Ui.drawer(main, "Contact us")
        val site = GlobalState.getInstance().currentSite
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals(listOf(site.baseUri.host, "support@jobsite.example", "+45 70 00 00 00"), listOf(text(R.id.homepage), text(R.id.email), text(R.id.phone)))

        Ui.tap(main, R.id.homepage)
        // Each tap adds an intent to AppHost.outside, so only its last entry is checked after each
        // tap.
        assertEquals(Intent.ACTION_VIEW, AppHost.outside.last().action)
        assertEquals(site.baseUri, AppHost.outside.last().data)
        Ui.tap(main, R.id.email)
        assertEquals(Intent.ACTION_SEND, AppHost.outside.last().action)
        assertArrayEquals(arrayOf("support@jobsite.example"), AppHost.outside.last().getStringArrayExtra(Intent.EXTRA_EMAIL))
        Ui.tap(main, R.id.phone)
        // The phone number is shown with spaces, but the dial intent carries it without them.
        assertEquals(Intent.ACTION_DIAL, AppHost.outside.last().action)
        assertEquals(Uri.parse("tel:+4570000000"), AppHost.outside.last().data)
    }
}
