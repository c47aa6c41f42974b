package com.priravik.shared.feature.system_problems.problem_detail.presentation

import model.Problem

/** One problem's details: its code and, once read, the problem. */
data class SystemProblemDetailsState(
    val code: String,
    val problem: Problem? = null,
)

sealed interface SystemProblemDetailsMsg {
    data object Load : SystemProblemDetailsMsg

    data class Loaded(val problems: List<Problem>) : SystemProblemDetailsMsg
}

sealed interface SystemProblemDetailsNews {
    /** The server no longer reports the problem: the details close. */
    data object NotFound : SystemProblemDetailsNews
}
