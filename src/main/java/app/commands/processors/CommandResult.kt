package app.commands.processors

/** What a list screen's processors report back to its store. */
interface CommandResult {

    /** The saving of a new order of a group's items. */
    sealed class ItemKeysStatus : CommandResult {
        object Start : ItemKeysStatus()

        /** Saved; [needFetchProducts] when the order changed, so the list is to be read again. */
        data class Done(val needFetchProducts: Boolean) : ItemKeysStatus()

        data class Failed(val cause: Throwable) : ItemKeysStatus()
    }
}
