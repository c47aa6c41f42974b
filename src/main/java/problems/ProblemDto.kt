/*
 * A problem the server reports, decoded with kotlinx.serialization; only id is required, and a
 * missing severity reads as LOW.
 */
package problems

import kotlinx.serialization.Serializable

@Serializable
data class ProblemDto(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val severity: SeverityDto = SeverityDto.LOW,
    val options: List<OptionDto>? = null,
) {
    @Serializable
    enum class SeverityDto { CRITICAL, HIGH, MEDIUM, IMPORTANT, LOW }

    @Serializable
    data class OptionDto(val text: String, val key: String)
}
