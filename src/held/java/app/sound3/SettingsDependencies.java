/*
 * Builds, on demand, the two objects the settings code gets from a fixed set of feature modules: a
 * CombinedSettingsFlow that gathers the read side of each setting, and a SettingsActionHandler
 * that gathers the enable, disable, show, hide and set actions. The constructor only stores the
 * modules, so nothing is built until getValue is first called on the Lazy returned by
 * getPreferencesProvider or getDisplayProvider. That Lazy then runs its static factory, which asks
 * the modules for Lazy handles and passes them by position to the target constructor. The two
 * providers are independent, so reading one never builds the other.
 */
package app.sound3;

import app.assignedorder.di.AssignedOrderModule;
import app.offlinemap.OfflineMapsModule;
import app.nortabex.AvailabilityDi;
import nortabex.PanicButtonVisibilityDi;
import app.nortabex.NortaBexDi;
import preferences.AppThemeButtonVisibilityModule;
import preferences.AppThemeModule;
import preferences.AutoSwitchThemeModule;
import compactorders.OrdersCompactModule;
import app.sound2.CallComponent;
import app.sound2.SoundFeatureModule;
import app.sound2.SoundStreamModule;
import app.sound2.VolumeModule;

import navigator.DefaultExternalNavigatorDi;
import navigator.ExternalNavigatorsDi;

import keepscreen.KeepScreenOnModule;

import mapzoom.MapZoomControlsModule;

import chat.ChatContactMethodModule;

import app.core.CoreModule;

import confirmorder.ConfirmOrderActionsModule;

import organization.OrganizationNameVisibilityModule;

import locale.LocaleHolder;
import locale.LocaleState;

import mainpreferences.MainPreferencesDi;

import defaultsettings.DefaultSettingsModule;

import kotlin.Lazy;
import kotlin.LazyKt;

import applaunch.ShowAppLaunchButtonModule;

import app.config.AppConfiguration;

import autoacceptnext.AutoAcceptNextOrderModule;

import autoacceptassigned.AutoAcceptAssignedOrderDi;

import fontscale.AuthCall;

/**
 * Final and without setters, so the module set chosen at construction is the one both factories
 * see for the life of the object.
 */
public final class SettingsDependencies {

    /**
     * The module fields are read only by the static factories below. The modules that
     * createDisplay never touches, such as coreModule, volumeModule, soundStreamModule,
     * fontScaleModule, chatContactMethodModule, nortaBexDI and panicAvailabilityDI, feed only the
     * read side in createPreferences.
     */
    private final CoreModule coreModule;
    private final AppThemeButtonVisibilityModule appThemeButtonVisibilityModule;
    private final AppThemeModule appThemeModule;
    private final AssignedOrderModule assignedOrderShimmerModule;
    private final AutoSwitchThemeModule autoSwitchThemeModule;
    private final ChatContactMethodModule chatContactMethodModule;
    private final ConfirmOrderActionsModule confirmOrderActionsModule;
    /**
     * Read only through createLanguage, and only when the language Lazy built in createPreferences
     * is first read.
     */
    private final LocaleHolder currentLanguageDi;
    private final DefaultExternalNavigatorDi defaultExternalNavigatorDI;
    private final DefaultSettingsModule defaultSettingsModule;
    private final ExternalNavigatorsDi externalNavigatorsDI;
    private final AuthCall fontScaleModule;
    private final KeepScreenOnModule keepScreenOnModule;
    private final MapZoomControlsModule mapZoomControlsModule;
    private final OrdersCompactModule ordersCompactModule;
    private final OrganizationNameVisibilityModule organizationNameVisibilityModule;
    private final MainPreferencesDi mainPreferencesDI;
    private final ShowAppLaunchButtonModule showAppLaunchButtonModule;
    private final SoundStreamModule soundStreamModule;
    private final OfflineMapsModule useOfflineMapsModule;
    private final CallComponent vibrationModule;
    private final SoundFeatureModule voiceModule;
    private final VolumeModule volumeModule;
    private final AvailabilityDi panicAvailabilityDI;
    private final NortaBexDi nortaBexDI;
    private final PanicButtonVisibilityDi panicButtonVisibilityDI;
    private final AutoAcceptNextOrderModule autoAcceptNextOrderModule;
    private final AutoAcceptAssignedOrderDi autoAcceptAssignedOrderDi;

    /**
     * The lambda captures this but does not run until getValue is first called. Field initializers
     * run before the constructor body, so a read made during construction would see null modules.
     * Kotlin's default lazy is synchronized: the factory runs once, and later reads return the
     * cached CombinedSettingsFlow. If the factory throws, nothing is cached and the next read runs
     * it again.
     */
    private final Lazy preferencesProvider = LazyKt.lazy(() -> createPreferences(this));

