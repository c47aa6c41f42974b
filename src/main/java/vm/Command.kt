package vm

/** Commands of a screen's store. */
sealed interface Command {
    /** The screen came to the front ([Active]) or left it ([Inactive]). */
    sealed interface ActivityCommand : Command {
        object Active : ActivityCommand
        object Inactive : ActivityCommand
    }
}
