/*
 * Walks through editing one's own profile in a Robolectric app, with native graphics so that the
 * cropped picture is a real bitmap that BitmapFactory can decode and measure. The companion starts
 * TestBackend once for the class and stops it at the end. TestBackend.freshInstall runs before
 * every test. The single test signs in, launches through AppLauncher.Host, goes from home to the
 * edit form, replaces the picture through TestCamera and the crop screen, and saves. It then
 * checks the result in three places: the stored file, the request Picasso logs when the form is
 * reopened, and the backend record after UserUpload runs directly. host.settle follows each tap,
 * before the screen is read again.
 */
package com.brirovio.share.profile

import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.brirovio.share.AppLauncher
import com.brirovio.share.R
import com.brirovio.share.TestBackend
import com.brirovio.share.TestCamera
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.sync.worker_classes.user.UserUpload
import com.brirovio.share.profile.repository.ProfileFragmentRepository
import com.squareup.picasso.Picasso
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Editing the profile from the app's start: home's profile picture, the profile's "Edit profile", a new
 * name and a camera picture cropped on the crop screen; Save uploads the picture through the S3 stand-in,
 * keeps its name, and the user upload job sends both to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestBackend.start()
        @AfterClass @JvmStatic fun stopBackend() = TestBackend.stop()
    }

    @Before
    fun freshInstall() = TestBackend.freshInstall()

    /**
     * A getter, not a stored value, so each read calls MainApplication.getInstance() again rather
     * than keeping one instance.
     */
    private val app get() = MainApplication.getInstance()

    /**
     * currentFrag is nullable, which is why its later uses cast it or use !!.
     */
    private fun screen(main: MainActivity) = main.fragNavigationController.currentFrag

    @Test
    fun anEditedNameAndACroppedCameraPictureReachTheStandIn() {
        // The user id is used twice later: for the expected key prefix of the uploaded picture and
        // to fetch the public profile from the backend.
        val userId = TestBackend.signIn(app, "editor").userId
        val host = AppLauncher.Host.launch()
        val main = host.waitFor(MainActivity::class.java)
        host.settle(1000)
        // TestCamera is installed on this activity before anything asks for a picture, so the
        // camera option below reaches it.
        TestCamera.install(main)
        main.findViewById<View>(R.id.iv_user_profile_pic).performClick()
        host.settle(1000)
        // the profile shows the toolbar (with its menu) that home hid, under its own title
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_main).visibility)
        assertEquals("Profile", main.findViewById<TextView>(R.id.toolbar_main_title).text.toString())
        // clickMenuItem dispatches the item through the activity's options menu, the same path a
        // toolbar tap takes.
        shadowOf(main).clickMenuItem(R.id.menu_profile_edit)
        host.settle(500)
        // The cast throws if Edit profile opened another screen. The same instance is later
        // compared by identity, after the crop screen.
        val form = screen(main) as EditProfileFragment
        form.requireView().findViewById<EditText>(R.id.et_profile_first_name).setText("Asha")
        form.requireView().findViewById<EditText>(R.id.et_profile_last_name).setText("Rao")

        // the picture: the camera, once its permissions are allowed, then the crop screen
        form.requireView().findViewById<View>(R.id.edit_profile_img).performClick()
        // Finds the camera option by its label among the chooser dialog's views and taps it.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.edit_profile_camera))
        TestCamera.allow(main, 105)
        // A 600×400 landscape picture, so the square check on the uploaded file shows that the
        // crop really happened.
        TestCamera.takePicture(main, 600, 400)
        host.settle(1000)
        assertTrue(screen(main) is CropImageFragment)
        screen(main)!!.requireView().findViewById<View>(R.id.done).performClick()
        host.settle(1000)
        // Identity, not type: the form instance the crop screen returns to is the one that was
        // filled in.
        assertTrue(screen(main) === form)
        // what was typed before the picture stays
        assertEquals("Asha", form.requireView().findViewById<EditText>(R.id.et_profile_first_name).text.toString())
        host.screenshot(File("target/edit-profile.png"))

        shadowOf(main).clickMenuItem(R.id.menu_save_profile)
        host.settle(1500)
        assertTrue(screen(main) is ProfileFragment)
        val picture = MainApplication.getUserDetails().profilePicture
        // The key itself is the assertion message, so a failure shows the key that was actually
        // stored.
        assertTrue(picture, picture.startsWith("profile/${userId}_"))
        // the bucket holds the cropped, square picture
        val uploaded = BitmapFactory.decodeFile(File(File(app.filesDir, "s3"), "uploads/$picture").path)
        assertEquals(uploaded.width, uploaded.height)

        // reopened, the form loads the new picture from its address (Picasso logs each request it is handed)
        Picasso.get().isLoggingEnabled = true
        // Clearing the log first means only requests made by reopening the form can match.
        ShadowLog.clear()
        shadowOf(main).clickMenuItem(R.id.menu_profile_edit)
        host.settle(500)
        assertTrue(ShadowLog.getLogsForTag("Picasso").any { it.msg.contains("https://storage.example/uploads/$picture") })

        // the upload job, which WorkManager runs once online
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("upload_user_data").get().isEmpty())
        assertEquals(Result.success(), UserUpload().uploadUserData())
        // Reads the profile back through the app's own repository. blockingGet waits for the
        // answer.
        val stored = ProfileFragmentRepository(app.networkGateway.profileApis).getPublicProfileDetails(userId).blockingGet().userProfile!!
        assertEquals("Asha Rao", "${stored.firstName} ${stored.lastName}")
        // the address the profile loads: UserProfileMapper joins the name onto the uploads' base
        assertEquals("https://storage.example/uploads/$picture", stored.profilePicture)
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. If a match's
     * performClick returns false because nothing handled it, the search goes on to its siblings.
     */
    private fun clickText(root: View, text: String): Boolean {
        if (root is android.widget.TextView && root.text.toString() == text) return root.performClick()
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) if (clickText(root.getChildAt(i), text)) return true
        return false
    }
}
