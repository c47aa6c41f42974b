/*
 * Keeps one problem's details current: Load starts an effect mapping every list the use case emits
 * to Loaded, and each Loaded looks up the problem whose id equals the state's code.
 */
package com.priravik.shared.feature.system_problems.problem_detail.presentation

import app.systemproblems.ObserveSystemProblemsUseCase
import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.map

/** Follows the reported problems and shows the one with the state's code; once it is gone the details close. */
class SystemProblemDetailsReducer(
    private val observeSystemProblems: ObserveSystemProblemsUseCase,
) : Reducer<SystemProblemDetailsState, SystemProblemDetailsMsg, SystemProblemDetailsNews> {

    override fun reduce(
        state: SystemProblemDetailsState,
        msg: SystemProblemDetailsMsg,
    ): Next<SystemProblemDetailsState, SystemProblemDetailsMsg, SystemProblemDetailsNews> = when (msg) {
        SystemProblemDetailsMsg.Load -> Next(
            state,
            effects = listOf(Effect { observeSystemProblems().map { SystemProblemDetailsMsg.Loaded(it) } }),
        )
        is SystemProblemDetailsMsg.Loaded -> {
            // With no match the problem becomes null and NotFound is sent again on each such
            // Loaded; with duplicate ids the first in the list wins.
            val problem = msg.problems.firstOrNull { it.id == state.code }
            Next(
                state.copy(problem = problem),
                news = if (problem == null) listOf(SystemProblemDetailsNews.NotFound) else emptyList(),
            )
        }
    }
}
