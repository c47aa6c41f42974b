package model

import call.CallMethod

/** A client the driver can call, by title, with the ways to reach them. */
data class CallType(val title: String, val methods: List<CallMethod>) {
    companion object {
        /** No client to call. */
        fun empty() = CallType("", emptyList())
    }
}
