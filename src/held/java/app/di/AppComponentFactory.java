/*
 * Assembles the session-level dependency graph from context-scoped components reached through a
 * CoreModule. createAppComponent is the public entry point. It builds a storage-side handler, a
 * data-side builder and a login client, then packs the three into one SessionDependencies. The
 * login client uses an OrderMapper that the caller passes in, such as the one
 * createSessionDataMapper returns. Each private builder pulls its collaborators from component
 * lookups on module.getContext() and passes them positionally into one constructor. Nothing is
 * cached here, so every call builds new top-level objects.
 */
package app.di;

import app.dto.mapper.ArgumentsMapper;
import app.dto.mapper.AutoCancelInfoMapper;
import app.dto.mapper.DriverPhotoMapper;
import app.dto.mapper.FlagsMapper;
import app.dto.mapper.GpsPolicyMapper;
import app.dto.mapper.IconDisplayModeMapper;
import app.dto.mapper.LocationConfigMapper;
import app.dto.mapper.LocationStatusConfigMapper;
import app.dto.mapper.OnboardingsMapper;
import app.dto.mapper.OrderMapper;
import app.dto.mapper.OrderReviewTypesMapper;
import app.dto.mapper.PlaceMapper;
import app.dto.mapper.ProblemsMapper;
import app.dto.mapper.SipCredentialsMapper;
import app.dto.mapper.WebViewConfigMapper;

import app.preferences.ConfigCache;
import app.preferences.ConfigCacheComponent;
import app.preferences.FlagReaderComponent;
import app.preferences.LocalFlagReader;

import app.driver.status.DriverStatusBuilder;
import app.driver.status.OrderStateHandler;

import app.core.CoreModule;

import app.fenrino.ChatComponentKt;
import app.fenrino.FenriNoWriter;

import app.sound2.CachedFlagRepository;
import app.sound2.SoundEnabledReader;
import app.sound2.SoundStreamModuleKt;
import app.sound2.AudioStreamTypeProvider;
import app.sound2.GetSoundUri;
import app.sound2.VoiceServicesKt;
import app.sound2.VolumeModuleKt;
import app.sound2.VolumeProvider;
import app.sound2.VibrationModuleKt;
import app.sound2.SoundUriModuleKt;

import app.orderactions.ConfirmOrderActionsModule;
import app.orderactions.ConfirmOrderActionsProvider;

import app.nextorder.NextOrderModule;

import app.arguments.ArgumentsProvider;

import app.nortabex.AvailabilityDiFactory;
import app.nortabex.PanicButtonComponent;
import app.nortabex.PanicButtonProvider;

import app.orderstate.OrderStateModule;

import app.session2.GetPreferencesParam;
import app.session2.LoginApiClient;
import app.session2.SessionDependencies;
import app.session.StorageComponent;

import app.auth.AuthProvider;
import app.auth.AuthRequest;

import domain.LocaleProvider;
import app.locale.LocaleSource;

import app.screen.KeepScreenOnModule;
import app.screen.KeepScreenOnProvider;

import app.offlinemap.OfflineMapsContextKt;
import app.offlinemap.OfflineMapsProvider;

import app.driverprofile.DriverProfileModule;
import app.connection.ConnectionModule;
import app.balance.BalanceModule;
import app.orderlist.OrderListModule;
import app.tariffs.TariffModule;
import app.payment.PaymentModule;
import app.location.LocationModule;
import app.shift.ShiftModule;
import app.messages.MessagesModule;
import app.notifications.NotificationsModule;
import app.ordersettings.OrderSettingsModule;
import app.socket.SocketModule;
import app.push.PushModule;
import app.time.TimeModule;

/**
 * Stateless holder for the builders below; obtain it through INSTANCE, since the constructor is
 * private.
 */
public final class AppComponentFactory {

    private AppComponentFactory() {}

    /**
     * The class keeps no fields besides this one, so one shared instance serves every caller.
     */
    public static final AppComponentFactory INSTANCE = new AppComponentFactory();

