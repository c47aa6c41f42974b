/*
 * Turns a stream of filter commands into load states for the auto-assign filters. Only
 * FetchFilters commands pass through, and each one starts a load that emits Loading, then Success
 * with the sorted list, or Failure if an Exception is thrown. Both use cases are reached through
 * Lazy, so each is first resolved when a load runs.
 */
package filters

import autoassign.GetAllAutoAssignFiltersUseCase
import autoassign.GetSortedFiltersUseCase
import autoassign.toFilterList
import filters.CommonFilterCommand.FetchFilters
import filters.FilterState.LoadResult.Failure
import filters.FilterState.LoadResult.Loading
import filters.FilterState.LoadResult.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

internal class AutoAssignFilters(
    private val getAllAutoAssignFilters: Lazy<GetAllAutoAssignFiltersUseCase>,
    private val getSortedFilters: Lazy<GetSortedFiltersUseCase>,
) : FilterCombiner {

    private val readAllFilters: GetAllAutoAssignFiltersUseCase
        get() = getAllAutoAssignFilters.value

    private val readSortedFilters: GetSortedFiltersUseCase
        get() = getSortedFilters.value

    override fun combine(commands: Flow<CommonFilterCommand>) = commands
        .mapNotNull {
            when (it) {
                is FetchFilters -> it
                else -> null
            }
        }
        .flatMapLatest {
            flow {
                emit(Loading)

                val allFilters = readAllFilters().run {
                    items().toFilterList()
                }
                val sortedFilters = readSortedFilters(allFilters)

                emit(Success(sortedFilters))
            }.catch { error ->
                if (error is Exception) {
                    emit(Failure(error))
                }
            }
        }

}
