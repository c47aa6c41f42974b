package app.payment

/** The server's answer about a transfer: its entries, each with the result of matching it (none: no entries). */
data class TransferResponse(val entries: List<TransferEntry>? = null)

/** One entry of a transfer response and the result the server found for it. */
data class TransferEntry(val result: Result) {

    /** The outcome of one entry: of what [type] it is. */
    data class Result(val type: ResultType)

    /** The kinds of result; [Matched] marks the entry the transfer matched. */
    sealed class ResultType {
        object Matched : ResultType()
    }
}
