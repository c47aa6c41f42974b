/*
 * Backs a channel list screen: it merges a loaded channel list with a notifications entry and an
 * announcements entry into a State exposed as LiveData, and turns clicks into one-shot effects for
 * the view. The view drives it through onEvent. OnScreenOpened starts collecting the combined
 * flows into mutableState, OnScreenClosed cancels that collection through job, and OnScreenCreated
 * and ChannelClicked report to analytics. The channel list load is tied to message counts through
 * reloadOn, and load failures become ShowError effects. Counters and other services come from the
 * delegated AppComponent.
 */
package com.quararo.chat_list.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import counters.Counter
import domain.Channel
import domain.GetChannelsUseCase
import extensions.reloadOn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.component.AppComponent
import links.Link
import livedata.SingleLiveEvent
import location.DefaultLocationProvider
import permissions.IsAllowedSendMessagesUseCase
import session.ObserveSessionUseCase
import tracking.ChannelAnalytics

/**
 * Delegating AppComponent lets the property initializers call imageLoader() and crashReporter()
 * directly. Those flows are built at construction, but nothing collects them until an event does.
 */
class ChannelListViewModel(
    private val legacyDomainModule: AppComponent,
    observeSession: ObserveSessionUseCase,
    private val getChannels: GetChannelsUseCase,
    private val analytics: ChannelAnalytics,
    private val isAllowedSendMessages: IsAllowedSendMessagesUseCase,
) : BaseViewModel(), AppComponent by legacyDomainModule {

    // A failing notifications counter counts as 0, so the combined list still comes
    private val sendAllowedFlow: Flow<Channel> = imageLoader()
        .observeNotificationsCount()
        .catch { emit(0) }
        .map { Channel(it, Channel.Type.Notifications) }
    /**
     * This flow has no catch, unlike the notifications flow, so an error here reaches whichever
     * collector is running.
     */
    private val channelLimitFlow: Flow<Channel> = crashReporter()
        .observe(Counter.Type.Announcements)
        .map { Channel(it.count.toInt(), Channel.Type.Announcement) }
    /**
     * flatMapLatest drops the counter subscription of the previous session whenever a new session
     * arrives. Counts pass only while the session is authorized and the counter is not hidden.
     */
    private val sessionChannelsFlow: Flow<Long> = observeSession()
        .flatMapLatest { session ->
            crashReporter()
                .observe(Counter.Type.Messages)
                .filter { session.isAuthorized() && !it.isHidden }
                .map { it.count }
        }
    /**
     * Each collection calls getChannels() once. On an exception that load emits no list and a
     * ShowError effect is set instead. effects is declared below but is only read when the catch
     * runs, after construction.
     */
    private val channelsFlow: Flow<List<Channel>> = flow { emit(getChannels()) }
        .catch { effects.value = ChannelListEffect.ShowError(it) }
        .reloadOn(sessionChannelsFlow)
    /**
     * Starts as State.default, so the view sees progress and no channels until the combined flows
     * first emit.
     */
    private val mutableState = MutableStateFlow(State.default)
    /**
     * asLiveData collects only while the LiveData has active observers.
     */
    val stateLiveData: LiveData<State> = mutableState.asLiveData()
    /**
     * Written both by click handling and by the catch in channelsFlow.
     */
    private val effects = SingleLiveEvent<ChannelListEffect>()
    val effectsLiveData: LiveData<ChannelListEffect> = effects

    /**
     * Reports the click and emits the matching effect. The effect is set without waiting on the
     * tracking coroutine.
     */
    private fun handleChannelClick(channel: Channel) {
        viewModelScope.launch {
            val id = channel.id
            // Only Chat asks the permission use case. ChatWithClient is always reported as
            // allowed, and every other type as not allowed.
            val allowed = when (channel.type) {
                is Channel.Type.Chat -> isAllowedSendMessages()
                is Channel.Type.ChatWithClient -> true
                else -> false
            }
            // Location is sent only while the provider is enabled, otherwise null.
            analytics.trackChannelClick(
                id,
                allowed,
                if (DefaultLocationProvider.isEnabled) DefaultLocationProvider.location else null
            )
        }
        when (val channelType = channel.type) {
            is Channel.Type.Chat -> {
                // Chat passes its own messagesLimit and allowSendLocation to the effect.
                ChannelListEffect.OpenChat(
                    id = channel.id,
                    title = channel.title,
                    messagesLimit = channelType.messagesLimit,
                    allowSendLocation = channelType.allowSendLocation,
                    isChatWithClient = false
                ).let { effects.value = it }
            }
            is Channel.Type.ChatWithClient -> {
                // Client chats get fixed values: limit 0 and no location sharing.
                ChannelListEffect.OpenChat(
                    id = channel.id,
                    title = channel.title,
                    messagesLimit = 0,
                    allowSendLocation = false,
                    isChatWithClient = true
                ).let { effects.value = it }
            }
            is Channel.Type.Survey -> {
                ChannelListEffect.OpenSurvey(title = channel.title).let { effects.value = it }
            }
            is Channel.Type.Announcement -> {
                ChannelListEffect.OpenAnnouncement.let { effects.value = it }
            }
            is Channel.Type.Notifications -> {
                ChannelListEffect.OpenNotifications.let { effects.value = it }
            }
            is Channel.Type.WebLink -> {
                ChannelListEffect.OpenWebLink(
                    title = channel.title,
                    link = channelType.link
                ).let { effects.value = it }
            }
        }
    }

    /**
     * combine emits only after all three flows have emitted once, then again whenever any of them
     * emits.
     */
    private fun onEventScreenOpened() {
        // The notifications and announcements entries are put before the loaded channels
        job = combine(
            channelsFlow,
            sendAllowedFlow,
            channelLimitFlow,
        ) { channels, messagesLimit, channelsLimit ->
            val list = listOf(messagesLimit, channelsLimit) + channels
            // Here messagesLimit is the notifications entry and channelsLimit the announcements
            // entry, so two loaded channels give [notifications, announcements, c1, c2]. copy
            // keeps the other State fields.
            mutableState.update { state ->
                state.copy(visibleProgress = false, channels = list)
            }
        }.launchIn(viewModelScope)
    }

    private fun onEventScreenCreated() {
        viewModelScope.launch {
            // Suspends until the announcements flow emits once, and reports that entry's counter.
            val channelSize = channelLimitFlow.first()
            // Unlike click tracking, this reads the location without checking isEnabled.
            analytics.trackScreenCreated(DefaultLocationProvider.location, channelSize.counter)
        }
    }

    /**
     * Holds the collection started by onEventScreenOpened, and stays null until the screen is
     * first opened.
     */
    private var job: Job? = null

    private fun onEventScreenClosed() {
        // Stops updates, but the last State stays in mutableState and the LiveData. It does
        // nothing if the screen was never opened.
        job?.cancel()
    }

    /**
     * Single entry point for the view, and each event goes to one private handler.
     */
    fun onEvent(event: ChannelListEvent) {
        when (event) {
            is ChannelListEvent.ChannelClicked -> {
                handleChannelClick(event.channel)
            }

            is ChannelListEvent.OnScreenClosed -> {
                onEventScreenClosed()
            }

            is ChannelListEvent.OnScreenCreated -> {
                onEventScreenCreated()
            }

            is ChannelListEvent.OnScreenOpened -> {
                onEventScreenOpened()
            }
        }
    }

    sealed interface ChannelListEvent {

        data class ChannelClicked(val channel: Channel) : ChannelListEvent

        data object OnScreenCreated : ChannelListEvent

        data object OnScreenOpened : ChannelListEvent

        data object OnScreenClosed : ChannelListEvent

    }

    sealed interface ChannelListEffect {

        /**
         * messagesLimit is nullable. handleChannelClick fills it from the Chat type or with 0.
         */
        data class OpenChat(
            val id: String,
            val title: String,
            val messagesLimit: Int?,
            val allowSendLocation: Boolean,
            val isChatWithClient: Boolean,
        ) : ChannelListEffect

        data class OpenWebLink(val title: String, val link: Link) : ChannelListEffect

        data class OpenSurvey(val title: String) : ChannelListEffect

        /**
         * Only the catch in channelsFlow produces this.
         */
        data class ShowError(val throwable: Throwable) : ChannelListEffect

        data object OpenNotifications : ChannelListEffect

        data object OpenAnnouncement : ChannelListEffect

    }

    /**
     * Once loaded, channels already hold the two counter entries at the front.
     */
    data class State(
        val visibleProgress: Boolean,
        val channels: List<Channel>,
    ) {

        companion object {

            val default = State(
                visibleProgress = true,
                channels = emptyList()
            )

        }

    }

}