    /**
     * Separate from preferencesProvider, with its own lock and cache, so building the action
     * handler never builds the preferences flow, and the reverse is also true.
     */
    private final Lazy displayProvider = LazyKt.lazy(() -> createDisplay(this));

    /**
     * Stores each reference with no null check. A null module only shows up later, as a
     * NullPointerException thrown inside a factory when the matching provider is first read.
     */
    public SettingsDependencies(CoreModule coreModule, AppThemeButtonVisibilityModule appThemeButtonVisibilityModule,
                                AppThemeModule appThemeModule, AssignedOrderModule assignedOrderShimmerModule,
                                AutoSwitchThemeModule autoSwitchThemeModule, ChatContactMethodModule chatContactMethodModule,
                                ConfirmOrderActionsModule confirmOrderActionsModule, LocaleHolder currentLanguageDi,
                                DefaultExternalNavigatorDi defaultExternalNavigatorDI, DefaultSettingsModule defaultSettingsModule,
                                ExternalNavigatorsDi externalNavigatorsDI, AuthCall fontScaleModule,
                                KeepScreenOnModule keepScreenOnModule, MapZoomControlsModule mapZoomControlsModule,
                                OrdersCompactModule ordersCompactModule, OrganizationNameVisibilityModule organizationNameVisibilityModule,
                                MainPreferencesDi mainPreferencesDI, ShowAppLaunchButtonModule showAppLaunchButtonModule,
                                SoundStreamModule soundStreamModule, OfflineMapsModule useOfflineMapsModule,
                                CallComponent vibrationModule, SoundFeatureModule voiceModule,
                                VolumeModule volumeModule, AvailabilityDi panicAvailabilityDI,
                                NortaBexDi nortaBexDI, PanicButtonVisibilityDi panicButtonVisibilityDI,
                                AutoAcceptNextOrderModule autoAcceptNextOrderModule,
                                AutoAcceptAssignedOrderDi autoAcceptAssignedOrderDi) {
        this.coreModule = coreModule;
        this.appThemeButtonVisibilityModule = appThemeButtonVisibilityModule;
        this.appThemeModule = appThemeModule;
        this.assignedOrderShimmerModule = assignedOrderShimmerModule;
        this.autoSwitchThemeModule = autoSwitchThemeModule;
        this.chatContactMethodModule = chatContactMethodModule;
        this.confirmOrderActionsModule = confirmOrderActionsModule;
        this.currentLanguageDi = currentLanguageDi;
        this.defaultExternalNavigatorDI = defaultExternalNavigatorDI;
        this.defaultSettingsModule = defaultSettingsModule;
        this.externalNavigatorsDI = externalNavigatorsDI;
        this.fontScaleModule = fontScaleModule;
        this.keepScreenOnModule = keepScreenOnModule;
        this.mapZoomControlsModule = mapZoomControlsModule;
        this.ordersCompactModule = ordersCompactModule;
        this.organizationNameVisibilityModule = organizationNameVisibilityModule;
        this.mainPreferencesDI = mainPreferencesDI;
        this.showAppLaunchButtonModule = showAppLaunchButtonModule;
        this.soundStreamModule = soundStreamModule;
        this.useOfflineMapsModule = useOfflineMapsModule;
        this.vibrationModule = vibrationModule;
        this.voiceModule = voiceModule;
        this.volumeModule = volumeModule;
        this.panicAvailabilityDI = panicAvailabilityDI;
        this.nortaBexDI = nortaBexDI;
        this.panicButtonVisibilityDI = panicButtonVisibilityDI;
        this.autoAcceptNextOrderModule = autoAcceptNextOrderModule;
        this.autoAcceptAssignedOrderDi = autoAcceptAssignedOrderDi;
    }

    /**
     * Returns the Lazy itself, not its value. Lazy is used as a raw type here, so a Java caller
     * gets an Object from getValue and must cast it to CombinedSettingsFlow.
     */
    public final Lazy getPreferencesProvider() {
        return this.preferencesProvider;
    }

    /**
     * As with getPreferencesProvider, the caller reads getValue and casts the result, here to
     * SettingsActionHandler.
     */
    public final Lazy getDisplayProvider() {
        return this.displayProvider;
    }

