package model

/** A system problem the server reports for the driver, with the options the driver may take. */
data class Problem(
    val id: String,
    val title: String?,
    val description: String?,
    val severity: Severity,
    val options: List<Option>?,
) {
    sealed class Severity {
        object Critical : Severity()
        object High : Severity()
        object Medium : Severity()
        object Important : Severity()
        object Low : Severity()

        /** Only a critical problem blocks the work. */
        fun isCritical(): Boolean = this is Critical
    }

    data class Option(val text: String, val key: String)

    companion object {
        /** A problem the app found on the device itself, by its code, with the server's default severity (low). */
        fun create(id: String): Problem = Problem(id, null, null, Severity.Low, null)
    }
}
