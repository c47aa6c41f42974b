package app.systemproblems

import model.Problem

/** Whether the driver has a high-priority problem: a critical or high one among those the server reported. */
class UnreadProblemChecker {
    fun check(problems: List<Problem>): Boolean =
        problems.any { it.severity is Problem.Severity.Critical || it.severity is Problem.Severity.High }
}
