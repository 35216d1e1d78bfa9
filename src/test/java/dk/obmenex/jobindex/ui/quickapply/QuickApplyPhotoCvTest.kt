/*
 * Covers the profile photo and CV flows end to end: a new user with a freshly created profile is
 * placed on the edit tab, and each file request the app sends out is answered by pick with a
 * content Uri whose bytes the shadowed content resolver supplies. Results are checked on screen,
 * in UserState, and in the server's copy through serverUser and serverProfile. The @Config on the
 * class installs SelfSetMatrix for every test, so the crop screen's image matrix survives being
 * set to itself. Waits go through ProfileSteps.until, which advances the main looper's clock while
 * it polls.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import dk.obmenex.jobindex.AppHost
import dk.obmenex.jobindex.AppTest
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.click
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.dialog
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.dialogButton
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.dialogItem
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.dialogTexts
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.drawerItem
import dk.obmenex.jobindex.ui.quickapply.QuickApplySteps.serverProfile
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.serverUser
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.shown
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.text
import dk.obmenex.jobindex.ui.quickapply.ProfileSteps.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLegacyMatrix
import java.io.File

/** The profile's photo and CV: picked files, the crop screen, upload, download, delete and import. */
@Config(shadows = [QuickApplyPhotoCvTest.SelfSetMatrix::class])
class QuickApplyPhotoCvTest : AppTest() {
    /**
     * Robolectric's legacy Matrix empties a matrix that is set to itself, where Android's keeps it;
     * the crop screen does that with its image matrix. This keeps it, as Android does.
     */
    @Implements(Matrix::class)
    class SelfSetMatrix : ShadowLegacyMatrix() {
        /**
         * Robolectric puts the Matrix this shadow belongs to here, so set can compare its argument
         * against it.
         */
        @RealObject
        private lateinit var real: Matrix

        @Implementation
        override fun set(src: Matrix?) {
            // Reference comparison: only a different matrix is copied through the legacy shadow;
            // set(self) leaves the values as they are.
            if (src !== real) super.set(src)
        }
    }

    /**
     * A getter, so each use looks up the application then and not when the test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Dialog labels are matched through their string resources, not fixed text.
     */
    private fun string(id: Int) = app.getString(id)

    /** The system's picker: the app asked for [type] and gets a file of another app as a content Uri. */
    private fun pick(type: String, uri: String, bytes: ByteArray) {
        // The last intent the app sent outside is expected to be the picker request.
        val request = AppHost.outside.last()
        // Action and type are compared as one pair, so a failure reports both.
        assertEquals(Intent.ACTION_GET_CONTENT to type, request.action to request.type)
        // The app's later read of this Uri gets a fresh stream of the given bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse(uri)) { bytes.inputStream() }
        // Returns RESULT_OK with the Uri to the top activity, as the system picker would.
        shadowOf(AppHost.top!!).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
    }

    /** A new user whose profile was just created from the drawer, on its edit tab showing [view]. */
    private fun newProfileOnEditTab(view: Int) {
        AppHost.startToMain()
        QuickApplySteps.newUser()
        ProfileSteps.createProfileFromDrawer()
        click(R.id.quick_apply_review_and_edit)
        // Waits until MainActivity is on top and the requested view is shown.
        until { AppHost.top is MainActivity && shown(view) }
    }

