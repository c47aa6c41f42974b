/*
 * Checks the device for missing permissions, disabled location providers, an invalid location,
 * blocked notifications and a missing push token, then reports the resulting list to
 * SetSystemProblems. refreshProblems runs the check on the IO dispatcher in appScope, and only
 * when the notification-center flag is enabled. Each result is written into a shared StateFlow. A
 * pipeline started at construction debounces that flow, drops repeated lists and forwards them, so
 * callers may refresh as often as they like.
 */
package app.zalsadex

import android.content.Context
import android.location.LocationManager
import com.quararo.permission_wizard.Permission
import app.profile.ProfileComponents
import app.repository.SystemParametersRepository
import app.systemproblems.SetSystemProblems
import app.systemproblems.SystemParameterFlags
import app.location.LocationCheckMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import model.Problem as SystemProblem
import app.location.IsLocationValid
import push.GetPushToken

internal class SystemProblemsChecker(
    private val appScope: CoroutineScope,
    private val context: Context,
    private val setSystemProblems: SetSystemProblems,
    private val isLocationValid: IsLocationValid,
    private val getPushToken: GetPushToken,
) {
    /**
     * Built on first access, which happens inside the IO coroutine of refreshProblems, not at
     * construction.
     */
    private val repository: SystemParameterFlags by lazy {
        SystemParameterFlags(SystemParametersRepository(ProfileComponents.getCoreModule(context).cacheStore))
    }
    /**
     * Null means no check has stored a result yet; an empty list means a check found no problems.
     */
    private val problems = MutableStateFlow<List<SystemProblem>?>(null)

    /**
     * The collector lives as long as appScope. If no refresh arrives within the first second, the
     * initial null is forwarded as well.
     */
    init {
        // Forwards the problem list once it has been stable for a second
        problems
            .debounce(1000L)
            .distinctUntilChanged()
            .onEach(setSystemProblems::set)
            .launchIn(appScope)
    }

    fun refreshProblems() {
        appScope.launch(Dispatchers.IO) {
            // When the flag is off, the last stored list is kept rather than cleared.
            if (repository.isNotificationCenterEnabled()) {
                // Refreshes close together collapse: results stored at 0 ms and 400 ms reach set
                // only once, with the second list, around 1400 ms.
                problems.value = collectProblems()
            }
        }
    }

    /**
     * Each failed check appends one code, in this fixed order, so the same device state yields an
     * equal list.
     */
    private suspend fun collectProblems(): List<SystemProblem> {
        val stateList = mutableListOf<SystemProblem>()
        if (!Permission.location().isGranted(context)) {
            stateList.add(SystemProblem.create("geo_device_access"))
        }
        val lm = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Either provider being off is enough. For example, GPS on and network off adds
        // geo_device_off.
        if (
            !lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            stateList.add(SystemProblem.create("geo_device_off"))
        }
        if (!isLocationValid(LocationCheckMode.SYSTEM_PROBLEMS)) {
            stateList.add(SystemProblem.create("geo_device_stray"))
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            stateList.add(SystemProblem.create("device_push_access"))
        }
        if (!Permission.windows().isGranted(context)) {
            stateList.add(SystemProblem.create("device_windows"))
        }
        if (!Permission.media().isGranted(context)) {
            stateList.add(SystemProblem.create("device_file_access"))
        }
        if (!Permission.camera().isGranted(context)) {
            stateList.add(SystemProblem.create("device_cam_access"))
        }
        if (!Permission.voice().isGranted(context)) {
            stateList.add(SystemProblem.create("device_mic_access"))
        }
        val pushToken = getPushToken()
        // Only a null token counts as missing; any non-null value passes.
        if (pushToken == null) {
            stateList.add(SystemProblem.create("device_push_token"))
        }
        return stateList
    }

    companion object
}
