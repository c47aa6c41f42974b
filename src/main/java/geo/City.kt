package geo

import kotlinx.serialization.Serializable

/** A city a direction goes from or to; its name may be unknown. */
@Serializable
data class City(val id: Long, val name: String? = null)
