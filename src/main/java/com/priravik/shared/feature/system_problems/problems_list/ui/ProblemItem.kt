package com.priravik.shared.feature.system_problems.problems_list.ui

/** A row of the problem list: a problem (with its [code]), or a line of text without one (the message, the empty list). */
data class ProblemItem(
    val code: String?,
    val title: String?,
    val subtitle: String?,
)
