/*
 * Runs a list of sync session steps every time the login module's session flow emits a session.
 * When androidx startup calls create, start gathers the core module, the sync target and the
 * steps, then collects sessionFlow on the profile scope. For each session, runWith does three
 * things in order: it clears the driver-loaded flag if the session is authorized, runs every step,
 * and finishes the target if its load is not yet done.
 */
package com.priravik.driver.feature.session

import android.content.Context
import androidx.startup.Initializer
import app.core.CoreModule
import app.profile.ProfileComponents
import app.systemproblems.DriverLoadedRepository
import app.systemproblems.DriverLoadedSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.session2.Session
import login.createLoginModule
import sessionsteps.SessionStep
import sync.SyncComponents
import sync.SyncTarget
import sync.SyncTargetAccessor

class SessionInitializer : Initializer<Unit> {

    /**
     * No other initializers have to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        start(context)
    }

    fun start(context: Context) {
        val module = ProfileComponents.get(context)
        val loginModule = context.createLoginModule()
        val sessionStateTarget = SyncTargetAccessor.get(context)
        val steps = SyncComponents.get(context).steps()
        // onEach handles emissions one after another, so a slow runWith delays the handling of the
        // next session. Collection lasts as long as the profile scope.
        loginModule.createSessionInteractor().sessionFlow()
            .onEach { runWith(it, module, steps, sessionStateTarget) }
            .launchIn(scopeFor(context))
    }

    private suspend fun runWith(
        session: Session,
        module: CoreModule,
        steps: List<SessionStep>,
        target: SyncTarget
    ) {
        // Only an authorized session resets the flag, but the steps below run for every session.
        if (session.isAuthorized()) {
            DriverLoadedSetter(DriverLoadedRepository(module.cacheStore())).setDriverLoaded(false)
        }
        // The steps run in list order, each with the same session.
        steps.forEach { it.run(session) }
        val loadState = target.state().load()
        // When the load is already done, neither the callback nor finish runs.
        if (!loadState.isDone()) {
            val callback = loadState.callback()
            // A null callback is skipped, but finish still runs.
            callback?.invoke()
            target.finish().run()
        }
    }

    private fun scopeFor(context: Context): CoroutineScope {
        return ProfileComponents.get(context).scope()
    }
}
