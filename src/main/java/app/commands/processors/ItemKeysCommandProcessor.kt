package app.commands.processors

import app.baseid.BaseIdLoader
import app.commands.processors.Command.ItemKeys
import app.commands.processors.CommandResult.ItemKeysStatus
import app.grouplist.SaveGroupItemsUseCase
import app.grouplist.model.GroupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Common processor to save keys order.
 *
 * This processor saves the new keys of the items of an [ItemKeys] command in the storage.
 */
class ItemKeysCommandProcessor(
  /** Lazy to the [SaveGroupItemsUseCase] to access to storage to update the order of items. */
  private val setGroupItemKeysLazy: Lazy<SaveGroupItemsUseCase>,
  /** Lazy to the [BaseIdLoader] to fetch the id identifying the base. */
  private val getBaseIdLazy: Lazy<BaseIdLoader>,
) : CommandProcessor {

  /**
   * Resolved on each access, so neither dependency is created until a command with changed keys
   * reaches the save.
   */
  private val baseId get() = getBaseIdLazy.value
  private val setGroupItemKeys get() = setGroupItemKeysLazy.value

  /**
   * transformLatest cancels a save still running when a newer ItemKeys command arrives, so only
   * the latest order is sure to finish.
   */
  override fun applyCommands(commands: Flow<Command>): Flow<Any> {
    return commands
      .filterIsInstance<ItemKeys>()
      .transformLatest { command ->
        emitAll(createItemKeysFlow(command))
      }
  }

  /**
   * Creates a flow that saves the items order new keys in the storage for the given [command].
   *
   * The flow first emits [ItemKeysStatus.Start]. If the new keys match the previous ones, nothing
   * is saved and the flow emits [ItemKeysStatus.Done] with `needFetchProducts = false`.
   * Exceptions are emitted as [ItemKeysStatus.Failed].
   */
  private fun createItemKeysFlow(command: ItemKeys): Flow<Any> {

    return flow {

      // Start is emitted even when nothing will be saved.
      emit(ItemKeysStatus.Start)

      // No need to save when the items did not change
      if (command.from == command.to) {
        emit(ItemKeysStatus.Done(needFetchProducts = false))
        return@flow
      }

      // Ids keep the order of command.to, and that order is what gets stored.
      setGroupItemKeys(baseId.load(), command.group, command.to.map { GroupItem(it.id) })

      emit(ItemKeysStatus.Done(needFetchProducts = true))
    }.catch { cause ->
      if (cause is Exception) {
        // Throwables that are not Exceptions end the flow without any status.
        emit(ItemKeysStatus.Failed(cause))
      }
    }
  }
}
