/*
 * Tests MessageIgnoreController by binding a plain AppCompatActivity as the camera screen through
 * the companion bindToActivity with PushMessageType.CameraScreen. Only the _PHOTO_REVIEW type is
 * expected to be ignored, and only between binding and the activity stopping.
 */
package push

import androidx.appcompat.app.AppCompatActivity
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import com.priravik.driver.feature.pushmessages.PushMessageType
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ignore rule: a photo review push is not shown while the camera screen is open, and only then. */
@RunWith(RobolectricTestRunner::class)
class PushIgnoreRulesTest {

    /**
     * The pushes differ only by type, so each check isolates that type's effect.
     */
    private fun push(type: String) = PushMessage("m1", "Retake the photo", null, type, null)

    @Test
    fun photoReviewPushIsIgnoredOnlyWhileTheCameraIsOpen() = runBlocking {
        val controller = MessageIgnoreController()
        assertFalse(controller.ignoreForShow(push("_PHOTO_REVIEW")))

        val camera = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        MessageIgnoreController.bindToActivity(camera.get(), PushMessageType.CameraScreen)
        assertTrue(controller.ignoreForShow(push("_PHOTO_REVIEW")))
        assertFalse(controller.ignoreForShow(push("Info")))

        // Once the activity is paused and stopped, the binding no longer counts, so the same push
        // is shown again.
        camera.pause().stop()
        assertFalse(controller.ignoreForShow(push("_PHOTO_REVIEW")))
    }
}
