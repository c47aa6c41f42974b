/*
 * Takes analytics events and session parameters and handles them off the caller's thread, on one
 * IO coroutine scope. Every tracked event passes through logEvent: a StartSession event starts
 * initialization and is not saved, and any other event goes to the events repository.
 * Initialization prepares a host and loads the config, validates the config and checks the
 * session. It then starts the batch manager and wraps the default uncaught-exception handler so
 * crashes are recorded as appError events. If any step fails, it reports a badInitAnalytics event
 * and resets the session.
 */
package analytics.service

import android.content.Context
import android.os.Bundle
import batch.BatchManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.priravik.analytics.data.entity.SystemEvent
import com.priravik.analytics.data.models.InitializationState
import com.priravik.analytics.data.models.SessionParam
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import repository.ConfigRepository
import repository.EventsRepository
import repository.HostRepository
import repository.SessionRepository
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class AnalyticsService(
    private val context: Context,
    private val initializer: Initializer,
    private val hostRepository: HostRepository,
    private val configRepository: ConfigRepository,
    private val sessionRepository: SessionRepository,
    private val eventsRepository: EventsRepository,
    private val batchManager: BatchManager
) : AnalyticsSink {

    /**
     * The SupervisorJob stops one failed launch from cancelling the others, and ExceptionLogger
     * only logs what escapes, so a failed save is dropped instead of crashing the app.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + ExceptionLogger()
    )

    /**
     * Holds the initialization coroutine so that a second StartSession cannot start a parallel run
     * while the first is active.
     */
    private var initJob: Job? = null

    /**
     * Returns at once, and each event gets its own launch on the multithreaded IO dispatcher, so
     * two calls are not guaranteed to be stored in call order.
     */
    override fun trackEvent(name: String, params: Map<String, String>) {
        scope.launch {
            logEvent(name, params)
        }
    }

    override fun addSessionParam(value: SessionParam) {
        Timber.tag(TAG).d("Add session param: $value")
        scope.launch {
            sessionRepository.addParam(value)
        }
    }

    /**
     * Looks for the first stack frame whose class name contains the configured package, so a crash
     * thrown inside a library points at the app code that called it. If no package is known or no
     * frame matches, it falls back to the top frame. An empty stack trace gives empty strings for
     * the class, the method and the line.
     */
    private fun buildErrorParams(e: Throwable): Map<String, String> {
        val appPackage = configRepository.config.value?.appStartInfo?.packageName
        // Prefer the first frame from the app's own package, else the top frame
        val trace = e.stackTrace
            .firstOrNull { element ->
                appPackage != null && element.className.contains(appPackage)
            } ?: e.stackTrace.firstOrNull()

        return mapOf(
            KEY_TYPE to e.javaClass.name,
            KEY_MESSAGE to (e.message ?: ""),
            KEY_CLASS_NAME to (trace?.className ?: ""),
            KEY_METHOD_NAME to (trace?.methodName ?: ""),
            KEY_LINE_NUMBER to (trace?.lineNumber?.toString() ?: "")
        )
    }

    /**
     * Returns true when the event was consumed here, which keeps logEvent from also saving it.
     */
    private fun handleSpecialEvent(name: String, params: Map<String, String>): Boolean {
        if (name == SystemEvent.StartSession.name) {
            startInitialization(params)
            return true
        }
        return false
    }

    @Synchronized
    private fun startInitialization(params: Map<String, String>) {
        // Initialization is skipped while a run is active, and also whenever the session state is
        // anything other than Unknown.
        if (initJob?.isActive == true) return
        if (sessionRepository.state.value != InitializationState.Unknown) return
        initJob = scope.launch {
            val launchParams = params

            try {
                Timber.tag(TAG).d("Initialize analytics...")
                val host = initializer.prepare()
                val config = initializer.loadConfig()
                if (config == null) {
                    Timber.tag(TAG).d("AnalyticsConfig must be not null")
                    Timber.tag(TAG).e("Failed to initialize analytics")
                    reportBadInit(launchParams)
                    sessionRepository.reset()
                    return@launch
                }

                hostRepository.update(host)

                // A failed config validation or session check takes the same failure path as a
                // missing config: report the failure, then reset.
                if (!configRepository.validate(config) || !sessionRepository.checkSession()) {
                    Timber.tag(TAG).e("Failed to initialize analytics")
                    reportBadInit(launchParams)
                    sessionRepository.reset()
                    return@launch
                }

                batchManager.start()

                // Installed only after a successful setup, so crashes are recorded only once
                // analytics is running. The new handler launches a coroutine and returns at once,
                // and the previous handler runs inside that coroutine's finally block.
                val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
                // The previous handler runs after the attempt to save the error event, and it is
                // always chained, so existing crash handling still runs.
                Thread.setDefaultUncaughtExceptionHandler { t, e ->
                    scope.launch {
                        try {
                            logEvent("appError", buildErrorParams(e))
                        } finally {
                            oldHandler?.uncaughtException(t, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                Timber.tag(TAG).e("Failed to initialize analytics")
                reportBadInit(launchParams)
                sessionRepository.reset()
                Timber.d(e)
                // Cancellation is reported like any other failure but is then rethrown, so the
                // cancelled coroutine still ends as cancelled.
                if (e is CancellationException) throw e
            }
        }
    }

    private suspend fun logEvent(name: String, params: Map<String, String>) {
        if (!handleSpecialEvent(name, params)) {
            eventsRepository.saveEvent(name, params)
        }

        // Params are printed as "key:value | key:value". For a StartSession event this line comes
        // after initialization has been launched.
        Timber.tag(TAG).d("Log event: $name [${params.entries.joinToString(" | ") { "${it.key}:${it.value}" }}]")
    }

    private fun reportBadInit(params: Map<String, String>) {
        val config = configRepository.config.value
        val sessionState = sessionRepository.state.value
        val userPseudoId = sessionRepository.userPseudoId()
        val requestTime = System.currentTimeMillis()

        val error = sessionState as? InitializationState.Failed

        // The right-hand map wins on duplicate keys, so these fields override any params with the
        // same names. When the state is not Failed, the code is -1 and the url is empty.
        val events: Map<String, String> = params + mapOf(
            "code" to (error?.httpCode ?: -1).toString(),
            "url" to (error?.httpUrl ?: ""),
            "user_pseudo_id" to userPseudoId,
            "time" to requestTime.toString(),
            "config" to  if (config != null) "1" else "0",
        )

        // Because this event is not StartSession, it is saved through the normal repository path.
        // It is also sent below straight to Firebase Analytics, apart from that path.
        trackEvent("badInitAnalytics", events)

        scope.launch {
            try {
                val analytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                for ((key, value) in events) {
                    bundle.putString(key, value)
                }
                analytics.logEvent(
                    "badInitAnalytics",
                    bundle
                )
            } catch (e: Throwable) {
                // Errors from Firebase are swallowed, but cancellation is still rethrown.
                if (e is CancellationException) throw e
            }
        }
    }

    private inner class ExceptionLogger :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception)
        }
    }

    companion object {
        private const val TAG = "ExampleAnalytics"
        private const val KEY_TYPE = "type"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CLASS_NAME = "className"
        private const val KEY_METHOD_NAME = "methodName"
        private const val KEY_LINE_NUMBER = "lineNumber"
    }
}
