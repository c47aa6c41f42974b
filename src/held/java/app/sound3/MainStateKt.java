/*
 * Builds the store for this screen by gathering services from the context and passing them to
 * StoreFactory.create. The store begins with default items, gets an initial ScreenOpened analytics
 * command, and uses MainReducer with a fixed list of command handlers, each wired to its own
 * services. Locale data for the language-change handler is wrapped in lazy values, so it is read
 * only when first needed.
 */
package app.sound3;

import alarm.AlarmModuleKt;

import android.content.Context;

import app.component.AppComponentAccessorKt;
import app.session2.SessionModuleKt;
import app.sound2.NotificationControllerKt;
import app.sound2.SoundPlaybackModule;
import app.sound2.SoundStreamModuleKt;
import app.sound2.SoundUriModuleKt;
import app.sound2.VoiceModuleKt;
import app.sound2.VolumeModuleKt;

import java.util.List;

import language.LocaleSelector;
import language.LocaleSource;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import locale.LocaleHolder;
import locale.LocaleProvider;

import location.LocationModuleKt;

import maps.MapsModule;
import maps.MapsModuleKt;

import app.profile.ProfileComponents;

import store.ProfileStore;
import store.StoreFactory;

import app.module.BaseModule;
import app.user.UserComponents;

public abstract class MainStateKt {
    public static final ProfileStore createMainState(Context context) {
        // The context is required; a null one throws before any service is looked up.
        Intrinsics.checkNotNullParameter(context, "<this>");
        BaseModule controllers = UserComponents.get(context);
        LocaleHolder localeHolder = LocaleProvider.getLocaleHolder(context);
        MapsModule mapsModule = MapsModuleKt.getMapsModule(context);
        SoundPlaybackModule soundPlaybackModule = VoiceModuleKt.createVoiceModule(context);
        // Handlers are listed in a fixed order and each is built once per store;
        // AnalyticsTracker.get(context) is called separately for the two handlers that use it.
        List list = CollectionsKt.listOf(new CommandHandler[]{
                new SettingsAnalytics(ProfileComponents.get(context).getCommandManager(), controllers.getBranchManager()),
                new PerformanceCommands(AnalyticsTracker.get(context).getPerformanceMonitor()),
                new OfflineTileCommands(mapsModule.getTileSourcesProvider(), AnalyticsTracker.get(context).getAnalyticsRepository()),
                new LanguageChangeCommand(LazyKt.lazy(() -> readLocaleSource(localeHolder)), LazyKt.lazy(() -> readLocaleSettings(localeHolder)),
                        SessionModuleKt.getSessionModule(context).getSessionCommands(), controllers.getActions(),
                        AppComponentAccessorKt.getAppComponent(context).getAppUpdate()),
                new ExternalNavigatorEffects(LocationModuleKt.getLocationModule(context).getNavigators()),
                new SoundVolumeCommands(VolumeModuleKt.createVolumeModule(context).getVolumeManager(), NotificationControllerKt.createNotificationController(context)),
                new SoundPlaybackEffects(SoundStreamModuleKt.createSoundStreamModule(context).getSoundStreams(), soundPlaybackModule.getPlaybackLogic()),
                new SetChatContactCommand(AlarmModuleKt.getAlarmModule(context).getNotificationStore()),
                new NotificationSoundEffects(SoundUriModuleKt.createSoundUriModule(context).getSoundUriHandler())});
        // The mask 1 constructor ignores its null argument and uses default items. The
        // single-element list makes ScreenOpened the store's initial command.
        return StoreFactory.create(new MainPreferencesState(null, 1, null), CollectionsKt.listOf(MainCommand.Analytics.ScreenOpened.INSTANCE), list, new MainReducer());
    }

    /**
     * Called from a lazy block, so the holder's source is read when first used, not when the store
     * is created.
     */
    private static final LocaleSource readLocaleSource(LocaleHolder localeHolder) {
        return localeHolder.getLocaleSource();
    }

    private static final LocaleSelector readLocaleSettings(LocaleHolder localeHolder) {
        return localeHolder.getLocaleSettings();
    }
}
