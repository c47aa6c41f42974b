/*
 * Wires the system problem use cases for one Context, each behind a Lazy that builds it on first
 * access. Both counterProblemsLazy and observeSystemProblems build their own
 * ObserveSystemProblemsUseCase over the core module's cache store, which is reached through the
 * application context.
 */
package app.systemproblems

import android.content.Context
import app.profile.ProfileComponents

/** Builds the system problems' use cases over the app's cache store. */
object SystemProblemsFactory {

    class Module(context: Context) {
        val counterProblemsLazy: Lazy<ObserveCounterSystemProblems> = lazy {
            ObserveCounterSystemProblems(
                ObserveSystemProblemsUseCase(ProfileComponents.getCoreModule(context.applicationContext).cacheStore)
            )
        }
        val observeSystemProblems: Lazy<ObserveSystemProblemsUseCase> = lazy {
            ObserveSystemProblemsUseCase(ProfileComponents.getCoreModule(context.applicationContext).cacheStore)
        }
        val hasHighProblem: Lazy<UnreadProblemChecker> = lazy { UnreadProblemChecker() }
    }

    /**
     * Each call returns a new Module, and its lazies are not shared with other modules.
     */
    fun createModule(context: Context): Module = Module(context)
}

fun systemProblemsModule(context: Context): SystemProblemsFactory.Module = SystemProblemsFactory.createModule(context)
