package call

/** One way to reach a client: its kind, its label, the client it calls, the number to dial (if any) and a note. */
data class CallMethod(
    val type: Type,
    val name: String,
    val clientId: Long,
    val phone: String?,
    val description: String,
) {
    sealed class Type {
        object Direct : Type()
        object Sip : Type()
        object Other : Type()
    }
}