    /**
     * Gathers thirteen collaborators and hands them to a DriverStatusBuilder, which is returned
     * through the GetPreferencesParam return type, so callers see only that type.
     */
    private GetPreferencesParam createDataComponent(CoreModule module) {
        // getValue() unwraps the object each component getter returns; the same pattern resolves
        // most collaborators below.
        AuthRequest auth = AuthProvider.getComponent(module.getContext()).getAuthRequest().getValue();
        LocalFlagReader localFlagReader = FlagReaderComponent.getComponent(module.getContext()).getLocalFlagReader().getValue();

        // The five sound-related values come from separate module factories and are cast to the
        // parameter types the builder expects; if a module's getter yields an object of another
        // type, the cast throws ClassCastException here, at build time.
        CachedFlagRepository cachedFlagRepository = (CachedFlagRepository) VoiceServicesKt.createVoiceServices(module.getContext()).getPlayerSession().getValue();
        SoundEnabledReader soundEnabledReader = (SoundEnabledReader) VibrationModuleKt.createVibrationModule(module.getContext()).getCallStateStore().getValue();
        AudioStreamTypeProvider audioStreamTypeProvider = (AudioStreamTypeProvider) SoundStreamModuleKt.createSoundStreamModule(module.getContext()).getStreamState().getValue();
        VolumeProvider volumeProvider = (VolumeProvider) VolumeModuleKt.createVolumeModule(module.getContext()).getVolumeState().getValue();
        GetSoundUri getSoundUri = (GetSoundUri) SoundUriModuleKt.createSoundUriModule(module.getContext()).getCallVolumeStore().getValue();

        ConfigCache configCache = ConfigCacheComponent.getComponent(module.getContext()).getConfigCache().getValue();
        // getLocaleSource() is passed as returned, with no getValue() call, unlike the lines
        // around it.
        LocaleSource localeSource = LocaleProvider.getComponent(module.getContext()).getLocaleSource();
        KeepScreenOnProvider keepScreenOnProvider = KeepScreenOnModule.getComponent(module.getContext()).getKeepScreenOnProvider().getValue();
        OfflineMapsProvider offlineMapsProvider = OfflineMapsContextKt.createOfflineMapsModule(module.getContext()).getOfflineMapsProvider().getValue();

        ConfirmOrderActionsProvider confirmOrderActionsProvider = ConfirmOrderActionsModule.getComponent(module.getContext()).getConfirmOrderActions().getValue();
        PanicButtonProvider panicButtonProvider = PanicButtonComponent.getComponent(module.getContext()).getPanicButtonProvider().getValue();

        // Arguments bind to the constructor by position, so keep this order in step with the
        // DriverStatusBuilder parameter list.
        DriverStatusBuilder driverStatusBuilder = new DriverStatusBuilder(
                auth,
                localFlagReader,
                cachedFlagRepository,
                soundEnabledReader,
                audioStreamTypeProvider,
                volumeProvider,
                getSoundUri,
                configCache,
                localeSource,
                keepScreenOnProvider,
                offlineMapsProvider,
                confirmOrderActionsProvider,
                panicButtonProvider
        );
        return driverStatusBuilder;
    }

