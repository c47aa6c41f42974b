package navigation

/** Carries out app-wide moves that a screen asks for. */
interface Navigator {
    fun execute(command: Command)

    sealed class Command {
        /** Starts the app again from its launcher; [keepSession] false signs the driver out first. */
        data class Restart(val keepSession: Boolean) : Command()
    }
}