    /**
     * Static and given the instance explicitly, so the lambda in the field initializer can pass
     * this without calling an instance method during construction.
     */
    private static final CombinedSettingsFlow createPreferences(SettingsDependencies settings) {
        // The one argument fetched eagerly, as a plain AppConfiguration. Every other argument is a
        // Lazy handle, and this method never calls getValue on any of them.
        AppConfiguration appConfiguration = settings.coreModule.getAppConfiguration();
        Lazy mainPreferences = settings.mainPreferencesDI.mainPreferences();
        Lazy defaultSettings = settings.defaultSettingsModule.defaultSettings();
        // Wrapped in a new Lazy here because LocaleHolder.currentLanguage returns a LocaleState
        // directly. The call is therefore put off until the flow reads this handle, and it happens
        // at most once.
        Lazy currentLanguage = LazyKt.lazy(() -> createLanguage(settings));
        Lazy showMapZoomControls = settings.mapZoomControlsModule.zoomControlsVisibility();
        Lazy useOfflineMaps = settings.useOfflineMapsModule.useOfflineMaps();
        Lazy appTheme = settings.appThemeModule.appTheme();
        Lazy appThemeButtonVisibility = settings.appThemeButtonVisibilityModule.themeButtonVisibility();
        Lazy autoSwitchThemeEnabled = settings.autoSwitchThemeModule.autoSwitchTheme();
        Lazy fontScale = settings.fontScaleModule.fontScale();
        Lazy ordersCompact = settings.ordersCompactModule.ordersCompact();
        Lazy soundVolume = settings.volumeModule.soundVolume();
        Lazy vibration = settings.vibrationModule.vibration();
        Lazy voice = settings.voiceModule.voice();
        Lazy soundStream = settings.soundStreamModule.soundStream();
        Lazy showAppLaunchButton = settings.showAppLaunchButtonModule.showAppLaunchButton();
        Lazy keepScreenOn = settings.keepScreenOnModule.keepScreenOn();
        Lazy assignedOrderShimmer = settings.assignedOrderShimmerModule.assignedOrderShimmer();
        Lazy chatContactMethod = settings.chatContactMethodModule.chatContactMethod();
        Lazy organizationNameVisibility = settings.organizationNameVisibilityModule.organizationNameVisibility();
        Lazy defaultExternalNavigator = settings.defaultExternalNavigatorDI.defaultExternalNavigator();
        Lazy externalNavigators = settings.externalNavigatorsDI.externalNavigators();
        Lazy confirmOrderActions = settings.confirmOrderActionsModule.confirmOrderActions();
        // Fetched near the end but passed fourth to CombinedSettingsFlow. The collection order
        // here does not have to match the order of the constructor arguments.
        Lazy availablePanic = settings.panicAvailabilityDI.panicAvailability();
        Lazy isVisiblePanicButton = settings.panicButtonVisibilityDI.panicButtonVisibility();
        Lazy isEnabledNortaBex = settings.nortaBexDI.nortaBex();
        Lazy autoAcceptNextOrder = settings.autoAcceptNextOrderModule.autoAcceptNextOrder();
        // The two auto-accept modules each supply two handles, a value and a Flow, and all four
        // are passed on.
        Lazy autoAcceptAssignedOrder = settings.autoAcceptAssignedOrderDi.autoAcceptAssignedOrder();
        Lazy autoAcceptAssignedOrderFlow = settings.autoAcceptAssignedOrderDi.autoAcceptAssignedOrderFlow();
        Lazy autoAcceptNextOrderFlow = settings.autoAcceptNextOrderModule.autoAcceptNextOrderFlow();

        // Every argument except the first is a raw Lazy, so the compiler cannot catch two swapped
        // positions. When adding or reordering a setting, check this list against
        // CombinedSettingsFlow's parameter order.
        return new CombinedSettingsFlow(appConfiguration, defaultSettings, mainPreferences, availablePanic, currentLanguage,
            showMapZoomControls, useOfflineMaps, appTheme, appThemeButtonVisibility, autoSwitchThemeEnabled, fontScale,
            ordersCompact, soundVolume, vibration, voice, soundStream, showAppLaunchButton, keepScreenOn, assignedOrderShimmer,
            chatContactMethod, organizationNameVisibility, defaultExternalNavigator, externalNavigators, confirmOrderActions,
            isVisiblePanicButton, isEnabledNortaBex, autoAcceptNextOrder, autoAcceptAssignedOrder,
            autoAcceptAssignedOrderFlow, autoAcceptNextOrderFlow);
    }

    private static final LocaleState createLanguage(SettingsDependencies settings) {
        return settings.currentLanguageDi.currentLanguage();
    }

