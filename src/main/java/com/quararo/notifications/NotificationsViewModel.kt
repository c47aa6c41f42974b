/*
 * Keeps the loaded messages and a set of selected ids as its only state. Every change ends in
 * publish, which prunes the selection to loaded ids and derives the list and selection LiveData
 * from both. Interactor calls run through launchCatching, which turns any failure except
 * cancellation into error.
 */
package com.quararo.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The stored push messages, newest first, with their selection: a long press starts selection mode, back leaves it
 * (or the screen), the selected messages can be deleted. A message shown in the list has its receipt confirmed.
 */
class NotificationsViewModel(context: Context) : ViewModel() {
    private val interactor = PushMessageInteractor(context.applicationContext)

    private var messages: List<PushMessage> = emptyList()
    /**
     * Ids in insertion order; it can hold ids that are no longer loaded until publish prunes them.
     */
    private val selectedIds = LinkedHashSet<Int>()

    private val _items = MutableLiveData<List<NotificationItem>>(emptyList())
    val items: LiveData<List<NotificationItem>> = _items
    val selectionMode = MutableLiveData(false)
    val selectedCount = MutableLiveData(0)
    val allSelected = MutableLiveData(false)
    val listVisible = MutableLiveData(false)
    val emptyVisible = MutableLiveData(false)
    val error = MutableLiveData<Exception>()
    val finishEvent = MutableLiveData<Unit>()

    init {
        load()
    }

    fun setSelected(message: PushMessage, selected: Boolean) {
        if (selected) selectedIds.add(message.id) else selectedIds.remove(message.id)
        publish()
    }

    fun toggleSelectAll() {
        // This compares sizes, so a full selection clears and any partial one becomes full. For
        // example, with 5 messages and 3 selected, all 5 get selected.
        if (selectedIds.size == messages.size) {
            selectedIds.clear()
        } else {
            messages.forEach { selectedIds.add(it.id) }
        }
        publish()
    }

    fun deleteSelected() {
        val ids = selectedIds.toList()
        if (ids.isEmpty()) return
        launchCatching {
            interactor.delete(ids)
            // The set is cleared and the list reloaded only after the delete succeeds; on failure
            // the selection stays for another try.
            selectedIds.clear()
            messages = interactor.loadAll()
            publish()
        }
    }

    /** A message shown in the list: its receipt is confirmed to the server (once). */
    fun markShown(message: PushMessage) {
        // Already-delivered messages make no server call, and a failed confirmation surfaces
        // through error.
        if (message.isDelivered) return
        launchCatching { interactor.confirmPushReceiving(message.id) }
    }

    /** Back leaves selection mode first, then the screen. */
    fun onBack() {
        if (selectedIds.isNotEmpty()) {
            selectedIds.clear()
            publish()
        } else {
            finishEvent.value = Unit
        }
    }

    private fun load() = launchCatching {
        messages = interactor.loadAll()
        publish()
    }

    private fun publish() {
        // Drops selected ids whose messages are gone, such as after a reload.
        selectedIds.retainAll(messages.map { it.id }.toSet())
        val selecting = selectedIds.isNotEmpty()
        // Written only on a change, so observers are not woken by an unchanged value.
        if (selectionMode.value != selecting) selectionMode.value = selecting
        selectedCount.value = selectedIds.size
        // An empty list never counts as all selected, even though both sizes are zero.
        allSelected.value = messages.isNotEmpty() && selectedIds.size == messages.size
        _items.value = messages.map { message ->
            message.selected = message.id in selectedIds
            val html = message.params?.htmlContent
            // Only HTML for which hasAnyContent holds gets a web-view row; null HTML falls back to
            // the plain row.
            if (html != null && html.hasAnyContent()) {
                NotificationItem.PushItem(message.id, message, message.selected)
            } else {
                NotificationItem.LegacyItem(message.id, message, message.selected)
            }
        }
        listVisible.value = messages.isNotEmpty()
        emptyVisible.value = messages.isEmpty()
    }

    private fun launchCatching(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e
        }
    }
}
