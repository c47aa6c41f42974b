package app.systemproblems

import app.repository.SystemParameter
import app.repository.SystemParametersRepository
import app.repository.findParameter

/** Feature switches the server gives among its system parameters. */
class SystemParameterFlags(private val parameters: SystemParametersRepository) {

    /** The system problems screen (notification center) is on unless the server turns it off. */
    fun isNotificationCenterEnabled(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val list = parameters.get() as List<SystemParameter>? ?: return true
        return list.findParameter(NOTIFICATION_CENTER)?.value?.toBooleanStrictOrNull() ?: true
    }

    /** The self-employment problem waits for the driver (off unless the server turns it on). */
    fun isSelfEmpProblemPending(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val list = parameters.get() as List<SystemParameter>? ?: return false
        return list.findParameter(SELF_EMP_PROBLEM_PENDING)?.value?.toBooleanStrictOrNull() ?: false
    }

    private companion object {
        const val NOTIFICATION_CENTER = "notification_center_enabled"
        const val SELF_EMP_PROBLEM_PENDING = "self_emp_problem_pending"
    }
}
