/*
 * Loads the problem list once per Load: Load sets loading and starts an effect taking only the
 * first list the use case emits, and Loaded stores it and clears loading; a click leaves the state
 * alone and emits news with the code.
 */
package com.priravik.shared.feature.system_problems.problems_list.presentation

import app.systemproblems.ObserveSystemProblemsUseCase
import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** Reads the reported problems on [SystemProblemListMsg.Load]; a tapped problem opens its details. */
class SystemProblemListReducer(
    private val observeSystemProblems: ObserveSystemProblemsUseCase,
) : Reducer<SystemProblemListState, SystemProblemListMsg, SystemProblemListNews> {

    override fun reduce(
        state: SystemProblemListState,
        msg: SystemProblemListMsg,
    ): Next<SystemProblemListState, SystemProblemListMsg, SystemProblemListNews> = when (msg) {
        // first() stops after one list, so later changes appear only on the next Load; a Load sent
        // while loading starts another effect.
        SystemProblemListMsg.Load -> Next(
            state.copy(loading = true),
            effects = listOf(Effect { flow { emit(SystemProblemListMsg.Loaded(observeSystemProblems().first())) } }),
        )
        is SystemProblemListMsg.Loaded -> Next(state.copy(problems = msg.problems, loading = false))
        is SystemProblemListMsg.ProblemClicked -> Next(state, news = listOf(SystemProblemListNews.OpenDetails(msg.code)))
    }
}