    @Test
    fun aPhotoIsPickedCroppedUploadedAndDeleted() {
        newProfileOnEditTab(R.id.quick_apply_profile_photo)

        // Access to the pictures refused: the app says so.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(R.id.quick_apply_profile_photo)
        dialogItem(string(R.string.profile_photo_gallery))
        // With the permission denied, choosing the gallery shows a dialog with the
        // permission_denied text; SAVE then closes it.
        assertTrue(dialogTexts(), dialogTexts().contains(string(R.string.permission_denied)))
        dialogButton(ProfileSteps.SAVE)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(R.id.quick_apply_profile_photo)
        dialogItem(string(R.string.profile_photo_gallery))
        // A real 300×200 PNG made with the JDK's ImageIO, so the crop screen gets image data it
        // can decode.
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        pick("image/*", "content://com.android.providers.media.documents/document/image%3A42", png)
        val crop = AppHost.runUntilTop<UCropActivity>()
        // The crop item is pressed only once the crop view has a drawable, that is once the picked
        // image is loaded.
        until { crop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView.drawable != null }
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        // The upload is done once MainActivity is back on top and UserState holds a photo.
        until { AppHost.top is MainActivity && UserState.state?.profilePhoto != null }
        val photo = serverUser().user!!.photo_url!!
        assertEquals(photo, UserState.state!!.profilePhoto)
        // The test expects the stored photo to end in .jpg, even though a PNG was picked.
        assertTrue(photo, photo.endsWith(".jpg"))

        click(R.id.quick_apply_profile_photo)
        dialogItem(string(R.string.profile_photo_delete))
        until { UserState.state?.profilePhoto == null }
        // Deleting clears both the local state and the server's photo_url.
        assertNull(serverUser().user!!.photo_url)
    }

    @Test
    fun aCvIsAttachedShownDeletedAndImported() {
        newProfileOnEditTab(R.id.quick_apply_your_career_section)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(R.id.quick_apply_your_career_section)

        // Nothing on the account to import from: the server says so.
        click(R.id.quick_apply_import_cv_button)
        // The new user has no CV to import, so the import shows a dialog whose text contains "no
        // CV".
        assertTrue(dialogTexts(), dialogTexts().contains("no CV"))
        dialogButton(ProfileSteps.SAVE)

        click(R.id.quick_apply_attach_cv_button)
        // The picker is asked for any type, and the last segment of the Uri becomes the
        // attachment's name on screen and on the server.
        pick("*/*", "content://com.android.providers.downloads.documents/document/cv-kim.pdf", "%PDF-1.4 Kim's CV".toByteArray())
        until { shown(R.id.quick_apply_cv_link) }
        assertEquals("cv-kim.pdf", text(R.id.quick_apply_cv_attachment_name))
        assertEquals("cv-kim.pdf", serverProfile().cv_file!!.name)

        // Showing it fetches the file and hands it to a viewer.
        click(R.id.quick_apply_cv_link)
        dialog!!.findViewById<View>(R.id.fragment_cv_bottom_sheet_show).performClick()
        // Showing the CV ends in a VIEW intent whose type is application/pdf, and the file is
        // written under the app's external files directory with the picked bytes.
        until { AppHost.outside.last().action == Intent.ACTION_VIEW }
        assertEquals(AppHost.describe(), "application/pdf", AppHost.outside.last().type)
        assertEquals("%PDF-1.4 Kim's CV", File(app.getExternalFilesDir(null), "cv-kim.pdf").readText())

        click(R.id.quick_apply_edit_cv)
        dialog!!.findViewById<View>(R.id.fragment_cv_bottom_sheet_delete).performClick()
        until { shown(R.id.quick_apply_import_cv_button) }
        assertNull(serverProfile().cv_file)

        // The CV sent with an earlier application comes back by import.
        drawerItem(R.id.nav_search)
        // Logs in through AppHost to an account that, as the last checks expect, already holds a
        // CV named cv-alex-tester.txt.
        AppHost.login()
        drawerItem(R.id.nav_quickapply)
        until { shown(R.id.quick_apply_your_career_section) }
        click(R.id.quick_apply_your_career_section)
        until { shown(R.id.quick_apply_cv_link) }
        click(R.id.quick_apply_edit_cv)
        // That account's CV is deleted first, because the import button is shown only when no CV
        // is attached.
        dialog!!.findViewById<View>(R.id.fragment_cv_bottom_sheet_delete).performClick()
        until { shown(R.id.quick_apply_import_cv_button) }
        click(R.id.quick_apply_import_cv_button)
        until { shown(R.id.quick_apply_cv_link) }
        assertEquals("cv-alex-tester.txt", text(R.id.quick_apply_cv_attachment_name))
        assertEquals("cv-alex-tester.txt", serverProfile().cv_file!!.name)
    }
}
