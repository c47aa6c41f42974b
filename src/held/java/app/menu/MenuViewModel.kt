/*
 * Drives a menu screen: it collects menu groups for one group code from featureFlags, adjusts
 * them, and publishes them through LiveData, holding publication back until a banner image has
 * loaded or failed when the menu contains a banner. Action bundles from appEventBus are stored in
 * pendingBundle and applied once, on the next publish, either by expanding a group or by emitting
 * an item event. The public action methods load the session token first and call featureFlags or
 * vcInteractor only when isAuthorized() returns false. featureFlags, appEventBus, imageLoader and
 * statusRepository are reached through the delegated BaseModule and AppComponent.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.component.AppComponent
import app.component.getAppComponent
import app.lifecycle.SingleEventLiveData
import app.nortabex.NortaBex
import app.nortabex.StatusDiFactory
import app.session2.CachedSessionTokenLoader
import app.session2.createLoginModule
import base.BaseViewModel
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import menu.analytics.MenuAnalytics
import o7.VcInteractor
import oz.LocaleProvider
import remote.dto.MenuGroup
import ti.AppExitDialogAnalytics
import app.module.BaseModule
import app.user.UserComponents
import app.api.ApiResponse
import vz.MenuItem
import wh.BannerMenuItem
import wj.StatusRepository.ExitStatus
import wj.TextNormalizer
import app.profile.ProfileComponents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

class MenuViewModel(
    private val appContext: Context,
    private val groupCode: String,
    private val menuAnalytics: MenuAnalytics,
    private val appExitDialogAnalytics: AppExitDialogAnalytics,
    legacyBaseModule: BaseModule,
    legacyDomainModule: AppComponent,
    vcInteractorLazy: Lazy<VcInteractor>,
    getSessionLazy: Lazy<CachedSessionTokenLoader>,
    isEnabledNortaBexLazy: Lazy<NortaBex>,
) : BaseViewModel(),
    BaseModule by legacyBaseModule,
    AppComponent by legacyDomainModule {

    /**
     * Builds every dependency from the context and keeps only its application context, so the view
     * model holds no reference to the passed context itself.
     */
    constructor(context: Context, groupCode: String) : this(
        appContext = context.applicationContext,
        groupCode = groupCode,
        menuAnalytics = MenuAnalytics(UserComponents.get(context).analyticsTracker),
        appExitDialogAnalytics = AppExitDialogAnalytics(UserComponents.get(context).analyticsTracker),
        legacyBaseModule = UserComponents.get(context),
        legacyDomainModule = context.getAppComponent(),
        vcInteractorLazy = lazy { VcInteractor(ProfileComponents.get(context.applicationContext).vcRepository) },
        getSessionLazy = context.createLoginModule().lazySessionTokenLoader,
        isEnabledNortaBexLazy = StatusDiFactory.createStatusDi(context).lazyNortaBex,
    )

    /**
     * These delegates resolve their lazies on first use, so nothing is created until a method
     * needs it.
     */
    private val vcInteractor by vcInteractorLazy
    private val session by getSessionLazy
    private val nortaBex by isEnabledNortaBexLazy

    /**
     * Set to true while a banner preload or a vcInteractor request is running.
     */
    val loading: LiveData<Boolean>
        field = MutableLiveData(false)

    val groupCodeEvents: LiveData<String>
        field = SingleEventLiveData()

    val selectedItemEvents: LiveData<MenuItem>
        field = SingleEventLiveData()

    val menuItems: LiveData<List<MenuGroup>>
        field = MutableLiveData()

    val menuItemEvents: LiveData<MenuItem>
        field = SingleEventLiveData()

    /**
     * Holds the latest bundle from the event bus until handlePendingAction consumes it; a newer
     * bundle replaces one that has not yet been applied.
     */
    private var pendingBundle: Bundle? = null

    /**
     * Tracks whether the previous publish had a commission warning, so the warning is tracked only
     * when it first appears.
     */
    private var hasSubmenus = false

    init {
        featureFlags.observeMenu(groupCode).onEach { groups -> updateMenuItems(groups) }.launchIn(viewModelScope)

        // Each non-null bundle clears the bus so that it is not delivered again, and the current
        // list is re-run so the action applies without waiting for a new emission.
        appEventBus.actions.asFlow().onEach { bundle ->
            if (bundle == null) return@onEach
            appEventBus.setAction(null)
            pendingBundle = bundle
            menuItems.value?.let(::updateMenuItems)
        }.launchIn(viewModelScope)
    }

    private fun updateMenuItems(groups: List<MenuGroup>) {
        launch {
            val locale = LocaleProvider.from(Locale.getDefault())
            // Only the first name item of the first profile group is normalized, and its title is
            // changed in place.
            if (locale.requiresTextNormalization()) {
                val normalizer = TextNormalizer()
                groups.firstOrNull(MenuGroup::isProfile)?.items?.firstOrNull(MenuItem::isNameItem)
                    ?.also { item -> item.title = normalizer.normalize(item.title.orEmpty()) }
            }

            // For the sequence false, true, true, false, true, tracking fires on the second and
            // fifth updates only.
            val hasSubmenusNow =
                groups.any { group -> group.isCommissionBanner() && group.items.any { it.commissionWarning != null } }
            if (hasSubmenusNow && !hasSubmenus) {
                menuAnalytics.trackCommissionWarningShown()
            }
            hasSubmenus = hasSubmenusNow

            // Only the first BannerMenuItem across all groups decides whether a preload happens.
            val bannerUrl = groups.flatMap(MenuGroup::getItems)
                .firstOrNull { it is BannerMenuItem }
                ?.let { item -> item as BannerMenuItem }
                ?.url

            if (!bannerUrl.isNullOrBlank()) {
                loading.value = true

                // The pending action runs before publishing, so an expanded group is already set
                // when observers receive the list.
                fun preloadComplete() {
                    handlePendingAction(groups)
                    menuItems.value = groups
                    loading.value = false
                }

                // The menu is published once the banner image has either loaded or failed to load.
                val request = ImageRequest.Builder(appContext).data(bannerUrl).listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {}

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        preloadComplete()
                    }

                    // A cancelled request calls nothing, so in that case the list is not published
                    // and loading stays true.
                    override fun onCancel(request: ImageRequest) {}

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        preloadComplete()
                    }
                }).build()

                imageLoader.enqueue(request)
            } else {
                // Without a banner URL the list is published at once and loading is not touched.
                handlePendingAction(groups)
                menuItems.value = groups
            }
        }
    }

    /**
     * The bundle is consumed even when it has no action; a missing "action" key returns without
     * doing anything.
     */
    private fun handlePendingAction(groups: List<MenuGroup>) {
        val bundle = pendingBundle ?: Bundle()
        pendingBundle = null

        when (bundle.getString("action") ?: return) {
            "main-menu" -> {
                // A blank or missing code becomes null, so it then matches only a group whose code
                // is null; "pay" expands the group with code "pay".
                val optionGroupCode = bundle.getString("option-group-code").takeUnless(CharSequence?::isNullOrBlank)
                groups.firstOrNull { it.code == optionGroupCode }?.setExpandState("1")
            }

            "menu" -> {
                // The first item in any group whose groupCode matches is posted; if none matches,
                // no event is sent.
                val code = bundle.getString("groupCode").takeUnless(CharSequence?::isNullOrBlank)
                groups.flatMap(MenuGroup::getItems).firstOrNull { it.groupCode == code }
                    ?.let { menuItemEvents.postValue(it) }
            }
        }
    }

    fun refreshMenu(force: Boolean = true) {
        launch {
            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                featureFlags.refreshMenu(groupCode, force)
            }
        }
    }

    /**
     * Both analytics events are sent before the exit status is stored; the status follows
     * nortaBex.isEnabled().
     */
    fun refreshExitStatus() {
        appExitDialogAnalytics.trackExitConfirmed()
        appExitDialogAnalytics.trackDialogClosed()

        val status = if (nortaBex.isEnabled()) ExitStatus.Enabled else ExitStatus.Disabled
        statusRepository.setStatus(status)
    }

    fun selectMenuGroup(groupCode: String, menuGroupCode: String, expanded: Boolean) {
        featureFlags.updateMenuGroup(groupCode, menuGroupCode, expanded)
    }

    fun onExitDialogShown() {
        appExitDialogAnalytics.trackDialogShown()
    }

    fun onExitDialogDismissed() {
        appExitDialogAnalytics.trackDialogDismissed()
    }

    fun syncOrders() {
        launch {
            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                featureFlags.sync()
            }
        }
    }

    fun acceptVcard() {
        launch {
            // Tracked before the session check, so the event is recorded even when the request is
            // skipped.
            menuAnalytics.trackVcardAccept()

            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                setLoading(true)
                postGroupFromResult(vcInteractor.acceptVcard())
                setLoading(false)
            }
        }
    }

    fun selectItem(item: MenuItem) {
        launch {
            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                featureFlags.selectItem(groupCode, item)
            }
        }
    }

    fun reloadCurrentGroup() {
        launch {
            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                setLoading(true)
                postGroupFromResult(vcInteractor.fetchVcardStatus())
                setLoading(false)
                // The selected item is posted only after the group code result has been handled
                // and loading has been cleared.
                postSelectedItem(featureFlags.loadSelectedItem())
            }
        }
    }

    fun fetchGroupByCode(code: String) {
        launch {
            val loginToken = session.loadSessionToken()
            if (!loginToken.isAuthorized()) {
                setLoading(true)
                postGroupFromResult(vcInteractor.fetchGroupCode(code))
                setLoading(false)
                // Refreshes this view model's own groupCode with force, not the code that was
                // passed in.
                featureFlags.refreshMenu(groupCode, true)
            }
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so every caller has to be on it.
     */
    private fun setLoading(z: Boolean) {
        loading.setValue(z)
    }

    private fun postSelectedItem(item: MenuItem) {
        selectedItemEvents.setValue(item)
    }

    private fun postGroupCode(code: String) {
        groupCodeEvents.setValue(code)
    }

    /**
     * A null or blank group code from the response posts nothing.
     */
    private fun postGroupFromResult(result: ApiResponse) {
        val code = result.groupCode
        if (!code.isNullOrBlank()) {
            postGroupCode(code)
        }
    }

    companion object {
        /**
         * Uses the same keys as handlePendingAction; for example, action "menu" with a blank
         * groupCode returns false, and an unknown action also returns false.
         */
        fun hasMenuAction(bundle: Bundle?): Boolean {
            val b: Bundle = bundle ?: Bundle()
            val action = b.getString("action") ?: return false

            return when (action) {
                "menu" -> !b.getString("groupCode").isNullOrBlank()
                "main-menu" -> !b.getString("option-group-code").isNullOrBlank()
                else -> false
            }
        }
    }
}
