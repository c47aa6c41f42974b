/*
 * Builds the order status handler for a given Android context by collecting its dependencies from
 * many module lookups keyed on that context and passing them all to the OrderActionHandler
 * constructor. Most dependencies are taken as kotlin Lazy handles and handed on without being
 * read, while several components are taken as ready objects. The status tracking component is
 * fetched differently, through a class-keyed factory map held by the context or by its application
 * context. Any failure during collection, checked or not, leaves create as an unchecked rethrow of
 * the original throwable.
 */
package app.order.flow;

import android.content.Context;

import app.di.DataMapEntry;
import app.di.DataMapProvider;

import app.sound2.VoiceModuleKt;
import app.sound2.VoiceServicesKt;

import app.location.LocationModuleKt;

import app.ui.ComponentsKt;
import app.ui.UiComponents;

import app.order2.ArrivalStoreModulesKt;
import app.order2.ArrivalTimeModulesKt;
import app.order2.DefaultArrivalTimeModulesKt;
import app.order2.OrderActionModulesKt;
import app.order2.OrderCancelModulesKt;
import app.order2.OrderFlowModuleKt;
import app.order2.OrderStatusPanelModulesKt;

import app.sendmessage.model.SendMessageModule;

import app.analytics.AnalyticsTracker;

import app.di2.AppModule;
import app.di2.ComponentLookupKt;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.network.HttpClient;

import ordercommon.CoreOrderComponent;
import ordercommon.CoreOrderModules;
import ordercommon.OrderCommonComponent;
import ordercommon.OrderCommonComponents;
import ordercommon.OrderCommonModules;
import ordercommon.StatusTrackingComponent;

import orderdata.OrderData;

import orderfeature.OrderFeatureModules;

import datamodules.OrderDataModules;

import coremodule.OrderCoreModule;

import app.profile.ProfileComponents;

import settings.OrderSettingsModule;

public abstract class OrderStatusDependencies {
    /**
     * Requires a non-null context; every lookup runs again on each call and nothing is cached
     * here, so two calls build two separate handlers.
     */
    public static final OrderStatusHandler create(Context context) {
        try {
            // Starts as the given context and is replaced by its application context only when the
            // given context does not itself provide a data map.
            Context lookupContext = context;
            // Fails with an exception before any module is queried when context is null.
            Intrinsics.checkNotNullParameter(context, "context");
            // Only the Lazy handles are fetched here; their values are not read anywhere in this
            // method.
            Lazy statusRepository = OrderStatusPanelModulesKt.createOrderStatusPanelDependencies(context).getStatusRepository();
            Lazy statusInteractor = OrderStatusPanelModulesKt.createOrderStatusPanelDependencies(context).getStatusInteractor();
            Lazy coreRepository = OrderCoreModule.get(context).getCoreRepository();
            Lazy statusStorage = OrderStatusPanelModulesKt.createOrderStatusPanelDependencies(context).getStatusStorage();
            Lazy featureRepository = OrderFeatureModules.get(context).getFeatureRepository();
            Lazy actionRepository = OrderActionModulesKt.createOrderActionDependencies(context).getActionRepository();
            Lazy actionInteractor = OrderActionModulesKt.createOrderActionDependencies(context).getActionInteractor();
            Lazy voicePlayer = VoiceModuleKt.createVoiceModule(context).getVoicePlayer();
            Lazy locationProvider = LocationModuleKt.getLocationModule(context).getLocationProvider();
            Lazy arrivalStore = ArrivalStoreModulesKt.createArrivalStoreDependencies(context).getArrivalStore();
            Lazy statusNotifier = OrderStatusPanelModulesKt.createOrderStatusPanelDependencies(context).getStatusNotifier();
            Lazy voiceService = VoiceServicesKt.createVoiceServices(context).getVoiceService();
            Lazy orderFlow = OrderFlowModuleKt.createOrderFlowModule(context).getOrderFlow();
            Lazy orderRepository = OrderData.get(context).getOrderRepository();
            Lazy cancelRepository = OrderCancelModulesKt.createOrderCancelDependencies(context).getCancelRepository();
            Lazy commonRepository = OrderCommonModules.get(context).getCommonRepository();
            Lazy dataRepository = OrderDataModules.get(context).getDataRepository();
            Lazy orderStorage = OrderData.get(context).getOrderStorage();
            Lazy arrivalTimeRepository = ArrivalTimeModulesKt.createArrivalTimeDependencies(context).getArrivalTimeRepository();
            OrderCommonComponent orderCommonComponent = OrderCommonComponents.get(context);
            AnalyticsTracker analyticsTracker = ProfileComponents.get(context).getAnalyticsTracker();
            AppModule appModule = ComponentLookupKt.getAppComponent(context).getAppModule();
            UiComponents uiComponents = ComponentsKt.appComponent(context).getUiComponents();
            CoreOrderComponent coreOrderComponent = CoreOrderModules.get(context);
            // Resolve the status tracking component from the data map of the context or its application.
            if (!(context instanceof DataMapProvider)) {
                lookupContext = context.getApplicationContext();
                if (!(lookupContext instanceof DataMapProvider)) {
                    // A plain checked Exception; the catch below passes it to sneakyThrow, so
                    // callers receive it without any throws clause on create.
                    throw new Exception("not found " + String.valueOf(DataMapProvider.class));
                }
            }
            // The map value for the class key is expected to be a factory; a missing key gives
            // null, and a value of another type would fail this cast.
            Function0 entryFactory = (Function0) ((DataMapProvider) lookupContext).getDataMap().get(StatusTrackingComponent.class);
            DataMapEntry entry;
            if (entryFactory != null) {
                entry = (DataMapEntry) entryFactory.invoke();
            } else {
                entry = null;
            }
            // Also true for a null entry, so an absent key ends here with a message that begins
            // with null is not.
            if (!(entry instanceof StatusTrackingComponent)) {
                throw new Exception(entry + " is not " + String.valueOf(StatusTrackingComponent.class));
            }
            StatusTrackingComponent statusTrackingComponent = (StatusTrackingComponent) entry;
            HttpClient httpClient = ProfileComponents.get(context).getHttpClient();
            Lazy sendMessageRepository = SendMessageModule.get(context).getSendMessageRepository();
            Lazy orderSettings = OrderSettingsModule.get(context).getOrderSettings();
            Lazy defaultArrivalTime = DefaultArrivalTimeModulesKt.createDefaultArrivalTimeDependencies(context).getDefaultArrivalTime();
            // Argument order must match the OrderActionHandler constructor; callers see the result
            // only through the OrderStatusHandler interface.
            return new OrderActionHandler(context, statusRepository, statusInteractor, coreRepository, statusStorage,
                    featureRepository, actionRepository, actionInteractor, voicePlayer, locationProvider, arrivalStore,
                    statusNotifier, voiceService, orderFlow, orderRepository, cancelRepository, commonRepository,
                    dataRepository, orderStorage, arrivalTimeRepository, sendMessageRepository, orderSettings,
                    defaultArrivalTime, orderCommonComponent, analyticsTracker, appModule, uiComponents,
                    coreOrderComponent, statusTrackingComponent, httpClient);
        } catch (Throwable thrown) {
            // Catches everything thrown above, including the Exceptions raised by the lookup
            // checks; sneakyThrow never returns, and this throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op at run time, so the original throwable object
        // is thrown unchanged whatever its type.
        throw (T) thrown;
    }
}