    /**
     * Collects the write side. Almost every module that is shown contributes an enable/disable or
     * show/hide pair of Lazy handles. setAppTheme is the only single action.
     */
    private static final SettingsActionHandler createDisplay(SettingsDependencies settings) {
        Lazy showMapZoomControlsLazy = settings.mapZoomControlsModule.showZoomControls();
        Lazy hideMapZoomControls = settings.mapZoomControlsModule.hideZoomControls();
        Lazy showAppThemeButton = settings.appThemeButtonVisibilityModule.showThemeButton();
        Lazy hideAppThemeButton = settings.appThemeButtonVisibilityModule.hideThemeButton();
        Lazy enableUseOfflineMaps = settings.useOfflineMapsModule.enableOfflineMaps();
        Lazy disableUseOfflineMaps = settings.useOfflineMapsModule.disableOfflineMaps();
        // The only action that is not paired, since the theme is set to a value rather than
        // toggled.
        Lazy setAppTheme = settings.appThemeModule.setAppTheme();
        Lazy enableAutoSwitchTheme = settings.autoSwitchThemeModule.enableAutoSwitchTheme();
        Lazy disableAutoSwitchTheme = settings.autoSwitchThemeModule.disableAutoSwitchTheme();
        Lazy enableOrdersCompact = settings.ordersCompactModule.enableOrdersCompact();
        Lazy disableOrdersCompact = settings.ordersCompactModule.disableOrdersCompact();
        Lazy enableVibration = settings.vibrationModule.enableVibration();
        Lazy disableVibration = settings.vibrationModule.disableVibration();
        Lazy enableVoice = settings.voiceModule.enableVoice();
        Lazy disableVoice = settings.voiceModule.disableVoice();
        Lazy enableShowAppLaunchButton = settings.showAppLaunchButtonModule.enableAppLaunchButton();
        Lazy disableShowAppLaunchButton = settings.showAppLaunchButtonModule.disableAppLaunchButton();
        Lazy enableKeepScreenOn = settings.keepScreenOnModule.enableKeepScreenOn();
        Lazy disableKeepScreenOn = settings.keepScreenOnModule.disableKeepScreenOn();
        Lazy enableAssignedOrderShimmer = settings.assignedOrderShimmerModule.enableShimmer();
        Lazy disableAssignedOrderShimmer = settings.assignedOrderShimmerModule.disableShimmer();
        Lazy showOrganizationName = settings.organizationNameVisibilityModule.showOrganizationName();
        Lazy hideOrganizationName = settings.organizationNameVisibilityModule.hideOrganizationName();
        Lazy enableConfirmOrderActions = settings.confirmOrderActionsModule.enableConfirmOrderActions();
        Lazy disableConfirmOrderActions = settings.confirmOrderActionsModule.disableConfirmOrderActions();
        // This pair is split in the call below: the disable handle goes seventh and the enable
        // handle goes last, following the parameter order of SettingsActionHandler.
        Lazy enablePanicButtonVisibilityFlag = settings.panicButtonVisibilityDI.enablePanicButton();
        Lazy disablePanicButtonVisibilityFlag = settings.panicButtonVisibilityDI.disablePanicButton();
        Lazy enableAutoAcceptNextOrder = settings.autoAcceptNextOrderModule.enableAutoAcceptNextOrder();
        Lazy disableAutoAcceptNextOrder = settings.autoAcceptNextOrderModule.disableAutoAcceptNextOrder();
        Lazy enableAutoAcceptAssignedOrder = settings.autoAcceptAssignedOrderDi.enableAutoAcceptAssignedOrder();
        Lazy disableAutoAcceptAssignedOrder = settings.autoAcceptAssignedOrderDi.disableAutoAcceptAssignedOrder();

        // A positional call on raw Lazy types, as in createPreferences. A misplaced enable or
        // disable handle would still compile, so keep this order matched to
        // SettingsActionHandler's constructor.
        return new SettingsActionHandler(showMapZoomControlsLazy, hideMapZoomControls, showAppThemeButton, hideAppThemeButton,
            enableUseOfflineMaps, disableUseOfflineMaps, disablePanicButtonVisibilityFlag, enableAutoAcceptAssignedOrder,
            disableAutoAcceptAssignedOrder, enableAutoAcceptNextOrder, disableAutoAcceptNextOrder, setAppTheme,
            enableAutoSwitchTheme, disableAutoSwitchTheme, enableOrdersCompact, disableOrdersCompact, enableVibration,
            disableVibration, enableVoice, disableVoice, enableShowAppLaunchButton, disableShowAppLaunchButton,
            enableKeepScreenOn, disableKeepScreenOn, enableAssignedOrderShimmer, disableAssignedOrderShimmer,
            showOrganizationName, hideOrganizationName, enableConfirmOrderActions, disableConfirmOrderActions,
            enablePanicButtonVisibilityFlag);
    }

}
