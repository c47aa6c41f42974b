/*
 * Exposes the system-problems counter as LiveData for a notification icon. Each problem value maps
 * to an icon state: the badge shows the count, the icon is active when there are unread problems,
 * and it is visible only when the count is above zero. For example, count 3 with nothing unread
 * gives a visible, inactive icon with badge 3, and count 0 hides it. Upstream errors end the
 * stream silently, so the LiveData keeps its last value.
 */
package app.badge

import android.content.Context
import androidx.lifecycle.asLiveData
import app.badgecount.BadgeCount
import base.BaseViewModel
import app.systemproblems.ObserveCounterSystemProblems
import app.systemproblems.SystemProblemsFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Вьюмодель иконки уведомлений со счётчиком системных проблем.
 */
internal class BadgeCountViewModel(
    observeCounterSystemProblems: ObserveCounterSystemProblems,
) : BaseViewModel() {

    /**
     * Builds the module from the context and reads its counterProblemsLazy value right away, at
     * construction.
     */
    constructor(context: Context) : this(SystemProblemsFactory.createModule(context).counterProblemsLazy.value)

    /**
     * Состояние иконки.
     */
    data class NotificationIconState(
        /**
         * Количество системных проблем на иконке.
         */
        val badgeCount: BadgeCount,
        /**
         * Иконка активна.
         */
        val isActive: Boolean,
        /**
         * Отобразить иконку.
         */
        val visible: Boolean,
    )

    /**
     * Liveдата состояния иконки.
     */
    val stateLiveData = observeCounterSystemProblems
        .observe()
        .map { problem ->
            NotificationIconState(
                badgeCount = BadgeCount(kind = BadgeCount.Kind.Count, count = problem.count),
                isActive = problem.hasUnread,
                visible = problem.count > 0
            )
        }
        // Ошибки потока игнорируются.
        .catch { }
        .asLiveData()
}
