/*
 * Handles each Load command by emitting Loading and then Loaded with the repository result.
 * flatMapLatest drops an unfinished load when a newer Load arrives.
 */
package app.valmezo

import app.rating.DriverRatingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class DriverValmeZo(
    private val getDriverRatingLazy: Lazy<DriverRatingRepository>,
) : Middleware {

    /**
     * The Lazy is read only when a load runs, not at construction.
     */
    private val driverRating: DriverRatingRepository
        get() = getDriverRatingLazy.value

    override fun process(commands: Flow<Command>): Flow<Command?> {
        return commands
            .filterIsInstance<DriverRatingCommand.Load>()
            .flatMapLatest {
                flow {
                    emit(DriverRatingState.Status.Loading)
                    emit(DriverRatingState.Status.Loaded(driverRating.load()))
                }.catch {
                    // Only an Exception becomes an Error status. Any other Throwable is swallowed
                    // and the inner flow simply ends.
                    if (it is Exception) {
                        emit(DriverRatingState.Status.Error(it))
                    }
                }
            }
    }
}
