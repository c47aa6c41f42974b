/*
 * Keeps menu sections for the app: each section code maps to a list of MenuGroup that is read from
 * a per-language preference cache or fetched from "api/v3/menu/{code}", kept in menuGroups and
 * published through one MutableStateFlow per code, which observeMenuGroup exposes. storeMenuGroup
 * is the single publish step; for the "main" code it wraps the stored groups with locally built
 * groups around them. A combine started in init rewrites item values when switch events arrive,
 * then saves and republishes the section. Switch events for a code are dropped until that code has
 * been loaded or fetched once.
 */
package app.menu2

import android.content.Context
import app.analytics.*
import app.driver.DriverStateUseCase
import app.driver.DriverStatus
import app.serialization.appJson
import app.locale.LocaleSource
import app.nortabex.*
import app.phone.PhoneUseCase
import app.callsign.CallsignUseCase
import app.config.AppConfiguration
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.repository.Settings
import app.repository.getModule
import app.systemproblems.SystemParameterFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import java.util.concurrent.ConcurrentHashMap
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.network.ResponseCallback
import app.api.ApiResponse
import remote.dto.MenuGroup
import remote.dto.MenuItem
import remote.dto.SettingsStore

class MenuManager(
    private val appContext: Context,
    private val applicationScope: CoroutineScope,
    private val httpClient: HttpClient,
    private val preferences: PreferencesStore,
    private val systemProblemFeatureFlag: SystemParameterFlags,
    private val configurationApk: AppConfiguration,
    private val getCallsign: CallsignUseCase,
    private val getPhone: PhoneUseCase,
    private val getCurrentLanguage: LocaleSource,
    private val clickSwitchMenuItem: ClickSwitchMenuItem,
    private val setSwitchMenuItem: SetSwitchMenuItem,
    private val clearSwitchMenuItems: ClearSwitchMenuItems,
    private val getDriverState: DriverStateUseCase,
    private val isVisiblePanicButton: PanicButtonProvider,
    private val isEnabledNortaBex: IsEnabledNortaBex,
    private val isVisiblePanic: IsVisiblePanic,
    private val imlabShiftCache: ImlabShiftCache,
    observeSwitchMenuItems: ObserveSwitchMenuItems,
    observePanicTimerStatus: ObservePanicTimerStatus,
    observeIsEnabledNortaBex: ObserveIsEnabledNortaBex,
    observeIsVisiblePanic: ObserveIsVisiblePanic,
    private val sosFeatureFlag: LocalSoundRepository,
) {
    /**
     * Resolved on the first getSettings call, which happens only while the main menu is assembled,
     * not at construction.
     */
    private val settingsProvider: Lazy<Settings> = lazy { getModule(appContext).settings() }

    /**
     * One state per section code, created on first observe or store and never removed.
     */
    private val sectionFlows =
        ConcurrentHashMap<String, MutableStateFlow<MenuState>>()

    /**
     * These fixed groups are the same instances each time the main menu is assembled, and they are
     * never put into menuGroups.
     */
    private val systemNotificationGroup =
        MenuGroup(
            code = SYSTEM_NOTIFICATION_GROUP_CODE,
            items = listOf(MenuItem(code = SYSTEM_NOTIFICATION_ID)),
        )

    private val sosGroup =
        MenuGroup(
            code = SOS,
            items = listOf(MenuItem(code = SOS)),
        )

    private val softwareCashGroup =
        MenuGroup(
            code = SOFTWARE_CASH_CODE,
            items = listOf(MenuItem(code = SOFTWARE_CASH_CODE)),
        )

    /**
     * Holds the last stored list per code before main-menu assembly, so assembling again never
     * duplicates the local groups.
     */
    private val menuGroups = LinkedHashMap<String, List<MenuGroup>>()

    init {
        // combine runs only after all five flows have emitted once, and then reruns on any
        // emission. Only the switch event is read; a panic, NortaBex or shift-cache change
        // reapplies the latest event and republishes, which rebuilds the main menu with current
        // state.
        combine(
            observeSwitchMenuItems.flow().distinctUntilChanged(),
            observePanicTimerStatus.flow(),
            observeIsEnabledNortaBex.flow(),
            observeIsVisiblePanic.flow(),
            imlabShiftCache.flow(),
        ) { event, _, _, _, _ ->
            val menuGroupCode = event.groupCode
            // A section that has not been stored yet has nothing to update, so the event is
            // ignored.
            val menuGroups = this.menuGroups[menuGroupCode] ?: return@combine
            for (switchItem in event.levels) {
                // Only the first group holding an item with this code is updated.
                val menuGroup = menuGroups.find { group ->
                    group.items.any { item -> item.code == switchItem.code }
                }
                if (menuGroup != null) {
                    // A missing singleCheck is treated as false, so other items keep their values.
                    val singleCheck = menuGroup.singleCheck ?: false
                    // With singleCheck true and the item checked, every CanBeChecked item in the
                    // group is first set to DISABLED.
                    uncheckCheckableItems(menuGroup, singleCheck && switchItem.checked)
                    // The value becomes the string form of JsonValues.toFlag(checked).
                    setItemChecked(menuGroup, switchItem.code, switchItem.checked)
                }
            }
            // The mutated list is persisted before it is republished, so a later load from the
            // cache sees the switch state.
            saveMenuGroups(menuGroupCode, menuGroups)
            storeMenuGroup(menuGroupCode, menuGroups)
        }.launchIn(applicationScope)
    }

    private fun getSettings(): Settings = settingsProvider.value

    /**
     * Copies expandState from the stored group with the same code, only for groups with expandable
     * text. When the list passed in is already the stored one, a group is matched to itself.
     */
    private fun restoreItemValue(groupCode: String, group: MenuGroup) {
        val menuGroups = this.menuGroups[groupCode] ?: return
        if (group.hasExpandableText()) {
            val savedGroup = menuGroups.find { it.code == group.code }
            if (savedGroup != null) {
                group.setExpandState(savedGroup.expandState)
            }
        }
    }

    private suspend fun saveMenuGroups(groupCode: String, groups: List<MenuGroup>) {
        // An empty list is not written, so an older cache entry stays. Encoding failures are
        // swallowed and nothing is saved.
        if (groups.isEmpty()) return
        val encoded = runCatching {
            appJson().encodeToString(ListSerializer(MenuGroup.serializer()), groups)
        }.getOrNull() ?: return
        val key = buildPreferenceKey(groupCode)
        preferences.set(key, encoded)
    }

    private suspend fun buildStaticMenu(): MenuGroup {
        val items = buildList {
            add(MenuItem(code = SUPPORT))
            add(MenuItem(code = PREFERENCES))
            // Social pages need both the configuration switch and the settings flag, which
            // defaults to false.
            if (configurationApk.isSocialPagesEnabled() && getSettings().getBoolean(SHOW_SOCIAL_LINKS, false)) {
                add(MenuItem(code = SOCIAL_PAGES))
            }
            add(MenuItem(code = ABOUT))
            add(MenuItem(code = EXIT))
        }
        return MenuGroup(code = STATIC, items = items)
    }

    private fun uncheckCheckableItems(menuGroup: MenuGroup, singleCheck: Boolean) {
        // The caller passes singleCheck && checked, so unchecking an item never clears its
        // siblings.
        if (!singleCheck) return
        menuGroup.items.filter { it.type == CAN_BE_CHECKED }
            .forEach { it.value = DISABLED }
    }

    private fun setItemChecked(menuGroup: MenuGroup, code: String, checked: Boolean) {
        // If no item has this code, nothing changes.
        menuGroup.items.find { it.code == code }
            ?.value = JsonValues.toFlag(checked).toString()
    }

    private suspend fun storeMenuGroup(groupCode: String, groupList: List<MenuGroup>) {
        // Restoring runs before the map is replaced, so expand states come from the previous list.
        groupList.forEach { group ->
            restoreItemValue(groupCode, group)
        }

        menuGroups[groupCode] = groupList
        val groups = if (groupCode == MAIN_CODE) {
            assembleMenuItems(groupList)
        } else {
            groupList
        }

        // Replaces the section state; observers then see the new groups unless they equal the last
        // ones.
        getOrCreateGroupState(groupCode).value = MenuState(groups)
    }

    suspend fun fetchMenuGroups(groupCode: String, refresh: Boolean) {
        // Without refresh, the cached list is published with no network call. When nothing is
        // cached, this publishes an empty list.
        if (!refresh) {
            val cachedGroups = loadCachedMenu(groupCode)
            storeMenuGroup(groupCode, cachedGroups)
            return
        }

        val response = httpClient.request(
            "api/v3/menu/$groupCode",
            HttpRequestBuilder().apply { method = HttpMethod.GET },
        )
        val responseCallback: ResponseCallback = httpClient.getResponseCallback()

        // A missing body fails with a plain Exception. Decode errors propagate to the caller.
        val settingsStore = response.body?.let {
            appJson().decodeFromString(SettingsStore.serializer(), it)
        } ?: throw Exception()

        if (settingsStore is ApiResponse) {
            responseCallback.onResponse(settingsStore, response.headers)
        }

        // Null groups end the call without saving, clearing switch state or publishing.
        val groupsList =
            (settingsStore as SettingsStore).groups ?: return
        // The full list, empty groups included, is cached. Switch items for the section are then
        // cleared and registered again from the new data.
        saveMenuGroups(groupCode, groupsList)
        clearSwitchMenuItems.clear(groupCode)

        groupsList.forEach { group ->
            group.items
                .filter { it.isSwitch }
                .forEach { item ->
                    setSwitchMenuItem.set(groupCode, item)
                }
        }

        // Empty groups are dropped only from what is published.
        val finalList = groupsList
            .onEach { group ->
                restoreItemValue(groupCode, group)
            }
            .filter { it.items.isNotEmpty() }

        storeMenuGroup(groupCode, finalList)
    }

    private suspend fun buildPreferenceKey(groupCode: String): PreferenceKey.Key {
        val language = getCurrentLanguage.getLocale().languageCode()
        // For language "en" and code "main" the key is pref_cache_menu\_en\_main. The cache is per
        // language, so after a language change a non-refresh load finds nothing.
        return PreferenceKey.Key(PREF_MENU_GROUPS + language + "\\_" + groupCode)
    }

    private suspend fun buildProfileGroup(): MenuGroup {
        val phone = getPhone.execute()
        val msisdn =
            if (phone.isNotEmpty()) {
                // For phone "123" the number "+123" is formatted. An empty phone shows the
                // callsign instead.
                formatPhoneNumber(if (phone.startsWith(PLUS_SIGN)) phone else "$PLUS_SIGN$phone")
            } else {
                getCallsign.execute()
            }
        return MenuGroup(
            code = PROFILE,
            items = listOf(MenuItem(code = PROFILE, name = msisdn)),
        )
    }

    private fun buildPanicGroup(): MenuGroup {
        // The item value is "1" if either NortaBex is enabled or panic is visible, otherwise "0".
        val hasPanic =
            if (isEnabledNortaBex.isEnabled() || isVisiblePanic.isVisible()) {
                ALWAYS_ENABLED
            } else {
                DISABLED
            }
        return MenuGroup(
            code = PANIC,
            items = listOf(
                MenuItem(
                    code = PANIC,
                    type = CAN_BE_CHECKED,
                    value = hasPanic,
                ),
            ),
        )
    }

    private fun buildToolingGroup(): MenuGroup {
        return MenuGroup(
            code = TOOLING,
            items = listOf(MenuItem(code = TOOLING)),
        )
    }

    /**
     * The order is: profile, optional notifications, optional software cash, stored groups,
     * optional panic, optional tooling, and the static group last.
     */
    private suspend fun assembleMenuItems(groups: List<MenuGroup>): List<MenuGroup> {
        val items = arrayListOf<MenuGroup>()
        items.add(buildProfileGroup())

        if (systemProblemFeatureFlag.isNotificationCenterEnabled()) {
            items.add(systemNotificationGroup)
        }

        if (imlabShiftCache.get() != null) {
            items.add(softwareCashGroup)
        }

        // SOS goes right after the commission banner, or first when there is none
        val configuredGroups =
            if (sosFeatureFlag.isEnabled()) {
                val commissionBannerIndex = groups.indexOfFirst { it.isCommissionBanner() }
                // For groups [A, Banner, B] this gives [A, Banner, SOS, B]; with no banner, SOS
                // comes first.
                if (commissionBannerIndex == -1) {
                    listOf(sosGroup) + groups
                } else {
                    groups.toMutableList().apply {
                        add(commissionBannerIndex + 1, sosGroup)
                    }
                }
            } else {
                groups
            }

        items.addAll(configuredGroups)

        val panic = buildPanicGroup()
        val driverStatus = getDriverState.get()
        // The group is shown only when a driver state is known, the driver is not IN_HOME and the
        // button is visible. Its checked value comes from buildPanicGroup separately.
        val canShowPanic = driverStatus != null &&
                driverStatus.status != DriverStatus.IN_HOME &&
                isVisiblePanicButton.isVisible()

        if (canShowPanic) {
            items.add(panic)
        }

        if (!configurationApk.features().hideTooling()) {
            items.add(buildToolingGroup())
        }

        items.add(buildStaticMenu())

        return items
    }

    private suspend fun loadCachedMenu(groupCode: String): List<MenuGroup> {
        val cached = preferences.get(buildPreferenceKey(groupCode), "")

        // A missing, blank or undecodable cache yields an empty list. Groups with no items are
        // dropped.
        if (cached.isBlank()) {
            return emptyList()
        }

        val menuGroups =
            runCatching {
                appJson().decodeFromString(ListSerializer(MenuGroup.serializer()), cached)
            }.getOrNull() ?: return emptyList()

        return menuGroups.filter { it.items.isNotEmpty() }
    }

    /**
     * This is shared by observers and storeMenuGroup, so whichever runs first creates the state
     * with a default MenuState.
     */
    private fun getOrCreateGroupState(groupCode: String): MutableStateFlow<MenuState> =
        sectionFlows
            .getOrPut(groupCode) { MutableStateFlow(MenuState()) }

    suspend fun saveMenuItem(groupCode: String, item: MenuItem) {
        // menuGroups is not touched here; any change returns through the switch flow collected in
        // init.
        clickSwitchMenuItem.click(groupCode, item)
    }

    suspend fun findVirtualCardPhoneItem(): MenuItem {
        // Sections are searched in map insertion order. The result is the first VCARD_PHONE or
        // VCARD_INFO item of a VIRTUAL_CARD_SECTION group; otherwise a new item with code
        // VCARD_PHONE is returned.
        return menuGroups.values.firstNotNullOfOrNull { menuGroup ->
            menuGroup.find { it.code == VIRTUAL_CARD_SECTION }
                ?.items
                ?.find { it.type == VCARD_PHONE || it.type == VCARD_INFO }
        } ?: MenuItem(code = VCARD_PHONE)
    }

    suspend fun refreshAccount(): Account? {
        val response = httpClient.request(
            "api/v2/calsavo/account/refresh",
            HttpRequestBuilder().apply { method = HttpMethod.POST },
        )
        val responseCallback: ResponseCallback = httpClient.getResponseCallback()

        // A missing body throws. The returned account may be null.
        val refreshAccount = response.body?.let {
            appJson().decodeFromString(RefreshAccountResponse.serializer(), it)
        } ?: throw Exception()
        if (refreshAccount is ApiResponse) {
            responseCallback.onResponse(refreshAccount, response.headers)
        }
        return (refreshAccount as RefreshAccountResponse).account
    }

    fun observeMenuGroup(groupCode: String): Flow<List<MenuGroup>> =
        getOrCreateGroupState(groupCode).asStateFlow().map { it.groups }.distinctUntilChanged()

    fun setMenuItemEnabled(groupCode: String, menuGroupCode: String, enabled: Boolean) {
        // The stored group is changed in place to "1" or "0". Nothing is saved or republished
        // until the next store of this section.
        val menuGroups = this.menuGroups[groupCode] ?: return
        menuGroups
            .find { it.code == menuGroupCode }
            ?.setExpandState(
                if (enabled) ALWAYS_ENABLED else DISABLED,
            )
    }

    companion object {
        private const val PANIC = "PANIC"
        /**
         * These flags are stored as strings in MenuItem.value and expandState.
         */
        private const val DISABLED = "0"
        private const val ALWAYS_ENABLED = "1"
        private const val CAN_BE_CHECKED = "CanBeChecked"
        private const val MAIN_CODE = "main"
        private const val VIRTUAL_CARD_SECTION = "VIRTUAL_CARD_SECTION"
        private const val VCARD_PHONE = "VCARD_PHONE"
        private const val VCARD_INFO = "VCARD_INFO"
        private const val PROFILE = "PROFILE"
        private const val PREF_MENU_GROUPS = "pref_cache_menu\\_"
        private const val SUPPORT = "SUPPORT"
        private const val PREFERENCES = "PREFERENCES"
        private const val SOCIAL_PAGES = "SOCIAL_PAGES"
        private const val ABOUT = "ABOUT"
        private const val EXIT = "EXIT"
        private const val TOOLING = "TOOLING"
        private const val SHOW_SOCIAL_LINKS = "show_social_links"
        private const val STATIC = "::STATIC::"
        private const val PLUS_SIGN = "+"

        private const val SOS = "SOS"
        private const val SYSTEM_NOTIFICATION_GROUP_CODE = "SYSTEM_NOTIFICATION_GROUP_CODE"
        private const val SYSTEM_NOTIFICATION_ID = "SYSTEM_NOTIFICATION_ID"
        private const val SOFTWARE_CASH_CODE = "SOFTWARE_CASH"
    }
}
