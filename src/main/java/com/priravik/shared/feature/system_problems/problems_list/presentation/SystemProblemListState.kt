package com.priravik.shared.feature.system_problems.problems_list.presentation

import model.Problem

/** The problem list: the problems the server reported, and whether they are being read. */
data class SystemProblemListState(
    val problems: List<Problem> = emptyList(),
    val loading: Boolean = false,
)

sealed interface SystemProblemListMsg {
    /** Read the problems again (the list is shown, or pulled to refresh). */
    data object Load : SystemProblemListMsg

    data class Loaded(val problems: List<Problem>) : SystemProblemListMsg

    data class ProblemClicked(val code: String) : SystemProblemListMsg
}

sealed interface SystemProblemListNews {
    data class OpenDetails(val code: String) : SystemProblemListNews
}
