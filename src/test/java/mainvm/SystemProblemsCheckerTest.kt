package mainvm

import android.Manifest
import app.location.IsLocationValid
import app.profile.ProfileComponents
import app.systemproblems.ObserveSystemProblemsUseCase
import app.systemproblems.SetSystemProblems
import app.zalsadex.SystemProblemsChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.GetPushToken

/** The local checks report one problem a failed check, settled for a second, into the system problems' store. */
@RunWith(RobolectricTestRunner::class)
class SystemProblemsCheckerTest {

    @Test
    fun failedChecksBecomeTheStoredSystemProblems() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val cacheStore = ProfileComponents.getCoreModule(app).cacheStore
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val checker = SystemProblemsChecker(scope, app, SetSystemProblems(cacheStore), IsLocationValid(app), GetPushToken())

        checker.refreshProblems()
        // The list settles a second after the checks, which run on the IO dispatcher: up to six seconds in all.
        var codes = emptyList<String>()
        val until = System.currentTimeMillis() + 6_000
        while (codes.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(100)
            codes = ObserveSystemProblemsUseCase(cacheStore).observeState().first().map { it.id }
        }
        scope.cancel()

        // No location permission, no fix, no microphone, no FCM token here; the camera is granted.
        assertEquals(true, "geo_device_access" in codes)
        assertEquals(true, "geo_device_stray" in codes)
        assertEquals(true, "device_mic_access" in codes)
        assertEquals(true, "device_push_token" in codes)
        assertEquals(false, "device_cam_access" in codes)
    }
}
