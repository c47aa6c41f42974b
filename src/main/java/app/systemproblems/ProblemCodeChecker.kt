package app.systemproblems

import model.Problem

/** Whether a problem with the given code is among those the server reported. */
class ProblemCodeChecker {
    fun check(code: String, problems: List<Problem>): Boolean = problems.any { it.id == code }
}