    /**
     * Builds an OrderStateHandler wired to profile, connection, balance, order, tariff, payment,
     * location, shift, messaging, notification, socket, push, availability and time sources,
     * returned as the StorageComponent.
     */
    private StorageComponent createStorageComponent(CoreModule module) {
        // Some arguments are unwrapped with getValue(), while others (driver profile, connection
        // state, balance, push token provider, both availability values and server time) are
        // passed exactly as their getters return them; argument order must match the constructor.
        OrderStateHandler orderStateHandler = new OrderStateHandler(
                DriverProfileModule.getComponent(module.getContext()).getDriverProfile(),
                ConnectionModule.getComponent(module.getContext()).getConnectionState(),
                BalanceModule.getComponent(module.getContext()).getBalance(),
                OrderStateModule.getComponent(module.getContext()).getOrderStateStore().getValue(),
                OrderListModule.getComponent(module.getContext()).getOrderListStore().getValue(),
                TariffModule.getComponent(module.getContext()).getTariffRepository().getValue(),
                NextOrderModule.getComponent(module.getContext()).getNextOrderProvider().getValue(),
                PaymentModule.getComponent(module.getContext()).getPaymentRepository().getValue(),
                LocationModule.getComponent(module.getContext()).getLocationRepository().getValue(),
                ShiftModule.getComponent(module.getContext()).getShiftRepository().getValue(),
                ShiftModule.getComponent(module.getContext()).getShiftSettings().getValue(),
                MessagesModule.getComponent(module.getContext()).getMessageRepository().getValue(),
                NotificationsModule.getComponent(module.getContext()).getNotificationRepository().getValue(),
                OrderSettingsModule.getComponent(module.getContext()).getOrderSettingsRepository().getValue(),
                SocketModule.getComponent(module.getContext()).getSocketEventSource().getValue(),
                PushModule.getComponent(module.getContext()).getPushTokenProvider(),
                AvailabilityDiFactory.create(module.getContext()).getAvailabilityState(),
                AvailabilityDiFactory.create(module.getContext()).getAvailabilityUpdates(),
                TimeModule.getComponent(module.getContext()).getServerTimeProvider()
        );
        return orderStateHandler;
    }

    /**
     * Builds the login client from the core HTTP client and analytics tracker, a new arguments
     * mapper, a new problems mapper, the chat writer and the caller-supplied OrderMapper, which is
     * passed through unchanged.
     */
    private LoginApiClient createSessionComponent(CoreModule module, OrderMapper mapper) {

        // ArgumentsMapper receives the ArgumentsProvider component object itself, not a value read
        // from it, together with the app configuration.
        ArgumentsMapper argsMapper = new ArgumentsMapper(module.getAppConfiguration(), ArgumentsProvider.getComponent(module.getContext()));
        ProblemsMapper problemsMapper = new ProblemsMapper();
        FenriNoWriter fenriNoWriter = ChatComponentKt.getChatComponent(module.getContext()).getFenriNoWriter().getValue();

        // Positional wiring again; the mapper argument here is the same object the caller gave to
        // createAppComponent.
        LoginApiClient loginApiClient = new LoginApiClient(
                module.getHttpClient(),
                argsMapper,
                mapper,
                problemsMapper,
                fenriNoWriter,
                module.getAnalyticsTracker()
        );
        return loginApiClient;
    }

    /**
     * coreModule must expose context, HTTP client, app configuration and analytics tracker, since
     * the three builders read all of them.
     */
    public SessionDependencies createAppComponent(CoreModule coreModule, OrderMapper sessionDataMapper) {

        // Java evaluates these arguments left to right, so the storage handler's component lookups
        // run first, then the data builder's, then the login client's; any component
        // initialization with side effects happens in that order.
        SessionDependencies session = new SessionDependencies(
                createStorageComponent(coreModule),
                createDataComponent(coreModule),
                createSessionComponent(coreModule, sessionDataMapper)
        );

        return session;
    }

    /**
     * Each call returns an independent OrderMapper built from twelve newly created, argument-free
     * sub-mappers; createAppComponent then hands such a mapper to the login client.
     */
    public OrderMapper createSessionDataMapper() {
        return new OrderMapper(
                new PlaceMapper(),
                new LocationConfigMapper(),
                new GpsPolicyMapper(),
                new OrderReviewTypesMapper(),
                new SipCredentialsMapper(),
                new AutoCancelInfoMapper(),
                new DriverPhotoMapper(),
                new LocationStatusConfigMapper(),
                new WebViewConfigMapper(),
                new OnboardingsMapper(),
                new IconDisplayModeMapper(),
                new FlagsMapper()
        );
    }
}
